/*
 * Checks how Group holds, forwards and replays attributes. WinShadow acts as the window, TestRoot
 * holds it as main child, and TestGroup declares its own count, forwards frame attributes to the
 * window and logs each hook call. Values set before initialize must be kept without running
 * setOnGroup, then applied once initRoot has built gui. After that, forwarded names read and write
 * the window itself.
 */
package belvolio.jws.visual.rt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

public class GroupAttributeTest {

    /** A window-like leaf shadow with a plain Object as body. */
    static class WinShadow extends Shadow {
	WinShadow() {
	    // title starts null and visible starts FALSE, so the show and hide test can see visible
	    // change.
	    attributes.add("title", "java.lang.String", null, 0);
	    attributes.add("visible", "java.lang.Boolean", Boolean.FALSE, 0);
	}

	public void createBody() {
	    // A plain Object body lets create run without building any AWT component.
	    body = new Object();
	}
    }

    static class TestRoot extends Root {
	WinShadow win = new WinShadow();

	TestRoot(Group g) {
	    setGroup(g);
	    add(win);
	}
    }

    /** Own attribute "count"; frame attributes forwarded to the window. */
    static class TestGroup extends Group {
	TestRoot gui;
	Vector calls = new Vector();

	TestGroup() {
	    attributes.add("count", "java.lang.Integer", new Integer(1), 0);
	    addFrameAttributes();
	}

	protected Root initRoot() {
	    gui = new TestRoot(this);
	    // Forwarding is set up inside initRoot because the main child, win, exists only from this
	    // point.
	    addAttributeForward(gui.getMainChild());
	    return gui;
	}

	protected void setOnGroup(String name, Object value) {
	    // gui must exist whenever the hook runs
	    calls.addElement(name + "=" + value + (gui == null ? " early" : ""));
	    super.setOnGroup(name, value);
	}

	protected Object getOnGroup(String name) {
	    if (name.equals("count"))
		return new Integer(((Integer) super.getOnGroup(name)).intValue() * 10);
	    return super.getOnGroup(name);
	}

	protected void showGroup() {
	    calls.addElement("show");
	}

	protected void hideGroup() {
	    calls.addElement("hide");
	}
    }

    @Test
    public void earlySetsAreKeptAndReplayedAfterInitRoot() {
	TestGroup g = new TestGroup();
	g.set("count", new Integer(5));
	g.set("title", "Early");
	// An empty log shows that early sets are stored without calling setOnGroup.
	assertEquals(0, g.calls.size());
	assertEquals(new Integer(5), g.get("count"));
	assertEquals("Early", g.get("title"));

	g.initialize();
	assertEquals("Early", g.gui.win.get("title"));
	assertEquals(true, g.calls.contains("count=5"));
	assertEquals(false, g.calls.toString().indexOf("early") >= 0);
	assertEquals(new Integer(50), g.get("count"));
    }

    @Test
    public void forwardedAttributesGoToTheMainChild() {
	TestGroup g = new TestGroup();
	g.initialize();
	g.set("title", "T");
	assertEquals("T", g.gui.win.get("title"));
	g.gui.win.set("title", "U");
	assertEquals("U", g.get("title"));
	// name is not forwarded: the group reads null, and setting it leaves the window's own name
	// win1 unchanged.
	assertNull(g.get("name"));
	g.set("name", "g1");
	assertEquals("win1", g.gui.win.get("name"));
	try {
	    // Setting a name the group never declared must throw VJException.
	    g.set("nosuch", "x");
	    fail("undeclared attribute accepted");
	}
	catch (VJException e) {
	}
    }

    @Test
    public void showAndHideSetVisibleAndRunTheHooks() {
	TestGroup g = new TestGroup();
	// create is called here instead of initialize.
	g.create();
	g.show();
	assertEquals(Boolean.TRUE, g.gui.win.get("visible"));
	assertEquals(true, g.isShowing());
	g.hide();
	assertEquals(Boolean.FALSE, g.gui.win.get("visible"));
	// show and hide each ran their hook once, in that order, as the last two logged calls.
	assertEquals("show", g.calls.elementAt(g.calls.size() - 2));
	assertEquals("hide", g.calls.lastElement());
    }
}
