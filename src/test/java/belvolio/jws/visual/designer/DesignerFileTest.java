/*
 * Exercises the designer's open, save, import and code generation commands against one designer
 * that every test in the class shares. The start method launches it with a file that does not
 * exist in a fresh temporary directory, keeps the warning that launch raises and dismisses it
 * before any test runs. Tests begin by replacing the shared design through fresh or saveNew, so
 * their results do not depend on the order JUnit picks. Commands go through DesignerDriver, which
 * queues them on the event thread and waits for the queue to drain; dialogs are then awaited, read
 * and answered by pressing their buttons.
 */
package belvolio.jws.visual.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.TextArea;
import java.awt.TextField;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.base.DesignerRoot;
import belvolio.jws.visual.rt.awt.StatusBar;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Root;

/**
 * The designer's file handling and code generation, on one designer
 * started as DesignerFrameMain starts it, with a design file that does not exist yet.
 */
public class DesignerFileTest {
    /**
     * Shared by every test, so a dialog one test leaves open is still open for the next; the tests
     * close the dialogs they open.
     */
    static DesignerDriver d;
    static DesignerRoot gui;
    static File dir;
    /**
     * Kept here because the warning dialog is already dismissed by the time
     * startWithMissingFileMakesNewDesignOfThatName runs.
     */
    static String startWarning;

    @BeforeClass
    public static void start() throws Exception {
	dir = DesignerDriver.tempDir();
	// first.gui does not exist yet, so launch shows a warning instead of loading a design.
	d = new DesignerDriver(new String[] { new File(dir, "first.gui").getPath() });
	gui = d.gui;
	DesignerDriver.waitShown(gui.warningDialog, true);
	startWarning = (String) gui.warningText.get("text");
	// Dismissing the warning lets the designer go on to create the new design, whose root the loop
	// below waits for.
	d.press(gui.warningDialog, "Ok");
	while (d.designer.getLoadedRoot() == null)
	    Thread.sleep(100);
	// Drains events queued while the root was made, so the first test starts from a settled
	// designer.
	d.sync();
    }

    /** A fresh unmodified design (New without the unsaved-edits question). */
    static Root fresh() throws Exception {
	// Without this, edits left by an earlier test would make New open the unsaved-edits dialog and
	// the design would not be replaced.
	DesignerAccess.setChangesMade(false);
	d.perform(DesignerCommand.NEW_FILE, null);
	return d.designer.getLoadedRoot();
    }

    /** A new design with a frame and a dialog, saved as name; its text. */
    static String saveNew(String name) throws Exception {
	fresh();
	// New gives one window and adding a dialog makes two, the count the reopen and import tests
	// rely on.
	d.perform(DesignerCommand.NEW_DIALOG, null);
	// Names the target that the following SAVE_FILE writes to.
	d.perform(DesignerCommand.SET_SAVE_FILE, new File(dir, name).getPath());
	d.perform(DesignerCommand.SAVE_FILE, null);
	return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    static String status() {
	return ((StatusBar) gui.statusBar.getBody()).getText();
    }

    @Test(timeout = 60000)
    public void startWithMissingFileMakesNewDesignOfThatName() throws Exception {
	// The warning text doubles as the failure message, so a wrong warning shows what was actually
	// said.
	assertTrue(startWarning, startWarning.startsWith("Creating new file"));
	d.perform(DesignerCommand.SAVE_FILE, null);
	assertTrue(new File(dir, "first.gui").exists());
    }

    @Test(timeout = 60000)
    public void saveAndReopenGiveTheSameTree() throws Exception {
	String saved = saveNew("same.gui");
	assertTrue(saved.startsWith("GUI DESCRIPTION VERSION 6.0"));
	assertTrue(status(), status().startsWith("Saved file"));
	Root before = d.designer.getLoadedRoot();
	d.perform(DesignerCommand.OPEN_FILE, new File(dir, "same.gui").getPath());
	// Opening builds a new root rather than reusing the current one, and both windows come back.
	assertNotSame(before, d.designer.getLoadedRoot());
	assertEquals(2, d.designer.getLoadedRoot().getChildCount());
	d.perform(DesignerCommand.SAVE_FILE, null);
	// Saving the reopened tree must reproduce the file byte for byte, so a load and save round
	// trip loses nothing.
	assertEquals(saved, new String(Files.readAllBytes(new File(dir, "same.gui").toPath())));
    }

    @Test(timeout = 60000)
    public void openingMissingFileWarnsAndKeepsDesign() throws Exception {
	Root before = fresh();
	// none.gui is never written, so the open fails with a File not found warning.
	d.perform(DesignerCommand.OPEN_FILE, new File(dir, "none.gui").getPath());
	DesignerDriver.waitShown(gui.warningDialog, true);
	assertTrue((String) gui.warningText.get("text"),
		   ((String) gui.warningText.get("text")).startsWith("File not found"));
	d.press(gui.warningDialog, "Ok");
	DesignerDriver.waitShown(gui.warningDialog, false);
	// The failed open must leave the very root that fresh returned in place.
	assertSame(before, d.designer.getLoadedRoot());
    }

    @Test(timeout = 60000)
    public void openURLLoadsAFileURL() throws Exception {
	saveNew("url.gui");
	fresh();
	d.perform(DesignerCommand.OPEN_URL, null);
	DesignerDriver.waitShown(gui.urlSelectionDialog, true);
	// A file: URI built by toURI from the temporary directory, so the URL path reads a local file.
	DesignerDriver.type(gui.urlSelectionDialog, new File(dir, "url.gui").toURI().toString());
	d.press(gui.urlSelectionDialog, "Open");
	assertEquals(2, d.designer.getLoadedRoot().getChildCount());
	// The status line quotes the loaded name, hence the closing quote in the check.
	assertTrue(status(), status().endsWith("url.gui\""));
    }

    /** Import URL of the file name, whose names all clash, through the merge dialog. */
    static void importClashing(String name) throws Exception {
	// IMPORT_URL opens the URL dialog, Import loads the file, and because every window name in it
	// is already in use the merge dialog appears; Proceed with Import completes it.
	d.perform(DesignerCommand.IMPORT_URL, null);
	DesignerDriver.waitShown(gui.urlSelectionDialog, true);
	DesignerDriver.type(gui.urlSelectionDialog, new File(dir, name).toURI().toString());
	d.press(gui.urlSelectionDialog, "Import");
	DesignerDriver.waitShown(gui.mergeDialog, true);
	d.press(gui.mergeDialog, "Proceed with Import");
    }

    @Test(timeout = 60000)
    public void importWithNameClashesGoesThroughMergeDialog() throws Exception {
	saveNew("imp.gui");
	fresh();
	d.perform(DesignerCommand.NEW_DIALOG, null);
	importClashing("imp.gui");
	Root r = d.designer.getLoadedRoot();
	// Worked count: fresh gives 1 window, NEW_DIALOG makes 2 and the imported file adds its 2, so
	// 4.
	assertEquals(4, r.getChildCount());
	Hashtable names = new Hashtable();
	for (Enumeration e = r.getChildList(); e.hasMoreElements(); )
	    names.put(((AttributeManager) e.nextElement()).getName(), "");
	// Names are hashtable keys, so any clash left unrenamed would collapse into one key and give
	// fewer than 4.
	assertEquals(4, names.size());
    }

    @Test(timeout = 60000)
    public void saveAfterImportWritesTheOpenedFile() throws Exception {
	File f = new File(dir, "opened.gui");
	String saved = saveNew(f.getName());
	// Opening makes f the save target; importing the file into itself adds two more windows, so
	// the later save must write longer text to that same file.
	d.perform(DesignerCommand.OPEN_FILE, f.getPath());
	importClashing(f.getName());
	d.perform(DesignerCommand.SAVE_FILE, null);
	assertTrue(new String(Files.readAllBytes(f.toPath())).length() > saved.length());
    }

    @Test(timeout = 60000)
    public void openingADirectorySaysItIsOne() throws Exception {
	fresh();
	d.perform(DesignerCommand.OPEN_FILE, dir.getPath());
	DesignerDriver.waitShown(gui.warningDialog, true);
	String text = (String) gui.warningText.get("text");
	assertTrue(text, text.endsWith("is a directory."));
	d.press(gui.warningDialog, "Ok");
	DesignerDriver.waitShown(gui.warningDialog, false);
    }

    @Test(timeout = 60000)
    public void unsavedEditsChoiceCancelsOrDiscards() throws Exception {
	fresh();
	d.perform(DesignerCommand.NEW_FRAME, null);
	((AttributeManager) d.designer.getLoadedRoot().getChildList().nextElement())
	    .set("title", "Edited");
	d.perform(DesignerCommand.NEW_FILE, null);
	DesignerDriver.waitShown(gui.unsavedEditsDialog, true);
	d.press(gui.unsavedEditsDialog, "Cancel");
	assertEquals(2, d.designer.getLoadedRoot().getChildCount());
	d.perform(DesignerCommand.NEW_FILE, null);
	DesignerDriver.waitShown(gui.unsavedEditsDialog, true);
	d.press(gui.unsavedEditsDialog, "New (discard edits)");
	assertEquals(1, d.designer.getLoadedRoot().getChildCount());
    }

    @Test(timeout = 60000)
    public void generateWritesCodeThatCompilesAndLogsToConsole() throws Exception {
	saveNew("Gen.gui");
	// Turns on the console that generation logs to, which is checked after compiling.
	d.designer.getLoadedRoot().set("showGenerateConsole", Boolean.TRUE);
	d.perform(DesignerCommand.GENERATE, null);
	// The three source names follow the saved file name Gen.gui.
	String[] files = { "GenRoot.java", "GenMain.java", "Gen.java" };
	// Four option slots come before the three sources: -d puts class files in dir and -cp points
	// at classes, resolved against the working directory; args[4] to args[6] hold the sources.
	String[] args = new String[files.length + 4];
	args[0] = "-d";
	args[1] = dir.getPath();
	args[2] = "-cp";
	args[3] = "classes";
	for (int i = 0; i < files.length; i++)
	    args[i + 4] = new File(dir, files[i]).getPath();
	// The compiler returns 0 only when all sources compile; null input and output streams mean
	// System.in and System.out, and errors go to a buffer nobody reads.
	assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null,
								 new ByteArrayOutputStream(), args));
	DesignerDriver.waitShown(gui.generateConsole, true);
	String log = ((TextArea) DesignerDriver.find(DesignerDriver.window(gui.generateConsole),
						     TextArea.class, null)).getText();
	assertTrue(log, log.indexOf("Generated") >= 0 && log.indexOf("GenRoot.java") >= 0);
	d.press(gui.generateConsole, "Close");
    }

    @Test(timeout = 60000)
    public void generationOptionsSetTheClassName() throws Exception {
	saveNew("opt.gui");
	// Code 602 is expected to open generateDialog, which the next line waits for.
	d.perform(602, null);
	DesignerDriver.waitShown(gui.generateDialog, true);
	((TextField) DesignerDriver.named(DesignerDriver.window(gui.generateDialog), "classField"))
	    .setText("Other");
	d.press(gui.generateDialog, "Ok");
	// Ok copies classField into the root's generateClass attribute, and the following generate
	// names its files after that class.
	assertEquals("Other", d.designer.getLoadedRoot().get("generateClass"));
	d.perform(DesignerCommand.GENERATE, null);
	assertTrue(new File(dir, "OtherRoot.java").exists());
    }
}
