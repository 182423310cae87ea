/*
 * Edits an array of Op values as an ordered, named list. resetFromValue clones the incoming ops
 * into opVector and fills the list with their names, and getApplyValue returns opVector's contents
 * as a new array. opVector and the list items run in parallel, so each insert, delete, move and
 * rename changes both at the same index. The list selection chooses the Op whose filter and action
 * go to the two child editors, and childApply writes their results back into that Op. createGroup
 * must bind list before any selection work runs.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.Op;
import belvolio.jws.visual.rt.type.OpAction;
import belvolio.jws.visual.rt.type.OpFilter;
import belvolio.jws.visual.rt.type.TypeEditor;

public class OpsEditor extends TypeEditor {

	private OpsEditorRoot gui;
	/**
	 * Working Ops in the same order as the list's name entries; the list's selected index also
	 * indexes this vector.
	 */
	private Vector opVector = new Vector();
	private TextList list;
	/**
	 * Manager that was selected at the previous resetFromValue; it is compared with the current
	 * one to decide whether the list selection still applies.
	 */
	private AttributeManager prevMgr;

	public OpsEditor() {
		addFrameAttributes();
	}

	/**
	 * Builds the GUI and hides the help button unless the designer reports help as available.
	 */
	protected Root initRoot() {
		gui = new OpsEditorRoot(this);
        addAttributeForward(gui.getMainChild());

		// Hide help button if support is not there.
		gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));

		return gui;
	}

	/**
	 * Registers the filter and action editors as children, so childApply and resetChildFromValue
	 * receive their calls.
	 */
	protected void initGroup() {
		addChildEditor(gui.filterEditor);
		addChildEditor(gui.actionEditor);
	}

	/**
	 * Binds list to the TextList behind the list shadow; every method that reads the selection
	 * depends on it, and destroyGroup sets it back to null.
	 */
	public void createGroup() {
		list = (TextList)gui.list.getBody();
	}

	public void destroyGroup() {
		list = null;
	}

	/**
	 * The new Op gets a unique name, an event filter on ACTION_EVENT with no target, and an action
	 * whose actionDetail is 1.
	 */
	private void insert() {
		hasChanges = true;
		int selected, size;
		Op op = new Op();
		op.name = getUniqueName();
		op.filter = new OpFilter();
		op.action = new OpAction();

		// Set up default filter
		op.filter.filterType = 0;
		op.filter.target = null;
		op.filter.id = Event.ACTION_EVENT;

		// Set up default action
		op.action.actionDetail = 1;

		// Example: with index 2 selected, the Op goes to index 3 in both the vector and the list
		// and becomes selected. With nothing selected, it is appended and the last row is
		// selected.
		if ((selected = list.getSelectedIndex()) != -1) {
			opVector.insertElementAt(op, selected+1);
			list.items().insertElementAt(op.name, selected+1);
			select(selected+1);
		} else {
			opVector.addElement(op);
			list.items().addElement(op.name);
			size = list.items().size();
			select(size-1);
		}
	}

	/**
	 * list.select runs before enableComponents because that method reads the selected index to
	 * fill the name field. An index of -1 clears the selection and blanks and disables the per-Op
	 * controls. Both child editors are refreshed in either case.
	 */
	private void select(int index) {
		if (index != -1) {
			list.select(index);
			enableComponents();
		} else {
			list.select(-1);
			disableComponents();
		}
		updateFilterEditor();
		updateActionEditor();
		list.updateView();
	}

	/**
	 * Tries Op1, Op2 and so on, returning the first name no Op in opVector uses. Example: with Op1
	 * and Op3 present, Op1 is taken and Op2 is returned.
	 */
	private String getUniqueName() {
		String s = null;
		boolean unique = false;
		int num = 1;
		Op op;
			
		while (unique == false) {
			s = new StringBuffer().append("Op").append(num).toString();
			num++;
			unique = true;
			Enumeration e = opVector.elements();
			while (e.hasMoreElements()) {
				op = (Op)e.nextElement();
				// Ops with a null name never block a candidate.
				if (op.name != null && op.name.equals(s)) {
					unique = false;
					break;
				}
			}
		}
		return s;
	}

	private void delete() {
		hasChanges = true;
		int selected = list.getSelectedIndex();
		if (selected != -1) {
			list.items().removeElementAt(selected);
			opVector.removeElementAt(selected);
			int listSize = list.items().size();
			// Example: with three Ops and index 2 deleted, the size is now 2, so 2 < 2 fails and
			// index 1 is selected. Deleting the only Op selects -1 and disables the controls.
			if (selected < listSize) {
				select(selected);
				return;
			} else if (listSize > 0) {
				select(listSize -1);
				return;
			} else {
				select(-1);
			}
		}
	}

	private void moveUp() {
		hasChanges = true;
		int selected = list.getSelectedIndex();
		// Nothing moves when the top Op is selected or nothing is selected.
		if (selected != -1)
			if (selected != 0)
				moveOp(selected, selected-1);
	}

	private void moveDown() {
		hasChanges = true;
		int selected = list.getSelectedIndex();
		// The last Op cannot move further down.
		if (selected != -1)
			if (selected != opVector.size()-1)
				moveOp(selected, selected+1);
	}

	// from is the old location of the selected Op and to is the new location
	private void moveOp(int from, int to) {
		String name = list.items().elementAt(from);
		list.items().removeElementAt(from);
		list.items().insertElementAt(name, to);

		// The vector is moved exactly like the list so the indices stay aligned. list.select is
		// called directly rather than select, so the child editors keep their current values,
		// which still belong to the moved Op.
		Op op = (Op)opVector.elementAt(from);
		opVector.removeElementAt(from);
		opVector.insertElementAt(op, to);

		// keep the moved Op selected
		list.select(to);

		list.updateView();
	}

	/**
	 * Builds a new array of the vector's Op objects in list order; the Ops are the clones made by
	 * resetOpVector or the Ops created by insert.
	 */
	protected Object getApplyValue() {
		Op[] ops = new Op[opVector.size()];
		int i = 0;
		Enumeration e = opVector.elements();
		while (e.hasMoreElements())
			ops[i++] = (Op)e.nextElement();
		return ops;
	}

	protected void resetFromValue(Object value) {
		Op[] val = (Op[])value;
		resetOpVector(val);
		resetList(val);
		
		// Test to see if we still know about the previously 
		// selected mgr and if the list selection should be
		// preserved.  We need to test for this because it
		// is possible for the mgr to be deleted, but for 
		// the list selection to remain what it was because
		// the mgr selected has the same index as the mgr
		// just destroyed.
		AttributeManager currMgr = VJUtil.AMTracker(this).getSelected();
		int listSize = list.items().size();
		if (currMgr != prevMgr) {
			// prev list selection is lost
			if (listSize > 0)
				select(0); 
			else
				select(-1);
		} else {
			// Example: index 4 selected and the value now holds 3 Ops, so select(2) runs. A
			// selection of -1 stays -1 and disables the controls.
			int ls = list.getSelectedIndex();
			if (ls >= listSize) 
				select(listSize-1);
			else
				select(ls);
		}
		prevMgr = currMgr;
	}

	/**
	 * Stores a clone of each Op rather than the Op itself; a null array leaves the vector empty.
	 */
	private void resetOpVector(Op[] ops) {
		opVector.removeAllElements();
		if (ops == null) return;
		for (int i = 0; i < ops.length; i++)
			opVector.addElement(ops[i].clone());
	}

	/**
	 * Fills the list with names in the same order as resetOpVector, keeping both indexed alike; a
	 * null array leaves the list empty.
	 */
	private void resetList(Op[] ops) {
		list.items().removeAllElements();
		if (ops == null) return;
		for (int i = 0; i < ops.length; i++)
			list.items().addElement(ops[i].name);
	}

	/**
	 * Child editors are enabled only while an Op is selected.
	 */
	protected boolean shouldEnableChild(TypeEditor editor, Object value) {
		if (list.getSelectedIndex() == -1)
			return false;
		return true;
	}

	/**
	 * Reloads the given child from the selected Op instead of using value.
	 */
	protected void resetChildFromValue(TypeEditor editor, Object value) {
		if (editor == gui.filterEditor) {
			updateFilterEditor();
		} else if (editor == gui.actionEditor) {
			updateActionEditor();
		}
	}

	/**
	 * Hands the selected Op's filter to the filter editor, or gives it null and disables it when
	 * nothing is selected.
	 */
	private void updateFilterEditor() {
		int selected = list.getSelectedIndex();
		if (selected != -1) {
			Op op = (Op)opVector.elementAt(selected);
			gui.filterEditor.setValue(op.filter);
			gui.filterEditor.enable(true);
		} else {
			gui.filterEditor.setValue(null);
			gui.filterEditor.enable(false);
		}
	}

	private void updateActionEditor() {
		int selected = list.getSelectedIndex();
		if (selected != -1) {
			Op op = (Op)opVector.elementAt(selected);
			gui.actionEditor.setValue(op.action);
			gui.actionEditor.enable(true);
		} else {
			gui.actionEditor.setValue(null);
			gui.actionEditor.enable(false);
		}
	}

	/**
	 * Must be called only with a selection, since the name field is filled from the Op at the
	 * selected index.
	 */
	private void enableComponents() {
		gui.delete.set("enabled", Boolean.TRUE);
		gui.uparrow.set("enabled", Boolean.TRUE);
		gui.downarrow.set("enabled", Boolean.TRUE);
		gui.nameLabel.set("enabled", Boolean.TRUE);
		gui.nameField.set("enabled", Boolean.TRUE);
		Op op = (Op)opVector.elementAt(list.getSelectedIndex());
		gui.nameField.set("text", op.name);
	}

	private void disableComponents() {
		gui.delete.set("enabled", Boolean.FALSE);
		gui.uparrow.set("enabled", Boolean.FALSE);
		gui.downarrow.set("enabled", Boolean.FALSE);
		gui.nameLabel.set("enabled", Boolean.FALSE);
		gui.nameField.set("enabled", Boolean.FALSE);
		gui.nameField.set("text", "");
	}

	/**
	 * Toggles insert and the OK, Apply and Reset buttons; cancel and help are left as they are,
	 * and the per-Op controls follow the selection through select.
	 */
	public void enableEditor(Boolean enabled) {
		gui.insert.set("enabled", enabled);

		gui.ok.set("enabled", enabled);
		gui.apply.set("enabled", enabled);
		gui.reset.set("enabled", enabled);
	}

	/**
	 * The name bar is updated only while the editor is showing.
	 */
	public void setTitle(String className, String itemName) {
		super.setTitle(className, itemName);
		if (isShowing())
			gui.nameBar.set("text", className);
	}

	/**
	 * Stores the child's value in the selected Op; with no selection the value is dropped and
	 * hasChanges stays as it was.
	 */
	protected void childApply(TypeEditor childEditor, Object value) {
		int selected = list.getSelectedIndex();
		if (selected == -1) return;

		hasChanges = true;
		Op op = (Op)opVector.elementAt(selected);
		if (childEditor == gui.filterEditor) {
			op.filter = (OpFilter)value;
			return;
		}
		if (childEditor == gui.actionEditor)
			op.action = (OpAction)value;
	}

	/**
	 * A selection change from the list refreshes the per-Op controls and both child editors
	 * through select; other events go to the superclass.
	 */
	public boolean handleEvent(Message message, Event event) {

		if(event.id == Event.LIST_SELECT &&
		   message.target == gui.list ) {
			
			// Update the filter/action editors
			select(list.getSelectedIndex());
			return true;
		}

		return super.handleEvent(message, event);
	}

	public boolean action(Message message, Event event, Object arg) {
		if (message.target == gui.filterButton) {
			// A null currentSize means the editor has no size yet, so it is placed once before its
			// first show and later shows skip the placement.
			if (gui.filterEditor.get("currentSize") == null)
				setLocationAndSize(gui.filterEditor);
			gui.filterEditor.show();
		} else if (message.target == gui.actionButton) {
			if (gui.actionEditor.get("currentSize") == null)
				setLocationAndSize(gui.actionEditor);
			gui.actionEditor.show();
		} else if (message.target == gui.insert) {
			insert();
		} else if (message.target == gui.delete) {
			delete();
		} else if (message.target == gui.uparrow) {
			moveUp();
		} else if (message.target == gui.downarrow) {
			moveDown();
		} else if (message.target == gui.ok) {
			ok();
		} else if (message.target == gui.apply) {
			apply();
		} else if (message.target == gui.reset) {
			reset();
		} else if (message.target == gui.cancel) {
			cancel();
		} else if (message.target == gui.help) {
			VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.edit.OpsEditor");
		} else {	
			return false;
		}
		return true;
	}

	/**
	 * Each key released in the name field renames the selected Op and replaces its list entry at
	 * the same index; any key marks changes.
	 */
	public boolean keyUp(Message message, Event event, int key) {
		hasChanges=true;
		if (message.target == gui.nameField) {
			int selected = list.getSelectedIndex();
			Op op = (Op)opVector.elementAt(selected);
			op.name = (String)gui.nameField.get("text");
			list.items().removeElementAt(selected);
			list.items().insertElementAt(op.name, selected);
			list.updateView();
			return true;
		}
		return false;
	}

	/**
	 * Example: the ops frame at (100,50) sized 400x300 gives a height of 300+75=375 and
	 * x=100+400+20=520. If the other editor already has width 300, x becomes 520+320=840, so the
	 * windows sit side by side.
	 */
	private void setLocationAndSize(Group editor) {
		// Get the opframe size and location
		Frame opframe = (Frame)gui.opframe.getBody();
		Point location = opframe.location();
		Dimension d = opframe.size();
		d.height += d.height/4;

		if (editor == gui.filterEditor) {
			location.x += d.width + 20;

			// Check for action editor size
			Dimension other = (Dimension) gui.actionEditor.get("currentSize");
			if (other != null)
				location.x += other.width + 20;

			gui.filterEditor.set("location", location);
			gui.filterEditor.set("size", d);
		} else if (editor == gui.actionEditor) {
			location.x += d.width + 20;

			// Check for filter editor size
			Dimension other = (Dimension) gui.filterEditor.get("currentSize");
			if (other != null)
				location.x += other.width + 20;

			gui.actionEditor.set("location", location);
			gui.actionEditor.set("size", d);
		}
	}

}
