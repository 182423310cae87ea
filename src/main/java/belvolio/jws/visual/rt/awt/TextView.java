package belvolio.jws.visual.rt.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/**
 * A single-selection list view of any objects, one row each (drawn with toString). It is
 * sized by a ScrollPanel and scrolls itself. A click posts LIST_SELECT, a double click
 * ACTION_EVENT, each with the row's item as arg, after the selection has changed.
 * select() and deselect() post nothing.
 */
public class TextView extends Canvas implements Scrollable {
    protected Vector items = new Vector();
    protected int selection = -1;
    protected int lineHeight, fontHeight, lineWidth, minWidth;
    protected int mincolumns = 10;
    private int minrows = 4;
    private int top = 0;

    public TextView() {
	cacheMetrics();
    }

    private FontMetrics metrics() {
	return metrics(this);
    }

    /** The metrics of the component's font, or of a 12 point Dialog font while it has none. */
    static FontMetrics metrics(Component c) {
	Font f = c.getFont();
	if (f == null)
	    f = new Font("Dialog", Font.PLAIN, 12);
	return c.getFontMetrics(f);
    }

    private void cacheMetrics() {
	FontMetrics fm = metrics();
	fontHeight = fm.getAscent();
	lineHeight = fm.getHeight() + 2;
    }

    protected int getStringWidth(String s) {
	return metrics().stringWidth(s);
    }

    protected void cacheMinWidth() {
	minWidth = mincolumns * getStringWidth("0");
	int count = items.size();
	for (int i = 0; i < count; i++)
	    minWidth = Math.max(minWidth, getStringWidth(items.elementAt(i).toString()));
	minWidth = minWidth + 12;
	cacheLineWidth();
    }

    protected void cacheLineWidth() {
	lineWidth = Math.max(minWidth, size().width);
    }

    public void addNotify() {
	super.addNotify();
	cacheMetrics();
	cacheMinWidth();
    }

    /** Recomputes the sizes after the items changed, lets the scroll panel redo its bar, repaints. */
    public void updateView() {
	cacheMetrics();
	cacheMinWidth();
	Container p = getParent();
	if (p != null) {
	    p.invalidate();
	    p.validate();
	}
	repaint();
    }

    public void setMinimumRows(int rows) {
	minrows = rows;
	invalidate();
    }

    public int getMinimumRows() {
	return minrows;
    }

    public void setMinimumColumns(int columns) {
	mincolumns = columns;
	cacheMinWidth();
	invalidate();
    }

    public int getMinimumColumns() {
	return mincolumns;
    }

    /** The number of rows that fit now. */
    public int getRows() {
	return size().height / lineHeight;
    }

    public int lineHeight() {
	return lineHeight;
    }

    public void select(int index) {
	selection = index;
	repaint();
    }

    public void deselect(int index) {
	if (index == selection)
	    select(-1);
    }

    public int getSelectedIndex() {
	return selection;
    }

    public Object getSelectedItem() {
	if (selection < 0 || selection >= items.size())
	    return null;
	return items.elementAt(selection);
    }

    public Dimension minimumSize() {
	if (minWidth == 0)
	    cacheMinWidth();
	return new Dimension(minWidth, minrows * lineHeight);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    public Dimension scrollSize() {
	return new Dimension(minWidth, items.size() * lineHeight);
    }

    public void scrollY(int y) {
	if (y != top) {
	    top = y;
	    repaint();
	}
    }

    protected void drawLine(Graphics g, int index, int x, int y) {
	String text = items.elementAt(index).toString();
	int yoffset = (lineHeight + fontHeight) / 2 - 1;
	if (index == selection) {
	    g.setColor(new Color(0, 0, 128));
	    g.fillRect(x, y, lineWidth, lineHeight);
	    g.setColor(Color.white);
	}
	g.drawString(text, x + 6, y + yoffset);
	if (index == selection)
	    g.setColor(isEnabled() ? getForeground() : Color.gray);
    }

    public void paint(Graphics g) {
	cacheLineWidth();
	g.setColor(isEnabled() ? getForeground() : Color.gray);
	int h = size().height;
	int count = items.size();
	for (int i = top / lineHeight; i < count; i++) {
	    int y = i * lineHeight - top;
	    if (y >= h)
		break;
	    drawLine(g, i, 0, y);
	}
    }

    public boolean mouseDown(Event evt, int x, int y) {
	if (!isEnabled())
	    return true;
	int index = (y + top) / lineHeight;
	if (index < 0 || index >= items.size())
	    return true;
	select(index);
	int id = (evt.clickCount >= 2) ? Event.ACTION_EVENT : Event.LIST_SELECT;
	postEvent(new Event(this, id, items.elementAt(index)));
	return true;
    }
}
