/*
 * Runs the designer's integration programs. jwsIntegratorPasses starts DesignerMain with the
 * JWSIntegrator call-out in a child JVM and checks its output. visualWizardFromInsertMenu runs
 * DesignerFrame in this JVM and finds windows by title, menu items by label and buttons by label.
 * It presses them by dispatching ActionEvents on the AWT event thread and follows the wizard's
 * open and import steps through the designer's loaded Root and the main window's title. It then
 * quits through a launchee that refuses. The static `asked` flag is shared between Refuser and the
 * polling test thread.
 */
package belvolio.jws.visual.test.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;

import org.junit.Test;

import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.base.DesignerLaunchee;
import belvolio.jws.visual.designer.frame.DesignerFrame;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.test.ChildJVM;

/**
 * The integration programs as a user runs them (under Xvfb, from target/): JWSIntegrator on the
 * bare designer, and VisualWizardTest started from Insert > New Active App...
 */
public class IntegrateTest {

    @Test
    public void jwsIntegratorPasses() throws Exception {
	ChildJVM c = new ChildJVM("belvolio.jws.visual.test.integrate.JWSIntegrator",
				  "belvolio.jws.visual.designer.base.DesignerMain", new String[0]);
	assertEquals(c.out, 0, c.exit);
	assertTrue(c.out, c.out.indexOf("Exception") < 0);
	assertTrue(c.out, c.out.contains("set status bar: New file \"ProjectGUIFile\""));
	assertTrue(c.out, c.out.contains("JWSIntegrator: all tests PASSED"));
    }

    /**
     * Volatile so the test thread sees the write Refuser makes during the quit.
     */
    static volatile boolean asked;

    /** A launchee that refuses to let the designer quit. */
    static class Refuser implements DesignerLaunchee {
	public void setDesignerCommand(DesignerCommand c) {}
	public void startLaunchee() {}
	public void stopLaunchee() {}
	/**
	 * Records that it was asked and refuses, so the quit stops at this launchee.
	 */
	public boolean confirmDesignerQuit() {
	    asked = true;
	    return false;
	}
    }

    /**
     * Returns the first showing window of the requested kind whose title starts with title, or
     * null; the prefix match still finds the main window after a file name is added to its title.
     */
    static Window window(String title, boolean dialog) {
	Window[] w = Window.getWindows();
	for (int i = 0; i < w.length; i++)
	    if (w[i].isShowing() && (w[i] instanceof Dialog) == dialog
		&& (w[i] instanceof Frame ? ((Frame)w[i]).getTitle() : ((Dialog)w[i]).getTitle()).startsWith(title))
		return w[i];
	return null;
    }

    /**
     * Only menus labelled exactly `menu` are searched, and the first item with the exact label is
     * returned; null if there is none.
     */
    static MenuItem item(Frame f, String menu, String label) {
	for (int i = 0; i < f.getMenuBar().getMenuCount(); i++) {
	    Menu m = f.getMenuBar().getMenu(i);
	    for (int k = 0; m.getLabel().equals(menu) && k < m.getItemCount(); k++)
		if (m.getItem(k).getLabel().equals(label))
		    return m.getItem(k);
	}
	return null;
    }

    /**
     * Depth-first search through nested containers for a Button with this exact label; a match
     * inside a nested container is found twice, once to test and once to return it.
     */
    static Button button(Container c, String label) {
	Component[] k = c.getComponents();
	for (int i = 0; i < k.length; i++) {
	    if (k[i] instanceof Button && label.equals(((Button)k[i]).getLabel()))
		return (Button)k[i];
	    if (k[i] instanceof Container && button((Container)k[i], label) != null)
		return button((Container)k[i], label);
	}
	return null;
    }

    /** A user's choice: AWT turns the action event into the 1.0 event the groups handle. */
    static void press(final Object target, boolean wait) throws Exception {
	Runnable r = new Runnable() {
	    public void run() {
		// The event is dispatched on the event thread, so the designer's handlers run on the
		// thread AWT uses for them.
		ActionEvent e = new ActionEvent(target, ActionEvent.ACTION_PERFORMED, "");
		if (target instanceof Component)
		    ((Component)target).dispatchEvent(e);
		else
		    ((MenuComponent)target).dispatchEvent(e);
	    }
	};
	// With wait, the press has been handled before the next check runs. Without it the call
	// returns at once, so the test can look for a dialog the press brings up, as Open Frame does
	// below.
	if (wait)
	    EventQueue.invokeAndWait(r);
	else
	    EventQueue.invokeLater(r);
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 s in all, then fails with the title if no such
     * window is showing.
     */
    static Window await(String title, boolean dialog) throws Exception {
	for (int i = 0; i < 100 && window(title, dialog) == null; i++)
	    Thread.sleep(100);
	assertNotNull(title, window(title, dialog));
	return window(title, dialog);
    }

    @Test(timeout = 60000)
    public void visualWizardFromInsertMenu() throws Exception {
	new MainHelper().main(new DesignerFrame(), new String[0]);
	Frame main = (Frame)await("Visual Java", false);
	// The shadow table maps the main frame to its shadow, and that shadow's Root resolves the
	// designer by name.
	Root root = ((Shadow)DesignerAccess.getShadowTable().get(main)).getRoot();
	Designer d = (Designer)root.resolve("designer");
	// The base title is kept so later checks can see the loaded file's name added after ": ".
	String title = main.getTitle();

	press(item(main, "Insert", "New Active App..."), true);
	Window wizard = await("Visual Wizard", false);

	press(button(wizard, "Open Panel"), true);
	// Open Panel loads panelsavefile.gui, which holds wizpanel, and the title then names that
	// file.
	assertNotNull(d.getLoadedRoot().resolve("wizpanel"));
	assertEquals(title + ": panelsavefile.gui", main.getTitle());

	// Import adds wizframe to the loaded root and keeps wizpanel.
	press(button(wizard, "importFrame"), true);
	assertNotNull(d.getLoadedRoot().resolve("wizpanel"));
	assertNotNull(d.getLoadedRoot().resolve("wizframe"));

	// the imported frame is an unsaved edit: Open Frame asks first
	press(button(wizard, "Open Frame"), false);
	press(button(await("Visual Java", true), "Switch (discard edits)"), true);
	// An empty task run with invokeAndWait returns only after the events queued before it,
	// including the switch, have been handled.
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
	    }
	});
	// The switch replaced the loaded file: wizpanel is gone and wizframe comes from
	// framesavefile.gui.
	assertNull(d.getLoadedRoot().resolve("wizpanel"));
	assertNotNull(d.getLoadedRoot().resolve("wizframe"));
	assertEquals(title + ": framesavefile.gui", main.getTitle());

	press(button(wizard, "Import Panel"), true);
	assertNotNull(d.getLoadedRoot().resolve("wizpanel"));
	assertNotNull(d.getLoadedRoot().resolve("wizframe"));

	// File > Quit: the wizard agrees, the next launchee refuses, so no unsaved-edits question
	d.registerLaunchee(new Refuser());
	press(item(main, "File", "Quit"), true);
	// Polls up to about 10 s for the Refuser to be asked.
	for (int i = 0; i < 100 && !asked; i++)
	    Thread.sleep(100);
	assertTrue(asked);
	// After a short wait no designer dialog may be showing: the refusal stopped the quit before
	// any unsaved-edits question.
	Thread.sleep(500);
	assertNull(window("Visual Java", true));
    }
}
