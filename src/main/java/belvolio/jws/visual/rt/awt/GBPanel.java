/*
 * Wraps a GBLayout in a panel. The setters put constraints and line sizes or weights straight into
 * the layout and invalidate the panel, so the next layout pass uses them. The border relief and
 * label change two things: the insets, which keep the grid clear of the frame, and the painting,
 * which draws the frame and label before the children.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A panel laid out by a GBLayout, with an optional relief border and border label.
 * Relief values are those of ReliefEnum: 0 flat (no border), 1 raised, 2 sunken, 3 groove,
 * 4 ridge.
 */
public class GBPanel extends VJPanel {
    private GBLayout gridbag;
    private GBContainer gbcont;
    private int borderRelief = 0;
    private String borderLabel;

    public GBPanel() {
	gridbag = new GBLayout();
	setLayout(gridbag);
	setGBContainer(new GBContainer());
    }

    public GBLayout getGBLayout() {
	return gridbag;
    }

    public GBContainer getGBContainer() {
	return gbcont;
    }

    /**
     * Also points the container's gbpanel field at this panel, so each refers to the other.
     */
    public void setGBContainer(GBContainer c) {
	gbcont = c;
	c.gbpanel = this;
    }

    /**
     * The 1.0 behaviour: add(comp) goes through add(comp, -1), so subclasses that override
     * add(Component, int) see every child.
     */
    public Component add(Component comp) {
	return add(comp, -1);
    }

    public void setConstraints(Component comp, GBConstraints c) {
	gridbag.setConstraints(comp, c);
	invalidate();
    }

    public void setRowHeights(int[] h) {
	gridbag.rowHeights = h;
	invalidate();
    }

    public void setColumnWidths(int[] w) {
	gridbag.columnWidths = w;
	invalidate();
    }

    public void setRowWeights(double[] w) {
	gridbag.rowWeights = w;
	invalidate();
    }

    public void setColumnWeights(double[] w) {
	gridbag.columnWeights = w;
	invalidate();
    }

    public void setBorderRelief(int relief) {
	borderRelief = relief;
	invalidate();
	repaint();
    }

    public void setBorderLabel(String label) {
	borderLabel = label;
	invalidate();
	repaint();
    }

    private boolean hasLabel() {
	return borderLabel != null && borderLabel.length() > 0;
    }

    public Insets insets() {
	if (borderRelief == 0 && !hasLabel())
	    return super.insets();
	// A border alone reserves 4 pixels on every side. A label raises the top inset to the text
	// height plus 2, e.g. 15 for a 13-pixel font.
	int top = 4;
	if (hasLabel())
	    top = Math.max(top, TextView.metrics(this).getHeight() + 2);
	return new Insets(top, 4, 4, 4);
    }

    public void paint(Graphics g) {
	if (borderRelief != 0 || hasLabel()) {
	    Dimension d = size();
	    FontMetrics fm = null;
	    int top = 0;
	    if (hasLabel()) {
		fm = g.getFontMetrics();
		// The frame starts half a text line down, so the label, drawn from y 0, sits across its
		// top edge.
		top = fm.getHeight() / 2;
	    }
	    Color bg = getBackground();
	    if (bg == null)
		bg = Color.lightGray;
	    int w = d.width - 1, h = d.height - 1 - top;
	    switch (borderRelief) {
	    case 1: g.setColor(bg); g.draw3DRect(0, top, w, h, true); break;
	    case 2: g.setColor(bg); g.draw3DRect(0, top, w, h, false); break;
	    // Groove and ridge draw two rectangles one pixel apart: darker then brighter for groove,
	    // brighter then darker for ridge.
	    case 3:
	    case 4:
		g.setColor(borderRelief == 3 ? bg.darker() : bg.brighter());
		g.drawRect(0, top, w - 1, h - 1);
		g.setColor(borderRelief == 3 ? bg.brighter() : bg.darker());
		g.drawRect(1, top + 1, w - 1, h - 1);
		break;
	    }
	    if (fm != null) {
		int tw = fm.stringWidth(borderLabel);
		g.setColor(bg);
		// Clears a strip 2 pixels wider than the text on each side, so the frame line does not run
		// through the label.
		g.fillRect(6, 0, tw + 4, fm.getHeight());
		g.setColor(getForeground());
		g.drawString(borderLabel, 8, fm.getAscent());
	    }
	}
	super.paint(g);
    }
}
