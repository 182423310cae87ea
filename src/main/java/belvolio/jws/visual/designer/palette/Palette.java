package belvolio.jws.visual.designer.palette;

import java.applet.Applet;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.type.ImageRef;

/**
 * Two-column grid of buttons. Row 0 holds the custom button across both columns, row 1 is an empty
 * spacer, and items start at row 2. The items vector keeps the same order as the grid cells, and
 * curItemConstraints is always the next free cell.
 */
public class Palette extends Panel {

    private static final int COLUMNS = 2;
    /**
     * Entry 1 is the height of the spacer row (10); row 0 gets 0.
     */
    private static final int[] initHeights = {0, 10};
    private Applet applet;

    private GBLayout gridbag;
    private GBConstraints curItemConstraints;
    private GBConstraints initConstraints;
    private PaletteMenu paletteMenu;
    private PaletteButton customButton;
    private PaletteButton cursorButton;
    private PaletteButton selectedButton;	// the currently selected button
    private PaletteButton highlightedButton; // the currently highlighted button
    private Vector items = new Vector();	// a list of the palette items
    // hash the items by their description
    private Hashtable itemsTable = new Hashtable();

    public Palette() {
	this(true);
    }

    public Palette(boolean includeCursor) {
	gridbag = new GBLayout();
	setLayout(gridbag);

	GBConstraints gbc = new GBConstraints();
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridx = 0;
	gbc.gridy = 0;

	// Add the menu button to the first row, spanning 2 columns.
	customButton = new PaletteButton(null, "Use From Menu", "Custom");
	gbc.gridwidth = 2;
	gbc.gridheight = 1;
	gridbag.setConstraints(add(customButton), gbc);
	gbc.gridwidth = 1;

	// Add a little vertical space.
	gbc.gridy++;
	// Nothing is added to row 1; only its height of 10 keeps it visible.
	gridbag.rowHeights = initHeights;
	gbc.gridy++;

	if (includeCursor) {
	    // Add the cursor button to the next row.
	    ImageRef imageRef =
		new ImageRef("../lib/visual/images/palette/arrow.gif");
	    cursorButton = new PaletteButton(null, "Selection Mode", imageRef);
	    gridbag.setConstraints(add(cursorButton), gbc);

	    // Highlight it.
	    cursorButton.select();
	    select(cursorButton);
	    // The cursor fills column 0 of row 2, so the first item lands in column 1.
	    incrGX(gbc);
	}

	// Remember where the items start, so clear() can return here.
	initConstraints = (GBConstraints) gbc.clone();
	curItemConstraints = (GBConstraints) initConstraints.clone();
    }

    public void addNotify() {
	super.addNotify();

	// Both columns are given the cursor button's preferred width, which is 32 for an image button.
	// A palette without the cursor button keeps the layout's own widths.
	if (cursorButton == null)
	    return;
	int colWidth = cursorButton.preferredSize().width;
	gridbag.columnWidths = new int[] {colWidth, colWidth};
    }

    public void setApplet(Applet applet) {
	this.applet = applet;
	customButton.setApplet(applet);
	if (cursorButton != null)
	    cursorButton.setApplet(applet);
    }

    public void setPaletteMenu(PaletteMenu paletteMenu) {
	this.paletteMenu = paletteMenu;
    }

    public void addItem(Class mgrClass, String description,
			ImageRef imageRef) {
	PaletteButton button =
	    new PaletteButton(mgrClass, description, imageRef);
	button.setApplet(applet);

	// Install the new item into the hash table of items.
	itemsTable.put(description, button);

	// The new button takes the cell after the highlighted one, and every later item moves forward
	// one cell. For example, highlighted at (1,2) puts the new button at (0,3).
	if (highlightedButton != null) {
	    // Insert the new item after the highlighted item.
	    int index = items.indexOf(highlightedButton);
	    // The pre-increment gives the new button's index; the following increment starts the shift
	    // at the item after it.
	    items.insertElementAt(button, ++index);
	    index++;

	    // First, take a copy of the constraints from the
	    // highlighted item.
	    // Then add the new item with this constraints, then shift
	    // the remaining items.
	    GBConstraints gbc = gridbag.getConstraints(highlightedButton);
	    incrGX(gbc);

	    gridbag.setConstraints(add(button), gbc);

	    // Now, update all the constraints for the remaining elements.
	    int n = items.size();
	    for (int j = index; j < n; j++) {
		PaletteButton b = (PaletteButton)items.elementAt(j);
		gbc = gridbag.getConstraints(b);
		incrGX(gbc);
		gridbag.setConstraints(b, gbc);
	    }
	} else {
	    // Just append the new item at the end.
	    items.addElement(button);
	    gridbag.setConstraints(add(button), curItemConstraints);
	}

	// The grid grows by one cell in both branches, so the next free cell always advances.
	incrGX(curItemConstraints);

        // Layout the container again, to reflect the added button.
	if (isDisplayable()) { // only once we have a peer

            getParent().invalidate();
            getParent().validate();
	}
    }

    public boolean removeItem(String description) {
	PaletteButton pButton = getItem(description);

	if (pButton == null) {
	    return false;
	}

	// Check for this button being highlighted
	if (highlightedButton == pButton) {
	    // Yep.
	    highlight(null);
	}

	// Remove them from the hashtable.
	itemsTable.remove(description);

	// Remove the button.
	remove(pButton);

	// Start at the position of the button we're deleting.
	int n = items.size();
	// The index is taken before removal; n then becomes the new size, and later items move back
	// one cell each.
	int index = items.indexOf(pButton);
	// Remove the button from our private vector.
	items.removeElementAt(index);
	n--;

	for (int j = index; j < n; j++) {
	    PaletteButton b = (PaletteButton)items.elementAt(j);
	    GBConstraints gbc = gridbag.getConstraints(b);
	    decrGX(gbc);
	    gridbag.setConstraints(b, gbc);
	}

	decrGX(curItemConstraints);
	
        // Layout the container again, to reflect the removed button.
	if (isDisplayable()) { // only once we have a peer

            getParent().invalidate();
            getParent().validate();
	}

	return true;		// success
    }

    // Carefully increment gbc's gridx (and gridy).
    private void incrGX(GBConstraints gbc) {
	// Wraps to the next row. For example, gridx 1 becomes (0, gridy+1).
	if (++gbc.gridx == COLUMNS) {
	    gbc.gridx = 0;
	    gbc.gridy++;
	}
    }

    // Carefully decrement gbc's gridx (and gridy).
    private void decrGX(GBConstraints gbc) {
	// Wraps to the previous row. For example, gridx 0 becomes (1, gridy-1).
	if (--gbc.gridx < 0) {
	    gbc.gridx = COLUMNS - 1;
	    gbc.gridy--;
	}
    }

    public int countItems() {
	return items.size();
    }

    // Enumerates all of the palette items one by one.
    public Enumeration getItems() {
	return items.elements();
    }

    public PaletteButton getItem(String description) {
	return (PaletteButton)itemsTable.get(description);
    }

    // Highlight a palette item, or none if description is null.
    public void highlight(String description) {
	if (highlightedButton != null) {
	    highlightedButton.unhighlight();
	}

	if (description != null) {
	    highlightedButton = (PaletteButton)itemsTable.get(description);
	} else {
	    highlightedButton = null;
	}

	if (highlightedButton != null) {
	    highlightedButton.highlight();
	}
    }

    // Move the item given by the description up one position.  Returns
    // true if things went alright, false means we don't have an item
    // with the given description or it's not possible to move up since
    // it's already at the top.
    public boolean moveItemUp(String description) {
	PaletteButton pButton = getItem(description);
	if (pButton == null) {
	    return false;
	}
	int index = items.indexOf(pButton);
	// Index 0 is the first item; there is nothing before it to swap with.
	if (index == 0) {
	    return false;
	}

	// Move this one up
	GBConstraints gbc = gridbag.getConstraints(pButton);
	decrGX(gbc);
	gridbag.setConstraints(pButton, gbc);

	// Move the original up here one along
	items.removeElementAt(index);
	items.insertElementAt(pButton, index - 1);

	// Move the button after this one back one.
	pButton = (PaletteButton)items.elementAt(index);
	gbc = gridbag.getConstraints(pButton);
	incrGX(gbc);
	gridbag.setConstraints(pButton, gbc);
	
	// Only this panel is laid out again, because the number of cells is unchanged.
	invalidate();
	validate();
	return true;
    }

    public boolean moveItemDown(String description) {
	PaletteButton pButton = getItem(description);
	if (pButton == null) {
	    return false;
	}
	int index = items.indexOf(pButton);
	// The last item has no successor to swap with.
	if (index == items.size() - 1) {
	    return false;
	}

	// Move this one down
	GBConstraints gbc = gridbag.getConstraints(pButton);
	incrGX(gbc);
	gridbag.setConstraints(pButton, gbc);

	// Move the original down here one along
	items.removeElementAt(index);
	items.insertElementAt(pButton, index + 1);

	// Move the button before this one up one.
	pButton = (PaletteButton)items.elementAt(index);
	gbc = gridbag.getConstraints(pButton);
	decrGX(gbc);
	gridbag.setConstraints(pButton, gbc);
	
	invalidate();
	validate();
	return true;
    }

    /**
     * A partly filled row is finished first. The next row becomes a 10-high empty gap, and items
     * resume on the row after it. For example, next cell (1,4) makes row 5 the gap and resumes at
     * (0,6).
     */
    public void addSeparator() {
	if (curItemConstraints.gridx != 0) {
	    curItemConstraints.gridx = 0;
	    curItemConstraints.gridy++;
	}

        setRowHeight(curItemConstraints.gridy, 10);

	curItemConstraints.gridy++;
    }

    private void setRowHeight(int row, int height) {
	// The array grows to row+1 entries and keeps existing heights; rows in between get 0.
	if (gridbag.rowHeights == null) {
	    gridbag.rowHeights = new int[row + 1];
	} else if (gridbag.rowHeights.length < (row + 1)) {
	    int[] oldHeights = gridbag.rowHeights;
	    gridbag.rowHeights = new int[row + 1];
	    System.arraycopy(oldHeights, 0, gridbag.rowHeights, 0, oldHeights.length);
	}
	gridbag.rowHeights[row] = height;
    }

    // Returns the palette to its original setup.
    public void clear() {
	// The highlight is cleared first so it never points at a discarded button.
	highlight(null);
	for (Enumeration ex = items.elements(); ex.hasMoreElements(); ) {
	    PaletteButton button = (PaletteButton)ex.nextElement();

	    // Remove the button
	    remove(button);

	    // Ensure notification of its demise explicitly.
	    button.removeNotify();
	}

	items.removeAllElements();

	itemsTable.clear();

	// A copy is used so later incrGX calls leave initConstraints unchanged.
	curItemConstraints = (GBConstraints) initConstraints.clone();

	// This drops every row height set by addSeparator.
	gridbag.rowHeights = initHeights;
    }

    public boolean handleEvent(Event evt) {
	if (evt.id == PaletteButton.SELECT) {
	    select((PaletteButton)evt.target);
	    return true;
	} else if (evt.id == PaletteButton.UPDATE_DESCRIPTION) {
	    PaletteButton pButton = (PaletteButton)evt.target;
	    String oldDescription = (String)evt.arg;
	    itemsTable.remove(oldDescription);
	    itemsTable.put(pButton.getDescription(), pButton);
	} else if ((evt.target == customButton)
		   && ((evt.id == PaletteButton.DESCRIBE)
		       || (evt.id == PaletteButton.UNDESCRIBE))) {
	    // The hover event from the custom button is replaced by one naming the menu's current
	    // item; with no menu it passes through unchanged.
	    if (paletteMenu != null) {
		// Get the palette item that the paletteMenu has highlighted
		// and tell that guy: evt.id
		getParent().postEvent(new Event(evt.target, evt.id,
						paletteMenu.getDescription()));
		return true;
	    }
	}
	return false;
    }

    /**
     * Only the previous button is unselected here; callers call item.select() themselves. Null
     * clears the selection.
     */
    public void select(PaletteButton item) {
	if (selectedButton != item) {
	    if (selectedButton != null) {
		selectedButton.unselect();
	    }
	    selectedButton = item;
	}
    }

    public boolean isCursorSelected() {
	if (selectedButton != cursorButton) {
	    return false;
	}
	return true;
    }

    public void selectCursor() {
	if (cursorButton != null)
	    cursorButton.select();
	select(cursorButton);
    }

    public void selectCustomButton() {
	customButton.select();
	select(customButton);
    }

    /*
     * Returns the manager class associated with the selected button,
     * or null if nothing is selected.
     */
    public Class getSelectedClass() {
	if (selectedButton == null) {
	    return null;
	}
	if (selectedButton == customButton) {
	    return paletteMenu.getSelectedClass();
	} else {
	    return selectedButton.getMgrClass();
	}
    }
}
