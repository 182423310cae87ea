package belvolio.jws.visual.test.base;

import java.awt.Component;
import java.awt.Event;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.ExternalCallOut;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * This class is used as the base class of all test implementation classes.
 * It provides useful methods and variables for doing test analysis.
 * <p>
 * The postXXX() methods send events to components with
 * Component#postEvent, while the deliverXXX() methods use
 * Component#deliverEvent.
 */

public class TestCallOut implements ExternalCallOut {
    /**
     * group and root are set only by initExternal, so find and the event helpers must not run
     * before it.
     */
    protected Group group;
    protected Root root;
    /**
     * Starts true and can only turn false, so one failed check makes printResults report failure
     * for the whole run.
     */
    protected boolean testResults=true;

    public void initExternal(Group g) {
	group = g;
	// root is taken from the group's container, so find resolves names across the whole shadow
	// tree of the group under test.
	root = DesignerAccess.getContainer(g).getRoot();
    }

    public void startExternal() {
    }

    public void stopExternal() {
    }

    /**
     * get a shadow by name relative to the root shadow
     *
     * @param path a String name pathname
     */
    public Shadow find(String path) {
	// Paths resolve from the root shadow. A missing name or a non-Shadow match stops the test with
	// an Error rather than returning null.
	AttributeManager m = root.resolve(path);

	if (m != null) {
	    if (m instanceof Shadow) {
		return (Shadow) m;
	    }
	    throw new Error("\"" + path + "\" is not an instance of Shadow");
	}
	throw new Error("could not find \"" + path + "\"");
    }

    /**
     * generate events to press a button
     *
     * @param shadow the shadow to receive the events
     */
    public void postAction(Shadow shadow) {
	Event e;

	if (shadow == null) {
	    throw new Error("argument to postAction was null");
	}

	// An ACTION_EVENT with a null arg is posted to the body, as if the component itself had been
	// activated.
	e = new Event(shadow.getBody(), Event.ACTION_EVENT, null);
	((Component) shadow.getBody()).postEvent(e);
    }

    /**
     * generate events to press a mouse button
     *
     * @param shadow the shadow to receive the events
     *        x,y where the mouse button was pressed
     * @param arg the event arg that goes with the action
     */
    public void postMouseDown(Shadow shadow, int x, int y, Object arg) {
	if (shadow == null) {
	    throw new Error("Argument to postButtonDown was null");
	}

 	// The timestamp is the current clock, the modifiers and key are zero, and clickCount is 1, so
 	// receivers see one plain click at x,y.
 	Event e = new Event(shadow.getBody(), System.currentTimeMillis(),
		Event.MOUSE_DOWN, x, y, 0, 0, arg);
	e.clickCount = 1;

	((Component)shadow.getBody()).postEvent(e);
    }

    /**
     * Builds the same event as postMouseDown but sends it with deliverEvent instead of postEvent.
     */
    public void deliverMouseDown(Shadow shadow, int x, int y, Object arg) {
	if (shadow == null) {
	    throw new Error("Argument to postButtonDown was null");
	}

	Event e = new Event(shadow.getBody(), System.currentTimeMillis(),
		Event.MOUSE_DOWN, x, y, 0, 0, arg);
	e.clickCount = 1;

	((Component)shadow.getBody()).deliverEvent(e);
    }

    /**
     * generate events to release a mouse button
     *
     * @param shadow the shadow to receive the events
     *        x,y where the mouse button was released
     * @param arg the event arg that goes with the action
     */
    public void postMouseUp(Shadow shadow, int x, int y, Object arg) {
	if (shadow == null) {
	    throw new Error("Argument to postButtonDown was null");
	}

 	Event e = new Event(shadow.getBody(), System.currentTimeMillis(),
		Event.MOUSE_UP, x, y, 0, 0, arg);
	e.clickCount = 1;

	((Component)shadow.getBody()).postEvent(e);
    }

    public void deliverMouseUp(Shadow shadow, int x, int y, Object arg) {
	if (shadow == null) {
	    throw new Error("Argument to postButtonDown was null");
	}

	Event e = new Event(shadow.getBody(), System.currentTimeMillis(),
		Event.MOUSE_UP, x, y, 0, 0, arg);
	e.clickCount = 1;

	((Component)shadow.getBody()).deliverEvent(e);
    }

    /**
     * generate events to simulate a mouse move
     *
     * @param shadow the shadow to receive the events
     *        x,y where the mouse was moved
     * @param arg the event arg that goes with the action
     */
    public void postMouseMove(Shadow shadow, int x, int y, Object arg) {
	if (shadow == null) {
	    throw new Error("Argument to postButtonDown was null");
	}

 	// Unlike the down and up events, a move leaves clickCount unset.
 	Event e = new Event(shadow.getBody(), System.currentTimeMillis(),
		Event.MOUSE_MOVE, x, y, 0, 0, arg);

	((Component)shadow.getBody()).postEvent(e);
    }

    /**
     * generate events to simulate a mouse click
     *
     * @param shadow the shadow to receive the events
     *        x,y where the mouse was clicked
     * @param arg the event arg that goes with the action
     */
    public void postMouseClick(Shadow shadow, int x, int y, Object arg) {
	// Down goes before up at the same point, so receivers see a complete press and release.
	postMouseDown(shadow, x, y, arg);
	postMouseUp(shadow, x, y, arg);
    }

    public void deliverMouseClick(Shadow shadow, int x, int y, Object arg) {
	deliverMouseDown(shadow, x, y, arg);
	deliverMouseUp(shadow, x, y, arg);
    }

    /**
     * record and print a test result
     *
     * @param r boolean exptected to be true
     * @param s describe
     */
    public boolean result(boolean r, String s) {
	// Once a result is false, the && keeps testResults false for the rest of the run.
	testResults = testResults && r;
	if (r) {
	    System.out.println("PASS - " + s);
	}
	else {
	    System.out.println("FAIL - " + s);
	    // The Error is only printed, never thrown, so the trace marks the failing check while
	    // later checks still run.
	    new Error(s + " - location of failure:").printStackTrace();
	}
	return r;
    }

    public void printResults(String name) {
	if (testResults) {
	    System.out.println("RESULT - " + name + ": all tests PASSED");
	}
	else {
	    System.out.println("ERROR - " + name + ": one or more tests FAILED");
	}
    }

    /**
     * exit AppletViewer or Java interpreter
     */

    public void quit() {
	try {
	    // An applet viewer's security manager may refuse exit. The test then prints a note and
	    // keeps running.
	    System.exit(0);
	}
	catch (SecurityException e) {
	    System.out.println("Cannot quit test because of security exception.");
	}
    }


    public void sleep() {
	try {
	    // Fixed pause of 10000 ms, which is 10 seconds. An interrupt ends it early and only prints
	    // a message.
	    Thread.sleep(10000);
	}
	catch (InterruptedException i) {
	    System.out.println("Error \n");
	}
    }

    public void sleep(long t) {
	try {
	    Thread.sleep(t);
	}
	catch (InterruptedException i) {
	    System.out.println("Error \n");
	}
    }

}
