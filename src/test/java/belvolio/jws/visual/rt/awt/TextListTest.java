/*
 * Drives TextList with mouse events posted to its inner TextView, child 1, and records what
 * reaches the parent panel.
 */
package belvolio.jws.visual.rt.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Event;
import java.awt.Panel;
import java.util.Vector;

import org.junit.Test;

public class TextListTest {

    @Test
    public void clickSelectsAndPostsListSelectFromTheList() {
	final TextList list = new TextList();
	final Vector got = new Vector();
	final Vector selectedAtDelivery = new Vector();
	Panel parent = new Panel() {
	    public boolean handleEvent(Event e) {
		got.addElement(e);
		// The selection is saved at delivery time to prove that the list updates it before posting
		// LIST_SELECT.
		selectedAtDelivery.addElement(list.getSelectedItem());
		return true;
	    }
	};
	parent.add(list);
	list.addItem("a");
	list.addItem("b");
	list.addItem("c");
	list.reshape(0, 0, 100, 200);
	list.layout();
	Component view = list.getComponent(1);
	int lh = ((TextView) view).lineHeight();

	// A y of lh + 2 falls just past the first line's height, on the second item, b.
	Event down = new Event(view, 0, Event.MOUSE_DOWN, 5, lh + 2, 0, 0);
	down.clickCount = 1;
	view.postEvent(down);

	assertEquals(1, got.size());
	Event e = (Event) got.elementAt(0);
	assertEquals(Event.LIST_SELECT, e.id);
	assertSame(list, e.target);
	assertEquals("b", e.arg);
	assertEquals("b", selectedAtDelivery.elementAt(0));

	// Selecting from code posts nothing, so the count stays at 1.
	list.select(2);
	assertEquals(1, got.size());
	assertEquals("c", list.getSelectedItem());

	// A double click near the top on a, with clickCount 2, must post ACTION_EVENT from the list
	// and select index 0.
	down = new Event(view, 0, Event.MOUSE_DOWN, 5, 1, 0, 0);
	down.clickCount = 2;
	view.postEvent(down);
	e = (Event) got.elementAt(got.size() - 1);
	assertEquals(Event.ACTION_EVENT, e.id);
	assertSame(list, e.target);
	assertEquals(0, list.getSelectedIndex());
    }
}
