/*
 * Checks that CheckboxPanel allows at most one checkbox to be on. A checkbox added while on keeps
 * its state only if none is on yet, turning one on clears the others, and removing a checkbox
 * detaches its group.
 */
package belvolio.jws.visual.rt.awt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;

import org.junit.Test;

public class CheckboxPanelTest {

    @Test
    public void onlyOneCheckboxIsOn() {
	CheckboxPanel p = new CheckboxPanel();
	Checkbox one = new Checkbox("one", true);
	Checkbox two = new Checkbox("two", true);
	Checkbox three = new Checkbox("three");
	p.add(one);
	p.add(two);
	p.add(three);

	assertTrue(one.getState());
	assertFalse(two.getState());

	// A Checkbox in a CheckboxGroup passes setState(true) to its group, which turns one off.
	three.setState(true);
	assertFalse(one.getState());
	assertTrue(three.getState());

	p.remove(three);
	assertNull(three.getCheckboxGroup());
    }
}
