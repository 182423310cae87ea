/*
 * Drives the designer's integrator and launchee hooks with recording stubs and checks which
 * callbacks each command produces. One designer, made in start, is shared; the first test
 * registers Recorder, and the help tests register either it or null before opening the New Window
 * dialog. The stubs append short strings to the shared calls vector, which tests clear before a
 * step and then search, so assertions see only that step's callbacks. Commands run through
 * invokeAndWait, so their effects are in place when run returns.
 */
package belvolio.jws.visual.designer.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Root;

/**
 * The designer under an integrator written here, which records its callbacks, and
 * without one (Help buttons hidden). One designer for the class; runs under Xvfb from target/.
 */
public class IntegratorTest {

    static Designer d;
    static File dir;
    /**
     * A Vector, whose methods are synchronized, since callbacks arrive on the event thread while
     * the test thread reads.
     */
    static Vector calls = new Vector();
    static Recorder rec = new Recorder();

    /**
     * Getters return fixed project values under dir; notifying callbacks append the kind and
     * argument, with file paths cut to their names so entries do not depend on the temporary
     * directory.
     */
    static class Recorder implements Integrator {
	public String getProjectName() { return "Proj"; }
	public String getProjectDirectory() { return dir.getPath(); }
	public String getProjectGUIFile() { return new File(dir, "Proj.gui").getPath(); }
	public String getProjectMainClass() { return "Proj"; }
	public String getProjectMainPackage() { return "pkg"; }
	public void addProjectSourceFile(String s) { calls.addElement("add " + new File(s).getName()); }
	public void removeProjectSourceFile(String s) { calls.addElement("remove " + new File(s).getName()); }
	public void showHelp(String s) { calls.addElement("help " + s); }
	public void setStatusBar(String s) { calls.addElement("status " + s); }
	public String getStatusBar() { return ""; }
	public void buildMessage(String s) { calls.addElement("build " + s); }
	public void setAppletSize(Dimension dim) { calls.addElement("size"); }
	public void enableAction(int action, boolean flag) { calls.addElement("enable " + action + " " + flag); }
	public void doShutdown() { calls.addElement("shutdown"); }
    }

    /**
     * Declines quit confirmation and records only start and stop.
     */
    static class Launchee implements DesignerLaunchee {
	public void setDesignerCommand(DesignerCommand c) {}
	public void startLaunchee() { calls.addElement("start"); }
	public void stopLaunchee() { calls.addElement("stop"); }
	public boolean confirmDesignerQuit() { return false; }
    }

    @BeforeClass
    public static void start() throws Exception {
	dir = Files.createTempDirectory("integrator").toFile();
	d = new Designer();
	// Launched with no arguments, so no design file is loaded.
	new MainHelper().main(d, new String[0]);
    }

    static void run(final int code, final Object arg) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		d.performAction(code, arg);
	    }
	});
    }

    static String tst(String name) throws Exception {
	// Fixture designs are read from ../test/integrate relative to the working directory and passed
	// to commands as text.
	return new String(Files.readAllBytes(new File("../test/integrate/" + name).toPath()));
    }

    static boolean called(String s) {
	return calls.contains(s);
    }

    @Test(timeout = 60000)
    public void commandsReportThroughIntegrator() throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		d.registerIntegrator(rec);
	    }
	});
	calls.removeAllElements();
	// The checks after it show this command starts a design named after Recorder's project: status
	// line, action enabling, and generate class and package.
	run(124, null);
	String gui = rec.getProjectGUIFile();
	assertTrue(calls.toString(), called("status New file \"" + gui + "\""));
	assertTrue(calls.toString(), called("enable 107 true"));
	assertEquals("Proj", d.getLoadedRoot().get("generateClass"));
	assertEquals("pkg", d.getLoadedRoot().get("generatePackage"));

	run(131, tst("frame.tst"));
	run(132, gui);
	// The save name is now the project file and the design counts as saved; loading panel.tst then
	// adds wizframe and wizpanel and marks it edited.
	assertEquals(gui, d.getSaveFileName());
	assertFalse(d.getUnsavedEditsFlag());
	run(130, tst("panel.tst"));
	Root r = d.getLoadedRoot();
	assertNotNull(r.resolve("wizframe"));
	assertNotNull(r.resolve("wizpanel"));
	assertTrue(d.getUnsavedEditsFlag());

	calls.removeAllElements();
	run(106, null);
	// Generation asks for the applet size, adds ProjRoot.java, removes ProjOps.java and reports
	// each written file through buildMessage.
	assertTrue(calls.toString(), called("size"));
	assertTrue(calls.toString(), called("add ProjRoot.java"));
	assertTrue(calls.toString(), called("remove ProjOps.java"));
	assertTrue(calls.toString(), called("build Generated file " + new File(dir, "ProjRoot.java").getPath()));

	Launchee l = new Launchee();
	d.registerLaunchee(l);
	calls.removeAllElements();
	// With the launchee registered, these seven commands must leave exactly four entries,
	// alternating stop and start, while showing is checked between them.
	run(1000, null);
	assertFalse(d.isShowing());
	run(1001, null);
	assertTrue(d.isShowing());
	run(125, null);
	assertFalse(d.isShowing());
	run(1001, null);
	run(133, l);
	run(1000, null);
	run(1001, null);
	assertEquals("[stop, start, stop, start]", calls.toString());

	run(107, null);
	assertTrue(new File(gui).exists());
	// Shutdown must be confirmed once the project file exists.
	run(1002, null);
	assertTrue(d.confirmIntegratorShutdown());
	run(1003, null);
	// The designer ends by calling doShutdown, so shutdown is the last entry.
	assertEquals("shutdown", calls.lastElement());
    }

    /**
     * Depth first; a matching nested container is searched twice, once to test and once to return
     * the button.
     */
    static Button find(Container c, String label) {
	Component[] k = c.getComponents();
	for (int i = 0; i < k.length; i++) {
	    if (k[i] instanceof Button && label.equals(((Button)k[i]).getLabel()))
		return (Button)k[i];
	    if (k[i] instanceof Container && find((Container)k[i], label) != null)
		return find((Container)k[i], label);
	}
	return null;
    }

    /** A user's click: AWT turns it into the 1.0 action event the dialog handles. */
    static void press(final Button b) throws Exception {
	// invokeAndWait, so the dialog has handled the click when this returns.
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	    }
	});
    }

    /** Opens New Window (303) under the integrator i and tells whether its Help button shows. */
    static boolean newWindowHelp(final Integrator i) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		d.registerIntegrator(i);
		d.performAction(DesignerCommand.NEW_WINDOW);
	    }
	});
	// The dialog is found among all windows by its title.
	Window[] w = Window.getWindows();
	for (int k = 0; k < w.length; k++)
	    if (w[k] instanceof Dialog && w[k].isShowing()
		&& "Visual Java: New Window".equals(((Dialog)w[k]).getTitle())) {
		Button help = find(w[k], "Help");
		boolean shown = help.isVisible();
		if (shown)
		    press(help);
		// Cancel closes the dialog so the next test can open it again.
		press(find(w[k], "Cancel"));
		return shown;
	    }
	// Reached only when no showing dialog has that title.
	throw new AssertionError("no New Window dialog");
    }

    @Test(timeout = 60000)
    public void helpButtonAsksIntegrator() throws Exception {
	calls.removeAllElements();
	assertTrue(newWindowHelp(rec));
	// The help request names the dialog's class.
	assertTrue(calls.toString(), called("help belvolio.jws.visual.designer.dialog.NewWindowDialog"));
    }

    @Test(timeout = 60000)
    public void helpHiddenWithoutIntegrator() throws Exception {
	// With null registered as integrator, the Help button stays hidden.
	assertFalse(newWindowHelp(null));
    }
}
