/*
 * Draws an etched line across the middle of the component. When text is set, it clears a gap in
 * the line and draws the caption there, and the caption's width and the alignment decide where the
 * gap sits.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;

/**
 * A horizontal etched bar with an optional caption. Alignment values are those of
 * AlignmentEnum: 0 left, 1 center, 2 right.
 */
public class LabelBar extends Canvas {
    private String text;
    private int alignment = 0;

    public LabelBar() {
    }

    public void setText(String text) {
	this.text = text;
	invalidate();
	repaint();
    }

    public void setAlignment(int alignment) {
	this.alignment = alignment;
	repaint();
    }

    private boolean hasText() {
	return text != null && text.length() > 0;
    }

    public Dimension minimumSize() {
	if (!hasText())
	    return new Dimension(20, 4);
	FontMetrics fm = TextView.metrics(this);
	return new Dimension(fm.stringWidth(text) + 20, fm.getHeight() + 2);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    public void paint(Graphics g) {
	Dimension d = size();
	Color bg = (getBackground() == null) ? Color.lightGray : getBackground();
	int y = d.height / 2 - 1;
	int from = 0, to = d.width;
	int tx = 0, tw = 0;
	FontMetrics fm = g.getFontMetrics();
	if (hasText()) {
	    // The gap is the text width plus 4 pixels on each side.
	    tw = fm.stringWidth(text) + 8;
	    // Compares with Label's constants, which match the 0/1/2 values. Left and right keep a
	    // 6-pixel margin, e.g. a 40-pixel gap in a 200-pixel bar starts at 80 when centred or 154
	    // when right-aligned.
	    if (alignment == Label.CENTER)
		tx = (d.width - tw) / 2;
	    else if (alignment == Label.RIGHT)
		tx = d.width - tw - 6;
	    else
		tx = 6;
	}
	g.setColor(bg.darker());
	g.drawLine(from, y, to, y);
	g.setColor(bg.brighter());
	g.drawLine(from, y + 1, to, y + 1);
	if (hasText()) {
	    g.setColor(bg);
	    g.fillRect(tx, 0, tw, d.height);
	    g.setColor(isEnabled() ? getForeground() : Color.gray);
	    g.drawString(text, tx + 4, (d.height + fm.getAscent()) / 2 - 1);
	}
    }
}
