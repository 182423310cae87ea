package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Font;
import java.awt.MenuComponent;

import belvolio.jws.visual.rt.base.Shadow;

/**
 * Base of the menu bar, menu and menu item shadows; the body is a java.awt.MenuComponent.
 */
public abstract class MenuComponentShadow extends Shadow {

    public MenuComponentShadow() {
	attributes.add("font", "java.awt.Font", null, 0);
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("font"))
	    ((MenuComponent)body).setFont((Font)value);
	else
	    super.setOnBody(key, value);
    }
}
