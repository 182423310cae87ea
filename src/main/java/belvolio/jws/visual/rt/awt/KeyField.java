/*
 * Records the key code from keyDown and paints its readable name in a white sunken box. keyName
 * turns function keys, cursor and editing keys and control codes into words, and any other code
 * into its own character.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A field that records the last key typed into it (a 1.0 key code) and shows its name;
 * 0 shows blank. It takes the focus on a click. Key events are passed on, not consumed.
 */
public class KeyField extends Canvas {
    private int key = 0;

    public KeyField() {
    }

    public int getKey() {
	return key;
    }

    public void setKey(int key) {
	this.key = key;
	repaint();
    }

    private String keyName() {
	if (key == 0)
	    return "";
	// Maps the range by offset from F1, e.g. F1 + 4 gives "F5".
	if (key >= Event.F1 && key <= Event.F12)
	    return "F" + (key - Event.F1 + 1);
	switch (key) {
	case Event.HOME: return "Home";
	case Event.END: return "End";
	case Event.PGUP: return "PgUp";
	case Event.PGDN: return "PgDn";
	case Event.UP: return "Up";
	case Event.DOWN: return "Down";
	case Event.LEFT: return "Left";
	case Event.RIGHT: return "Right";
	case '\n': return "Enter";
	case '\t': return "Tab";
	case Event.BACK_SPACE: return "Backspace";
	case Event.ESCAPE: return "Escape";
	case ' ': return "Space";
	case Event.DELETE: return "Delete";
	}
	// Remaining codes below space are control characters, and adding '@' gives the letter, e.g. 1
	// becomes "Ctrl+A" and 26 "Ctrl+Z".
	if (key < ' ')
	    return "Ctrl+" + (char) (key + '@');
	return String.valueOf((char) key);
    }

    public Dimension minimumSize() {
	FontMetrics fm = TextView.metrics(this);
	// Sized for the text "Backspace", so the box keeps one size whatever key it shows.
	return new Dimension(fm.stringWidth("Backspace") + 8, fm.getHeight() + 6);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    public void paint(Graphics g) {
	Dimension d = size();
	g.setColor(Color.white);
	g.fillRect(1, 1, d.width - 2, d.height - 2);
	g.setColor(Color.lightGray);
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, false);
	FontMetrics fm = g.getFontMetrics();
	g.setColor(getForeground());
	g.drawString(keyName(), 4, (d.height + fm.getAscent()) / 2 - 1);
    }

    public boolean mouseDown(Event evt, int x, int y) {
	requestFocus();
	// Returns false so the click still goes on to the parent.
	return false;
    }

    public boolean keyDown(Event evt, int key) {
	setKey(key);
	return false;
    }
}
