/*
 * Drives the attribute editor of the shared designer the way a user would, then reads the results
 * back from the objects' attribute managers. Each test selects an object with Edits.edit, fills
 * its slots through the field and Choice components that Edits.slot finds, and presses Apply or
 * Reset. All test classes share one designer and one design, so a value set here stays on the
 * object for any test that runs later.
 */
package belvolio.jws.visual.designer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.EventQueue;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.designer.awt.SlotPanel;
import belvolio.jws.visual.designer.base.DesignerCommand;

/**
 * Edit > Attributes on the selected object, one slot per attribute (runs under Xvfb, from
 * target/).
 */
public class AttributeEditorTest {

    @BeforeClass
    public static void start() throws Exception {
	// Starts the designer and loads the design only on the first call in the JVM; later calls
	// reuse them.
	Edits.designer();
    }

    @Test(timeout = 60000)
    public void textChoiceApplyAndSelectionChange() throws Exception {
	Edits.edit("button1");
	SlotPanel text = Edits.slot("text");
	assertTrue(text.textfield.isVisible());
	assertTrue(text.more.isVisible());
	// A key press and release follow setText, because setText by itself posts no key event for the
	// slot to react to.
	Edits.type(text.textfield, "Quit");
	final Choice visible = Edits.slot("visible").booleanChoice;
	// The Choice is changed on the event thread, and an ACTION_EVENT is posted because select
	// alone notifies no handler.
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		visible.select("false");
		visible.postEvent(new java.awt.Event(visible, java.awt.Event.ACTION_EVENT, "false"));
	    }
	});
	Edits.press(Edits.button(Edits.attributeEditor, "Apply"));
	assertEquals("Quit", Edits.am("button1").get("text"));
	assertEquals(Boolean.FALSE, Edits.am("button1").get("visible"));

	// an edit left pending is applied when another object is selected
	Edits.type(Edits.slot("text").textfield, "Go");
	Edits.edit("label1");
	assertEquals("Go", Edits.am("button1").get("text"));

	// and before a save
	Edits.type(Edits.slot("text").textfield, "Saved");
	// invokeAndWait makes the save finish before the assertion reads label1.
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		Edits.designer.performAction(DesignerCommand.SAVE_FILE);
	    }
	});
	assertEquals("Saved", Edits.am("label1").get("text"));
    }

    @Test(timeout = 60000)
    public void opensOnTheScreenSixHundredHigh() throws Exception {
	Edits.edit("button1");
	java.awt.Window w = Edits.window(Edits.attributeEditor);
	assertEquals(600, w.getHeight());
	// The window's right edge must not pass the screen width.
	assertTrue(w.getX() + w.getWidth() <= w.getToolkit().getScreenSize().width);
    }

    @Test(timeout = 60000)
    public void refusedValueIsReportedAndNotApplied() throws Exception {
	Edits.edit("textfield1");
	// "1x" is not an integer, so Apply has to refuse it and leave numColumns at 0.
	Edits.type(Edits.slot("numColumns").textfield, "1x");
	Edits.press(Edits.button(Edits.attributeEditor, "Apply"));
	assertEquals(new Integer(0), Edits.am("textfield1").get("numColumns"));
	// takeError also disposes the Error dialog, so it does not linger into later tests.
	assertNotNull(Edits.takeError());
	Edits.press(Edits.button(Edits.attributeEditor, "Reset"));
	// Reset refills the slot from the object, so the refused text gives way to the stored 0.
	assertEquals("0", Edits.slot("numColumns").textfield.getText());
    }
}
