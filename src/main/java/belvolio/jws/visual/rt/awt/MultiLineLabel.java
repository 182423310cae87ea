/*
 * setText splits the text once into the lines vector, which both minimumSize and paint read. The
 * widest line and the line count set the size, plus a 2-pixel margin on each side.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/**
 * A label that shows its text split into lines at "\n" (a "\r" before it is dropped).
 */
public class MultiLineLabel extends Canvas {
    private String text;
    private Vector lines = new Vector();

    public MultiLineLabel() {
    }

    public void setText(String text) {
	this.text = text;
	lines = new Vector();
	if (text != null) {
	    int start = 0;
	    // The <= makes text ending in a newline, or empty text, still yield a final empty line,
	    // e.g. "a\n" gives "a" and "", and "" gives one empty line, while null gives none.
	    while (start <= text.length()) {
		int nl = text.indexOf('\n', start);
		int end = (nl < 0) ? text.length() : nl;
		String line = text.substring(start, end);
		if (line.endsWith("\r"))
		    line = line.substring(0, line.length() - 1);
		lines.addElement(line);
		if (nl < 0)
		    break;
		start = nl + 1;
	    }
	}
	invalidate();
	repaint();
    }

    public Dimension minimumSize() {
	FontMetrics fm = TextView.metrics(this);
	int w = 0;
	for (int i = 0; i < lines.size(); i++)
	    w = Math.max(w, fm.stringWidth((String) lines.elementAt(i)));
	return new Dimension(w + 4, lines.size() * fm.getHeight() + 4);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    public void paint(Graphics g) {
	FontMetrics fm = g.getFontMetrics();
	g.setColor(getForeground());
	// Each baseline is one font height below the last, starting at the ascent below the 2-pixel
	// margin.
	for (int i = 0; i < lines.size(); i++)
	    g.drawString((String) lines.elementAt(i), 2, 2 + i * fm.getHeight() + fm.getAscent());
    }
}
