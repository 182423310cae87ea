package belvolio.jws.visual.sample;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Event;
import java.awt.TextField;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/**
 * The colour editor's buttons and Enter, run through MainHelper inside
 * a parent group that records what the editor posts to it (under Xvfb).
 */
public class ColorEditorMainTest {

    /** A parent group whose Root holds only the editor, as AttrEditRoot holds two. */
    static class Parent extends Group {
	ColorEditor editor = new ColorEditor();
	Vector posted = new Vector();

	Parent() {
	    addForwardedAttributes();
	}

	protected Root initRoot() {
	    Root r = new Root();
	    r.setGroup(this);
	    r.add(editor);
	    addAttributeForward(editor);
	    return r;
	}

	public boolean handleMessage(Message msg) {
	    if (msg.isAWT)
		return super.handleMessage(msg);
	    Color c = (Color) msg.arg;
	    posted.addElement(msg.name + " " + c.getRed() + "," + c.getGreen() + "," + c.getBlue());
	    return true;
	}
    }

    @After
    public void close() {
	Samples.closeAll();
    }

    @Test
    public void buttonsAndEnterPostAsTheGroupSays() {
	Parent parent = new Parent();
	Samples.run(parent);
	ColorEditor editor = parent.editor;
	ColorEditorRoot gui = (ColorEditorRoot) Samples.root(editor);
	TextField red = Samples.field(gui.redtext);
	TextField green = Samples.field(gui.greentext);
	TextField blue = Samples.field(gui.bluetext);
	assertEquals("0 0 0", red.getText() + " " + green.getText() + " " + blue.getText());

	// Apply parses the fields, rewrites them and posts "apply" with the colour
	red.setText("255");
	green.setText("007");
	Samples.press(gui.apply);
	assertEquals("[apply 255,7,0]", parent.posted.toString());
	assertEquals("7", green.getText());
	assertEquals(new Color(255, 7, 0), editor.get("color"));

	// Reset and Cancel throw the edit away; Cancel posts "cancel" with the applied colour
	blue.setText("9");
	Samples.press(gui.reset);
	assertEquals("0", blue.getText());
	blue.setText("9");
	Samples.press(gui.cancel);
	assertEquals("0", blue.getText());
	assertEquals("[apply 255,7,0, cancel 255,7,0]", parent.posted.toString());

	// OK applies, then cancels
	parent.posted.removeAllElements();
	blue.setText("100");
	Samples.press(gui.ok);
	assertEquals("[apply 255,7,100, cancel 255,7,100]", parent.posted.toString());

	// Enter in a field applies
	parent.posted.removeAllElements();
	red.setText("1");
	red.postEvent(new Event(red, 0, Event.KEY_PRESS, 0, 0, Event.ENTER, 0));
	assertEquals("[apply 1,7,100]", parent.posted.toString());

	// A channel above 255 is refused as a non-number is: nothing posted, colour kept
	parent.posted.removeAllElements();
	red.setText("256");
	Samples.press(gui.apply);
	assertEquals("[]", parent.posted.toString());
	assertEquals(new Color(1, 7, 100), editor.get("color"));
    }
}
