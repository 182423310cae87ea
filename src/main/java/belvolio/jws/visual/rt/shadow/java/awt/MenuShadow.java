package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;

import belvolio.jws.visual.rt.base.Shadow;

/**
 * A menu, in a menu bar or in another menu. Its children are MenuItemShadows and MenuShadows.
 * "separator" has no effect on a menu.
 */
public class MenuShadow extends MenuItemShadow {

    public MenuShadow() {
	// AWT fixes tear-off when the body is built.
	attributes.add("canTearOff", "java.lang.Boolean", Boolean.FALSE, 0x40);
    }

    public void createBody() {
	body = new Menu((String)get("text"), Boolean.TRUE.equals(get("canTearOff")));
    }

    protected void setOnBody(String key, Object value) {
	if (!key.equals("canTearOff"))
	    super.setOnBody(key, value);
    }

    protected void addChildBody(Shadow child) {
	((Menu)body).add((MenuItem)child.getBody());
	if (Boolean.TRUE.equals(child.get("separator")) && !(child instanceof MenuShadow))
	    ((Menu)body).addSeparator();
    }

    protected void removeChildBody(Shadow child) {
	((Menu)body).remove((MenuComponent)child.getBody());
    }
}
