package belvolio.jws.visual.designer.dialog;

import java.awt.Event;
import java.awt.Window;
import java.util.Enumeration;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.awt.AMVector;
import belvolio.jws.visual.designer.awt.FrameList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.RootObserver;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

/**
 * This class does the work of the dialog box that sets the main container.
 * <p>
 * The <i>apply</i>, <i>reset</i>, and <i>select</i> methods can be called directly,
 * as can the <i>add</i>, <i>remove</i>, and <i>clear</i> methods when other
 * messages are received from outside objects.
 */

public class ContainerDialog extends Group implements RootObserver {
	
	/** the GUI definition from the GUIBuilder */
	private ContainerDialogRoot gui;
	
	/** the list component showing the top level objects */
	private FrameList list;
	
	/**
	 * Keeps a reference to the internal list of items used by the FrameList */
	private AMVector items;

/**
 * The constructor for the container dialog box
 */
public ContainerDialog() {
	addDialogAttributes();
}
/**
 * Builds the GUI and forwards attributes to its main child.
 */
public Root initRoot() {
	gui = new ContainerDialogRoot(this);
	addAttributeForward(gui.getMainChild());
	return gui;
}
/**
 * This function will be executed when this group is shown.
 */
public void showGroup() {
	Root root = VJUtil.getDesigner(this).getLoadedRoot();
	// The main child is selected only when the group is live.
	if(isLive())
		select(root.getMainChild());
	// The Help button is visible only when help is available in the designer.
	gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));
	super.showGroup();
}
/**
 * This function will be executed when this group is 'created'.
 */
public void createGroup() {
	// These references hold the created list body and its shared item vector. destroyGroup nulls
	// them, so the list operations below assume the group is created.
	list = (FrameList)gui.containerList.getBody();
	items = list.items();
}
/**
 * This function will be executed when this group is 'destroyed'.
 * We just need to remove references in this group.
 */
public void destroyGroup() {
	list = null;
	items = null;
}
/**
 * This function sets the item selected in the list as the main container of
 * the GUI.
 */
public void apply() {
	Root root = VJUtil.getDesigner(this).getLoadedRoot();
	AttributeManager am = list.getSelectedItem();
	if(am instanceof WindowShadow) {
		/*
		 * A window shadow becomes the main child either as a panel or as
		 * a frame, depending on the panel check box.
		 */
		WindowShadow panel = (WindowShadow)am;
		Boolean panelChecked = (Boolean) gui.panelBox.get("state");
		/*
		 * if the window is the currently selected object in the designer and
		 * its panel state changes, select it again afterwards.
		 */
		boolean reselect = false;
		// Compared before setMainChild, because afterwards isPanel already reflects the new state.
		if(VJUtil.AMTracker(this).getSelected() == panel &&
			panel.isPanel() != panelChecked.booleanValue() )
			reselect = true;
			
		// The panel check box decides whether the window becomes the main child as a panel or as a
		// frame.
		DesignerAccess.setMainChild(root,panel,panelChecked.booleanValue());

		/* reselect ourselves if we were originally selected as per method above */
		if(reselect)
			VJUtil.AMTracker(this).setSelected(panel);
	} else {
		// Anything that is not a window shadow is always set as the main child with the panel flag
		// false.
		DesignerAccess.setMainChild(root,am,false);
	}
	((Window)gui.dialog.getBody()).toFront();
}
/**
 * Reloads the list of top level objects from the Root currently loaded in
 * the designer and selects the Root's main child.
 */
public void reset() {
	Root root = VJUtil.getDesigner(this).getLoadedRoot();
	Enumeration children = root.getChildList();
	
	/* empty the list and add the elements one by one */
	items.removeAllElements();
	
	while(children.hasMoreElements()) {
		AttributeManager am = (AttributeManager)children.nextElement();
		items.addElement(am);
	}
	
	/*
	 * select the current mainchild of the Root and
	 * update the view of the list
	 */
	select(root.getMainChild());
	// Editing items directly does not redraw the list, so every change to items is followed by
	// updateView.
	list.updateView();
}
/**
 * This method allows this group to be updated from external messages.  Adds
 * another item to the list.
 *
 * @param am the attribute manager representing the object added
 */
public void add(AttributeManager am) {
	items.addElement(am);
	list.updateView();
}
/**
 * This method allows this group to be updated from external messages.  This should
 * be called when an object is no longer a child of the root.
 * <br>It also selects the main child of the Root should we be removing
 * an object that happens to be selected.
 *
 * @param am the attribute manager representing the object removed
 */
public void remove(AttributeManager am) {
	int index = items.indexOf(am);
	int selected = list.getSelectedIndex();
	// Both positions are taken before removal, so the comparison below uses the old indices.
	items.removeElementAt(index);
	/*
	 * if the object we are removing is selected, select
	 * the mainchild of the Root instead
	 */
	if(index == selected) {
		Root root = VJUtil.getDesigner(this).getLoadedRoot();
		select(root.getMainChild());
	}
	list.updateView();
}
/**
 * This method allows this group to be synced up from external messages.
 *
 * @param am the top level item to select in the list
 */
public void select(AttributeManager am) {
	// The list selection and the check boxes are kept in step; a null item leaves the boxes
	// unchanged.
	list.select(items.indexOf(am));
	resetBoxState(am);
}
/**
 * This method allows this group to be cleared from external messages.
 */
public void clear() {
	items.removeAllElements();
	select(null);
	list.updateView();
}
/**
 * Resets the check boxes.  If the item is a window shadow then the boxes will
 * be enabled, else they will be disabled and reflect the state of the group's
 * container.  Groups that are not yet initialized are initialized first.
 */
private void resetBoxState(AttributeManager am) {
	// Null means there is nothing to show, so the boxes are left as they are.
	if(am == null)
		return;
	/* handle the case of having a group as one of the objects */
	WindowShadow parent;
	if(am instanceof WindowShadow) {
		parent = (WindowShadow)am;
		gui.frameBox.set("enabled",Boolean.TRUE);
		gui.panelBox.set("enabled",Boolean.TRUE);
	} else {
		/*
		 * In this case we are dealing with a group.  We must get the
		 * window that contains it.
		 */
		Group group = (Group)am;
		// The group is initialized first so that its container can be looked up.
		if(!group.isInitialized())
			group.initialize();
		// A group's own frame or panel state is only displayed, so both boxes are disabled.
		parent = (WindowShadow)DesignerAccess.getContainer(group);
		gui.frameBox.set("enabled",Boolean.FALSE);
		gui.panelBox.set("enabled",Boolean.FALSE);
	}
	if(parent.isPanel())
		gui.panelBox.set("state",Boolean.TRUE);
	else
		gui.frameBox.set("state",Boolean.TRUE);
}
/**
 * Updates the check boxes for the item currently selected in the list.
 */
private void doSelect() {
	resetBoxState(((FrameList)gui.containerList.getBody()).getSelectedItem());
}
/**
 * Handles the panel check box and the dialog's buttons.
 */
public boolean action(Message msg, Event evt, Object arg) {
	if(msg.target == gui.panelBox) {
		if( ((Boolean)gui.panelBox.get("state")).booleanValue() ) {
			AttributeManager selectedItem = list.getSelectedItem();
			/*
			 * a frame with a menubar would lose the menubar when it
			 * becomes a panel, so ask first
			 */
			boolean hasMenubar = (selectedItem instanceof FrameShadow) && selectedItem.get("menubar") != null;
			// The box goes back to Frame and the warning is shown; the user's answer arrives later
			// in handleMessage as a "selectedChoice" message.
			if(hasMenubar) {
				gui.panelBox.set("state",Boolean.FALSE);
				gui.frameBox.set("state",Boolean.TRUE);
				gui.warningDialog.show();
			}
		}
	} else if(msg.target == gui.ok) {
		apply();
		hide();
	} else if(msg.target == gui.apply) {
		apply();
		// Reselecting the main child after applying keeps the list and boxes in line with what was
		// applied.
		Root root = VJUtil.getDesigner(this).getLoadedRoot();
		select(root.getMainChild());
	} else if(msg.target == gui.reset) {
		reset();
	} else if(msg.target == gui.cancel) {
		hide();
	} else if(msg.target == gui.help) {
		VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.dialog.ContainerDialog");
	}
	// Every action is treated as handled, including ones from unmatched targets.
	return true;
}
/**
 * Handles list selection events and the answer from the warning dialog.
 */
public boolean handleMessage(Message msg) {
	if(msg.isAWT) {
		// Moving the list selection updates the check boxes to match the newly selected item.
		if( ((Event)msg.arg).id == Event.LIST_SELECT) {
			doSelect();
			return true;
		}
	} else {
		/*
		 * the first choice of the warning dialog switches the item to a panel
		 */
		if(msg.target == gui.warningDialog && msg.name.equals("selectedChoice")) {
			int choice = ((Integer)gui.warningDialog.get("selectedChoiceIndex")).intValue();
			// Index 0 is "Switch To Panel", as set in ContainerDialogRoot. Any other answer leaves
			// the frame state that action already restored.
			if(choice == 0 ) {
				gui.panelBox.set("state",Boolean.TRUE);
				gui.frameBox.set("state",Boolean.FALSE);
			}
			return true;
		}
	}
	return super.handleMessage(msg);
}
}
