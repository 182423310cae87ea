package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.MenuBar;

import belvolio.jws.visual.rt.awt.RootFrame;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.base.VJException;
import belvolio.jws.visual.rt.type.ImageRef;

/**
 * A frame. Its children are the content panel and, optionally, a MenuBarShadow; the "menubar"
 * attribute always names that MenuBarShadow child.
 */
public class FrameShadow extends WindowShadow {

    public FrameShadow() {
	attributes.add("icon", "belvolio.jws.visual.rt.type.ImageRef", null, 0);
	attributes.add("menubar", "belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow", null, 0);
    }

    public void createBody() {
	body = registeredBody(DesignerAccess.getFrameClass());
	if (body == null)
	    body = new RootFrame();
    }

    /**
     * Setting "menubar" replaces the MenuBarShadow child: the old one is destroyed and removed,
     * the new one is added (and created when the frame is).
     */
    public void set(String key, Object value) {
	if (key.equals("menubar")) {
	    Object old = attributes.get("menubar").getValue();
	    if (old != value) {
		if (old != null) {
		    ((Shadow)old).destroy();
		    remove((AttributeManager)old);
		}
		if (value != null) {
		    add((AttributeManager)value);
		    if (body != null)
			((Shadow)value).create();
		}
	    }
	}
	super.set(key, value);
    }

    public void add(AttributeManager child) {
	super.add(child);
	if (child instanceof MenuBarShadow)
	    attributes.get("menubar").setValue(child);
    }

    public void remove(AttributeManager child) {
	super.remove(child);
	if (child == attributes.get("menubar").getValue())
	    attributes.get("menubar").setValue(null);
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("icon")) {
	    ((Frame)body).setIconImage(loadImage((ImageRef)value, (Component)body));
	}
	else if (!key.equals("menubar"))
	    // The menu bar body is put in place by addChildBody.
	    super.setOnBody(key, value);
    }

    protected void addChildBody(Shadow child) {
	if (child instanceof MenuBarShadow)
	    ((Frame)body).setMenuBar((MenuBar)child.getBody());
	else
	    super.addChildBody(child);
    }

    protected void removeChildBody(Shadow child) {
	if (child instanceof MenuBarShadow) {
	    if (((Frame)body).getMenuBar() == child.getBody())
		((Frame)body).setMenuBar(null);
	}
	else
	    super.removeChildBody(child);
    }

    /**
     * The image an ImageRef names, or null (a blank) when there is none or it cannot be loaded.
     */
    public static java.awt.Image loadImage(ImageRef ref, Component comp) {
	if (ref == null)
	    return null;
	try {
	    return ref.getImage(comp, null);
	} catch (VJException e) {
	    return null;
	}
    }
}
