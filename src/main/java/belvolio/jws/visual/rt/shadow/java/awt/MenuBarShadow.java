package belvolio.jws.visual.rt.shadow.java.awt;

import java.util.Enumeration;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;

import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.type.AMRef;

/**
 * A menu bar. Added to a FrameShadow it becomes the frame's menu bar; its children are
 * MenuShadows. It also works detached, in a scratch Root, without being created.
 */
public class MenuBarShadow extends MenuComponentShadow {

    public MenuBarShadow() {
	attributes.add("helpMenu", "belvolio.jws.visual.rt.type.AMRef", null, 0);
    }

    public void createBody() {
	body = new MenuBar();
    }

    public void create() {
	super.create();
	// The help menu may be named before it is added, so it is looked up once the menus exist.
	setHelpMenu();
    }

    /**
     * A help menu reference read from a file holds only a name: it is looked up in this bar's
     * tree, and from then on leads to its menu whatever root it is asked in.
     */
    public Object get(String key) {
	Object value = super.get(key);
	if (key.equals("helpMenu") && value != null)
	    ((AMRef)value).getRef(getRoot());
	return value;
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("helpMenu"))
	    setHelpMenu();
	else
	    super.setOnBody(key, value);
    }

    /**
     * Makes the menu child that "helpMenu" names the bar's help menu.
     */
    private void setHelpMenu() {
	AMRef ref = (AMRef)get("helpMenu");
	if (body == null || ref == null)
	    return;
	for (Enumeration e = getChildList(); e.hasMoreElements();) {
	    Shadow menu = (Shadow)e.nextElement();
	    if (ref.getName().equals(menu.getName()) && menu.getBody() instanceof Menu)
		((MenuBar)body).setHelpMenu((Menu)menu.getBody());
	}
    }

    protected void addChildBody(Shadow child) {
	((MenuBar)body).add((Menu)child.getBody());
    }

    protected void removeChildBody(Shadow child) {
	((MenuBar)body).remove((MenuComponent)child.getBody());
    }
}
