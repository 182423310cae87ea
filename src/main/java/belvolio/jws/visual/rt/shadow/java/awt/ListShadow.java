/*
 * Creates an AWT List body, refills it from "items" and sets its multiple-selection mode; other
 * keys go to ComponentShadow.
 */
package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.List;

public class ListShadow extends ComponentShadow {

    public ListShadow() {
	attributes.add("items", "[Ljava.lang.String;", null, 0);
	attributes.add("allowMultipleSelections", "java.lang.Boolean", Boolean.FALSE, 0);
    }

    public void createBody() {
	body = new List();
    }

    protected void setOnBody(String key, Object value) {
	List list = (List)body;

	if (key.equals("items")) {
	    String items[] = (String[])value;
	    // All entries are removed first, so a set replaces the list; a null array leaves it empty.
	    list.removeAll();
	    for (int i = 0; items != null && i < items.length; i++)
		list.add(items[i]);
	}
	else if (key.equals("allowMultipleSelections"))
	    list.setMultipleMode(((Boolean)value).booleanValue());
	else
	    super.setOnBody(key, value);
    }
}
