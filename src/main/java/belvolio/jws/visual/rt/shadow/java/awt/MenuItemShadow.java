package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.MenuItem;

/**
 * A menu item. Its action reaches the group with the label as arg. A "separator" item shows as a
 * separator line and keeps its text stored.
 */
public class MenuItemShadow extends MenuComponentShadow {

    public MenuItemShadow() {
	attributes.add("text", "java.lang.String", "menuitem", 0);
	attributes.add("enabled", "java.lang.Boolean", Boolean.TRUE, 0);
	attributes.add("separator", "java.lang.Boolean", Boolean.FALSE, 0);
    }

    public void createBody() {
	body = new MenuItem();
    }

    protected void setOnBody(String key, Object value) {
	MenuItem item = (MenuItem)body;

	if (key.equals("text") || key.equals("separator")) {
	    // AWT draws an item labelled "-" as a separator.
	    if (Boolean.TRUE.equals(get("separator")) && !(this instanceof MenuShadow))
		item.setLabel("-");
	    else
		item.setLabel((String)get("text"));
	}
	else if (key.equals("enabled"))
	    item.setEnabled(((Boolean)value).booleanValue());
	else
	    super.setOnBody(key, value);
    }
}
