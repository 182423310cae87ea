package belvolio.jws.visual.designer.edit;

import java.awt.Choice;
import java.awt.Event;
import java.awt.List;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.KeyField;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.type.OpFilter;
import belvolio.jws.visual.rt.type.TypeEditor;

/**
 * An editor for the OpFilter class.
 */
public class OpFilterEditor extends TypeEditor {

    private OpFilterEditorRoot	gui;
    private OpFilter		filterValue;
    private boolean		isMouse = false;
  
    // Constructor
    public OpFilterEditor() {
	addFrameAttributes();
    }

    // What's the GUI we composed in Builder?
    public Root initRoot() {
	gui = new OpFilterEditorRoot(this);
	// Attributes set on this editor are forwarded to the GUI's main child.
	addAttributeForward(gui.getMainChild());

	// The help button is visible only if help is available.
	gui.help.set("visible", 
		     new Boolean(VJUtil.getDesigner(this).VJHelp().
				 isAvailable()));
	
	return gui;
    }

    // enables or disables the gui components.
    public void enableEditor(Boolean enable) {
	// Cancel and help are left enabled so the dialog can still be closed or explained.
	recurseEnable(gui.filterPanel, enable);
	recurseEnable(gui.cardPanel, enable);
	gui.ok.set("enabled", enable);
	gui.apply.set("enabled", enable);
	gui.reset.set("enabled", enable);
    }

    // Create an OpFilter object from the GUI.
    protected Object getApplyValue() {
	OpFilter	filter;

	// If we have one already, start with it, else create a new one
	// each time. Otherwise, keys that aren't in the GUI won't persist
	// if the user presses apply repeatedly.
	if (filterValue != null)
	    filter = (OpFilter)filterValue.clone();
	else
	    filter = new OpFilter();

	// Filter type 0 is an event filter, 1 is a message filter.
	if (((String)gui.filterType.get("selectedItem")).equals("Event"))
	    filter.filterType = 0;
	else
	    filter.filterType = 1;
	    
	if (filter.filterType == 0) {
	    // An unrecognised label gives -1.
	    filter.id = stringToId((String)gui.id.get("selectedItem"));

	    // If the Key field checkbox isn't checked, key field is -1
	    if (checked(gui.keyBox))
		filter.key = 
		    ((KeyField)gui.key.getBody()).getKey();
	    else
		filter.key = -1;

	    // If the modifiers checkbox isn't checked, modifiers is -1.
	    if (checked(gui.modifiersBox))
		filter.modifiers = getModifiers();
	    else
		filter.modifiers = -1;

	    // If the click count checkbox isn't checked, clickCount is 0.
	    if (checked(gui.clickCountBox))
		filter.clickCount = 
		    ((Choice)gui.clickCount.getBody()).getSelectedIndex() + 1;
	    else
		filter.clickCount = 0;
        } else {
	    // Get message name
	    filter.name = (String)gui.name.get("text");
	    // Empty text is stored as null. resetFromValue maps null back to "", so a round trip keeps
	    // the field empty.
	    if (filter.name.length() == 0)
		filter.name = null;
	    // Get message type
	    filter.type = (String)gui.type.get("text");
	    if (filter.type.length() == 0)
		filter.type = null;
	    // Get message target name
	    filter.targetName = (String)gui.targetName.get("text");
	    if (filter.targetName.length() == 0)
		filter.targetName = null;
        }

	return filter;
    }

    // Return the state variable as a boolean
    private boolean checked(CheckboxShadow cb) {
	// This assumes the "state" attribute always holds a Boolean.
	return ((Boolean)cb.get("state")).booleanValue();
    }
    
    // Class resets from the TypeEditor's reset() target
    protected void resetFromValue(Object value) {
	// Get the current value
	OpFilter filter = (OpFilter)value;
	// Kept so that getApplyValue starts from a clone of this value, which preserves fields the GUI
	// does not show.
	filterValue = filter;

	// A null filter is shown as an event filter with every optional field unchecked; the same test
	// at the event-card step below has to stay in step with this one.
	if (filter == null || filter.filterType == 0) {
	    gui.filterType.set("selectedItem", "Event");
	    gui.cardPanel.show("Event");
	} else {
	    gui.filterType.set("selectedItem", "Message");
	    gui.cardPanel.show("Message");
	}

	// An id of 0 counts as unset and shows "Action Event".
	if (filter == null || filter.filterType == 0) {
	    // Set ID 
	    if (filter != null && filter.id != 0)
		gui.id.set("selectedItem", idToString(filter.id));
	    else
		gui.id.set("selectedItem", "Action Event");
	    
	    // Update the keyboard/mouse modifiers
	    updateModifiers();
	    
	    // Update the key field
	    if (filter != null && filter.key != -1) {
		gui.keyBox.set("state", Boolean.TRUE);
		((KeyField)gui.key.getBody()).setKey(filter.key);
	    } else {
		gui.keyBox.set("state", Boolean.FALSE);
		((KeyField)gui.key.getBody()).setKey(0);
	    }
	    
	    // Handle the modifiers
	    if (filter != null && filter.modifiers != -1) {
		gui.modifiersBox.set("state", Boolean.TRUE);
		// updateModifiers above must run first, so the list already holds the mouse or key items
		// that match the chosen id before any index is selected.
		selectModifiers(filter.modifiers);
	    } else {
		gui.modifiersBox.set("state", Boolean.FALSE);
		unselectModifiers();
	    }
	    
	    // Handle the click count
	    if (filter != null && filter.clickCount != 0) {
		gui.clickCountBox.set("state", Boolean.TRUE);
		gui.clickCount.set("selectedItem", Integer.toString(filter.clickCount));
	    } else {
		gui.clickCountBox.set("state", Boolean.FALSE);
		gui.clickCount.set("selectedItem", "1");
	    }
        } else {
	    // Handle message name
	    if (filter.name == null)
		gui.name.set("text", "");
	    else
	        gui.name.set("text", filter.name);

	    // Handle message type
	    if (filter.type == null)
		gui.type.set("text", "");
	    else
	        gui.type.set("text", filter.type);

	    // Handle message target
	    if (filter.targetName == null)
		gui.targetName.set("text", "");
	    else
	        gui.targetName.set("text", filter.targetName);
        }        
    }

    // Handles the list of modifier keys (a weird anomaly here)
    public boolean handleEvent(Message msg, Event ev) {
	// If a modifier key is selected, put the box under the
	// modifiers label in the "down" state.
	if (msg.target == gui.modifiers && ev.id == Event.LIST_SELECT) {
	    // Selecting any modifier implies the modifier constraint is wanted, so the box is checked
	    // and the event is consumed.
	    hasChanges = true;
	    gui.modifiersBox.set("state", Boolean.TRUE);
	    return true;
    	} else
	      return super.handleEvent(msg, ev);
    }

    // Handles the keyDown events in the key field. This is another weird anomaly.
    public boolean keyDown(Message msg, Event ev, int key) {
	// Any key press counts as a change to the dialog.
	hasChanges = true;
	// If something is typed in the key field, put the box under
	// the Key Field label in the "down" state.
	if (msg.target == gui.key) {
	    // Both branches return true, so every key press is consumed here and marks the dialog as
	    // changed.
	    gui.keyBox.set("state", Boolean.TRUE);
	} else
	    return true;	// gobble it up so we don't reset stuff...

	return true;
    }

    // Handles action events
    public boolean action(Message msg, Event ev, Object value) {
	// Look for a filterType menu selection.
	if (msg.target == gui.filterType) {
	    hasChanges = true;
	    // The selected item text doubles as the card name, so the choice labels must equal the
	    // card names "Event" and "Message".
	    gui.cardPanel.show((String)value);

	// Look for changes in the key field's check box.
	} else if (msg.target == gui.keyBox) {
	    hasChanges = true;
	    // The value is the checkbox's new state.
	    if (!((Boolean)value).booleanValue()) {
	        // If unchecked, zero the key field.
		((KeyField)gui.key.getBody()).setKey(0);
	    }

	// Look for changes in the modifiers's check box.
	} else if (msg.target == gui.modifiersBox) {
	    hasChanges = true;
	    if (!((Boolean)value).booleanValue()) {
	        // If unchecked, de-select all modifiers.
		unselectModifiers();
	    } else {
		// If checked, if the list is multiple, do nothing.
		// If the list is single select, select "Left Mouse".
		if (isMouse)
		    ((List)gui.modifiers.getBody()).select(0);
	    }

	// Look for changes in the clickCount's check box.
	} else if (msg.target == gui.clickCountBox) {
	    hasChanges = true;
	    if (!((Boolean)value).booleanValue()) {
	        // If unchecked, reset click count to 1; "single click."
	        gui.clickCount.set("selectedItem", "1");
	    }
	    
	// Look for a menu selection (may change the modifiers)
	} else if (msg.target == gui.id) {
	    hasChanges = true;
	    updateModifiers();

	// Look for a click count selection and check its checkbox.
	} else if (msg.target == gui.clickCount) {
	    hasChanges = true;
	    gui.clickCountBox.set("state", Boolean.TRUE);

	// An action from one of the buttons.
	} else if (msg.target == gui.ok) {
	    ok();
	} else if (msg.target == gui.apply) {
	    apply();
	} else if (msg.target == gui.reset) {
	    reset();
	} else if (msg.target == gui.cancel) {
	    cancel();
	} else if (msg.target == gui.help) {
	    // Show the help for this editor.
	    VJUtil.getDesigner(this).VJHelp()
		.showHelp("belvolio.jws.visual.designer.edit.OpFilterEditor");
	} else {
	    // Returning false lets actions from other components reach the default handling.
	    return false;
	}
        return true;
    }

    // Sets modifiers from a modifier value.
    private void selectModifiers(int modifiers) {
	List	list = (List)gui.modifiers.getBody();

	if (isMouse) {
	    // Mouse buttons are stored as the AWT modifier bits the platform reports for them: 8 is
	    // Event.ALT_MASK (middle) and 4 is Event.META_MASK (right). Left has no bit, so 0 means
	    // left here. Any other value selects nothing.
	    switch (modifiers) {
		case 0:  list.select(0);  break;	// Left
		case Event.ALT_MASK:  list.select(1);  break;	// Middle
		case Event.META_MASK:  list.select(2);  break;	// Right
	    }
        } else {
    	    // Earlier selections are cleared first, so only the value's modifiers show. Item indexes
    	    // 0-3 must match the order used in updateModifiers.
	    unselectModifiers();
    	    if ((modifiers & Event.SHIFT_MASK) != 0 && !list.isSelected(0))
		list.select(0);
	    if ((modifiers & Event.CTRL_MASK) != 0 && !list.isSelected(1))
		list.select(1);
	    if ((modifiers & Event.META_MASK) != 0 && !list.isSelected(2))
		list.select(2);
	    if ((modifiers & Event.ALT_MASK) != 0 && !list.isSelected(3))
		list.select(3);
        }
    }

    // Look at the type of event selected in the id menu for the 
    // Event card and see if it is mouse related.
    private void updateModifiers() {
	boolean	newIsMouse;

	newIsMouse = isMouse();
	// The list and checkbox are rebuilt only when the mode flips. Because isMouse starts false, a
	// first call for a non-mouse id leaves the list as the GUI built it.
	if (newIsMouse == isMouse)
	    return;

	// Clear the checkbox
	gui.modifiersBox.set("state", Boolean.FALSE);

	// Determine multiplicity, then add the default items.
	isMouse = newIsMouse;
	List	list = (List)gui.modifiers.getBody();
	// Item order here fixes the indexes read by selectModifiers and getModifiers. Mouse is
	// single-select, so at most one button is chosen.
	list.clear();
	if (isMouse) {
	    list.setMultipleSelections(false);
	    list.addItem("Left Mouse");
	    list.addItem("Middle Mouse");
	    list.addItem("Right Mouse");
        } else {
	    list.setMultipleSelections(true);
	    list.addItem("Shift");
	    list.addItem("Control");
	    list.addItem("Meta");
	    list.addItem("Alt");
        }
    }

    // Generates an integer which contains all current key modifiers
    private int getModifiers() {
	int	modifiers;
	List	list = (List)gui.modifiers.getBody();

	modifiers = 0;
	if (isMouse) {
	    // If nothing is selected, the index is -1 and this returns -1, the same as leaving the
	    // modifiers box unchecked.
	    switch (list.getSelectedIndex()) {
		case 0:  modifiers = 0;  break;	// Left
		case 1:  modifiers = Event.ALT_MASK;  break; // Middle
		case 2:  modifiers = Event.META_MASK;  break; // Right
		default:
		    modifiers = -1;  
		    break;
	    }
        } else {
	    if (list.isSelected(0))
		modifiers |= Event.SHIFT_MASK;
	    if (list.isSelected(1))
		modifiers |= Event.CTRL_MASK;
	    if (list.isSelected(2))
		modifiers |= Event.META_MASK;
	    if (list.isSelected(3))
		modifiers |= Event.ALT_MASK;
        }
        return modifiers;
    }
     
    // Deselects all items in the modifiers list
    private void unselectModifiers() {
	List	list = (List)gui.modifiers.getBody();

	// The selected indexes are copied first, then each one is deselected.
	int[] items = list.getSelectedIndexes();
   	for (int n = 0; n < items.length; n++)
	    list.deselect(items[n]);
    }

    // is this is a mouse event?
    private boolean isMouse() {
	int id = stringToId((String)gui.id.get("selectedItem"));

	switch (id) {
	    case Event.MOUSE_DOWN:
	    case Event.MOUSE_UP:
	    case Event.MOUSE_MOVE:
	    case Event.MOUSE_ENTER:
	    case Event.MOUSE_EXIT:
	    case Event.MOUSE_DRAG:
		return true;
	}
        return false;
    }

    // Convert a string to an event ID
    private int stringToId(String idString) {
	// Unknown labels yield -1. The labels must stay identical to those in idToString and to the
	// items of the id choice.
	int id = -1;
	if (idString.equals("Action Event")) id = Event.ACTION_EVENT;
	else if (idString.equals("Key Press")) id = Event.KEY_PRESS;
	else if (idString.equals("Key Release")) id = Event.KEY_RELEASE;
	else if (idString.equals("Key Action")) id = Event.KEY_ACTION;
	else if (idString.equals("Key Action Release")) id = Event.KEY_ACTION_RELEASE;
	else if (idString.equals("Mouse Down")) id = Event.MOUSE_DOWN;
	else if (idString.equals("Mouse Up")) id = Event.MOUSE_UP;
	else if (idString.equals("Mouse Move")) id = Event.MOUSE_MOVE;
	else if (idString.equals("Mouse Enter")) id = Event.MOUSE_ENTER;
	else if (idString.equals("Mouse Exit")) id = Event.MOUSE_EXIT;
	else if (idString.equals("Mouse Drag")) id = Event.MOUSE_DRAG;
	else if (idString.equals("Got Focus")) id = Event.GOT_FOCUS;
	else if (idString.equals("Lost Focus")) id = Event.LOST_FOCUS;
	else if (idString.equals("Window Destroy")) id = Event.WINDOW_DESTROY;
	else if (idString.equals("Window Expose")) id = Event.WINDOW_EXPOSE;
	else if (idString.equals("Window Iconify")) id = Event.WINDOW_ICONIFY;
	else if (idString.equals("Window Deiconify")) id = Event.WINDOW_DEICONIFY;
	else if (idString.equals("Window Moved")) id = Event.WINDOW_MOVED;
	else if (idString.equals("Scroll Line Up")) id = Event.SCROLL_LINE_UP;
	else if (idString.equals("Scroll Line Down")) id = Event.SCROLL_LINE_DOWN;
	else if (idString.equals("Scroll Page Up")) id = Event.SCROLL_PAGE_UP;
	else if (idString.equals("Scroll Page Down")) id = Event.SCROLL_PAGE_DOWN;
	else if (idString.equals("Scroll Absolute")) id = Event.SCROLL_ABSOLUTE;
	else if (idString.equals("List Select")) id = Event.LIST_SELECT;
	else if (idString.equals("List Deselect")) id = Event.LIST_DESELECT;
	else if (idString.equals("Load File")) id = Event.LOAD_FILE;
	else if (idString.equals("Save File")) id = Event.SAVE_FILE;
	return id;
    }

    // Convert an event ID to a string
    private String idToString(int id)
    {
	// Ids without a label return null.
	String idString = null;
	switch (id) {
	    case Event.ACTION_EVENT: idString = "Action Event"; break;
	    case Event.KEY_PRESS: idString = "Key Press"; break;
	    case Event.KEY_RELEASE: idString = "Key Release"; break;
	    case Event.KEY_ACTION: idString = "Key Action"; break;
	    case Event.KEY_ACTION_RELEASE: idString = "Key Action Release"; break;
	    case Event.MOUSE_DOWN: idString = "Mouse Down"; break;
	    case Event.MOUSE_UP: idString = "Mouse Up"; break;
	    case Event.MOUSE_MOVE: idString = "Mouse Move"; break;
	    case Event.MOUSE_ENTER: idString = "Mouse Enter"; break;
	    case Event.MOUSE_EXIT: idString = "Mouse Exit"; break;
	    case Event.MOUSE_DRAG: idString = "Mouse Drag"; break;
	    case Event.GOT_FOCUS: idString = "Got Focus"; break;
	    case Event.LOST_FOCUS: idString = "Lost Focus"; break;
	    case Event.WINDOW_DESTROY: idString = "Window Destroy"; break;
	    case Event.WINDOW_EXPOSE: idString = "Window Expose"; break;
	    case Event.WINDOW_ICONIFY: idString = "Window Iconify"; break;
	    case Event.WINDOW_DEICONIFY: idString = "Window Deiconify"; break;
	    case Event.WINDOW_MOVED: idString = "Window Moved"; break;
	    case Event.SCROLL_LINE_UP: idString = "Scroll Line Up"; break;
	    case Event.SCROLL_LINE_DOWN: idString = "Scroll Line Down"; break;
	    case Event.SCROLL_PAGE_UP: idString = "Scroll Page Up"; break;
	    case Event.SCROLL_PAGE_DOWN: idString = "Scroll Page Down"; break;
	    case Event.SCROLL_ABSOLUTE: idString = "Scroll Absolute"; break;
	    case Event.LIST_SELECT: idString = "List Select"; break;
	    case Event.LIST_DESELECT: idString = "List Deselect"; break;
	    case Event.LOAD_FILE: idString = "Load File"; break;
	    case Event.SAVE_FILE: idString = "Save File"; break;
	}
	return idString;
    }
}
