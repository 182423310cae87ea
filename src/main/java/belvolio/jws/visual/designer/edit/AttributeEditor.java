package belvolio.jws.visual.designer.edit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.designer.AMObserver;
import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.AttributeList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.VJException;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.type.ApplyException;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.TypeEditor;

/**
 * The AttributeEditor is a TypeEditor that allows the user to edit the
 * attributes of any Visual Java object.  It implements AMObserver in order
 * to observe the AttributeManager object that represents the Visual Java
 * object whose attributes are to be edited.  It puts a Slot
 * object in the window for each editable attribute that it finds.
 */
public class AttributeEditor extends TypeEditor implements AMObserver{
    private AttributeEditorRoot gui;
    private AttributeManager attributeManager;
    private Vector slots = new Vector();
    private int maxSlot;

    private Attribute slotAttr[];
    private Hashtable editorTable = new Hashtable();
    private boolean inConfirm;
    private AttributeManager ignoreUpdate;

    private boolean hasScrollbar;

    private int slotsShowing; // number of visible slots

    private int slotHeight = -1;

    private boolean packed = false;

    private boolean applying; // guards against reentrant calls to apply

    /**
     * Adds the frame attributes to this editor.
     */
    public AttributeEditor() {
	super();
	addFrameAttributes();
    }
    
    /**
     * Builds the GUI, shows the help button only when help is available,
     * and pre-allocates the initial slots.
     */
    public Root initRoot() {
	gui = new AttributeEditorRoot(this);
	addAttributeForward(gui.getMainChild());

	// Build help menu according to availability of help facilities
	gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));

	// Pre-allocate some Slots 
	ensureSlotCapacity(15);
	maxSlot = 15;
	return gui;
    }

    /** Calls reset.  */
    protected void showGroup() {
	reset();
    }

    protected void destroyGroup() {
	super.destroyGroup();
	packed = false;
    }

    /**
     * Attempts to apply any attributes from the shadow that is currently
     * being editted.
     */
    public boolean AMConfirm(AttributeManager a) {
	// Returns at once for the manager this editor just re-selected itself in applyAttributes, so
	// that round trip does not apply the same values a second time.
	if (a != null && ignoreUpdate == a) {
	    return true;
	}
	// While inConfirm is set, applyAttributes does not re-select the manager through AMTracker,
	// because that selection change is what asked for this confirm.
	inConfirm = true;
	boolean result = apply();
	inConfirm = false;
	return result;
    }

    /**
     * Called when a new AttributeManager is selected, or when an 
     * AttributeManager is created or recreated.
     */
    public void AMUpdate(AttributeManager a) {
	// Skips the reset for the one update caused by this editor's own setSelected call. A null
	// manager always resets, so the slots are cleared when nothing is selected.
	if (a == null || ignoreUpdate != a) {
	    attributeManager = a;
	    reset();
	}
	// Cleared on every update, so at most one update is ever ignored.
	ignoreUpdate = null;
    }

    /** Does nothing. */
    public void AMCancel() {}
    
    /**
     * Asks every child editor to apply its value and then writes the
     * changed attributes to the current AttributeManager.  Returns false
     * if a child or the AttributeManager rejects a value.
     */
    public boolean apply() {
	if (!isShowing()) {
	    return true;
	}

	// Are we currently applying, or are there no changes?
	if (applying || !hasChanges()) {
	    return true;
	}
	// Each early return below clears this flag first. Otherwise every later apply would return
	// true without doing anything.
	applying = true;

	// Ask Children to apply their values, if they can
	// and there are no errors, get there values.
	Enumeration children = getChildEditorList();
	while (children.hasMoreElements()) {
	    TypeEditor slot = (TypeEditor)children.nextElement();
	    // Children apply first because their childApply callbacks fill slotAttr. applyAttributes
	    // then reads those pending values.
	    boolean success = slot.apply();
	    if (!success) {
		applying = false;
		return false;
	    }
	}

	// Now, try to apply the values 
	if (!applyAttributes(attributeManager, slotAttr)) {
	    applying = false;
	    return false;
	}

	// saves reset value, in case the attribute changes
	Attribute value[] = extractAttributeList(attributeManager);
	setResetValue(value);
	hasChanges = false;

	// Now reset all the slots if needed
	resetSlots(slotAttr, value);
	// Lastly, clear the pending slot values
	if (slotAttr != null) {
	    // Cleared so the next apply only writes slots that change again.
	    for (int i = 0; i < slotAttr.length; i++) {
		slotAttr[i] = null;
	    }
	}

	// Done
	applying = false;
	return true;
    }

   /**
    * The value is built from the children, so there is nothing to return.
    */
    protected Object getApplyValue() throws ApplyException {
	// We build this value from the children.
	return null;
    }

    /**
     * A slot has told us that its value has changed.  The new value is
     * kept until this editor is asked to apply.
     */
    protected void childApply(TypeEditor slot, Object value) {
	if (!(slot instanceof Slot)) {
	    return;
	}
	// copy new values into this's slot array
	int index = slots.indexOf(slot);
	slotAttr[index] = (Attribute)value;
	hasChanges = true;
    }    

    /**
     * Causes the visual components in the AttributeEditor to be 
     * repopulated according to the currently-selected set of components.
     * In addition, this method emptys out the slots that are cluttering
     * up the screen.  Finally, this method gerenerally causes the 
     * AttributeEditor's notion of this editor's value to be reset the
     * whatever it thinks is correct.
     */
    public void reset() {
	if (!isShowing()) {
	    return;
	}
	// Packs once per group. destroyGroup clears the flag so a recreated frame is packed again.
	if (!packed) {
	    gui.frame.pack();
	    packed = true;
	}
	hasChanges = false;

	Attribute value[] = extractAttributeList(attributeManager);
	setResetValue(value);
	resetFromValue(value);

	//
	// Place values into the slots
	//
	slotsShowing = 0;
	Enumeration children = getChildEditorList();
	while (children.hasMoreElements()) {
	    TypeEditor child = (TypeEditor)children.nextElement();
	    if (child instanceof Slot) {
		// When the editor is disabled, shouldEnableChild is skipped, so slots are neither shown,
		// hidden nor counted.
		if (!isEnabled() || !shouldEnableChild(child, getResetValue())) {
		    child.enable(false);
		    child.setValue(null);
		    child.setTitle(null, null);
		} else {
		    child.enable(true);
		    resetChildFromValue(child, getResetValue());
		}
	    }
	}
	validateSlots();
	// Clear and disable the editors that are not slots
	resetChildEditors();
    }

    /**
     * Resets this editor's Visual Java attributes based on value, which is an
     * attribute list for the currently selected component.  Called from reset 
     * to populate the appropriate aspects of the GUI.
     */
    protected void resetFromValue(Object value) {
	if (value != null) {
	    Attribute v[] = (Attribute[])value;
	    // Slots are never removed. Surplus slots stay in place and are hidden by
	    // shouldEnableChild.
	    ensureSlotCapacity(v.length);
	    // A fresh array per reset drops any pending, unapplied slot values.
	    slotAttr = new Attribute[v.length];
	    gui.ok.set("enabled", Boolean.TRUE);
	    gui.apply.set("enabled", Boolean.TRUE);
	    gui.reset.set("enabled", Boolean.TRUE);
	} else {
	    gui.ok.set("enabled", Boolean.FALSE);
	    gui.apply.set("enabled", Boolean.FALSE);
	    gui.reset.set("enabled", Boolean.FALSE);
	}
	// Every cached type editor is added again to the GUI and the child list on each reset.
	Enumeration e = editorTable.keys();
	while (e.hasMoreElements()) {
	    String key = (String)e.nextElement();
	    TypeEditor editor = (TypeEditor)editorTable.get(key);
	    gui.add(editor);
	    addChildEditor(editor);
	}
    }

    private void resetChildEditors() {
	Enumeration children = getChildEditorList();
	while (children.hasMoreElements()) {
	    TypeEditor child = (TypeEditor)children.nextElement();
	    if (!(child instanceof Slot)) {
		child.setTitle(null, null);
		child.enable(false);
		child.setValue(null);
	    }
	}
    }

    protected boolean shouldEnableChild(TypeEditor slot, Object value) {
	
	//
	// If no components are selected (we got no attributeManager
	// object), then there is no reason to continue.
	//
	if (value == null) {
	    return false;
	}

	//
	// Show or hide the slot depending on whether there is an
	// attribute in the array of attribute objects with this
	// slot's index.
	//
	Attribute values[] = (Attribute[])value;
	int number = slots.indexOf(slot);
	if (number>=0 && number<values.length) {
	    slotsShowing+=1;
	    slot.show();
	    return true;
	} else {
	    slot.hide();
	}
	return false;
    }

    /**
     * Resets the specified child to take on the properties of the 
     * specified value.
     */
    protected void resetChildFromValue(TypeEditor child, Object value) {
	if (value == null) {
	    child.setValue(null);
	    child.setTitle(null, null);
	    return;
	}

	Attribute values[] = (Attribute[])value;
	int number = slots.indexOf(child);
	// popuate editor
	if (number >= 0 && number<values.length) {
	    child.setValue(values[number]);
	} else {
	    // reset children not in use; they have no attribute to name
	    child.setValue(null);
	    child.setTitle(null, null);
	    return;
	}
	// set titles
	child.setTitle(attributeManager.getName(), values[number].getName());
    }

    /**
     * Enables or disables the OK, Apply and Reset buttons based on the
     * value of b.
     */
    protected void enableEditor(Boolean b) {
	gui.ok.set("enabled", b);
	gui.apply.set("enabled", b);
	gui.reset.set("enabled", b);
    }

    /**
     * Makes repeated calls to set in the current AttributeManager to apply 
     * all of the attributes in attr[] to the currently selected component(s).
     */
    private boolean applyAttributes(AttributeManager target, Attribute attr[]) {
	if (target == null) {
	    return true;
	}
	if (attr == null) {
	    return true;
	}
	boolean didApply = false;
	for (int i = 0; i < attr.length; i++) {
	    // Null entries are slots with no pending value and are left unset.
	    if (attr[i] != null) {
		try {
		    target.set(attr[i].getName(), attr[i].getValue());
		} catch (VJException exc) {
		    showError(exc.getMessage());
		    return false;
		}
		didApply = true;
	    }
	}
	if (didApply) {
	    // Recreate runs only when at least one attribute was set.
	    target.recreate();

	    // Outside a confirm, re-selects the manager so other observers refresh. The resulting
	    // AMUpdate is marked to be ignored so this editor does not reset.
	    if (!inConfirm) {
		// indicate we ignoring the resulting update
		ignoreUpdate = attributeManager;
		// and really ask to change
		VJUtil.AMTracker(this).setSelected(attributeManager);
	    }

	    //
	    // After applying the attributes, update the whole window
	    // containing the target component.
	    //
	    if (target instanceof ComponentShadow) {
		Component comp = (Component)((ComponentShadow)target).getBody();
		if (comp != null) {
		    VJUtil.util.updateWindow(comp);
		}
	    }
	}
	return true;
    }

    /**
     * Resets every slot that had a pending value to the values in
     * value, as read back from the AttributeManager after an apply.
     */
    private void resetSlots(Attribute attr[], Attribute value[]) {
	if (attr == null) {
	    return;
	}
	for (int i = 0; i < attr.length; i++) {
	    if (attr[i] == null) {
		continue;
	    }
	    // Attribute index i is also the slot index, so only slots with a pending value are
	    // refreshed.
	    Slot slot = (Slot)(slots.elementAt(i));
	    resetChildFromValue(slot, value);
	}
    }

    /**
     * Extracts the list of exposed attributes from an AttributeManager
     * object, sorted alphabetically into an array for further processing
     * by the AttributeEditor.
     */
    private Attribute[] extractAttributeList(AttributeManager am) {
	if (!isShowing() || am == null) {
	    return null;
	}
	AttributeList a = am.getAttributeList();

	Enumeration members;

	//
	// Tally total number of attributes in list
	//
	int i = 0;
	// The first pass only counts to size the array. The second pass must use the same filter so
	// both passes see the same attributes.
	members = a.attributesWithoutFlags(2);
	while (members.hasMoreElements()) {
	    members.nextElement();
	    i++;
	}

	//
	// Place these attributes into an array.
	//
	int index = 0;
	Attribute value[] = new Attribute[i];
	// Alphabetical order fixes which slot shows which attribute.
	members = AttributeList.alphabetize(a.attributesWithoutFlags(2));
	while (members.hasMoreElements()) {
	    Attribute attr = (Attribute)members.nextElement();
	    // flagged attributes get a copy holding the manager's current value
	    if (attr.flagged(32)) {
		// Cloned so that setting the manager's current value does not change the attribute held in
		// the shared list.
		attr = (Attribute)(attr.clone());
		attr.setValue(am.get(attr.getName()));
	    }
	    value[index++] = attr;
	}
	return value;
    }
    
    /**
     *  Ensures that the specified number of slots are available.
     */
    private void ensureSlotCapacity(int number) {
	int numSlots = slots.size();
	if (numSlots < number) {
	    for (int i = numSlots; i < number; i++) {
		Slot slot = new Slot();
		slots.addElement(slot);
		slot.set("labelWidth", new Integer(130));
		gui.slotPanel.add(slot);
		addChildEditor(slot);
		GBConstraints constraints = new GBConstraints();
		constraints.gridx = 0;
		// One slot per grid row, in slot index order.
		constraints.gridy = i;
		constraints.fill = GBConstraints.BOTH;
		slot.set("GBConstraints", constraints);
	    }
	    // Slots added after the panel exists must be created explicitly.
	    if (isCreated()) {
		gui.slotPanel.create();
	    }
	}
    }

    private void validateSlots() {
	int slotsNeeded = slots.size();
	// revalidate the top panel when the number of slots grew
	if (slotsNeeded>maxSlot) {
	    Component window = (Component)(gui.topPanel.getBody());
	    if (window != null) {
		maxSlot = slotsNeeded;
		window.validate();
	    }
	}
	if (slotsNeeded>0) {
	    // slotHeight starts at -1 and is measured once from the first slot. The scrollable area
	    // uses it as its line height.
	    if (slotHeight <= 0) {
		slotHeight = ((Slot)slots.elementAt(0)).preferredSize().height;
		gui.scrollableArea.set("lineHeight", new Integer(slotHeight));
	    }
	    if (slotHeight > 0) {
		boolean fitToArea = true;
		Component area = (Component)(gui.scrollableArea.getBody());
		Dimension areaR = area.size();	
  		int visibleSlots = slotsShowing;
 		// For example, 20 visible slots of 24 pixels need 480 pixels. An area shorter than that
 		// needs a scrollbar.
 		int needed = visibleSlots*slotHeight;
		if (hasScrollbar) {
		    fitToArea = false;
		    if (areaR.height != needed) {
			// if there was a scrollbar, and
			// the height of the area has changed,
			// then we may have gotten rid of our 
			// scrollbar. 
			gui.scrollPanel.invalidate();
			gui.scrollPanel.validate();
			// An area exactly as tall as needed keeps the scrollbar flag set.
			if (areaR.height > needed) {
			    hasScrollbar = false;
			}
		    }
		} else if (areaR.height < needed) {
		    // if there is no scrollbar, and we need 
		    // one now, force it onto the user.
		    gui.scrollPanel.invalidate();
		    gui.scrollPanel.validate();
		    hasScrollbar = true;	    
		    fitToArea = false;
		}
		if (fitToArea) {
		    // Without a scrollbar, stretch the slot panels
		    // so that they fill the scrollable area.
		    area = (Component)(gui.scrollableArea.getBody());
		    areaR = area.size();

		    Component panel = (Component)(gui.slotPanel.getBody());
		    Dimension panelR = panel.size();
		    if (panelR.height != areaR.height) {
			panel.resize(panelR.width, areaR.height);
		    }
		    panel = (Component)(gui.scrollAreaPanel.getBody());
		    panelR = panel.size();
		    if (panelR.height != areaR.height) {
			panel.resize(panelR.width, areaR.height);
		    }
		}
	    }
	}
    }

    // Invalidates the body of the shadow and of all its descendants.
    private void invalidateComponent(ComponentShadow scBean) {
	if (scBean != null) {
	    Component bBean = (Component)(scBean.getBody());
	    if (bBean != null) {
		bBean.invalidate();
	    }
	    if (scBean instanceof AMContainer) {
		Enumeration children = ((AMContainer)scBean).getChildList();
		while (children.hasMoreElements()) {
		    AttributeManager am = (AttributeManager)children.nextElement();
		    if (am instanceof ComponentShadow) {
			invalidateComponent((ComponentShadow)am);
		    }
		}
	    }
	}
    }


    /**
     * Returns the TypeEditor that is associated with the specified attribute.
     * If the specified attribute is new, this method instantiates a new
     * editor, hides it, and adds it to the table of editors.
     */
    public TypeEditor getTypeEditor(Attribute a) {
	String type = a.getType();
	// Keyed by name and type, so an attribute name seen with two types gets two editors. Editors
	// are reused across selections.
	String key = a.getName() + " : " + type;
	TypeEditor editor = (TypeEditor)editorTable.get(key);
	if (editor == null) {
	    // create it
	    editor = Converter.newTypeEditor(type);
	    // When no editor exists for the type, nothing is cached and later calls try again.
	    if (editor != null) {
		editor.hide();
		gui.add(editor);
		addChildEditor(editor);
		editorTable.put(key, editor);
	    }
	}
	return editor;    
    }

    /**
     * Handles events triggered by the control buttons that are included
     * with the property page.  
     */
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
		    "belvolio.jws.visual.designer.edit.AttributeEditor");
	} else {
	    // Unhandled targets return false so the event is passed on.
	    return false;
	}
	return true;
    }
}
