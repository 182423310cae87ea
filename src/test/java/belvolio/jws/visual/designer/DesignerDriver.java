package belvolio.jws.visual.designer;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.base.DesignerRoot;
import belvolio.jws.visual.designer.frame.DesignerFrame;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * Test support: starts the designer as DesignerFrameMain does, runs commands the way a menu item
 * does (on the event thread, without waiting, so modal dialogs do not block the test) and presses
 * dialog buttons.
 */
class DesignerDriver {
    Designer designer;
    DesignerRoot gui;

    /** Starts DesignerFrame with args; returns once the design (or a warning) is shown. */
    DesignerDriver(final String[] args) throws Exception {
	// designers started before (by other test classes in this VM) are not this one
	Hashtable old = new Hashtable();
	for (Enumeration e = DesignerAccess.getShadowTable().elements(); e.hasMoreElements(); ) {
	    Root r = ((AttributeManager) e.nextElement()).getRoot();
	    if (r instanceof DesignerRoot)
		old.put(r, r);
	}
	new Thread() {
	    public void run() {
		new MainHelper().main(new DesignerFrame(), args);
	    }
	}.start();
	// until the design is there, or a warning is shown about it
	while (gui == null || ((designer.getLoadedRoot() == null
	       || designer.getLoadedRoot().getChildCount() == 0)
	       && !(window(gui.warningDialog) != null && window(gui.warningDialog).isShowing()))) {
	    Thread.sleep(100);
	    for (Enumeration e = DesignerAccess.getShadowTable().elements(); e.hasMoreElements(); ) {
		AttributeManager am = (AttributeManager) e.nextElement();
		if (am.getRoot() instanceof DesignerRoot && old.get(am.getRoot()) == null
		    && am.getRoot().getGroup() instanceof Designer) {
		    gui = (DesignerRoot) am.getRoot();
		    designer = (Designer) gui.getGroup();
		}
	    }
	}
	sync();
    }

    /** Lets the event thread finish what is queued. */
    void sync() throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
	    }
	});
	Thread.sleep(200);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
	    }
	});
    }

    /** Runs a DesignerCommand code as a menu item does. */
    void perform(final int code, final Object arg) throws Exception {
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		designer.performAction(code, arg);
	    }
	});
	sync();
    }

    /** The window of a dialog group, or the body of a window shadow. */
    static Component window(AttributeManager am) {
	if (am instanceof Group)
	    am = DesignerAccess.getWindow((Group) am);
	return (Component) ((Shadow) am).getBody();
    }

    /** Waits until the dialog is shown (true) or hidden (false). */
    static void waitShown(AttributeManager am, boolean shown) throws Exception {
	for (int i = 0; i < 100 && (window(am) != null && window(am).isShowing()) != shown; i++)
	    Thread.sleep(100);
	if ((window(am) != null && window(am).isShowing()) != shown)
	    throw new AssertionError(am.getName() + (shown ? " not shown" : " not hidden"));
    }

    static Component find(Component c, Class type, String label) {
	if (type.isInstance(c) && (label == null
	    || (c instanceof Button && label.equals(((Button) c).getLabel()))
	    || (c instanceof Checkbox && label.equals(((Checkbox) c).getLabel()))))
	    return c;
	if (c instanceof Container) {
	    Component[] k = ((Container) c).getComponents();
	    for (int i = 0; i < k.length; i++) {
		Component f = find(k[i], type, label);
		if (f != null)
		    return f;
	    }
	}
	return null;
    }

    /** Presses the button labelled label in the group's window, as a click does. */
    void press(AttributeManager am, String label) throws Exception {
	final Button b = (Button) find(window(am), Button.class, label);
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	    }
	});
	sync();
    }

    /** Checks the checkbox labelled label in the designer's main window, as a click does. */
    void check(final String label) throws Exception {
	final Checkbox b = (Checkbox) find((Component) gui.mainPanel.getBody(), Checkbox.class,
					   label);
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		b.setState(true);
		b.dispatchEvent(new ItemEvent(b, ItemEvent.ITEM_STATE_CHANGED, label,
					      ItemEvent.SELECTED));
	    }
	});
	sync();
    }

    /** Types text into the (first) text field of the group's window. */
    static void type(AttributeManager am, String text) {
	((TextField) find(window(am), TextField.class, null)).setText(text);
    }

    /** The body of the shadow called name inside the dialog's window. */
    static Component named(Component c, String name) {
	AttributeManager am = (AttributeManager) DesignerAccess.getShadowTable().get(c);
	if (am != null && name.equals(am.getName()))
	    return c;
	if (c instanceof Container) {
	    Component[] k = ((Container) c).getComponents();
	    for (int i = 0; i < k.length; i++) {
		Component f = named(k[i], name);
		if (f != null)
		    return f;
	    }
	}
	return null;
    }

    static File tempDir() throws Exception {
	File d = File.createTempFile("designer", "");
	d.delete();
	d.mkdirs();
	return d;
    }
}
