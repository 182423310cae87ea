package belvolio.jws.visual.rt.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.MenuComponent;
import java.awt.Window;
import java.util.Enumeration;

/**
 * An AttributeManager wrapping one AWT object, its body.  Attributes set
 * before create() are kept and pushed to the body when it is built;
 * later sets go to the live body at once.
 */
public abstract class Shadow extends AMContainer {

    protected Object body;

    /** The last event routed, so that an event bubbling up is routed once. */
    private static Event lastEvent;

    public Object getBody() {
	return body;
    }

    /** Builds body; no attributes are applied here. */
    public void createBody() {
    }

    /** Pushes one attribute to the live body. */
    protected void setOnBody(String key, Object value) {
    }

    /** Reads a live value from the body; the base returns the stored one. */
    protected Object getOnBody(String key) {
	return getAttr(key).getValue();
    }

    public void set(String key, Object value) {
	super.set(key, value);
	if (body != null)
	    setOnBody(key, value);
    }

    public Object get(String key) {
	if (body != null)
	    return getOnBody(key);
	return super.get(key);
    }

    public boolean isCreated() {
	return body != null;
    }

    /**
     * Builds the body and applies every stored attribute, then creates
     * the children (also those added since an earlier create).
     * "visible" is applied last, after the children, so a window shows
     * complete (and a modal one blocks only once it is built).
     */
    public void create() {
	boolean made = false;
	if (body == null) {
	    createBody();
	    made = true;
	    DesignerAccess.getShadowTable().put(body, this);
	    for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
		Attribute a = (Attribute) e.nextElement();
		if (!a.getName().equals("visible"))
		    setOnBody(a.getName(), a.getValue());
	    }
	    if (parent instanceof Shadow && ((Shadow) parent).body != null)
		((Shadow) parent).addChildBody(this);
	}
	for (Enumeration e = getChildList(); e.hasMoreElements(); )
	    ((AttributeManager) e.nextElement()).create();
	if (made && attributes.get("visible") != null)
	    setOnBody("visible", attributes.get("visible").getValue());
    }

    protected void addChildBody(Shadow child) {
	if (body instanceof Container && child.body instanceof Component)
	    ((Container) body).add((Component) child.body);
    }

    protected void removeChildBody(Shadow child) {
	if (body instanceof Container && child.body instanceof Component)
	    ((Container) body).remove((Component) child.body);
    }

    public void destroy() {
	for (Enumeration e = getChildList(); e.hasMoreElements(); )
	    ((AttributeManager) e.nextElement()).destroy();
	if (body != null) {
	    Object b = body;
	    if (parent instanceof Shadow && ((Shadow) parent).body != null)
		((Shadow) parent).removeChildBody(this);
	    destroyBody();
	    DesignerAccess.getShadowTable().remove(b);
	    body = null;
	}
    }

    protected void destroyBody() {
	if (body instanceof Window)
	    ((Window) body).dispose();
    }

    /**
     * Taking a created child out also takes its body out of this body.
     */
    public void remove(AttributeManager child) {
	if (child instanceof Group)
	    ((Group) child).detach();
	else if (child instanceof Shadow && body != null
		 && ((Shadow) child).body != null)
	    removeChildBody((Shadow) child);
	super.remove(child);
    }

    public void show() {
	set("visible", Boolean.TRUE);
    }

    public void hide() {
	set("visible", Boolean.FALSE);
    }

    /**
     * Sees the events of its body before the group does; true stops them.
     */
    public boolean handleEvent(Message msg, Event evt) {
	switch (evt.id) {
	case Event.ACTION_EVENT:
	    return action(msg, evt, evt.arg);
	case Event.KEY_PRESS:
	case Event.KEY_ACTION:
	    return keyDown(msg, evt, evt.key);
	case Event.KEY_RELEASE:
	case Event.KEY_ACTION_RELEASE:
	    return keyUp(msg, evt, evt.key);
	case Event.MOUSE_DOWN:
	    return mouseDown(msg, evt, evt.x, evt.y);
	}
	return false;
    }

    public boolean action(Message msg, Event evt, Object arg) {
	return false;
    }

    public boolean keyDown(Message msg, Event evt, int key) {
	return false;
    }

    public boolean keyUp(Message msg, Event evt, int key) {
	return false;
    }

    public boolean mouseDown(Message msg, Event evt, int x, int y) {
	return false;
    }

    /**
     * Hands a 1.0 event to the shadow nearest its target, then (unless
     * events are off for that Root) to the owning group, its operations
     * and its parent groups.  Container bodies call this from their
     * handleEvent; an event object is routed only once.
     */
    public static boolean routeEvent(Event evt) {
	if (evt == lastEvent)
	    return false;
	lastEvent = evt;

	Shadow shadow = null;
	Object t = evt.target;
	while (t != null) {
	    shadow = (Shadow) DesignerAccess.getShadowTable().get(t);
	    if (shadow != null)
		break;
	    if (t instanceof Component)
		t = ((Component) t).getParent();
	    else if (t instanceof MenuComponent)
		t = ((MenuComponent) t).getParent();
	    else
		t = null;
	}
	if (shadow == null)
	    return false;

	Message msg = new Message(evt.target == shadow.body ? shadow : evt.target,
				  "AWT", evt);
	msg.isAWT = true;
	if (shadow.handleEvent(msg, evt))
	    return true;

	Root r = shadow.getRoot();
	if (r == null || Root.eventsOff(r))
	    return false;
	Group g = r.getGroup();
	return g != null && g.deliver(msg);
    }
}
