package belvolio.jws.visual.rt.awt;

import java.awt.Event;

/**
 * A scrolling list of Strings. items() is the live list: after editing it call updateView().
 * The java.awt.List-style methods refresh the display themselves. A user click posts
 * LIST_SELECT and a double click ACTION_EVENT, with the TextList as target and the String as
 * arg; select() and the editing methods post nothing.
 */
public class TextList extends ScrollPanel {
    private StringVector items = new StringVector();
    private TextView view = new TextView();

    public TextList() {
	view.items = items.vector;
	add(view);
    }

    public boolean handleEvent(Event evt) {
	if (evt.target == view && (evt.id == Event.LIST_SELECT || evt.id == Event.ACTION_EVENT))
	    evt.target = this;
	return super.handleEvent(evt);
    }

    public void enable() {
	super.enable();
	view.enable();
	view.repaint();
    }

    public void disable() {
	super.disable();
	view.disable();
	view.repaint();
    }

    public StringVector items() {
	return items;
    }

    public void updateView() {
	view.updateView();
    }

    public void setMinimumRows(int rows) {
	view.setMinimumRows(rows);
    }

    public void select(int index) {
	view.select(index);
    }

    public int getSelectedIndex() {
	return view.getSelectedIndex();
    }

    public String getSelectedItem() {
	return (String) view.getSelectedItem();
    }

    public int countItems() {
	return items.size();
    }

    /** Scrolls the row into view; -1 does nothing. */
    public void makeVisible(int index) {
	if (index < 0)
	    return;
	int lh = view.lineHeight();
	int y = index * lh;
	int h = view.size().height;
	int top = vbar.isVisible() ? vbar.getValue() : 0;
	if (y < top)
	    top = y;
	else if (y + lh > top + h)
	    top = y + lh - h;
	vbar.setValue(top);
	view.scrollY(vbar.getValue());
    }

    public void addItem(String item) {
	items.addElement(item);
	updateView();
    }

    public void addItem(String item, int index) {
	items.insertElementAt(item, index);
	updateView();
    }

    public void delItem(int index) {
	items.removeElementAt(index);
	updateView();
    }

    public void replaceItem(String item, int index) {
	items.removeElementAt(index);
	items.insertElementAt(item, index);
	updateView();
    }

    public void clear() {
	items.removeAllElements();
	view.select(-1);
	updateView();
    }
}
