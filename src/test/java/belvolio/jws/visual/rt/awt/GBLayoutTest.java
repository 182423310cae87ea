/*
 * Checks GBPanel layout with GBConstraints parsed from "key=value;..." strings or set field by
 * field. It uses Canvas boxes with fixed minimum sizes, so the expected rectangles can be worked
 * out by hand.
 */
package belvolio.jws.visual.rt.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import org.junit.Test;

public class GBLayoutTest {

    /**
     * Only minimumSize is overridden, so these tests size cells from minimum sizes alone.
     */
    private static Component box(final int w, final int h) {
	return new Canvas() {
	    public Dimension minimumSize() {
		return new Dimension(w, h);
	    }
	};
    }

    private static Component add(GBPanel p, Component c, String spec) {
	p.add(c);
	p.setConstraints(c, new GBConstraints(spec));
	return c;
    }

    @Test
    public void placesComponentsFromStringConstraints() {
	GBPanel p = new GBPanel();
	p.setColumnWeights(new double[] {0, 1});
	Component a = add(p, box(30, 10), "x=0;y=0");
	Component b = add(p, box(20, 10), "x=1;y=0;fill=both");
	Component c = add(p, box(10, 20), "x=0;y=1;width=2;fill=horizontal");
	p.reshape(0, 0, 100, 50);
	p.layout();

	// column 1 takes all the extra width; rows have no weight, so the grid is centred vertically
	assertEquals(new Rectangle(0, 10, 30, 10), a.bounds());
	// Column widths are 30 and 20, since c's 10 fits within its two columns. The extra 100 - 50 =
	// 50 all goes to column 1, so b is 70 wide starting at x 30.
	assertEquals(new Rectangle(30, 10, 70, 10), b.bounds());
	// The rows are 10 and 20 high, totalling 30, and the spare 20 of height splits 10 above and 10
	// below. That puts row 1 at y 20, and horizontal fill stretches c across both columns to 100.
	assertEquals(new Rectangle(0, 20, 100, 20), c.bounds());
	assertEquals(new Dimension(50, 30), p.minimumSize());
    }

    @Test
    public void relativeAndRemainderFillRowsAndConstraintsAreCopied() {
	GBPanel p = new GBPanel();
	GBConstraints gbc = new GBConstraints();
	Component a = box(10, 10), b = box(10, 10), c = box(10, 10);
	p.add(a);
	// setConstraints must copy gbc, because a keeps gridwidth 1 after gbc is changed to REMAINDER
	// just below.
	p.setConstraints(a, gbc);
	gbc.gridwidth = GBConstraints.REMAINDER;
	p.add(b);
	p.setConstraints(b, gbc);
	gbc.gridwidth = 1;
	p.add(c);
	p.setConstraints(c, gbc);
	p.reshape(0, 0, 20, 20);
	p.layout();

	assertEquals(new Rectangle(0, 0, 10, 10), a.bounds());
	assertEquals(new Rectangle(10, 0, 10, 10), b.bounds());
	// b's REMAINDER ends row 0 after it, so c, with width 1 again, wraps to x 0 in the next row.
	assertEquals(new Rectangle(0, 10, 10, 10), c.bounds());
	assertEquals(1, p.getGBLayout().getConstraints(a).gridwidth);
	// A constraint string parses and prints back in the same key order.
	assertEquals("x=0;y=2;width=2;fill=both;ipady=6;shrinkx=true",
		     new GBConstraints("x=0;y=2;width=2;fill=both;ipady=6;shrinkx=true").toString());
    }
}
