/*
 * Lets the user edit the "name" and "text" string attributes of the current selection, and moves
 * the designer's highlight to wherever that selection lives. AMUpdate hands over each new
 * selection. It first shows the selection visually with updateSelection, then commits any pending
 * edits against the old selection, then reloads the fields. keyDown only marks a field dirty.
 * Enter, focus loss, mouse down or a selection change commit it through updateAttribute. That
 * method checks names, writes the value and re-points the tracker. While it writes, ignoreUpdate
 * keeps any AMUpdate from replacing selected or reloading the fields.
 */
package belvolio.jws.visual.designer.base;

import java.awt.Component;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import belvolio.jws.visual.designer.AMObserver;
import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.layout.GBLayoutBuilder;
import belvolio.jws.visual.designer.layout.VJLayout;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.awt.RootWindow;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

public class NameEditor extends Panel implements AMObserver {

    private TextField name, text;
    private Label nameLabel, textLabel;
    /**
     * keyDown sets the two changed flags and resetFields clears them; errorShowing is true only
     * while a name error dialog is up.
     */
    private boolean nameChanged, textChanged, errorShowing;
    private AttributeManager selected;
    private Designer designer;
    private boolean ignoreUpdate;

    public NameEditor() {
        GBLayout gbl = new GBLayout();
        GBConstraints gbc = new GBConstraints();

	setLayout(gbl);

	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.fill = GBConstraints.NONE;

	nameLabel = new java.awt.Label("Name");
	gbl.setConstraints(add(nameLabel), gbc);

	// REMAINDER ends the row, HORIZONTAL stretches the field
	gbc.gridwidth = GBConstraints.REMAINDER;
	gbc.weightx = 1.0;
	gbc.fill = GBConstraints.HORIZONTAL;
	// On Windows NT the fields get extra insets, and the name field gets a top inset of 4 against
	// 2 for the text field.
	if (Global.isWindowsNT())
	    gbc.insets = new Insets(4, 2, 2, 2);
	name = new TextField(10);
	gbl.setConstraints(add(name), gbc);
	
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.fill = GBConstraints.NONE;
	// Cleared so the text label does not take on the NT insets given to the name field.
	gbc.insets = null;
	textLabel = new java.awt.Label("Text");
	gbl.setConstraints(add(textLabel), gbc);
	
	gbc.gridwidth = GBConstraints.REMAINDER;
	gbc.weightx = 1.0;
	gbc.fill = GBConstraints.HORIZONTAL;
	if (Global.isWindowsNT())
	    gbc.insets = new Insets(2, 2, 2, 2);
	text = new TextField(10);
	gbl.setConstraints(add(text), gbc);

        // selected is still null here, so the editor starts with both fields empty and disabled.
        resetFields();
    }

    private void resetFields() {
        nameChanged = false;
        textChanged = false;

        if (selected == null) {
            name.setText("");
            text.setText("");
            
            nameLabel.disable();
            name.disable();
            
            textLabel.disable();
            text.disable();
        } else {
            nameLabel.enable();
            name.enable();
            // The name field stays enabled even when the selection has no "name" attribute, and
            // then shows an empty string.
            if (selected.hasAttribute("name")) {
                name.setText((String)selected.get("name"));
            } else {
                name.setText("");            
            }
            // The text field is editable only when "text" exists and holds a String; a value of
            // any other type leaves it blank and disabled.
            if (selected.hasAttribute("text") &&
                selected.get("text") instanceof String) {
                text.setText((String)selected.get("text"));
                textLabel.enable();
                text.enable();
            } else {
                text.setText("");
                textLabel.disable();
                text.disable();
            }            
        }
    }
    
    // implementation of AMObserver interface

    public boolean AMConfirm(AttributeManager sel) {
        return true;
    }

    public void AMCancel() {}

    public void AMUpdate(AttributeManager sel) {
        // Runs before the ignoreUpdate check, so the highlight follows the selection even in the
        // middle of a commit.
        updateSelection(sel);

        if (ignoreUpdate) {
            return;
        }
        
        // Dirty fields are committed to the old selection first. For example, after typing a new
        // name and clicking another component, the old component gets the new name before the
        // fields reload.
        if (selected != sel) {
            checkAttributes();
        }

        // set selected before resetting the fields (obviously)
        selected = sel;
        resetFields();
    }

    /**
     * Returns without change when there is no selection, the attribute is missing, its value is
     * not a String, or the value equals the stored one.
     */
    private void updateAttribute(String attr, String value) {
	if (selected == null)
	    return;

	if (!selected.hasAttribute(attr))
	    return;

	Object oldV = selected.get(attr);

	if (!(oldV instanceof String))
	    return;

	// let's not do 2 gets so...
	String oldVal = (String)oldV;

	// return if old string == new string
	if (oldV != null && oldVal.equals(value))
	    return;

	//
	// the name should be a valid Java identifer
	//
	if (attr.equals("name")) {
	    // beware of re-entrancy, since this blocks
	    String problem = DesignerAccess
		.getProblemWithName(selected.getRoot(), value);
	    
	    if (problem != null) {
		// showError blocks, so focus events can call back in here; the flag keeps a nested call
		// from opening a second dialog. resetFields then puts back the stored name and clears the
		// changed flags.
		if (!errorShowing) {
		    errorShowing = true;
		    Designer().showError("Name Change Failed", problem);
		    resetFields();
		    errorShowing = false;
		}
		return;
	    }
	}
	// updateAttribute can be reached both from a loss of focus
	// and from a keyDown event, so the values are compared again

	ignoreUpdate = true;

	if (!oldVal.equals(value)) {
	    selected.set(attr, value);
	    // Attributes whose flags include bit 0x40 are also recreated before the selection is set
	    // again on the tracker and the window is updated.
	    if ((selected.getFlags(attr) & 0x40) != 0)
		selected.recreate();
	    Designer().AMTracker().setSelected(selected);
	    VJUtil.util.updateWindow(getBody(selected));
	}

	ignoreUpdate = false;    
    }

    /**
     * Commits both dirty fields. The private overload below commits only the field that raised the
     * event.
     */
    public void checkAttributes() {
        if (nameChanged) {
	    updateAttribute("name", name.getText());
        }
        
        if (textChanged) {
	    updateAttribute("text", text.getText());
        }
    }

    private void checkAttributes(Object target) {
	if (target == name && nameChanged) {
	    updateAttribute("name", name.getText());
	    return;
	}

	if (target == text && textChanged) {
	    updateAttribute("text", text.getText());
	    return;
	}
    }
    
    // for AWT event processing
    public boolean lostFocus(Event evt, Object what) {
        // Returning false leaves the event unhandled, so normal AWT processing goes on.
        checkAttributes(evt.target);
        
        // always return false
        return false;
    }

    public boolean mouseDown(Event evt, int x, int y) {
        checkAttributes();
        
        // always return false
        return false;
    }

    /**
     * Any key marks its field dirty, but only Enter commits it at once.
     */
    public boolean keyDown(Event evt, int key) {
        // set changed
        if (evt.target == name) {
            nameChanged = true;
        } else if (evt.target == text) {
            textChanged = true;
        }

        if (key == Event.ENTER) {
            checkAttributes(evt.target);
        }
        
        // always return not handled
        return false;
    }

    /////////////////////
    // selection stuff //
    /////////////////////

    private void updateSelection(AttributeManager am) {
	if (am == null) {
 	    // A null selection only flushes the designer's pending window, if there is one, and clears
 	    // it. No window or panel selection is changed.
 	    if (Designer().pendingWindow() != null) {
 		Designer().pendingWindow().updatePendingPanel();
 		Designer().pendingWindow(null);
 	    }
 	    return;
	}

	RootWindow rw = Designer().selectedWindow();
	RootWindow newRW = findWindow(am);
	GBPanel panel = findPanel(am);

	// The designer switches windows only when the selection belongs to a different root window.
	if (rw != newRW)
	    Designer().selectWindow(newRW);

	// Without an enclosing GBPanel, the panel highlight in the previously selected window is
	// cleared. When a window shadow itself is selected, the scroll panel of its window is selected
	// instead.
	if (panel == null) {
	    if (rw != null && rw instanceof VJLayout)
		((VJLayout)rw).unselectPanel();
	    // if we're selecting the Window
	    if (am instanceof WindowShadow)
		if (newRW instanceof VJLayout)
		    ((VJLayout)newRW).selectScrollPanel();
	} else {
	    // The panel's container is cast to a GBLayoutBuilder. That builder is selected in the
	    // window, has its earlier component selection cleared, and highlights the selection's
	    // body.
	    GBLayoutBuilder builder = 
		(GBLayoutBuilder)panel.getGBContainer();
	    ((VJLayout)newRW).selectPanel(builder);
	    builder.unselectAllComponents();
	    builder.selectComponent(getBody(am));
	    builder.repaint();
	}
    }

    private RootWindow findWindow(AttributeManager am) {
	Shadow shadow;

	// A Group resolves to the body of its window shadow when it has one; otherwise the search goes
	// on from the group's parent.
	if (am instanceof Group) {
	    Group group = (Group)am;

	    shadow = DesignerAccess.getWindow(group);
	    if (shadow != null)
		return (RootWindow)shadow.getBody();
	    else
		am = group.getParent();
	}

	if (am instanceof Shadow) {
	    shadow = (Shadow)am;

	    // Walks up the parent chain until it reaches a WindowShadow, then returns that shadow's
	    // body if it is a RootWindow.
	    while (!(shadow instanceof WindowShadow)) {
		shadow = (Shadow)shadow.getParent();
	    }

	    Object obj = shadow.getBody();

	    if (obj instanceof RootWindow)
		return (RootWindow)obj;
	}

	return null;
    }

    private GBPanel findPanel(AttributeManager am) {
	// The search starts from the parent, so a selected GBPanelShadow resolves to the panel that
	// encloses it, not to itself.
	if (am instanceof Group)
	    am = ((Group)am).getParent();
	else if (am instanceof Shadow)
	    am = am.getParent();

	while (am instanceof Shadow) {
	    if (am instanceof GBPanelShadow)
		break;

	    am = am.getParent();
	}

	if (am instanceof Shadow)
	    return (GBPanel)((Shadow)am).getBody();
	else
	    return null;
    }

    /**
     * A Shadow yields its own body and a Group the body of its container shadow. The result is
     * null when there is no shadow or the body is not a Component.
     */
    private Component getBody(AttributeManager am) {
	Shadow sc = null;

	if (am instanceof Shadow)
	    sc = (Shadow)am;
	else if (am instanceof Group) {
	    sc = DesignerAccess.getContainer((Group)am);
	}

	if (sc == null)
	    return null;

	Object obj = sc.getBody();

	if (obj instanceof Component)
	    return (Component)obj;
	else
	    return null;
    }

    /**
     * The designer is looked up from this component on first use and cached after that.
     */
    private synchronized Designer Designer() {
	if (designer == null)
	    designer = VJUtil.getDesigner(this);

	return designer;
    }
}
