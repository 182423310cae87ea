package belvolio.jws.visual.sample;

import java.awt.Component;
import java.awt.Event;
import java.awt.TextField;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * Runs a sample group as its main does and reaches into its GUI, the way
 * the test programs' call-outs do.
 */
class Samples {

    private static Vector running = new Vector();

    /** MainHelper.main(g), as the sample's main runs it. */
    static MainHelper run(Group g) {
	MainHelper helper = new MainHelper();
	helper.main(g, new String[0]);
	running.addElement(g);
	return helper;
    }

    /** The Root built by g's initRoot. */
    static Root root(Group g) {
	return DesignerAccess.getContainer(g).getRoot();
    }

    static Object body(Group g, String name) {
	return ((Shadow) root(g).resolve(name)).getBody();
    }

    /** A button press, posted to the body as TestCallOut.postAction does. */
    static void press(Shadow s) {
	Component c = (Component) s.getBody();
	c.postEvent(new Event(c, Event.ACTION_EVENT, null));
    }

    static TextField field(Shadow s) {
	return (TextField) s.getBody();
    }

    /** Stops and destroys the groups run, and closes every window. */
    static void closeAll() {
	for (Enumeration e = running.elements(); e.hasMoreElements(); ) {
	    Group g = (Group) e.nextElement();
	    g.stop();
	    g.destroy();
	}
	running.removeAllElements();
	Window[] w = Window.getWindows();
	for (int i = 0; i < w.length; i++)
	    w[i].dispose();
    }
}
