package belvolio.jws.visual.rt.awt;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;

import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * The frame of the runtime: a GBLayout, events routed to the shadows, and the designer's
 * RWHelper (when one is registered) told about selection, modes, layout, painting and clicks.
 */
public class RootFrame extends Frame implements RootWindow {
    private RWHelper helper;

    public RootFrame() {
	super();
	helper = makeHelper(this);
    }

    public RootFrame(String title) {
	super(title);
	helper = makeHelper(this);
    }

    /**
     * Sets a GBLayout on the window and returns a new helper for it, or null when the designer
     * registered none.
     */
    static RWHelper makeHelper(Window w) {
	w.setLayout(new GBLayout());
	Class c = DesignerAccess.getRootWindowHelperClass();
	if (c == null)
	    return null;
	RWHelper h;
	try {
	    h = (RWHelper) c.newInstance();
	} catch (Exception e) {
	    throw new Error("cannot create " + c.getName() + ": " + e);
	}
	h.setWindow(w);
	return h;
    }

    public void select() {
	if (helper != null)
	    helper.select();
    }

    public void unselect() {
	if (helper != null)
	    helper.unselect();
    }

    public Dimension previewSize() {
	if (helper != null)
	    return helper.previewSize();
	return preferredSize();
    }

    public void layoutMode() {
	if (helper != null)
	    helper.layoutMode();
    }

    public void previewMode() {
	if (helper != null)
	    helper.previewMode();
    }

    public void addNotify() {
	super.addNotify();
	if (helper != null)
	    helper.addNotify();
    }

    public void removeNotify() {
	if (helper != null)
	    helper.removeNotify();
	super.removeNotify();
    }

    public void layout() {
	if (helper != null)
	    helper.layout();
	super.layout();
    }

    public void paint(Graphics g) {
	if (helper != null)
	    helper.paint(g);
	super.paint(g);
    }

    public boolean handleEvent(Event evt) {
	if (evt.id == Event.MOUSE_DOWN && helper != null && helper.mouseDown(evt, evt.x, evt.y))
	    return true;
	if (Shadow.routeEvent(evt))
	    return true;
	return super.handleEvent(evt);
    }
}
