/*
 * Runs a dialog that offers a list of labels, each tied to a class. On Create it instantiates the
 * chosen class and adds the new window shadow to the designer's loaded root. Labels are stored
 * twice: the items vector fixes their order and the classTable hashtable maps each label to its
 * class. The edit methods keep the two in step, except setMgrClass, which changes only the map.
 * The on-screen TextList exists only between create and destroy, so methods that touch it check
 * list for null first, and create refills it from items through reloadList.
 */
package belvolio.jws.visual.designer.dialog;

import java.awt.Component;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBContainer;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FileDialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

public
class NewWindowDialog extends Group {
  /**
   * Root built by initRoot; action compares message targets against its button fields.
   */
  private	NewWindowDialogRoot gui;
  /**
   * TextList body of gui.list; it is non-null only from create until destroy.
   */
  private	TextList            list;

  /**
   * Display order of the labels; each entry is also a key in classTable.
   */
  private	Vector          	items       = new Vector();
  /**
   * Maps each label to its class. Hashtable throws NullPointerException for a null label or class.
   */
  private	Hashtable       	classTable  = new Hashtable();

  public NewWindowDialog() {
    // Add the dialog attributes.
    addDialogAttributes();
  }
  public Root initRoot() {
    gui = new NewWindowDialogRoot(this);
    addAttributeForward(gui.getMainChild());
    return gui;
  }

  public void showGroup() {
    gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));
  }

  /**
   * Hides the dialog while the body is rebuilt and shows it again only if it was visible before.
   * This way a visible dialog reappears only after its list has been refilled.
   */
  public void create() {
    boolean visible = isVisible();
    if (visible)
      hide();
    super.create();
    list = (TextList)gui.list.getBody();
    reloadList();
    if (visible)
      show();
  }
  /**
   * With list cleared, the item methods update only items and classTable until the next create.
   */
  public void destroy() {
    super.destroy();
    list = null;
  }
  /**
   * Selecting any list entry enables Create, which NewWindowDialogRoot creates disabled.
   */
  public boolean handleEvent(Message msg, Event event) {
    if ((event.target == list) && (event.id == Event.LIST_SELECT)) {
      gui.create.set("enabled", Boolean.TRUE);
      return true;
    } else {
      return super.handleEvent(msg, event);
    }
  }
  /**
   * Every action is reported as handled, including ones whose target is none of the three buttons.
   */
  public boolean action(Message msg, Event event, Object arg) {
    if (msg.target == gui.create) {
      createWindow();
    } else if (msg.target == gui.cancel) {
      hide();
    } else if (msg.target == gui.help) {
      VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.dialog.NewWindowDialog");
    }
    return true;
  }
  private void createWindow() {
    hide();
    String item = list.getSelectedItem();
    // The selected label may have gone since Create was enabled.
    if (item == null)
      return;
    Class mgrClass = (Class)classTable.get(item);

    // Create it.
    AttributeManager container = null;
    // newInstance needs an accessible no-argument constructor. Either failure is rethrown as an
    // Error that carries only the message.
    try {
      container = (AttributeManager)mgrClass.newInstance();
    } catch (IllegalAccessException e) {
      throw new Error(e.getMessage());
    } catch (InstantiationException e) {
      throw new Error(e.getMessage());
    }

    VJUtil.getDesigner(this).getLoadedRoot().add(container);
    // Layout mode is switched on before initialize and create run.
    if (VJUtil.getDesigner(this).isLayoutMode())
      container.layoutMode();
    container.initialize();
    if (container instanceof FileDialogShadow) {
      container.create();
    } else if ((container instanceof FrameShadow)
	       || (container instanceof DialogShadow)) {

      // A frame or dialog gets one grid panel at cell (0,0), filling both ways, before
      // container.create(). This way the panel's body is built together with the window's.
      WindowShadow window = (WindowShadow)container;
      GBPanelShadow panel = new GBPanelShadow();
      GBConstraints constraints = new GBConstraints();

      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.fill   = GridBagConstraints.BOTH;

      panel.set("GBConstraints", constraints);
      window.add(panel);
      container.create();

      // Read after container.create(), so the panel body exists. For example, with initialRows of
      // 3 the loop adds rows 1 and 2 to the one row already present.
      GBContainer panelContainer = ((GBPanel)panel.getBody()).getGBContainer();
      
      // Add rows and columns up to the initial size, starting after the
      // first one.
      for (int i = 1; i < VJUtil.initialRows; i++) {
	panelContainer.addRow(i);
      }
      for (int i = 1; i < VJUtil.initialColumns; i++) {
	panelContainer.addColumn(i);
      }

      ((Component)window.getBody()).validate();
      container.set("visible", Boolean.TRUE);
    } else {

      container.create();
      container.set("visible", Boolean.TRUE);
    }
  }
  private void reloadList() {
    if (list == null)
      return;

    // Keeps the selection by label rather than by index. If nothing was selected or the old label
    // is gone, selected stays -1 and is passed as-is to select and makeVisible.
    String selectedItem = list.getSelectedItem();
    list.items().removeAllElements();
    for (Enumeration e = items.elements(); e.hasMoreElements(); ) {
      list.items().addElement((String)e.nextElement());
    }

    int selected = -1;
    if (selectedItem != null) {
      selected = list.items().indexOf(selectedItem);
    }
    list.select(selected);
    list.makeVisible(selected);
    list.updateView();
  }
  public void addItem(Class mgrClass, String labelValue) {
    // put returns the class previously stored for the label. A repeated label therefore only
    // replaces its class and keeps its place, while a new label is appended to both items and the
    // list.
    if (classTable.put(labelValue, mgrClass) == null) {
      items.addElement(labelValue);
      if (list != null) {
        list.items().addElement(labelValue);
        list.updateView();
      }
    }
  }
  /**
   * A label with no class in the table is ignored.
   */
  public void removeItem(String labelValue) {
    if (classTable.get(labelValue) == null)
      return;

    items.removeElement(labelValue);
    classTable.remove(labelValue);
    if (list != null) {
      // After the removal the selection is found again by label. If the removed label was the
      // selected one, indexOf gives -1.
      String selectedItem = list.getSelectedItem();
      list.items().removeElement(labelValue);
      if (selectedItem != null)
	list.select(list.items().indexOf(selectedItem));
      list.updateView();
    } 
  }
  /**
   * Enumerates the items vector itself, so changes made to items during the enumeration show up in
   * it.
   */
  public Enumeration getItems() {
    return items.elements();
  }
  public String getItem(String labelValue) {
    if (items.contains(labelValue))
      return labelValue;
    else
      return null;
  }
  public Class getMgrClass(String labelValue) {
    return (Class)classTable.get(labelValue);
  }
  /**
   * Changes only classTable; items and the on-screen list are left untouched.
   */
  public void setMgrClass(String labelValue, Class mgrClass) {
    classTable.put(labelValue, mgrClass);
  }
  /**
   * The new label takes the old one's position and class. The list is then rebuilt, so the
   * selection carries over unless the renamed label was the one selected.
   */
  public void changeItem(String oldLabelValue, String newLabelValue) {
    int index = items.indexOf(oldLabelValue);
    if (index == -1)
      return;
    items.removeElementAt(index);
    items.insertElementAt(newLabelValue, index);
    Class mgrClass = (Class)classTable.remove(oldLabelValue);
    classTable.put(newLabelValue, mgrClass);
    reloadList();
  }
  public void clear() {
    items.removeAllElements();
    classTable.clear();
    if (list != null) {
      list.items().removeAllElements();
      list.updateView();
    }
  }
  /**
   * A label not found in items gives index -1 for select and makeVisible.
   */
  public void highlight(String labelValue) {
    if (labelValue == null)
      return;

    int index = items.indexOf(labelValue);
    if (list != null) {
      list.select(index);
      list.makeVisible(index);
      list.updateView();
    } 
  }
  /**
   * Returns false for the first entry; otherwise it swaps the label with the one above and
   * rebuilds the list.
   */
  public boolean moveItemUp(String labelValue) {
    int index = items.indexOf(labelValue);
    if (index == 0)
      return false;
    
    items.removeElementAt(index);
    items.insertElementAt(labelValue, index-1);
    reloadList();
    return true;
  }
  /**
   * Returns false for the last entry; otherwise it swaps the label with the one below and rebuilds
   * the list.
   */
  public boolean moveItemDown(String labelValue) {
    int index = items.indexOf(labelValue);
    if (index == items.size()-1)
      return false;

    items.removeElementAt(index);
    items.insertElementAt(labelValue, index+1);
    reloadList();
    return true;
  }
}
