/*
 * Checks the design-file reader and writer reached through GenMain's genFile. One test loads the
 * shared 6.0 DEMO text and saves it back unchanged, one loads a 1.0 description into the current
 * tree shape and attribute names, and one shows that groupType Panel yields a window in panel
 * mode. Each test builds its own GenMain, so no loaded state carries over between them.
 */
package belvolio.jws.visual.gen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

public class GenFileTest {

    @Test
    public void saveWritesBackWhatWasLoaded() throws Exception {
	GenMain genMain = new GenMain();
	GenFile genFile = genMain.genFile;
	Root root = genFile.loadApplicationFromString(GenMainTest.DEMO);
	// saveFile is given only a path, so the loaded root is handed to genMain before saving.
	genMain.replaceLoadedRoot(root);
	AttributeManager button = root.resolve("button1");
	assertEquals("Press Me", button.get("text"));
	assertEquals("gbpanel1", button.getParent().getName());

	File f = new File("gentest/roundtrip.gui");
	// The gentest directory may not exist yet on a clean checkout.
	f.getParentFile().mkdirs();
	genFile.saveFile(f.getPath());
	String saved = Global.util.fileToString(f.getPath());
	// Line endings are normalised because the written file may use CRLF, and after that the saved
	// text must match DEMO exactly.
	assertEquals(GenMainTest.DEMO, saved.replace("\r\n", "\n"));
    }

    @Test
    public void olderVersionIsUpgraded() {
	// Version 1.0: name/value pairs, no "children" wrapper, and
	// attributes that later versions dropped or renamed.
	String old =
	    "GUI DESCRIPTION VERSION 1.0\n" +
	    "belvolio.jws.visual.rt.base.Root root1 {\n" +
	    "  belvolio.jws.visual.rt.shadow.java.awt.FrameShadow frame1 {\n" +
	    "    title Old\n" +
	    "    location {10,10}\n" +
	    "    belvolio.jws.visual.rt.shadow.java.awt.ListShadow list1 {\n" +
	    "      flowRank 1\n" +
	    "      listContents a,b\n" +
	    "    }\n" +
	    "  }\n" +
	    "}\n";
	// The 1.0 text nests list1 straight inside frame1, with no child list wrapper, and uses
	// listContents, which the asserts below expect to be read back as items.
	Root root = new GenMain().genFile.loadApplicationFromString(old);
	AttributeManager list = root.resolve("list1");
	assertEquals("frame1", list.getParent().getName());
	assertEquals("Old", ((AMContainer) list.getParent()).get("title"));
	// The comma-separated value a,b becomes a two-element String array.
	assertArrayEquals(new String[] {"a", "b"}, (String[]) list.get("items"));
    }

    /** The designer saves a panel-mode main window as groupType Panel. */
    @Test
    public void panelGroupTypeLoadsThePanelMode() {
	// Only the root's groupType line changes, and the rest of DEMO stays as it is.
	String panel = GenMainTest.DEMO.replace("groupType Frame", "groupType Panel");
	Root root = new GenMain().genFile.loadApplicationFromString(panel);
	assertTrue(((WindowShadow) root.getMainChild()).isPanel());
    }
}
