/*
 * Drives the palette editor opened by EDIT_PALETTE and checks the live palette after each step.
 * The static g holds the editor's Root and is set before the helpers type into its fields. A class
 * that is neither a shadow nor a group is refused. A ButtonShadow entry is then added, moved up,
 * renamed, saved to a file and deleted after confirmation.
 */
package belvolio.jws.visual.designer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.util.Enumeration;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.dialog.PaletteEditor;
import belvolio.jws.visual.designer.dialog.PaletteEditorRoot;
import belvolio.jws.visual.designer.palette.Palette;
import belvolio.jws.visual.designer.palette.PaletteButton;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * Options > Edit Palette (203): add, edit, move and delete palette entries, the class
 * checked to be a shadow or a group; the live palette follows and Save Palette (406) writes it.
 */
public class PaletteEditorTest {

    /**
     * Root of the palette editor; type and fill need it to be set first.
     */
    static PaletteEditorRoot g;

    @BeforeClass
    public static void start() throws Exception {
	Edits.designer();
    }

    static void type(Shadow s, String text) throws Exception {
	Edits.type((java.awt.TextField)Edits.body(s), text);
    }

    /**
     * Fills the entry form and commits it with modify; the icon path is relative to the working
     * directory.
     */
    static void fill(String cls, String descr) throws Exception {
	type(g.classtext, cls);
	type(g.description, descr);
	type(g.icon, "../lib/visual/images/palette/button.gif");
	Edits.press(Edits.body(g.modify));
    }

    /**
     * Index of the entry with this description in the palette's item order, or -1 if there is
     * none.
     */
    static int position(Palette p, String descr) {
	int i = 0;
	for (Enumeration e = p.getItems(); e.hasMoreElements(); i++)
	    if (descr.equals(((PaletteButton)e.nextElement()).getDescription()))
		return i;
	return -1;
    }

    @Test(timeout = 60000)
    public void addEditMoveDeleteAndSave() throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		Edits.designer.performAction(DesignerCommand.EDIT_PALETTE);
	    }
	});
	// Gives the editor time to be built and shown before it is looked up by name.
	Edits.settle();
	PaletteEditor pe = (PaletteEditor)DesignerAccess.getContainer(Edits.designer).getRoot()
	    .resolve("paletteEditor");
	assertTrue(pe.isShowing());
	g = (PaletteEditorRoot)Edits.gui(pe);
	Palette palette = Edits.designer.paletteGroup().getPalette();
	TextList list = (TextList)Edits.body(g.list);

	// a class that is neither a shadow nor a group is refused
	Edits.press(Edits.body(g.add));
	fill("java.lang.Object", "Thing");
	assertTrue(g.errorDialog.isShowing());
	// The test hides the error dialog itself; it is not an Error window that takeError would
	// close.
	g.errorDialog.hide();
	assertNull(palette.getItem("Thing"));

	// The form stays open after the refusal, so a second fill with a shadow class adds the entry.
	fill("belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow", "Big Button");
	PaletteButton added = palette.getItem("Big Button");
	assertNotNull(added);
	int at = position(palette, "Big Button");
	Edits.press(Edits.body(g.up));
	// Up moves the new entry one place toward the front; an entry at 12 ends at 11.
	assertEquals(at - 1, position(palette, "Big Button"));

	Edits.pick(list, "Big Button");
	// edit loads the picked entry into the form, and modify writes the new description back.
	Edits.press(Edits.body(g.edit));
	type(g.description, "Huge Button");
	Edits.press(Edits.body(g.modify));
	assertNotNull(palette.getItem("Huge Button"));

	File f = new File("edits-palette.cfg").getAbsoluteFile();
	// An earlier file is deleted first, so the text read back can only come from this save.
	f.delete();
	Edits.designer.performAction(DesignerCommand.SAVE_PALETTE, f.getPath());
	String saved = new String(java.nio.file.Files.readAllBytes(f.toPath()));
	// The saved text is passed as the assertion message so a failure shows it.
	assertTrue(saved, saved.contains("description \"Huge Button\""));

	Edits.pick(list, "Huge Button");
	Edits.press(Edits.body(g.delete));
	// Delete first asks in deleteDialog; only its Delete button removes the entry from the palette
	// and the list.
	Edits.press(Edits.button(g.deleteDialog, "Delete"));
	assertNull(palette.getItem("Huge Button"));
	assertEquals(-1, list.items().indexOf("Huge Button"));
    }
}
