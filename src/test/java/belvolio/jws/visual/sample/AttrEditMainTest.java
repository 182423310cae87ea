/*
 * Runs the AttrEdit and AttributeEditor sample groups through MainHelper and drives their colour
 * editors. editColours presses the foreground and background buttons, each of which shows a
 * ColorEditor window owned by the group's container body. It then types values into the channel
 * fields and checks that Apply, OK and Cancel recolour the sample label and show or hide the
 * window. quitExits starts each group in a child JVM through this class's main, and pressing Quit
 * there must end the process with status 0.
 */
package belvolio.jws.visual.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Label;
import java.awt.Window;

import org.junit.After;
import org.junit.Test;

import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.test.ChildJVM;

/**
 * AttrEditMain (the AttrEditOpTest operations) and
 * AttributeEditorMain (the same in code), run through MainHelper (under
 * Xvfb).
 */
public class AttrEditMainTest {

    @After
    public void close() {
	// Runs after each test, even a failing one, so one test's groups and windows do not carry into
	// the next.
	Samples.closeAll();
    }

    /** The colour editor's window, shown by its button, recolours the sample. */
    private static void editColours(Group g) {
	Samples.run(g);
	Root gui = Samples.root(g);
	Label sample = (Label) Samples.body(g, "sample");
	assertEquals(Color.black, sample.getForeground());

	ColorEditor fg = (ColorEditor) gui.resolve("fgcoloredit");
	ColorEditorRoot fgGui = (ColorEditorRoot) Samples.root(fg);
	// The editor group is not created until its button is pressed.
	assertFalse(fg.isCreated());
	Samples.press((Shadow) gui.resolve("foreground"));
	Window fgWindow = (Window) DesignerAccess.getWindow(fg).getBody();
	assertSame(DesignerAccess.getContainer(g).getBody(), fgWindow.getOwner());
	assertTrue(fgWindow.isVisible());
	// Only red changes, and green and blue stay 0, so Apply gives 255,0,0; Apply leaves the window
	// open.
	Samples.field(fgGui.redtext).setText("255");
	Samples.press(fgGui.apply);
	assertEquals(new Color(255, 0, 0), sample.getForeground());
	assertTrue(fgWindow.isVisible());
	Samples.press(fgGui.cancel);
	assertFalse(fgWindow.isVisible());

	ColorEditor bg = (ColorEditor) gui.resolve("bgcoloredit");
	ColorEditorRoot bgGui = (ColorEditorRoot) Samples.root(bg);
	Samples.press((Shadow) gui.resolve("background"));
	Window bgWindow = (Window) DesignerAccess.getWindow(bg).getBody();
	assertTrue(bgWindow.isVisible());
	// The background editor starts with blue at 255; setting it to 200 and pressing OK gives
	// 255,255,200 and closes the window.
	assertEquals("255", Samples.field(bgGui.bluetext).getText());
	Samples.field(bgGui.bluetext).setText("200");
	Samples.press(bgGui.ok);
	assertEquals(new Color(255, 255, 200), sample.getBackground());
	assertFalse(bgWindow.isVisible());

	// the group's own attribute goes to the sample and its editor
	g.set("foreground", Color.blue);
	// The group's foreground reaches both the label and the foreground editor, whose fields then
	// read red 0 and blue 255 for Color.blue.
	assertEquals(Color.blue, sample.getForeground());
	assertEquals("0 255", Samples.field(fgGui.redtext).getText() + " "
		     + Samples.field(fgGui.bluetext).getText());
    }

    @Test
    public void attrEditOperationsEditColours() {
	editColours(new AttrEdit());
    }

    @Test
    public void attributeEditorEditsColours() {
	editColours(new AttributeEditor());
    }

    @Test
    public void quitExits() throws Exception {
	String[] groups = {AttrEdit.class.getName(), AttributeEditor.class.getName()};
	for (int i = 0; i < groups.length; i++) {
	    ChildJVM c = new ChildJVM(null, AttrEditMainTest.class.getName(),
				      new String[] {groups[i]});
	    // Status 0 means Quit exited the JVM, and the child's output goes in the failure message.
	    assertEquals(groups[i] + ": " + c.out, 0, c.exit);
	}
    }

    /** In the child JVM: runs the group named by args[0] and presses Quit; 2 if it did not exit. */
    public static void main(String[] args) throws Exception {
	// The group class is loaded by name and built with its no-argument constructor.
	Group g = (Group) Class.forName(args[0]).newInstance();
	new MainHelper().main(g, args);
	Samples.press((Shadow) Samples.root(g).resolve("quit"));
	// Reached only if pressing Quit did not end the JVM; status 2 then makes the parent test fail.
	System.exit(2);
    }
}
