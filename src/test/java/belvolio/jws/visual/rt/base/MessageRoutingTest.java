/*
 * Checks how messages move between groups and how AWT events reach the group that owns a shadow's
 * body. Container and Component bodies are used so no display is needed. TestGroup builds its own
 * Root and records in `seen` every message name and action target it is given, and it keeps only
 * the messages named as its `mine`. The first test nests a child group in a parent's Root and
 * follows messages the child keeps, passes up, or sends straight to its parent, then puts
 * operations in front of the parent. The second creates a box holding a leaf and routes action
 * events with Shadow.routeEvent before and after destroy.
 */
package belvolio.jws.visual.rt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.util.Vector;

import org.junit.Test;

public class MessageRoutingTest {

    /** Lightweight bodies, so no display is needed. */
    static class BoxShadow extends Shadow {
	public void createBody() {
	    body = new Container();
	}
    }

    static class LeafShadow extends Shadow {
	public void createBody() {
	    body = new Component() {};
	}
    }

    /** Handles the messages named "mine" and records everything it sees. */
    static class TestGroup extends Group {
	Root gui = new Root();
	Vector seen = new Vector();
	String mine;

	TestGroup(String mine) {
	    this.mine = mine;
	}

	protected Root initRoot() {
	    gui.setGroup(this);
	    return gui;
	}

	/**
	 * The name is recorded before anything else, so messages that are passed on also show in
	 * `seen`. AWT messages go to Group's own handling, which the second test shows ends in action.
	 * Any other message is kept (true) only when its name equals `mine`, and a false return lets
	 * it go on to the parent.
	 */
	public boolean handleMessage(Message msg) {
	    seen.addElement(msg.name);
	    if (msg.isAWT)
		return super.handleMessage(msg);
	    return msg.name.equals(mine);
	}

	/**
	 * Records the target so the test can tell what the event was routed to: the leaf shadow, or a
	 * plain component that has no shadow.
	 */
	public boolean action(Message msg, Event evt, Object arg) {
	    seen.addElement(msg.target);
	    return true;
	}
    }

    @Test
    public void messagesGoToTheGroupThenToItsParent() {
	TestGroup parent = new TestGroup("up");
	TestGroup child = new TestGroup("mine");
	parent.initialize();
	// The child joins the parent's Root before its own initialize, and the next assertion checks
	// that this makes the parent its parent group.
	parent.gui.add(child);
	child.initialize();
	assertSame(parent, child.getParentGroup());

	// The child keeps "mine" and returns false for "up", so only "up" reaches the parent.
	child.postMessage(new Message(child, "mine", null));
	child.postMessage(new Message(child, "up", null));
	assertEquals("[mine, up]", child.seen.toString());
	assertEquals("[up]", parent.seen.toString());

	// postMessageToParent skips the child's handler: child.seen is unchanged while the parent
	// records "mine".
	child.postMessageToParent(new Message(child, "mine", null));
	assertEquals("[mine, up]", child.seen.toString());
	assertEquals("[up, mine]", parent.seen.toString());

	// operations see the messages first and may keep them
	parent.addOperations(new Operations() {
		public boolean handleMessage(Message msg) {
		    return msg.name.equals("up");
		}
	    });
	// The operations return true for "up", so the parent's handleMessage never runs and its list
	// stays [up, mine].
	child.postMessage(new Message(child, "up", null));
	assertEquals("[up, mine]", parent.seen.toString());
    }

    @Test
    public void awtEventsReachTheGroupOfTheShadow() {
	TestGroup g = new TestGroup("none");
	g.initialize();
	BoxShadow box = new BoxShadow();
	LeafShadow leaf = new LeafShadow();
	g.gui.add(box);
	box.add(leaf);
	g.create();
	assertSame(((Container) box.getBody()).getComponent(0), leaf.getBody());

	Event evt = new Event(leaf.getBody(), Event.ACTION_EVENT, "x");
	// One event gives two entries: the AWT message name first, then the leaf shadow that action
	// received as target.
	assertTrue(Shadow.routeEvent(evt));
	assertEquals(2, g.seen.size());
	assertEquals("AWT", g.seen.elementAt(0));
	assertSame(leaf, g.seen.elementAt(1));
	// the same event bubbling further up is not routed again
	assertFalse(Shadow.routeEvent(evt));

	// a component without a shadow is the target itself
	Component plain = new Component() {};
	((Container) box.getBody()).add(plain);
	assertTrue(Shadow.routeEvent(new Event(plain, Event.ACTION_EVENT, "y")));
	assertSame(plain, g.seen.lastElement());

	// Destroy drops the bodies, so the leaf's body is null and an event on the plain component is
	// no longer routed.
	g.destroy();
	assertEquals(null, leaf.getBody());
	assertFalse(Shadow.routeEvent(new Event(plain, Event.ACTION_EVENT, "z")));
    }
}
