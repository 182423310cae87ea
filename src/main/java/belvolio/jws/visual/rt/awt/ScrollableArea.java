package belvolio.jws.visual.rt.awt;

import java.awt.Component;
import java.awt.Dimension;

/**
 * The view of a ScrollPanel that scrolls one child panel. The child gets at least its minimum
 * size and at least the visible size, and is moved up by the scroll offset. With a line height
 * set, the area asks for at most ten lines.
 */
public class ScrollableArea extends VJPanel implements Scrollable {
    private int lineHeight = 0;
    private int top = 0;

    public ScrollableArea() {
	setLayout(null);
    }

    public void setLineHeight(int h) {
	lineHeight = h;
	invalidate();
    }

    public int lineHeight() {
	return lineHeight;
    }

    private Component content() {
	return (countComponents() > 0) ? getComponent(0) : null;
    }

    public Dimension scrollSize() {
	Component c = content();
	return (c == null) ? new Dimension(0, 0) : c.minimumSize();
    }

    public void scrollY(int y) {
	top = y;
	layout();
    }

    public void layout() {
	Component c = content();
	if (c == null)
	    return;
	Dimension m = c.minimumSize();
	Dimension d = size();
	c.reshape(0, -top, Math.max(d.width, m.width), Math.max(d.height, m.height));
    }

    public Dimension minimumSize() {
	Dimension m = scrollSize();
	if (lineHeight > 0)
	    return new Dimension(m.width, Math.min(m.height, 10 * lineHeight));
	return m;
    }

    public Dimension preferredSize() {
	return minimumSize();
    }
}
