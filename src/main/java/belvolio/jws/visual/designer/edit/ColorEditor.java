package belvolio.jws.visual.designer.edit;

import java.awt.Color;
import java.awt.Event;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.ScrollbarShadow;
import belvolio.jws.visual.rt.type.ApplyException;
import belvolio.jws.visual.rt.type.ColorConverter;
import belvolio.jws.visual.rt.type.ColorStore;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.TypeEditor;

/**
 * The ColorEditor class gives Visual Java users a Visual Java
 * GUI that allows them to edit attributes of type "Color."  Note that
 * the getApplyValue call requires the use of a try/catch block, because
 * it makes calls based on the current state of the interface, which could
 * possibly involve invalid data.
 *
 */
public class ColorEditor extends TypeEditor {
    private ColorEditorRoot gui;
    private Converter converter;
    private ColorStore colorStore;
    private boolean useNULL;
    private ColorListEditor editor;

    /**
     * Calls addFrameAttributes to add the frame attributes to this editor.
     */
    public ColorEditor() {
	super();
	addFrameAttributes();
    }
    
    /**
     * Initializes the Visual Java GUI objects.
     */
    protected Root initRoot() {
	gui = new ColorEditorRoot(this);
	addAttributeForward(gui.getMainChild());
	// Build help menu according to availability of help facilities
	gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));

	// The list editor starts hidden and is only shown by the More button.
	editor = new ColorListEditor();
	gui.add(editor);
	addChildEditor(editor);
	editor.hide();
	return gui;
    }

    /**
     * Instantiates the ColorConverter and gets the default ColorStore.
     */
    protected void initGroup() {
	converter = new ColorConverter();
	colorStore = ColorStore.getDefaultColorStore();
    }

    /**
     * This method makes calls based on the current state of the interface,
     * which could possibly involve invalid data.  In order to capture this,
     * it is wrapped in a try/catch block that triggers an ApplyException.
     */
    protected Object getApplyValue() throws ApplyException {
	// A value requested by the Default button is used once: null is returned, and the next apply
	// reads the fields again.
	if (useNULL) {
	    useNULL = false;
	    return null;
	}
	String string = null;
	int red, green, blue;
	try {
	    string = (String)gui.redText.get("text");
	    red = Integer.parseInt(string);
	    string = ((String)gui.greenText.get("text"));
	    green = Integer.parseInt(string);
	    string = ((String)gui.blueText.get("text"));
	    blue = Integer.parseInt(string);
	} catch (java.lang.NumberFormatException e) {
	    // string still holds the text that failed to parse, so the message names the bad field
	    // value.
	    throw new ApplyException("Badly formatted color value: " + string);
	}
	try {
	    return new Color(red, green, blue);
	} catch (IllegalArgumentException e) {
	    // A value outside 0-255 is refused the same way, naming the channel.
	    throw new ApplyException(e.getMessage());
	}
    }

    /**
     * Called by a lower-level editor that is contained by this editor.
     */
    protected void childApply(TypeEditor child, Object value) {
	// A choice from the list editor only loads the fields and marks a change. It is written out on
	// the next apply.
	hasChanges = true;
	resetFromValue((Color)value);
    }

    /**
     * Resets this editor (generally to reflect a change in the object attached
     * to this editor).
     */
    protected void resetFromValue(Object value) {
	Color c = (Color)value;
	if (c == null) {
	    // A null color shows the frame background, or gray if that is also null. The fields then
	    // hold that color, not null.
	    c = (Color)gui.frame.get("background");
	    if (c == null) {
		c = Color.gray; // gray is default....
	    }
	}
	int red   = c.getRed();
	int green = c.getGreen();
	int blue  = c.getBlue();

	gui.redScrollbar.set("value", new Integer(red));
	gui.greenScrollbar.set("value", new Integer(green));
	gui.blueScrollbar.set("value", new Integer(blue));
	gui.redText.set("text", Integer.toString(red));
	gui.greenText.set("text", Integer.toString(green));
	gui.blueText.set("text", Integer.toString(blue));
	resetColorDisplay(c);
    }

    //
    // Set the value of a child. This method will reset the value of the child
    // to reflec the selcted color.
    //
    protected void resetChildFromValue(TypeEditor child, Object value) {
	// Only the list editor receives the value. Other children are left as they are.
	if (child == editor) {
	    child.setValue(value);
	}
    }

    protected void enableEditor(Boolean b) {
	// Cancel and Help stay enabled whatever b is.
	recurseEnable(gui.controlPanel, b);
	gui.ok.set("enabled", b);
	gui.apply.set("enabled", b);
	gui.reset.set("enabled", b);
    }

    private void resetColorDisplay(Color c) {
	gui.closestColor.set("text", colorStore.getClosestColorName(c));
	gui.realColor.set("text", converter.convertToString(c));
	gui.colorCanvas.set("background", c);
    }

    public boolean handleEvent(Message msg, Event e) {
	if (msg.target instanceof ScrollbarShadow) {
	    // All scrollbar events are consumed here and never reach the superclass.
	    handleScrollEvent(msg,e);
	    return true;
	} else {
	    return super.handleEvent(msg, e);
	}
    }

    public boolean action(Message msg, Event e, Object what) {
	if (msg.target == gui.ok) {
	    ok();
	} else if (msg.target == gui.apply) {
	    apply();
	} else if (msg.target == gui.reset) {
	    reset();
	} else if (msg.target == gui.cancel) {
	    cancel();
	} else if (msg.target == gui.help) {
	    VJUtil.getDesigner(this).VJHelp().showHelp(
		    "belvolio.jws.visual.designer.edit.ColorEditor");
	} else if (msg.target == gui.moreButton) {
	    editor.show();
	} else if (msg.target == gui.defaultButton) {
	    // Flags a change so apply does not return early before getApplyValue yields null.
	    useNULL = true;
	    hasChanges = true;
	    apply();
	} else {
	    return false;
	}
	return true;
    }

    public boolean keyDown(Message msg, Event e, int key) {
	// Enter applies. Every other key only marks a change and is consumed.
	if (key == '\n') {
	    apply();
	    return true;
	} else {
	    hasChanges = true;
	    return true;
	}
    }

    private void handleScrollEvent(Message msg, Event e) {
	switch (e.id) {
	case Event.SCROLL_LINE_UP:
	case Event.SCROLL_LINE_DOWN:
	case Event.SCROLL_PAGE_UP:
	case Event.SCROLL_PAGE_DOWN:
	case Event.SCROLL_ABSOLUTE:
	    {
		hasChanges = true;
		if (msg.target == gui.redScrollbar) {
		    // The scrollbar value is copied to its text field, then the swatch is rebuilt from all
		    // three fields. If any field does not parse, reset restores the last applied color.
		    gui.redText.set("text",((Integer)e.arg).toString());
		} else if (msg.target == gui.greenScrollbar) {
		    gui.greenText.set("text",((Integer)e.arg).toString());
		} else if (msg.target == gui.blueScrollbar) {
		    gui.blueText.set("text",((Integer)e.arg).toString());
		}
		try {
		    resetColorDisplay((Color)getApplyValue());
		} catch (ApplyException exf) {
		    reset();
		}
	    }
	default:
	}
    }

}
