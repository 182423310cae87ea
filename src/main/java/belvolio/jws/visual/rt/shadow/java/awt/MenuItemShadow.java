package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.MenuItem;

/**
 * A menu item. Its action reaches the group with the label as arg. A "separator" item is followed
 * by a separator line in its menu (the designer's menus split into groups that way).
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

	if (key.equals("text"))
	    item.setLabel((String)value);
	else if (key.equals("enabled"))
	    item.setEnabled(((Boolean)value).booleanValue());
	else
	    super.setOnBody(key, value);
    }
}
