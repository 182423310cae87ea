/*
 * Edits an ordered array of GBPanelShadow objects, each with a name and a layout name shown as its
 * label. resetFromValue copies the incoming array into the panels Vector and rebuilds the
 * TextList. Text typed into the name and label fields is staged in nameTable and labelTable, keyed
 * by shadow, and reaches the shadows only when getApplyValue runs applyNames and then checkNames,
 * which replaces invalid or repeated names and repeated labels. insert, delete and the move
 * methods change panels and the list items at the same index, so item i always describes panel i.
 * While a label still equals the name and none has been typed, it is aliased and follows name
 * edits.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Event;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.StringVector;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.CardPanelShadow;
import belvolio.jws.visual.rt.shadow.FlowPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.type.ApplyException;
import belvolio.jws.visual.rt.type.TypeEditor;

public class GBPanelArrayEditor extends TypeEditor
{
    private GBPanelArrayEditorRoot gui;
    private TextList list;
    /**
     * Working copy of the edited array in list order; getApplyValue returns its contents.
     */
    private Vector panels;
    /**
     * The seven controls that are usable only while a list item is selected; filled in initGroup
     * and switched together by enableComponents and disableComponents.
     */
    private ComponentShadow[] comps;
    /**
     * Help topic picked in initGroup from the class of the selected attribute manager and passed
     * to showHelp.
     */
    private String helpString;
  
    /**
     * Staged names from nameField, keyed by shadow; written to the shadows only by applyNames and
     * cleared by resetFromValue.
     */
    private Hashtable nameTable = new Hashtable();
    /**
     * Staged labels from labelField, keyed by shadow; any entry here, even one equal to the name,
     * makes labelAliased return false for that shadow.
     */
    private Hashtable labelTable = new Hashtable();
  
    public GBPanelArrayEditor()
    {
	addFrameAttributes( );
    }

    protected Root initRoot()
    {
	gui = new GBPanelArrayEditorRoot(this);
	addAttributeForward(gui.getMainChild());

	// Only show the help button when help is available.
	gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));

	return gui;
    }

    protected void initGroup()
    {
	comps = new ComponentShadow[7];

	comps[0] = gui.delete;
	comps[1] = gui.uparrow;
	comps[2] = gui.downarrow;
	comps[3] = gui.nameLabel;
	comps[4] = gui.nameField;
	comps[5] = gui.labelLabel;
	comps[6] = gui.labelField;

	// Check the class of AM selected. If it is a FlowPanelShadow, remove
	// the label related components.
	AttributeManager am = VJUtil.AMTracker(this).getSelected();
	// The loop body runs once, since every branch breaks; FlowPanelShadow is tested before
	// CardPanelShadow.
	while( true ) {
	  if( am instanceof FlowPanelShadow ) {
	    gui.labelLabel.hide();		// Hide the "Label" label
	    gui.labelField.hide();		// Hide the label entry field
	    this.helpString = "belvolio.jws.visual.designer.edit.FlowItemsEditor";
	    break;
	  } else if( am instanceof CardPanelShadow ) {
	    this.helpString = "belvolio.jws.visual.designer.edit.CardsEditor";
	    break;
	  } else {				// Any other panel
	    this.helpString = "belvolio.jws.visual.designer.edit.GBPanelArrayEditor";
	    break;
	  }
	}

    }

    public void createGroup()
    {
	// list is cached from the gui body here and nulled in destroyGroup, so the list-based methods
	// below need a live group.
	list = (TextList) gui.list.getBody();
    }

    public void destroyGroup()
    {
	list = null;
    }

    protected Object getApplyValue() throws ApplyException
    {
	// applyNames must come first, because checkNames reads the names and labels back from the
	// shadows and must see the staged values.
	applyNames();
	checkNames();

	// Copies panels in list order; an empty Vector gives a zero-length array.
	GBPanelShadow[] arr = new GBPanelShadow[panels.size()];
	Enumeration e = panels.elements();
	int count = 0;
	while (e.hasMoreElements())
	    {
		arr[count] = (GBPanelShadow) e.nextElement();
		count++;
	    }

	return arr;
    }

    protected void resetFromValue(Object value)
    {
	// Staged edits belong to the previous value and are dropped here.
	nameTable.clear();
	labelTable.clear();

	GBPanelShadow[] a = (GBPanelShadow[]) value;
	panels = new Vector();

	// A null value leaves the editor with an empty list.
	if (a != null)
	    for (int i = 0; i < a.length; i++)
		panels.addElement(a[i]);

	reloadList();
    }

    protected void enableEditor(Boolean value)
    {
	gui.insert.set("enabled", value);
	gui.ok.set("enabled", value);
	gui.apply.set("enabled", value);
	gui.reset.set("enabled", value);
    }

    private void applyNames()
    {
	Enumeration e = nameTable.keys();
	while (e.hasMoreElements())
	    {
		GBPanelShadow shadow = (GBPanelShadow) e.nextElement();
		String oldName = (String) shadow.get("name");
		String newName = (String) nameTable.get(shadow);
		// labelAliased runs before the name changes, so it compares the old name with layoutName;
		// with name "p1", layoutName "p1" and no staged label, a new name "main" also becomes the
		// layout name.
		if (labelAliased(shadow))
		    shadow.set("layoutName", newName);
		shadow.set("name", newName);
	    }

	// Typed labels are applied second; shadows that have one were not touched by the aliasing step
	// above, because labelAliased checks labelTable.
	e = labelTable.keys();
	while (e.hasMoreElements())
	    {
		GBPanelShadow shadow = (GBPanelShadow) e.nextElement();
		String newLabel = (String) labelTable.get(shadow);
		shadow.set("layoutName", newLabel);
	    }
    }

    private void checkNames()
    {
	Root root = VJUtil.getDesigner(this).getLoadedRoot();
	Enumeration e = nameTable.keys();
	while (e.hasMoreElements())
	    {
		GBPanelShadow shadow = (GBPanelShadow) e.nextElement();
		String name = (String) shadow.get("name");
		// The name is cleared around the checks and restored right after, so both checks run while
		// this shadow carries no name.
		shadow.set("name", null);
		boolean ok = true;
		if (!DesignerAccess.isUniqueName(root, name) || !DesignerAccess.isValidName(name))
		    ok = false;
		shadow.set("name", name);
		if (!ok)
		    {
			// An invalid or duplicate name is replaced by a generated one, and an aliased label
			// follows it.
			String newName = DesignerAccess.getUniqueName(root, shadow);
			if (labelAliased(shadow))
			    shadow.set("layoutName", newName);
			shadow.set("name", newName);
		    }
	    }

	e = labelTable.keys();
	while (e.hasMoreElements())
	    {
		GBPanelShadow shadow = (GBPanelShadow) e.nextElement();
		String name = (String) shadow.get("layoutName");
		if (!isUniqueLabel(shadow, name))
		    shadow.set("layoutName", getUniqueLabel(shadow, name));
	    }
    }

    /**
     * Compares the label with every other panel in panels; two null labels count as a clash, and a
     * lone panel is always unique.
     */
    private boolean isUniqueLabel(GBPanelShadow shadow, String name)
    {
	Enumeration e = panels.elements();
	while (e.hasMoreElements())
	    {
		GBPanelShadow nextShadow = (GBPanelShadow) e.nextElement();
		if (nextShadow != shadow)
		    {
			String nextName = (String) nextShadow.get("layoutName");
			if (nextName != null && nextName.equals(name) ||
			    (nextName == null) && (name == null))
			    return false;	// Not unique.
		    }
	    }
	
	return true;
    }

    private String getUniqueLabel(GBPanelShadow shadow, String name)
    {
	// Prefixes underscores until no other panel uses the label: if "a" and "_a" are taken, the
	// result is "__a"; a null label becomes "_null" by string concatenation.
	while (!isUniqueLabel(shadow, name))
	    name = "_" + name;
	return name;
    }

    private void insert()
    {
	hasChanges = true;
	// Name and layout name start equal, so a new panel is aliased.
	GBPanelShadow shadow = new GBPanelShadow();

	String name = DesignerAccess.getUniqueName(VJUtil.getDesigner(this).getLoadedRoot(), shadow);
	shadow.set("name", name);
	shadow.set("layoutName", name);

	// The new panel goes right after the selected one, or at the end when nothing is selected.
	int curIndex = list.getSelectedIndex();
	if (curIndex != -1)
	    {
		panels.insertElementAt(shadow, curIndex + 1);
		list.items().insertElementAt((String) shadow.get("layoutName"), curIndex + 1);
	    }
	else
	    {
		panels.addElement(shadow);
		list.items().addElement((String) shadow.get("layoutName"));
	    }

	// Selecting the new panel enables the fields and loads its text.
	select(curIndex != -1 ? curIndex + 1 : panels.size() - 1);
    }

    private void delete()
    {
	hasChanges = true;
	int curIndex = list.getSelectedIndex();

	// With nothing selected the call does nothing except mark changes.
	if (curIndex != -1)
	    {
		panels.removeElementAt(curIndex);
		list.items().removeElementAt(curIndex);
		int size = panels.size();

		// The selection moves to the panel that slid into the freed slot, else to the new last
		// one, else clears; deleting index 2 of 3 leaves size 2 and selects index 1.
		if (curIndex < size)
		    select(curIndex);
		else if (size != 0)
		    select(size - 1);
		else
		    select(-1);
	    }
    }

    private void reloadList()
    {
	// Save currently selected item.
	String savedItem = list.getSelectedItem();

	// Rebuild the list.
	list.items().removeAllElements();
	Enumeration e = panels.elements();
	while (e.hasMoreElements())
	    {
		GBPanelShadow shadow = (GBPanelShadow) e.nextElement();
		list.items().addElement((String) shadow.get("layoutName"));
	    }

	// Restore selection.
	if (savedItem == null)
	    select(-1);
	else
	    {
		int index = list.items().indexOf(savedItem);
		select(index);
	    }
	list.updateView();
    }

    private void select(int index)
    {
	// Index -1 clears the selection and empties and disables the fields.
	list.select(index);

	if (index == -1)
	    disableComponents();
	else
	    enableComponents();

	list.updateView();
    }

    private void moveUp()
    {
	int index = list.getSelectedIndex();
	if (index == -1)
	    return;
	// The first panel cannot move further up.
	if (index == 0)
	    return;
	hasChanges = true;
	moveItem(panels, index, index - 1);
	moveItem(list.items(), index, index - 1);
	select(index - 1);
	list.updateView();
    }

    private void moveDown()
    {
	int index = list.getSelectedIndex();
	if (index == -1)
	    return;
	// The last panel cannot move further down.
	if (index == panels.size() - 1)
	    return;
	hasChanges = true;
	moveItem(panels, index, index + 1);
	moveItem(list.items(), index, index + 1);
	select(index + 1);
	list.updateView();
    }

    /**
     * Removing and then inserting at the neighbour's index swaps adjacent entries: for [A,B,C],
     * moving 1 to 2 removes B giving [A,C], then inserts at 2 giving [A,C,B].
     */
    private void moveItem(Vector v, int oldIndex, int newIndex)
    {
	Object o = v.elementAt(oldIndex);
	v.removeElementAt(oldIndex);
	v.insertElementAt(o, newIndex);
    }

    /**
     * Same move applied to the list's StringVector so it stays aligned with panels.
     */
    private void moveItem(StringVector v, int oldIndex, int newIndex)
    {
	String str = v.elementAt(oldIndex);
	v.removeElementAt(oldIndex);
	v.insertElementAt(str, newIndex);
    }

    private void enableComponents()
    {
	for (int i = 0; i < comps.length; i++)
	    comps[i].set("enabled", Boolean.TRUE);
	resetFields();
    }

    private void resetFields()
    {
	// Needs a selection; it is reached only from select with an index other than -1. A staged name
	// wins over the shadow's own, and an aliased label field shows that name.
	GBPanelShadow shadow = (GBPanelShadow) panels.elementAt(list.getSelectedIndex());

	String name = (String) nameTable.get(shadow);
	if (name == null)
	    name = (String) shadow.get("name");

	if (labelAliased(shadow))
	    gui.labelField.set("text", name);
	else
	    {
		String label = (String) labelTable.get(shadow);
		if (label == null)
		    label = (String) shadow.get("layoutName");
		gui.labelField.set("text", label);
	    }
	gui.nameField.set("text", name);
    }

    private void disableComponents()
    {
	for (int i = 0; i < comps.length; i++)
	    comps[i].set("enabled", Boolean.FALSE);
	gui.nameField.set("text", "");
	gui.labelField.set("text", "");
    }

    public boolean handleEvent(Message msg, Event evt)
    {
	// Every event from the list is consumed; only LIST_SELECT resyncs the fields with the
	// selection.
	if (msg.target == gui.list)
	    {
		if (evt.id == Event.LIST_SELECT)
		    select(list.getSelectedIndex());
		return true;
	    }

	return super.handleEvent(msg, evt);
    }

    public boolean action(Message msg, Event evt, Object arg)
    {
	if (msg.target == gui.ok)
	    ok();
	else if (msg.target == gui.apply)
	    apply();
	else if (msg.target == gui.reset)
	    reset();
	else if (msg.target == gui.cancel)
	    cancel();
	else if (msg.target == gui.insert)
	    {
		insert();
		// The label field takes focus after insert or delete, guarded in case the field has no
		// body yet.
		if (gui.labelField != null && gui.labelField.getBody() != null)
		    ((TextField) gui.labelField.getBody()).requestFocus();
	    }
	else if (msg.target == gui.delete)
	    {
		delete();
		if (gui.labelField != null && gui.labelField.getBody() != null)
		    ((TextField) gui.labelField.getBody()).requestFocus();
	    }
	else if (msg.target == gui.uparrow)
	    moveUp();
	else if (msg.target == gui.downarrow)
	    moveDown();
	else if (msg.target == gui.help)
	  VJUtil.getDesigner(this).VJHelp().showHelp( this.helpString );
	else
	    return false;

	return true;
    }

    public boolean keyUp(Message msg, Event evt, int key)
    {
	if (msg.target == gui.nameField)
	    {
		// Enter applies; any other key stages the field's full current text.
		if (key == Event.ENTER)
		    apply();
		else
		    {
			hasChanges = true;
			int curIndex = list.getSelectedIndex();
			GBPanelShadow shadow = (GBPanelShadow) panels.elementAt(curIndex);

			String name = (String) gui.nameField.get("text");
			nameTable.put(shadow, name);

			// labelAliased still reads the shadow's unchanged name, so while the label equals it
			// the staged name is mirrored into the label field and the list item.
			if (labelAliased(shadow))
			    {
				gui.labelField.set("text", name);

				list.items().removeElementAt(curIndex);
				list.items().insertElementAt(name, curIndex);
				list.updateView();
			    }
		    }
		return true;
	    }
	else if (msg.target == gui.labelField)
	    {
		if (key == Event.ENTER)
		    apply();
		else
		    {
			hasChanges = true;
			int curIndex = list.getSelectedIndex();
			GBPanelShadow shadow = (GBPanelShadow) panels.elementAt(curIndex);

			String label = (String) gui.labelField.get("text");
			labelTable.put(shadow, label);

			// The list item at the selected index is replaced in place with the new label text.
			list.items().removeElementAt(curIndex);
			list.items().insertElementAt(label, curIndex);
			list.updateView();
		    }
		return true;
	    }

	return false;
    }

    // A label is aliased if no label has been entered in the labelTable
    // and the layout name equals the name.
    private boolean labelAliased(GBPanelShadow shadow)
    {
	String name = (String) shadow.get("name");
	String layoutName = (String) shadow.get("layoutName");
	Object lvalue = labelTable.get(shadow);
	if (lvalue == null && (name == null && layoutName == null || name != null && name.equals(layoutName)))
	    return true;
	return false;
    }
}
