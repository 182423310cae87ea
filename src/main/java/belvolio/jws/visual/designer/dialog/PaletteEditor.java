package belvolio.jws.visual.designer.dialog;

import java.awt.Event;
import java.util.Enumeration;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.palette.Palette;
import belvolio.jws.visual.designer.palette.PaletteButton;
import belvolio.jws.visual.designer.palette.PaletteMenu;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.NVGroup;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.VJException;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;
import belvolio.jws.visual.rt.type.ImageRef;

public class PaletteEditor extends Group {
	private PaletteEditorRoot gui;

	private final static int PALETTE = 1;
	private final static int PALETTE_MENU = 2;
	private final static int PALETTE_WINDOW = 3;

	private TextList list;
	private Palette palette;
	private PaletteMenu paletteMenu;
	private NewWindowDialog paletteWindow;

	private boolean adding;
	private int currentType;
	private String add_classtext;
	private String add_description;
	private String add_icon;

	public PaletteEditor() {
		addFrameAttributes();
	}

	public void setTargets(Palette p, PaletteMenu pm, NewWindowDialog npd) {
		palette = p;
		paletteMenu = pm;
		paletteWindow = npd;
		if (gui != null) {
			// If the GUI already exists, the list is reloaded for the new targets. Otherwise
			// createGroup loads it later.
			loadList(stringToConstant((String) gui.choice.get("selectedItem")));
		}
	}

	/**
	 * Unknown choice text maps to 0, which matches no case. loadList throws an Error on it, and
	 * the other switches do nothing.
	 */
	private int stringToConstant(String s) {
		if (s.equals("Palette"))
			return PALETTE;
		else if (s.equals("Custom Menu"))
			return PALETTE_MENU;
		else if (s.equals("Windows"))
			return PALETTE_WINDOW;
		return 0;
	}

	public Root initRoot() {
		gui = new PaletteEditorRoot(this);
		addAttributeForward(gui.getMainChild());
		return gui;
	}

	public void createGroup() {
		list = (TextList) gui.list.getBody();
		loadList(stringToConstant((String) gui.choice.get("selectedItem")));
	}

	public void destroyGroup() {
		list = null;
	}

	public void showGroup() {
		super.showGroup();
		gui.help.set("visible", 
			new Boolean(VJUtil.getDesigner(this).VJHelp().
				isAvailable()));
		// hideGroup clears the palette highlight, so showing the editor again re-highlights the
		// selected row in the active target.
		switch (currentType) {
		case PALETTE:
			palette.highlight(list.getSelectedItem());
			break;
		case PALETTE_MENU:
			paletteMenu.highlight(list.getSelectedItem());
			break;
		case PALETTE_WINDOW:
			paletteWindow.highlight(list.getSelectedItem());
			break;
		}
	}

	public void hideGroup() {
		super.hideGroup();
		if (palette != null)
			palette.highlight(null);
	}

	public void reset() {
		if (isInitialized())
			loadList(currentType);
	}

	private void loadList(int type) {
		// Nothing is loaded until createGroup has set list and setTargets has supplied all three
		// targets. Either call may come first.
		if ((list == null) || (palette == null) || (paletteMenu == null) ||
				(paletteWindow == null))
			return;
		list.items().removeAllElements();
		list.select(-1);
		gui.edit.set("enabled", Boolean.FALSE);
		gui.delete.set("enabled", Boolean.FALSE);
		palette.highlight(null);
		// currentType changes before the switch, so an unknown type throws only after the list has
		// been cleared.
		currentType = type;
		switch (type) {
		case PALETTE:
			PaletteButton pb;
			for (Enumeration items = palette.getItems();
					items.hasMoreElements(); ) {
				pb = (PaletteButton) items.nextElement();
				list.items().addElement(pb.getDescription());
			}
			break;
		case PALETTE_MENU:
			String s;
			for (Enumeration items = paletteMenu.getItems();
					items.hasMoreElements(); ) {
				s = (String) items.nextElement();
				list.items().addElement(paletteMenu.getDescription(s));
			}
			break;
		case PALETTE_WINDOW:
			for (Enumeration items = paletteWindow.getItems();
					items.hasMoreElements(); ) {
				s = (String) items.nextElement();
				list.items().addElement(s);
			}
			break;
		default:
			throw new Error("Unknown type in loadList: " + type);
		}
		list.updateView();
	}

	public boolean handleMessage(Message msg) {
		// Only the "Delete" reply removes the item; any other reply closes the question without
		// deleting. Messages from the error dialog are consumed here and not passed on.
		if (msg.target == gui.deleteDialog) {
			if (((String) msg.arg).equals("Delete"))
				reallyDeleteItem();
			return true;
		}
		if (msg.target == gui.errorDialog) {
			return true;
		}
		return super.handleMessage(msg);
	}

	public boolean handleEvent(Message msg, Event evt) {
		if (msg.target == gui.list && evt.id == Event.LIST_SELECT) {
			gui.edit.set("enabled", Boolean.TRUE);
			gui.delete.set("enabled", Boolean.TRUE);
			switch (currentType) {
			case PALETTE:
				palette.highlight(list.getSelectedItem());
				break;
			case PALETTE_MENU:
				paletteMenu.highlight(list.getSelectedItem());
				break;
			case PALETTE_WINDOW:
				paletteWindow.highlight(list.getSelectedItem());
				break;
			}
			return true;
		}
		return super.handleEvent(msg, evt);
	}

	public boolean keyDown(Message msg, Event evt, int key) {
		// Enter in any of the three text fields submits the dialog, as the Add or Modify button
		// does.
		if (key == '\n'
			&& (msg.target == gui.classtext || msg.target == gui.description
				|| msg.target == gui.icon)) {
			modify();
		}
		return true;
	}

	public boolean action(Message msg, Event evt, Object obj) {
		if (msg.target == gui.choice) {
			int type = stringToConstant((String) gui.choice.get("selectedItem"));
			// Choosing the type already shown does not reload, so the selection is kept.
			if (type != currentType)
				loadList(type);
		} else if (msg.target == gui.up) {
			moveUp();
		} else if (msg.target == gui.down) {
			moveDown();
		} else if (msg.target == gui.add) {
			addDialog();
		} else if (msg.target == gui.edit) {
			modifyDialog();
		} else if (msg.target == gui.list) {
			modifyDialog();
		} else if (msg.target == gui.delete) {
			deleteItem();
		} else if (msg.target == gui.close) {
			hide();
		} else if (msg.target == gui.help) {
			VJUtil.getDesigner(this).VJHelp().
				showHelp("belvolio.jws.visual.designer.dialog.PaletteEditor");
		} else if (msg.target == gui.modify) {
			modify();
		} else if (msg.target == gui.cancel) {
			// Saving after hiding keeps the Add text for the next time the Add dialog opens.
			gui.dialog.set("visible", Boolean.FALSE);
			saveDialogText();
		}
		return true;
	}

	private void addDialog() {
		adding = true;
		gui.dialog.set("title", "Add Palette Item");
		gui.modify.set("text", "Add");
		updateDialogLabels();
		restoreDialogText();
		gui.dialog.pack();
		gui.dialog.set("visible", Boolean.TRUE);
	}

	private void modifyDialog() {
		adding = false;
		gui.dialog.set("title", "Edit Palette Item");
		gui.modify.set("text", "Modify");
		updateDialogLabels();
		restoreDialogText();
		String selected = list.getSelectedItem();
		switch (currentType) {
		case PALETTE:
			PaletteButton item = palette.getItem(selected);
			gui.classtext.set("text", item.getMgrClass().getName());
			gui.description.set("text", item.getDescription());
			gui.icon.set("text", item.getImageRef().getFileName());
			break;
		case PALETTE_MENU:
			// The list shows descriptions. getItem turns the selected description into the menu
			// label that keys the other calls, and that label is shown in the icon field.
			String menuLabel = paletteMenu.getItem(selected);
			gui.classtext.set("text", paletteMenu.getMgrClass(menuLabel).getName());
			gui.description.set("text", paletteMenu.getDescription(menuLabel));
			gui.icon.set("text", menuLabel);
			break;
		case PALETTE_WINDOW:
			// For windows the item is keyed by its description, and the icon field stays hidden.
			String windowDescription = paletteWindow.getItem(selected);
			gui.classtext.set("text", paletteWindow.getMgrClass(windowDescription).getName());
			gui.description.set("text", windowDescription);
			break;
		}
		gui.dialog.pack();
		gui.dialog.set("visible", Boolean.TRUE);
	}

	private void updateDialogLabels() {
		switch (currentType) {
		case PALETTE:
			gui.iconLabel.set("text", "Icon");
			gui.iconLabel.set("visible", Boolean.TRUE);
			gui.icon.set("visible", Boolean.TRUE);
			break;
		case PALETTE_MENU:
			gui.iconLabel.set("text", "Menu Label");
			gui.iconLabel.set("visible", Boolean.TRUE);
			gui.icon.set("visible", Boolean.TRUE);
			break;
		case PALETTE_WINDOW:
			gui.iconLabel.set("visible", Boolean.FALSE);
			gui.icon.set("visible", Boolean.FALSE);
			break;
		}
	}

	/**
	 * Only the Add dialog's text is remembered, because modifyDialog fills the fields from the
	 * selected item instead.
	 */
	private void saveDialogText() {
		if (adding) {
			add_classtext = (String) gui.classtext.get("text");
			add_description = (String) gui.description.get("text");
			add_icon = (String) gui.icon.get("text");
		}
	}

	private void restoreDialogText() {
		if (adding) {
			gui.classtext.set("text", add_classtext);
			gui.description.set("text", add_description);
			gui.icon.set("text", add_icon);
		}
	}

	private void showErrorDialog(String message) {
		gui.errorDialog.set("message", message);
		gui.errorDialog.show();
	}

	private void modify() {
		// The typed text is saved before validation. An Add that fails, or is later cancelled,
		// keeps what was entered for the next Add.
		saveDialogText();
		switch (currentType) {
		case PALETTE:
			modifyPalette();
			break;
		case PALETTE_MENU:
			modifyPaletteMenu();
			break;
		case PALETTE_WINDOW:
			modifyPaletteWindow();
			break;
		}
	}

	private void deleteItem() {
		gui.deleteDialog.set("message", "Are you sure you want to delete \""
			+ list.getSelectedItem() + "\"?");
		gui.deleteDialog.show();
	}

	private void reallyDeleteItem() {
		switch (currentType) {
		case PALETTE:
			deletePaletteItem();
			break;
		case PALETTE_MENU:
			deletePaletteMenuItem();
			break;
		case PALETTE_WINDOW:
			deletePaletteWindowItem();
			break;
		}
	}

	/**********************************/
	// Modify the Palette dialog source
	/**********************************/

	private void modifyPalette() {
		Class classResult;
		String descriptionResult;
		ImageRef iconResult;
		Class oldClass = null;
		String oldDescription = null;
		ImageRef oldIcon = null;
		PaletteButton paletteButton = null;

		String selected;
		if (adding)
			selected = null;
		else
			selected = list.getSelectedItem();
		if (!adding)
			paletteButton = palette.getItem(selected);

		// Lookup the class; it must be a component shadow or a
		// group that provides a panel.
		if (!adding)
			oldClass = paletteButton.getMgrClass();
		// Each lookup shows its own error and returns null. Returning here leaves the item
		// unchanged and the dialog open for correction. The checks run in the order class,
		// description, icon and stop at the first failure.
		if ((classResult = lookupClass(oldClass, true)) == null)
			return;

		// Lookup the description.
		if (!adding)
			oldDescription = paletteButton.getDescription();
		if ((descriptionResult = lookupDescription(oldDescription)) == null)
			return;

		// Lookup the icon.
		if (!adding)
			oldIcon = paletteButton.getImageRef();
		if ((iconResult = lookupIcon(oldIcon)) == null)
			return;

		// Modify the palette.
		if (adding) {
			palette.addItem(classResult, descriptionResult, iconResult);
			palette.highlight(descriptionResult);
			insertDescription(descriptionResult, true);
		} else {
			if (classResult != paletteButton.getMgrClass())
				paletteButton.setMgrClass(classResult);
			// A reference comparison is enough here. lookupDescription returns oldDescription
			// itself when the text is unchanged, so a different reference means a new description
			// was entered.
			if (descriptionResult != oldDescription) {
				paletteButton.setDescription(descriptionResult);
				replaceDescription(oldDescription, descriptionResult);
			}
			if (iconResult != paletteButton.getImageRef())
				paletteButton.setImageRef(iconResult);
		}
		list.updateView();
		gui.dialog.set("visible", Boolean.FALSE);
	}

	/**********************************/
	// Modify the Palette Menu dialog source
	/**********************************/

	private void modifyPaletteMenu() {
		Class classResult;
		String descriptionResult;
		String menuLabelResult;
		Class oldClass = null;
		String oldDescription = null;
		String oldLabel = null;

		String selected;
		if (adding)
			selected = null;
		else
			selected = list.getSelectedItem();
		if (!adding)
			oldLabel = paletteMenu.getItem(selected);

		// Lookup the class.
		if (!adding)
			oldClass = paletteMenu.getMgrClass(oldLabel);
		if ((classResult = lookupClass(oldClass, true)) == null)
			return;

		// Lookup the description.
		if (!adding)
			oldDescription = paletteMenu.getDescription(oldLabel);
		if ((descriptionResult = lookupDescription(oldDescription)) == null)
			return;

		// Lookup the menu label.
		if ((menuLabelResult = lookupLabel(oldLabel)) == null)
			return;

		// Modify the palette menu.
		if (adding) {
			paletteMenu.addItem(classResult, descriptionResult,
				menuLabelResult);
			paletteMenu.updateChoice();
			paletteMenu.highlight(descriptionResult);
			insertDescription(descriptionResult, false);
		} else {
			// Every call in this branch is keyed by oldLabel, so the label change must come last,
			// after the class and description updates.
			if (classResult != paletteMenu.getMgrClass(oldLabel))
				paletteMenu.setMgrClass(oldLabel, classResult);
			if (descriptionResult != oldDescription) {
				paletteMenu.setDescription(oldLabel, descriptionResult);
				replaceDescription(oldDescription, descriptionResult);
			}
			// lookupLabel returns oldLabel itself when unchanged. After changeItem the item is
			// keyed by the new label, so its description is fetched under menuLabelResult.
			if (menuLabelResult != oldLabel) {
				paletteMenu.changeItem(oldLabel, menuLabelResult);
				paletteMenu.highlight(paletteMenu.getDescription(
					menuLabelResult));
			}
		}
		list.updateView();
		gui.dialog.set("visible", Boolean.FALSE);
	}

	/**********************************/
	// Modify the Palette Window dialog source
	/**********************************/

	private void modifyPaletteWindow() {
		Class classResult;
		String descriptionResult;
		Class oldClass = null;
		String oldDescription = null;

		String selected;
		if (adding)
			selected = null;
		else
			selected = list.getSelectedItem();
		if (!adding)
			oldDescription = paletteWindow.getItem(selected);

		// Lookup the class; it must be a window shadow, a non-visual
		// group or a group that provides a window.
		if (!adding)
			oldClass = paletteWindow.getMgrClass(oldDescription);
		// false selects the window checks in lookupClass instead of the panel checks.
		if ((classResult = lookupClass(oldClass, false)) == null)
			return;

		// Lookup the description.
		if ((descriptionResult = lookupDescription(oldDescription)) == null)
			return;

		// Modify the palette window.
		if (adding) {
			paletteWindow.addItem(classResult, descriptionResult);
			paletteWindow.highlight(descriptionResult);
			insertDescription(descriptionResult, false);
		} else {
			if (classResult != paletteWindow.getMgrClass(oldDescription))
				paletteWindow.setMgrClass(oldDescription, classResult);
			if (descriptionResult != oldDescription) {
				paletteWindow.changeItem(oldDescription, descriptionResult);
				paletteWindow.highlight(descriptionResult);
				replaceDescription(oldDescription, descriptionResult);
			}
		}
		list.updateView();
		gui.dialog.set("visible", Boolean.FALSE);
	}

	/**********************************/
	// Lookup a class
	//   Parameters:
	//        origClass = received original class
	//        componentShadow = true if the item must be a ComponentShadow
	//                          or a Group providing a panel,
	//                          false if it must be a WindowShadow, an
	//                          NVGroup or a Group providing a window
	//   Return value:
	//        If origClass is passed in and it is unchanged, this method
	//        will always return it (even if it is no longer a valid component).
	//        This method may return null if the user asks for a lookup of
	//        an invalid class.   Otherwise, it will return the user's entry
	//        as a Class if it is of a kind accepted for componentShadow.
	/**********************************/

	private Class lookupClass(Class origClass, boolean componentShadow) {
		String item = null;
		String typeStr = null;
		Class classResult;

		classResult = null;
		item = (String) gui.classtext.get("text");
		// When editing, origClass must be non-null. An unchanged class name skips every check and
		// returns origClass as it is. In add mode the text is always checked.
		if (adding || !item.equals(origClass.getName())) {
			if (item.equals("")) {
				showErrorDialog("Invalid Class." + "  Please specify a class.");
				return null;
			}
			Object o = null;
			try {
				classResult = Class.forName(item);
			} catch (Exception e) {
				showErrorDialog("Invalid Class.  \"" + item + "\" was not "
					+ "found or is not a valid class.");
				return null;
			}
			try {
				o = classResult.newInstance();
			} catch (InstantiationException e) {
				typeStr = "Cannot instantiate";
			} catch (IllegalAccessException e) {
				typeStr = "Illegal Access when instantiating";
			}
			// A non-null typeStr means no instance was made, so the type checks below are never
			// reached.
			if (typeStr != null) {
				showErrorDialog("Invalid Class.  " + typeStr + " \"" + item
					+ "\"");
				return null;
			}
			if (componentShadow) {
				if (!(o instanceof ComponentShadow)) {
					if (o instanceof Group) {
						// Initialize the group briefly to see
						// whether it provides a panel.
						Group g = (Group) o;
						gui.add(g);
						g.initialize();
						boolean isPanel = 
						DesignerAccess.getPanel(g) != null;
						// The group was added to gui only for this probe. Removing and destroying
						// it right away keeps the candidate from staying attached to the editor.
						gui.remove(g);
						g.destroy();
						if (!isPanel)
							typeStr = "is not a panel group.";
					} else {
						typeStr = "is not a component shadow or "
							+ "a group.";
					}
				}
			} else {
				if (!(o instanceof WindowShadow) && 
						!(o instanceof NVGroup)) {
					if (o instanceof Group) {
						// Initialize the group briefly to see
						// whether it provides a window.
						Group g = (Group) o;
						gui.add(g);
						g.initialize();
						boolean isWindow = 
							DesignerAccess.getWindow(g) != null;
						gui.remove(g);
						g.destroy();
						if (!isWindow)
							typeStr = "is not a window group or a "
								+ "non-visual group.";
					} else {
						typeStr = "is not a window shadow or a group.";
					}
				}
			}
			if (typeStr != null) {
				showErrorDialog("Invalid Class." + "  \"" + item + "\" "
					+ typeStr);
				return null;
			}
		} else // Otherwise, don't change it
		if (adding)
			classResult = null;
		else
			classResult = origClass;

		return classResult;
	}

	/**********************************/
	// Lookup a description
	//   Parameters:
	//        origDescription = received original description
	//   Return value:
	//        If origDescription is passed in and it is unchanged, this method
	//        will always return it (even if it doesn't match the criteria
	//        for a unique description).
	//        This method may return null if the user asks for a lookup of
	//        an invalid or non-unique description.   Otherwise, it will
	//        return the user's unique entry as a String
	//        or a new or an unchanged description.
	/**********************************/

	private String lookupDescription(String origDescription) {
		String searchDescription = null;
		String descriptionResult = null;

		searchDescription = (String) gui.description.get("text");
		// In add mode the text is always validated, even if it matches the original.
		if (!adding && searchDescription.equals(origDescription)) {
			if (!adding)
				descriptionResult = origDescription;
		} else {
			if (searchDescription.equals("")) {
				showErrorDialog("Invalid Description."
					+ "  Please specify a description.");
				return null;
			}
			boolean unique = false;
			switch (currentType) {
			case PALETTE:
				// A description counts as unique when the active target has no item under it.
				if (palette.getItem(searchDescription) == null)
					unique = true;
				break;
			case PALETTE_MENU:
				if (paletteMenu.getItem(searchDescription) == null)
					unique = true;
				break;
			case PALETTE_WINDOW:
				if (paletteWindow.getItem(searchDescription) == null)
					unique = true;
				break;
			}
			if (!unique) {
				showErrorDialog("Invalid Description." + "  \""
					+ searchDescription + "\" " + "is not a unique description.");
				return null;
			}
			descriptionResult = searchDescription;
		}
		return descriptionResult;
	}

	/**********************************/
	// Lookup an icon
	//   Parameters:
	//        origIcon = received original icon
	//   Return value:
	//        If origIcon is passed in and it is unchanged, this method
	//        will always return it (even if it is no longer a valid image).
	//        This method may return null if the user asks for a lookup of
	//        an invalid image.   Otherwise, it will
	//        return the user's entry as a ImageRef
	//        or a new or an unchanged image.
	/**********************************/

	private ImageRef lookupIcon(ImageRef origIcon) {
		String searchIcon = null;
		ImageRef iconResult = null;

		searchIcon = (String) gui.icon.get("text");
		// When editing, origIcon must be non-null. In add mode the text is always checked.
		if (adding || !searchIcon.equals(origIcon.getFileName())) {
			if (searchIcon.equals("")) {
				showErrorDialog("Invalid Icon." + "  Please specify an icon.");
				return null;
			}
			iconResult = new ImageRef(searchIcon);
			try {
				// Loading the image is the check. A VJException means the file could not be used
				// as an image.
				iconResult.getImage(palette, getApplet());
			} catch (VJException e) {
				showErrorDialog("Invalid Icon." + "  \"" + searchIcon + "\""
					+ " was not found or is not a valid image file.");
				return null;
			}
		} else // Otherwise, don't change it
		if (!adding)
			iconResult = origIcon;

		return iconResult;
	}

	/**********************************/
	// Lookup a menu label
	//   Parameters:
	//        origMenuLabel = received original menu label
	//   Return value:
	//        If origMenuLabel is passed in and it is unchanged, this method
	//        will always return it (even if it doesn't match the criteria
	//        for a unique menu label).
	//        This method may return null if the user asks for a lookup of
	//        an invalid or non-unique menu label.   Otherwise, it will
	//        return the user's unique entry as a String
	//        or a new or an unchanged menu label.
	/**********************************/

	private String lookupLabel(String origMenuLabel) {
		String menuLabelResult = null;
		String searchMenuLabel = null;

		// The icon field doubles as the menu label field. updateDialogLabels renames it "Menu
		// Label" for the custom menu, so the label is read from gui.icon.
		searchMenuLabel = (String) gui.icon.get("text");
		if (!adding && searchMenuLabel.equals(origMenuLabel)) {
			if (!adding)
				menuLabelResult = origMenuLabel;
		} else {
			if (searchMenuLabel.equals("")) {
				showErrorDialog("Invalid Menu Label."
					+ "  Please specify a menu label.");
				return null;
			}
			if (paletteMenu.containsItem(searchMenuLabel)) {
				showErrorDialog("Invalid Menu Label." + "  \""
					+ searchMenuLabel + "\"" + " is not unique.");
				return null;
			}
			menuLabelResult = searchMenuLabel;
		}
		return menuLabelResult;
	}

	/**********************************/
	// This method adds the specified descr to the list.
	//   insertAfterSelected:  
	//        if true, then insert the description after
	//        the selected item (if there is one, otherwise append)
	//   Additionally, it selects the newly added item, 
	//   and enables the edit and delete buttons.
	/**********************************/

	private void insertDescription(String descr, boolean insertAfterSelected) {
		// Example: with index 2 selected and insertAfterSelected true, descr goes to index 3. With
		// no selection (-1), or with false, it is appended at countItems(). The new row is then
		// selected, so Edit and Delete are enabled.
		int index = list.getSelectedIndex();
		if (insertAfterSelected && (index != -1)) {
			index++;
			list.items().insertElementAt(descr, index);
		} else {
			index = list.countItems();
			list.items().addElement(descr);
		}
		gui.edit.set("enabled", Boolean.TRUE);
		gui.delete.set("enabled", Boolean.TRUE);
		list.select(index);
		list.makeVisible(index);
	}

	private void replaceDescription(String oldDescr, String newDescr) {
		// oldDescr must be in the list. The new text takes the same row, so the list order still
		// matches the target.
		int index = list.items().indexOf(oldDescr);
		list.items().removeElementAt(index);
		list.items().insertElementAt(newDescr, index);
	}

	private void deletePaletteItem() {
		// The target is updated first, while the selection still names the removed item. After the
		// row is gone, the highlight follows the new selection, which is null on an empty list.
		palette.removeItem(list.getSelectedItem());
		deleteSelectedItem();
		palette.highlight(list.getSelectedItem());
	}

	private void deletePaletteMenuItem() {
		paletteMenu.removeItem(list.getSelectedItem());
		deleteSelectedItem();
		paletteMenu.highlight(list.getSelectedItem());
	}

	private void deletePaletteWindowItem() {
		paletteWindow.removeItem(list.getSelectedItem());
		deleteSelectedItem();
		paletteWindow.highlight(list.getSelectedItem());
	}

	/**
	 * Example with three rows: deleting index 2 leaves size 2, equal to the index, so index 1 is
	 * selected. Deleting index 1 leaves the selection at 1, which is now the former third row.
	 * Deleting the only row clears the selection and disables Edit and Delete.
	 */
	private void deleteSelectedItem() {
		int index = list.getSelectedIndex();
		list.items().removeElementAt(index);
		if (list.items().size() == index) {
			if (index == 0) {
				gui.edit.set("enabled", Boolean.FALSE);
				gui.delete.set("enabled", Boolean.FALSE);
				list.select(-1);
			} else {
				list.select(index - 1);
			}
		}
		list.updateView();
	}

	/**********************************/
	// These methods rearrange the ordering of the list and the palette
	// both up and down.
	/**********************************/

	private void moveUp() {
		String selected = list.getSelectedItem();
		if (selected == null)
			return;
		int index = list.getSelectedIndex();
		if (index == 0)
			return;
		// The target is reordered first, then the row is moved the same way, so both keep the same
		// order. Row 0 cannot move up.
		switch (currentType) {
		case PALETTE:
			palette.moveItemUp(selected);
			break;
		case PALETTE_MENU:
			paletteMenu.moveItemUp(selected);
			break;
		case PALETTE_WINDOW:
			paletteWindow.moveItemUp(selected);
			break;
		}
		list.items().removeElementAt(index);
		list.items().insertElementAt(selected, index - 1);
		list.select(index - 1);
		list.makeVisible(index - 1);
		list.updateView();
	}

	private void moveDown() {
		String selected = list.getSelectedItem();
		if (selected == null)
			return;
		int index = list.getSelectedIndex();
		// The last row cannot move down.
		if (index == list.items().size() - 1)
			return;
		switch (currentType) {
		case PALETTE:
			palette.moveItemDown(selected);
			break;
		case PALETTE_MENU:
			paletteMenu.moveItemDown(selected);
			break;
		case PALETTE_WINDOW:
			paletteWindow.moveItemDown(selected);
			break;
		}
		list.items().removeElementAt(index);
		list.items().insertElementAt(selected, index + 1);
		list.select(index + 1);
		list.makeVisible(index + 1);
		list.updateView();
	}
}
