package belvolio.jws.visual.designer.palette;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;

/**
 * Shows a Choice of named palette items, or a placeholder label when there are none. The items
 * vector fixes the menu order; both tables are keyed by item name.
 */
public class PaletteMenu extends Panel {

    /**
     * The choice menu.
     */
    private Choice choice;

    /**
     * Placeholder label for when the choice menu is empty.
     */
    private Label emptyLabel;

    /**
     * True if the choice menu is on, false if the label is on.
     */
    private boolean choiceOn;

    /**
     * The palette associated with the menu.
     */
    private Palette palette;

    /**
     * A hash table mapping choice names to the classes they
     * represent.  
     */
    private Hashtable classTable;

    /**
     * A hash table mapping choice names to their descriptions.
     */
    private Hashtable descriptionTable;

    /**
     * A vector of strings containing each item in the menu (by name).
     */
    private Vector items;

    /**
     *  The layout used by the PaletteMenu.
     */
    private GBLayout gridbag = new GBLayout();

    /**
     * The constraints used with the layout.
     */
    private GBConstraints constraints = new GBConstraints();

    /**
     * Initialize the palette menu.
     */
    public PaletteMenu() {
	setLayout(gridbag);
	constraints.anchor = GridBagConstraints.WEST;
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;
	choice = new Choice();
	emptyLabel = new Label("Empty palette menu");

	items = new Vector();
	classTable = new Hashtable();
	descriptionTable = new Hashtable();
	// The label is added before the insets are set, so only the choice gets the 4-pixel right
	// inset.
	gridbag.setConstraints(add(emptyLabel), constraints);
	constraints.insets = new Insets(0, 0, 0, 4);
	choiceOn = false;
    }

    /**
     * Turn on the choice menu, and turn off the label.
     */
    private void choiceOn() {
	// Guarded so repeated addItem calls add the choice only once.
	if (!choiceOn) {
	    choiceOn = true;
	    remove(emptyLabel);
	    gridbag.setConstraints(add(choice), constraints);
	    validate();
	}
    }

    /**
     * Turn off the choice menu, and turn on the label.
     */
    private void choiceOff() {
	if (choiceOn) {
	    choiceOn = false;
	    // The row height is pinned to the choice's preferred height so the row keeps that height
	    // after the label replaces it.
	    Dimension d = choice.preferredSize();
	    gridbag.rowHeights = new int[1];
	    gridbag.rowHeights[0] = d.height;
	    remove(choice);
	    // A fresh empty Choice is made so that cleared items do not reappear when choiceOn adds it
	    // back.
	    choice.removeNotify();
	    choice = new Choice();
	    gridbag.setConstraints(add(emptyLabel), constraints);
	    validate();
	}
    }

    /** 
     * Select the custom palette button when an item is picked
     * from the choice menu.
     */
    public boolean handleEvent(Event evt) {
	switch (evt.id) {
	case Event.ACTION_EVENT:
	    // Only actions from the choice are handled here; all other events go to Panel.
	    if (evt.target == choice) {
		palette.selectCustomButton();
		return true;
	    }
	}
	if (super.handleEvent(evt)) {
	    return true;
	}
	return false;
    }

    /**
     * Set the palette associated with the menu.
     */
    public void setPalette(Palette palette) {
	this.palette = palette;
    }

    /**
     * Add a menu item.
     */
    public void addItem(Class mgrClass, String itemDescription,
                                     String itemName) {
	// put returns the previous class. For a duplicate name the class is replaced, but the
	// description, order and choice entry stay as they were.
	if (classTable.put(itemName, mgrClass) == null) {
	    descriptionTable.put(itemName, itemDescription);
	    items.addElement(itemName);
	    choice.addItem(itemName);
	    choiceOn();
	}
    }

    /**
     * Remove a menu item.
     */
    public void removeItem(String itemDescription) {
	// Items are matched by description; the first match in menu order is removed.
	String itemName = getItem(itemDescription);
	if (itemName == null) {
	    return;
	}
	classTable.remove(itemName);
	descriptionTable.remove(itemName);
        items.removeElement(itemName);
	updateChoice();
    }
    
    /**
     * Get the menu items using an Enumeration, returns the item names.
     */
    public Enumeration getItems() {
       return items.elements();
    }

    /**
     * Return true if the PaletteMenu contains the named item.
     */
    public boolean containsItem(String itemName) {
        return items.contains(itemName);
    }

    /**
     * Change the name of a menu item.
     */
    public void changeItem(String oldName, String newName) {
        int pos = items.indexOf(oldName);
	if (pos == -1) {
     	    return;
	}
        items.removeElementAt(pos);
        items.insertElementAt(newName, pos);
	classTable.put(newName, (Class) classTable.remove(oldName));
	descriptionTable.put(newName, (String) descriptionTable.remove(oldName));
	updateChoice();
    }

    /**
     * Find the menu item with itemDescription and return the name.
     * Return null if it was not found.
     */
    public String getItem(String itemDescription) {
	String itemName;
	for (Enumeration e=items.elements(); e.hasMoreElements();) {
	    itemName = (String) e.nextElement();
	    // Relies on every listed name having a description, which addItem always stores.
	    if (((String) descriptionTable.get(itemName)).equals(itemDescription)) {
		return itemName;
	    }
	}
	return null;
    }

    /**
     * Highlight the menu item with the corresponding description.
     */
    public void highlight(String itemDescription) {
	if (itemDescription != null) {
	    String itemName = getItem(itemDescription);
	    choice.select(itemName);
	}
    }

    /**
     * Given the name of a menu item, return its description.
     */
    public String getDescription(String itemName) {
	return (String) descriptionTable.get(itemName);
    }

    /**
     * Given the name of a menu item, set its description.
     */
    public void setDescription(String itemName, String description) {
	descriptionTable.put(itemName, description);
    }

    /**
     * Given the name of a menu item, return its class.
     */
    public Class getMgrClass(String itemName) {
	return (Class) classTable.get(itemName);
    }

    /**
     * Given the name of a menu item, set its class.
     */
    public void setMgrClass(String itemName, Class mgrClass) {
	classTable.put(itemName, mgrClass);
    }

    /**
     * Return the number of items in the menu.
     */
    public int countItems() {
	return items.size();
    }

    /**
     * Clear all of the menu items.
     */
    public void clear() {
	items.removeAllElements();
	classTable.clear();
	descriptionTable.clear();
	choiceOff();
    }

    /**
     * Return the currently selected class.
     */
    public Class getSelectedClass() {
	if (choiceOn) {
	    return (Class) classTable.get(choice.getSelectedItem());
	} else {
	    return null;
	}
    }

    /**
     * Return the currently selected description.
     */
    public String getDescription() {
	if (choiceOn) {
	    return (String) descriptionTable.get(choice.getSelectedItem());
	} else {
	    // Returns "" rather than null when the menu is empty, so the mouse handlers still post an
	    // event. Null only comes back when the selected name has no description.
	    return "";
	}
    }

    /**
     * Move a menu item description higher in the menu.
     * Return true if the move was successful.
     */
    public boolean moveItemUp(String itemDescription) {
	String itemName = getItem(itemDescription);
 	if (itemName == null) {
	    return false;
	}
	int pos = items.indexOf(itemName);
	// Already at the top.
	if (pos == 0) {
	    return false;
	}
       items.removeElementAt(pos);
       items.insertElementAt(itemName, pos-1);

	updateChoice();

	return true;
    }

    /**
     * Move a menu item description lower in the menu.
     * Return true if the move was successful.
     */
    public boolean moveItemDown(String itemDescription) {
	String itemName = getItem(itemDescription);
 	if (itemName == null) {
	    return false;
	}
	int pos = items.indexOf(itemName);
	// Already at the bottom.
	if (pos == items.size() - 1) {
	    return false;
	}
       items.removeElementAt(pos);
       items.insertElementAt(itemName, pos+1);

	updateChoice();

	return true;
    }

    /**
     * Re-display the choice menu.
     */
    public void updateChoice() {
	if (items.size() == 0) {
	    choiceOff();
	    return;
	}
	// The choice is rebuilt from items so it shows the new order, then the previous selection is
	// restored by name.
	String currentItem = choice.getSelectedItem();
	remove(choice);
	choice.removeNotify();
	choice = new Choice();
	for (Enumeration e=items.elements(); e.hasMoreElements();) {
	    String itemName = (String) e.nextElement();
	    choice.addItem(itemName);
	}
	if (currentItem != null) {
	    choice.select(currentItem);
	}
	gridbag.setConstraints(add(choice), constraints);
	validate();
    }

    /**
     * Show description in top level.
     */
    public boolean mouseEnter(Event evt, int x, int y) {
	String description = getDescription();
        if (description != null) {
            // postEvent passes the event through this menu's handleEvent, which hands unconsumed
            // ids on to the container. Returning false leaves the default mouse handling in place.
            postEvent(new Event(this, PaletteButton.DESCRIBE, description));
	}
	return false;
    }
    
    /**
     * Clear palette description in the top level.
     */
    public boolean mouseExit(Event evt, int x, int y) {
	String description = getDescription();
        if (description != null) {
            postEvent(new Event(this, PaletteButton.UNDESCRIBE, description));
	}
	return false;
    }
}
