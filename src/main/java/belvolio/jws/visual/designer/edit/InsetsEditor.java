/*
 * Edits a java.awt.Insets value through four text fields in a generated dialog. initRoot builds
 * the InsetsEditorRoot and must run before initGroup, which reads that root's components.
 * resetFromValue writes the four numbers into the fields, and getApplyValue parses them back into
 * a new Insets. Button actions are passed to the inherited ok, apply, reset and cancel calls, and
 * keyDown marks the editor as changed and applies when Enter is pressed.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Event;
import java.awt.Insets;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.type.ApplyException;
import belvolio.jws.visual.rt.type.TypeEditor;

public
class InsetsEditor extends TypeEditor
{
    private InsetsEditorRoot          gui;
    /**
     * Holds the components that enableEditor switches on or off together; Cancel and Help are not
     * in it, so they stay usable while the rest is disabled.
     */
    private ComponentShadow enableComponents[];

    private static final int RETURN_KEY = Event.ENTER;

    public InsetsEditor()
    {
	addFrameAttributes();
    }

    protected
    Root initRoot()
    {
	gui = new InsetsEditorRoot(this);
	addAttributeForward(gui.getMainChild());
	return gui;
    }

    protected
    void initGroup()
    {
	enableComponents = new ComponentShadow[] {
	    gui.topLabel,
	    gui.top,
	    gui.bottomLabel,
	    gui.bottom,
	    gui.leftLabel,
	    gui.left,
	    gui.rightLabel,
	    gui.right,
	    gui.ok,
	    gui.apply,
	    gui.reset
	};

	// The Help button is shown only when the designer reports that help is available.
	gui.help.set("visible",
	    new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));

	}

    public boolean
    keyDown(Message msg, Event evt, int key)
    {
	// Any key counts as a change, even one that leaves the text unchanged.
	hasChanges = true;

	if (key == RETURN_KEY) {
	    apply();
	}
	return true;
    }

    public boolean
    action(Message msg, Event evt, Object arg)
    {
	if (msg.target == gui.ok) {
	    ok();

	} else if (msg.target == gui.apply) {
	    apply();

	} else if (msg.target == gui.reset) {
	    reset();

	} else if (msg.target == gui.cancel) {
	    cancel();

	} else if (msg.target == gui.help) {
	    VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.edit.InsetsEditor");

	} else {
	    // Returning false lets messages from other targets be handled elsewhere.
	    return false;
	}
	return true;
    }

    protected
    Object getApplyValue() throws ApplyException
    {
	Insets x = new Insets(0, 0, 0, 0);
	// Holds the last text that was read, so the error names the failing field's text; for example,
	// with top "5" and bottom "x" the message ends in "x", and no partial Insets is returned.
	String string = "NULL";

	try {
	    string = (String)gui.top.get("text");
	    x.top = Integer.parseInt(string);

	    string = (String)gui.bottom.get("text");
	    x.bottom = Integer.parseInt(string);

	    string = (String)gui.left.get("text");
	    x.left = Integer.parseInt(string);

	    string = (String)gui.right.get("text");
	    x.right = Integer.parseInt(string);

	} catch (NumberFormatException ex) {
	    throw new ApplyException("Badly formatted inset value: "+string);
	}

	return x;
    }

    protected
    void resetFromValue(Object value)
    {
	Insets x = (Insets)value;

	// A null value is shown as zero insets, so each field reads "0".
	if (x == null) {
	    x = new Insets(0, 0, 0, 0);
	}

	gui.top.set("text",    Integer.toString(x.top));
	gui.bottom.set("text", Integer.toString(x.bottom));
	gui.left.set("text",   Integer.toString(x.left));
	gui.right.set("text",  Integer.toString(x.right));
    }

    protected
    void enableEditor(Boolean val)
    {
	for (int i = 0; i < enableComponents.length; i++) {
	    enableComponents[i].set("enabled", val);
	}
    }
}
