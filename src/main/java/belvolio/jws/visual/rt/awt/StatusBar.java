/*
 * Paints the last string given to setText inside a sunken frame, centred vertically. The minimum
 * width is a fixed 100 pixels, and the height follows the font.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A one-line sunken text strip. getText returns exactly the last string set.
 */
public class StatusBar extends Canvas {
    private String text = "";

    public StatusBar() {
    }

    public void setText(String s) {
	text = s;
	repaint();
    }

    public String getText() {
	return text;
    }

    public Dimension minimumSize() {
	return new Dimension(100, TextView.metrics(this).getHeight() + 6);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    public void paint(Graphics g) {
	Dimension d = size();
	g.setColor(getBackground() == null ? Color.lightGray : getBackground());
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, false);
	// The text is null after setText(null), and then only the frame is drawn.
	if (text != null) {
	    FontMetrics fm = g.getFontMetrics();
	    g.setColor(getForeground());
	    g.drawString(text, 4, (d.height + fm.getAscent()) / 2 - 1);
	}
    }
}
