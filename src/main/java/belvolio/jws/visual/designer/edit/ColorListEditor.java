/*
 * Lets the user pick a Color by name from the default ColorStore's list in the list-based editor
 * window. initRoot builds the window and initGroup fills the list. resetFromValue turns an
 * incoming Color into the nearest name and selects it, and getApplyValue turns the selected name
 * back into a Color. Selecting an item marks the editor changed, and the list's action event or
 * the buttons route to the inherited ok, apply, reset and cancel operations or to help.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Color;
import java.awt.Event;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.ColorStore;
import belvolio.jws.visual.rt.type.TypeEditor;

public class ColorListEditor extends TypeEditor {

    private ColorListEditorRoot gui;
    private ColorStore colorStore;

    public ColorListEditor() {
	addFrameAttributes();
    }

    protected Root initRoot() {
	gui = new ColorListEditorRoot(this);
	addAttributeForward(gui.getMainChild());

	gui.help.set("visible",
		     new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));
	return gui;
    }

    /**
     * Relies on gui having been set by initRoot.
     */
    protected void initGroup() {
	colorStore = ColorStore.getDefaultColorStore();
	gui.colorList.set("items", colorStore.getColorList());
    }

    /**
     * Returns null when nothing is selected. Because resetFromValue selects the closest name,
     * applying without a change can return a colour that differs from the one passed in.
     */
    protected Object getApplyValue() {
	TextList tl = (TextList)gui.colorList.getBody();
	String name = tl.getSelectedItem();
	if (name == null) {
	    return null;
	}
	return colorStore.getColor(name);
    }

    protected void resetFromValue(Object value) {
	Color c = (Color)value;
	if (c == null) {
	    select(-1);
	    return;
	}
	TextList tl = (TextList)gui.colorList.getBody();
	String name = colorStore.getClosestColorName(c);
	// indexOf gives -1 when the name is not among the items, which select then treats like a null
	// colour.
	int pos = tl.items().indexOf(name);
	select(pos);
    }

    protected void enableEditor(Boolean enable) {
	gui.colorList.set("enabled", enable);
	gui.ok.set("enabled", enable);
	gui.apply.set("enabled", enable);
	gui.reset.set("enabled", enable);
    }

    private void select(int pos) {
	TextList tl = (TextList)gui.colorList.getBody();
	// -1 clears the selection and scrolls back to the first item.
	if (pos == -1) {
	    tl.select(-1);
	    tl.makeVisible(0);
	} else {
	    tl.select(pos);
	    tl.makeVisible(pos);
	}
    }


    public boolean handleEvent(Message m, Event event) {
	// Flags changes and consumes the event; the value itself is read later by getApplyValue.
	if (m.target == gui.colorList && event.id == Event.LIST_SELECT) {
	    hasChanges = true;
	    return true;
	}
	return super.handleEvent(m, event);
    }

    public boolean action(Message m, Event event, Object what) {
	// A list action flags changes and applies at once.
	if (m.target == gui.colorList) {
	    hasChanges = true;
	    apply();
	} else if (m.target == gui.ok) {
	    ok();
	} else if (m.target == gui.apply) {
	    apply();
	} else if (m.target == gui.reset) {
	    reset();
	} else if (m.target == gui.cancel) {
	    cancel();
	} else if (m.target == gui.help) {
	    VJUtil.getDesigner(this).VJHelp().showHelp(
	      "belvolio.jws.visual.designer.edit.ColorListEditor");
	} else {
	    return false;
	}
	return true;
    }
}
