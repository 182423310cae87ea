package belvolio.jws.visual.rt.awt;

import java.awt.Dimension;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowEvent;

import belvolio.jws.visual.rt.base.Shadow;

/**
 * The dialog of the runtime: a GBLayout, events routed to the shadows, and the designer's
 * RWHelper (when one is registered) told about selection, modes, layout, painting and clicks.
 */
public class RootDialog extends Dialog implements RootWindow {
    private RWHelper helper;

    public RootDialog(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	helper = RootFrame.makeHelper(this);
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

    /**
     * Once a listener is on the window (the input method adds one when a
     * text field gets the focus) AWT sends no 1.0 window events, so the
     * close is passed on as WINDOW_DESTROY here.
     */
    protected void processWindowEvent(WindowEvent e) {
	super.processWindowEvent(e);
	if (e.getID() == WindowEvent.WINDOW_CLOSING)
	    postEvent(new Event(this, Event.WINDOW_DESTROY, null));
    }
}
