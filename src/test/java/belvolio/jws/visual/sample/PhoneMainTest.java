/*
 * Runs Phone and MultiPhone through MainHelper and checks their layout from component bounds. The
 * keypad must form a grid of three columns and four rows in the order 123, 456, 789, *0#, with the
 * number field below the 0 key showing its starting number. Setting the group's number attribute
 * must update the field. MultiPhone must place four Phone panels two by two in one container.
 */
package belvolio.jws.visual.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.TextField;

import org.junit.After;
import org.junit.Test;

import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;

/** PhoneMain and MultiPhoneMain, run through MainHelper (under Xvfb). */
public class PhoneMainTest {

    /**
     * After each test, the groups that were run are stopped and destroyed and all windows are
     * closed.
     */
    @After
    public void close() {
	Samples.closeAll();
    }

    private static Rectangle bounds(Object body) {
	return ((Component) body).getBounds();
    }

    @Test
    public void phoneShowsKeypadAndNumber() {
	Phone phone = new Phone();
	Samples.run(phone);
	PhoneRoot gui = (PhoneRoot) Samples.root(phone);

	ButtonShadow[] keys = {
	    gui.button1, gui.button2, gui.button3, gui.button4, gui.button5, gui.button6,
	    gui.button7, gui.button8, gui.button9, gui.buttonstar, gui.button0, gui.buttonpound};
	String labels = "123456789*0#";
	for (int i = 0; i < keys.length; i++) {
	    assertEquals(labels.substring(i, i + 1), ((Button) keys[i].getBody()).getLabel());
	    Rectangle r = bounds(keys[i].getBody());
	    // Any key outside the first column is on its left neighbour's row and to its right; for
	    // example, 5 at index 4 beside 4 at index 3.
	    if (i % 3 > 0) {
		Rectangle left = bounds(keys[i - 1].getBody());
		assertEquals(left.y, r.y);
		assertTrue(r.x >= left.x + left.width);
	    }
	    // From the second row on, each key has the same x as the key three before it and lies
	    // below it; for example, 0 at index 10 below 8 at index 7.
	    if (i >= 3) {
		Rectangle up = bounds(keys[i - 3].getBody());
		assertEquals(up.x, r.x);
		assertTrue(r.y >= up.y + up.height);
	    }
	}

	TextField number = Samples.field(gui.number);
	assertTrue(number.isShowing());
	assertTrue(bounds(number).y > bounds(gui.button0.getBody()).y);
	assertEquals("2540474", number.getText());
	// The attribute is an Integer; the field shows its decimal text, and get returns an equal
	// Integer.
	phone.set("number", new Integer(5551234));
	assertEquals("5551234", number.getText());
	assertEquals(new Integer(5551234), phone.get("number"));
    }

    @Test
    public void multiPhoneShowsFourPhonesTwoByTwo() {
	MultiPhone multi = new MultiPhone();
	Samples.run(multi);
	MultiPhoneRoot gui = (MultiPhoneRoot) Samples.root(multi);
	Container grid = (Container) gui.panel1.getBody();
	assertTrue(grid.isShowing());

	Phone[] phones = {gui.phone1, gui.phone2, gui.phone3, gui.phone4};
	Rectangle[] r = new Rectangle[4];
	for (int i = 0; i < 4; i++) {
	    // Each phone's panel must be a direct child of panel1's body.
	    Component panel = (Component) DesignerAccess.getPanel(phones[i]).getBody();
	    assertSame(grid, panel.getParent());
	    r[i] = panel.getBounds();
	    assertTrue(r[i].width > 0 && r[i].height > 0);
	    assertEquals("2540474", ((TextField) Samples.body(phones[i], "number")).getText());
	}
	// Phones 0 and 1 share the top row and 2 and 3 the bottom row; 0 and 2 share the left column
	// and 1 and 3 the right.
	assertEquals(r[0].y, r[1].y);
	assertEquals(r[2].y, r[3].y);
	assertEquals(r[0].x, r[2].x);
	assertEquals(r[1].x, r[3].x);
	assertTrue(r[1].x >= r[0].x + r[0].width);
	assertTrue(r[2].y >= r[0].y + r[0].height);
    }
}
