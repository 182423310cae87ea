package belvolio.jws.visual.designer.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;

/**
 * Holds the top panel of a window under edit. The panel sits at (xpos, ypos) and is given at
 * least the visible area.
 */
public class GBScrollPanel extends Panel {
    public int xpos, ypos;

    public GBScrollPanel() {
	setLayout(null);
    }

    public void layout() {
	if (countComponents() == 0)
	    return;
	Component c = getComponent(0);
	Dimension p = c.preferredSize();
	Dimension s = size();
	c.reshape(xpos, ypos, Math.max(p.width, s.width), Math.max(p.height, s.height));
    }

    public Dimension preferredSize() {
	if (countComponents() == 0)
	    return new Dimension(0, 0);
	return getComponent(0).preferredSize();
    }

    public Dimension minimumSize() {
	return preferredSize();
    }
}
