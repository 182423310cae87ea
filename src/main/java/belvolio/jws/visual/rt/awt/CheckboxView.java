/*
 * Shows one Checkbox per item in a column of equal-height rows, shifted up by the scroll offset
 * top. Items and checkboxes are kept apart: after items change, updateCheckboxes must run to
 * rebuild them. scrollSize gives the full extent, and scrollY moves the column.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Panel;
import java.util.Vector;

/**
 * A column of real checkboxes, one per item, scrolled by a ScrollPanel.
 */
public class CheckboxView extends Panel implements Scrollable {
    Vector items = new Vector();
    private int top = 0;

    public CheckboxView() {
	setLayout(null);
    }

    /** Rebuilds the checkboxes from the items. */
    void updateCheckboxes() {
	removeAll();
	for (int i = 0; i < items.size(); i++)
	    add(new Checkbox(items.elementAt(i).toString()));
	invalidate();
    }

    public int lineHeight() {
	int h = (countComponents() > 0) ? getComponent(0).preferredSize().height : 0;
	// With no checkboxes, or a preferred height of zero, each row is 20 pixels, so sizes and
	// offsets never use a zero row height.
	return (h > 0) ? h : 20;
    }

    public Dimension scrollSize() {
	int w = 0;
	for (int i = 0; i < countComponents(); i++)
	    w = Math.max(w, getComponent(i).preferredSize().width);
	return new Dimension(w, countComponents() * lineHeight());
    }

    public void scrollY(int y) {
	top = y;
	layout();
    }

    public void layout() {
	int lh = lineHeight();
	int w = size().width;
	for (int i = 0; i < countComponents(); i++)
	    getComponent(i).reshape(0, i * lh - top, w, lh);
    }

    public Dimension minimumSize() {
	Dimension d = scrollSize();
	// Caps the height at five rows, so eight 20-pixel rows ask for 100 pixels instead of 160.
	return new Dimension(d.width, Math.min(d.height, 5 * lineHeight()));
    }

    public Dimension preferredSize() {
	return minimumSize();
    }
}
