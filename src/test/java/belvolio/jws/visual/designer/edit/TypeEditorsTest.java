/*
 * Opens the colour, font, insets and string editors from slots of the attribute editor and checks
 * what Apply stores on the object. Each editor's OK passes its value to the slot, and
 * applyAttributes then pushes all slots to the selected object. Refused values raise an Error
 * window that takeError closes, and they never reach the slot.
 */
package belvolio.jws.visual.designer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * The colour, font, insets and string editors, opened from a slot of the attribute
 * editor; their value goes back through the slot to the selected object.
 */
public class TypeEditorsTest {

    @BeforeClass
    public static void start() throws Exception {
	Edits.designer();
    }

    static void type(Shadow field, String text) throws Exception {
	// Taking the body as a TextComponent lets this serve both text fields and the string editor's
	// text area.
	Edits.type((java.awt.TextComponent)Edits.body(field), text);
    }

    static void applyAttributes() throws Exception {
	Edits.press(Edits.button(Edits.attributeEditor, "Apply"));
    }

    @Test(timeout = 60000)
    public void colorByNumbersOrName() throws Exception {
	Edits.edit("label1");
	ColorEditor ce = (ColorEditor)Edits.typeEditor("label1", "foreground");
	assertTrue(ce.isShowing());
	ColorEditorRoot g = (ColorEditorRoot)Edits.gui(ce);
	type(g.redText, "10");
	type(g.greenText, "200");
	type(g.blueText, "30");
	// OK only fills the foreground slot; the colour reaches label1 only on Apply.
	Edits.press(Edits.body(g.ok));
	applyAttributes();
	assertEquals(new Color(10, 200, 30), Edits.am("label1").get("foreground"));

	// a named colour from the list
	Edits.press(Edits.body(g.moreButton));
	// The named-colour list is the colour editor's private "editor" field, opened by the more
	// button.
	ColorListEditorRoot lg = (ColorListEditorRoot)Edits.gui((ColorListEditor)Edits.field(ce, "editor"));
	final TextList list = (TextList)Edits.body(lg.colorList);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		list.select(list.items().indexOf("red"));
		// An ACTION_EVENT on the list picks "red" as a double click would; the row is selected
		// first.
		list.postEvent(new Event(list, Event.ACTION_EVENT, "red"));
	    }
	});
	Edits.settle();
	// Choosing red writes its numbers back into the colour editor, so the red field shows 255.
	assertEquals("255", g.redText.get("text"));
	Edits.press(Edits.body(g.ok));
	applyAttributes();
	assertEquals(Color.red, Edits.am("label1").get("foreground"));

	// a letter or a value past 255 in a number field is reported, and nothing reaches the slot
	Edits.press(Edits.slot("foreground").more);
	type(g.greenText, "2x");
	Edits.press(Edits.body(g.apply));
	assertNotNull(Edits.takeError());
	type(g.greenText, "256");
	Edits.press(Edits.body(g.apply));
	assertNotNull(Edits.takeError());
	// Cancel after the refusals leaves the slot alone, so Apply keeps red.
	Edits.press(Edits.body(g.cancel));
	applyAttributes();
	assertEquals(Color.red, Edits.am("label1").get("foreground"));
    }

    @Test(timeout = 60000)
    public void fontInsetsAndString() throws Exception {
	Edits.edit("button1");
	FontEditor fe = (FontEditor)Edits.typeEditor("button1", "font");
	FontEditorRoot fg = (FontEditorRoot)Edits.gui(fe);
	type(fg.nameText, "Serif");
	type(fg.styleText, "bolditalic");
	// A point size of 0 is refused with an Error window.
	type(fg.pointsizeText, "0");
	Edits.press(Edits.body(fg.apply));
	assertNotNull(Edits.takeError());
	type(fg.pointsizeText, "18");
	// With 18 the font passes, and OK hands it to the slot.
	Edits.press(Edits.body(fg.ok));

	InsetsEditor ie = (InsetsEditor)Edits.typeEditor("button1", "insets");
	InsetsEditorRoot ig = (InsetsEditorRoot)Edits.gui(ie);
	type(ig.top, "1");
	type(ig.left, "2");
	type(ig.bottom, "3");
	type(ig.right, "4");
	Edits.press(Edits.body(ig.ok));

	StringEditor se = (StringEditor)Edits.typeEditor("button1", "text");
	StringEditorRoot sg = (StringEditorRoot)Edits.gui(se);
	// The string editor keeps the line break that a single-line slot field cannot hold.
	Edits.type((TextArea)Edits.body(sg.textarea), "two\nlines");
	Edits.press(Edits.body(sg.ok));

	applyAttributes();
	// "bolditalic" must become BOLD | ITALIC in the stored font.
	assertEquals(new Font("Serif", Font.BOLD | Font.ITALIC, 18), Edits.am("button1").get("font"));
	assertEquals(new Insets(1, 2, 3, 4), Edits.am("button1").get("insets"));
	assertEquals("two\nlines", Edits.am("button1").get("text"));
	// the font editor was reset from the bold italic font, so the next apply goes through
	Edits.type(Edits.slot("text").textfield, "after");
	applyAttributes();
	assertEquals("after", Edits.am("button1").get("text"));
    }
}
