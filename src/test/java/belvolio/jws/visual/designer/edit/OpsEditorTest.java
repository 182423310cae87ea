/*
 * Builds an operation on button1 in the operations editor and follows it through save, code
 * generation, compilation and a run. The first test drives only the filter editor's Apply and
 * Reset, and cancels both editors. The second test inserts an operation whose action hides label1,
 * applies it and checks the stored Op. It then saves the design, runs GenMain on the saved file
 * and compiles the output with the system Java compiler. Finally it loads the generated Group in
 * its own class loader and presses the generated button.
 */
package belvolio.jws.visual.designer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.gen.GenMain;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.type.Op;

/**
 * An operation on a button (its action event hides the label) made in the operations
 * editor, saved with the design, generated into the ops class, and run by the generated program.
 */
public class OpsEditorTest {

    @BeforeClass
    public static void start() throws Exception {
	Edits.designer();
    }

    /** Reset shows the modifiers of the filter's value alone, not those selected since. */
    @Test(timeout = 60000)
    public void filterResetClearsLaterModifiers() throws Exception {
	Edits.edit("button1");
	// typeEditor presses the operations slot's button; gui then reads the editor's private Root.
	OpsEditorRoot g = (OpsEditorRoot)Edits.gui(Edits.typeEditor("button1", "operations"));
	Edits.press(Edits.body(g.insert));
	Edits.press(Edits.body(g.filterButton));
	OpFilterEditorRoot fg = (OpFilterEditorRoot)Edits.gui(g.filterEditor);
	java.awt.List mods = (java.awt.List)Edits.body(fg.modifiers);
	Edits.pick(mods, "Shift");
	Edits.press(Edits.body(fg.apply));
	// Control is picked after Apply and never applied, so Reset has to drop it again.
	Edits.pick(mods, "Control");
	Edits.press(Edits.body(fg.reset));
	// The assertions expect the applied modifier at row 0 and the unapplied one at row 1.
	assertTrue(mods.isSelected(0));
	assertFalse(mods.isSelected(1));
	Edits.press(Edits.body(fg.cancel));
	// Cancelling both editors leaves button1's operations attribute unchanged.
	Edits.press(Edits.body(g.cancel));
    }

    @Test(timeout = 120000)
    public void hideLabelOnPressSavedGeneratedAndRun() throws Exception {
	Edits.edit("button1");
	OpsEditor oe = (OpsEditor)Edits.typeEditor("button1", "operations");
	assertTrue(oe.isShowing());
	OpsEditorRoot g = (OpsEditorRoot)Edits.gui(oe);
	Edits.press(Edits.body(g.insert));
	Edits.press(Edits.body(g.actionButton));
	OpActionEditorRoot ag = (OpActionEditorRoot)Edits.gui(g.actionEditor);
	// The action type Choice and the target list are set with the same events a user's choice and
	// click post.
	Edits.choose((Choice)Edits.body(ag.actionType), "Hide");
	Edits.pick(Edits.body(ag.target), "label1");
	Edits.press(Edits.body(ag.ok));
	Edits.press(Edits.body(g.ok));
	// The OK buttons only pass the value back up to the slot; Apply is what stores it on button1.
	Edits.press(Edits.button(Edits.attributeEditor, "Apply"));

	Op[] ops = (Op[])Edits.am("button1").get("operations");
	assertEquals(1, ops.length);
	assertEquals(0, ops[0].filter.filterType);
	assertEquals(2, ops[0].action.actionDetail);
	// The action's target resolves to the label1 attribute manager.
	assertEquals("label1", ops[0].action.target.getName());

	// saved with the design, generated, compiled and run: pressing the button hides the label
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		// The save writes the design to the file that getGenFile names, and GenMain reads that
		// file.
		Edits.designer.performAction(DesignerCommand.SAVE_FILE);
	    }
	});
	// opsgen sits in the working directory and is emptied, so that the later listing sees no class
	// files from a previous build.
	File out = new File("opsgen").getAbsoluteFile();
	out.mkdirs();
	File[] old = out.listFiles();
	for (int i = 0; i < old.length; i++)
	    old[i].delete();
	String gui = Edits.designer.getGenFile().getFileName();
	java.io.PrintStream stdout = System.out;
	// GenMain's console output is discarded; the finally block restores System.out even if
	// generation throws.
	System.setOut(new java.io.PrintStream(new java.io.ByteArrayOutputStream()));
	try {
	    GenMain.main(new String[] {"-d", out.getPath(), "-root", "-group", gui});
	} finally {
	    System.setOut(stdout);
	}
	// The class name is the file name without ".gui"; for example "edits42.gui" gives "edits42".
	String cls = new File(gui).getName().replaceAll("\\.gui$", "");
	// GenMain keeps its options in a static field, so an earlier run in this JVM may add files
	File[] srcs = out.listFiles(new java.io.FilenameFilter() {
	    public boolean accept(File dir, String name) {
		return name.endsWith(".java");
	    }
	});
	// Five fixed options and then one path per source file; three sources give eight arguments.
	String[] args = new String[srcs.length + 5];
	args[0] = "-nowarn";
	args[1] = "-d";
	args[2] = out.getPath();
	args[3] = "-cp";
	// The class path is the directory or jar that Root was loaded from, so the generated code
	// compiles against the runtime under test.
	args[4] = new File(Root.class.getProtectionDomain().getCodeSource().getLocation().toURI())
	    .getPath();
	for (int i = 0; i < srcs.length; i++)
	    args[5 + i] = srcs[i].getPath();
	// A return value of 0 means javac succeeded; the null streams make it use the standard ones.
	assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
	assertTrue(new File(out, cls + "Ops.class").exists());

	// The test's loader is the parent, so the generated class shares the runtime classes and the
	// cast to Group holds.
	ClassLoader cl = new URLClassLoader(new URL[] {out.toURI().toURL()},
					    getClass().getClassLoader());
	final Group app = (Group)cl.loadClass(cls).newInstance();
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		new MainHelper().main(app, new String[0]);
	    }
	});
	Root r = DesignerAccess.getContainer(app).getRoot();
	AttributeManager label = r.resolve("label1");
	assertEquals(Boolean.TRUE, label.get("visible"));
	// Pressing the generated button runs the operation, which must hide label1.
	Edits.press((Component)((Shadow)r.resolve("button1")).getBody());
	assertEquals(Boolean.FALSE, label.get("visible"));
	// Stops and destroys the generated application after the check.
	app.stop();
	app.destroy();
    }
}
