/*
 * Creates a TextList body and keeps it in step with the "items", "selectedItem" and "visibleRows"
 * attributes; the selection is read back from the body on get, so a user's choice shows without a
 * set.
 */
package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.StringVector;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A single-selection text list. A user selection reaches the group as LIST_SELECT.
 */
public class TextListShadow extends ComponentShadow {

    public TextListShadow() {
	attributes.add("items", "[Ljava.lang.String;", null, 0);
	attributes.add("selectedItem", "java.lang.String", null, 32);
	attributes.add("visibleRows", "java.lang.Integer", new Integer(5), 0);
    }

    public void createBody() {
	body = new TextList();
    }

    protected void setOnBody(String key, Object value) {
	TextList list = (TextList)body;

	if (key.equals("items")) {
	    String items[] = (String[])value;
	    StringVector v = list.items();
	    // The vector is emptied first, so a set replaces all items; a null array leaves the list
	    // empty.
	    v.removeAllElements();
	    for (int i = 0; items != null && i < items.length; i++)
		v.addElement(items[i]);
	    // The vector from items() is edited directly, so the view is refreshed once afterwards.
	    list.updateView();
	}
	else if (key.equals("selectedItem"))
	    // null, or a value not in the list, clears the selection.
	    list.select(value == null ? -1 : list.items().indexOf((String)value));
	else if (key.equals("visibleRows"))
	    list.setMinimumRows(((Integer)value).intValue());
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	if (key.equals("selectedItem"))
	    return ((TextList)body).getSelectedItem();
	return super.getOnBody(key);
    }
}
