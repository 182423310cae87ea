/*
 * Edits a menu bar as a flat, indented list of rows. Each row is a MenuEditorAttributes in
 * menuVector, and its level field gives its nesting depth. Row 0 is the menubar itself, and the
 * TextList is kept in step with menuVector, one list entry per row at the same index. The action
 * and handleEvent methods send button, checkbox, list and text-field events to handlers that
 * change menuVector and the list together, then call setGUI to load the chosen row into the edit
 * controls. resetFromValue flattens an existing MenuBarShadow into rows, with the help menu last;
 * getApplyValue checks the rows and buildMenuElement turns them back into a MenuBarShadow tree.
 * The handlers use the list and fields fetched in createGroup, so they need createGroup to have
 * run.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Event;
import java.awt.Font;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuComponentShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuItemShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.ApplyException;
import belvolio.jws.visual.rt.type.TypeEditor;


/**
 * A TypeEditor whose value is a MenuBarShadow, or null for no menubar; edits record themselves in
 * the inherited hasChanges flag.
 */
public class MenuBarEditor extends TypeEditor
{
    private MenuBarEditorRoot   gui;
    /**
     * The AWT bodies of the list and the two text fields; createGroup sets them and destroyGroup
     * nulls them, so they are null outside that span.
     */
    private TextList            list;
    private TextField           nameField;
    private TextField           textField;

    /**
     * A single reused font attribute; setGUI and resetGUI set its value and hand it to the font
     * slot, so no new Attribute is made per selection.
     */
    private Attribute           fontAttr = new Attribute("font", "java.awt.Font", null, 16);
    /**
     * One MenuEditorAttributes per list row, at the same index as its list entry; when not empty,
     * index 0 is the MENUBAR row.
     */
    private Vector              menuVector;

    public MenuBarEditor()
    {
        addFrameAttributes();
    }

    protected Root initRoot()
    {
        gui = new MenuBarEditorRoot(this);

        addAttributeForward(gui.getMainChild());
        
        // The help button is shown only when the designer's help is available.
        gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));
        
        return gui;
    }
    
    /***************************************************************
    *
    * Initialize group.
    *
    ***************************************************************/
    
    protected void initGroup()
    {
        // Starts with no rows; the value's rows are loaded later by resetFromValue.
        menuVector = new Vector();

        // Registering the font slot as a child editor routes its applies to childApply, which
        // stores the font on the selected row.
        addChildEditor(gui.fontSlot);

        gui.fontSlot.setValue(new Attribute("font", "java.awt.Font", null, 0));
    }
    
    /***************************************************************
    *
    * Create group.
    *
    ***************************************************************/
    
    protected void createGroup()
    {
        // The casts assume these shadows' bodies are a TextList and TextFields.
        list = (TextList)gui.menulist.getBody();
        nameField = (TextField)gui.namefield.getBody();
        textField = (TextField)gui.textfield.getBody();
    }

    /***************************************************************
    *
    * Destroy group.
    *
    ***************************************************************/
    
    protected void destroyGroup()
    {
        list = null;
        nameField = null;
        textField = null;
    }

    /***************************************************************
    *
    * shift left button routine
    *
    ***************************************************************/

    private void shiftleftButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        // Level 0 is a top-level menu, so a row already at level 0 is left alone.
        if(menuAttr != null && menuAttr.level > 0)
        {
            hasChanges = true;
            menuAttr.level--;
            list.replaceItem(menuAttr.listEntry(), selected);
            selectVisible(selected);
        }
    }

    /***************************************************************
    *
    * shift right button routine
    *
    ***************************************************************/

    private void shiftrightButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        // There is no upper limit here; buildMenuElement later rejects a row more than one level
        // deeper than the row above it.
        if(menuAttr != null)
        {
            hasChanges = true;
            menuAttr.level++;
            list.replaceItem(menuAttr.listEntry(), selected);
            selectVisible(selected);
        }
    }

    /***************************************************************
    *
    * shift down button routine
    *
    ***************************************************************/

    private void shiftdownButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        if(menuAttr == null)
            return;

        // A non-null menuAttr means selected is at least 0, so this rejects only row 0, the
        // menubar, which must stay first.
        if(selected < 1)
        {
            showError("Cannot move MENUBAR entry");
            return;
        }

        /* last element case */
        if(selected == menuVector.size() - 1)
        {
            MenuEditorAttributes next = new MenuEditorAttributes(MenuEditorAttributes.MENUITEM, 0,
                                                            null, "", null, true, false);
            menuVector.insertElementAt(next, selected);
            list.addItem(next.listEntry(), selected);
            setGUI(selected + 1);

            hasChanges = true;
            return;
        }
        
        // The row below always exists here, because the selected row is neither the menubar nor
        // the last row.
        swapElements(selected+1, selected);

        selectVisible(selected+1);

        hasChanges = true;
    }

    private void shiftupButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        if(menuAttr == null)
            return;

        // Row 0 is the menubar, and row 1 would swap with the menubar, so both are refused.
        if(selected < 2)
        {
            showError("Cannot move MENUBAR entry");
            return;
        }

        swapElements(selected-1, selected);

        selectVisible(selected-1);

        hasChanges = true;
    }

    private void nextButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        // The first press on an empty editor only creates the menubar row.
        if(menuAttr == null && menuVector.size() == 0)
        {
            addMenuBar();
            setGUI(0);
            return;
        }

        /* figure out which menubar to set */
        if(menuAttr == null)
        {
            setGUI(0);
            return;
        }
        else if(selected != menuVector.size() - 1)
        {
            setGUI(selected + 1);
            return;
        }
        
        /* add an item at the end of the list */
        MenuEditorAttributes next = new MenuEditorAttributes(MenuEditorAttributes.MENUITEM, menuAttr.level,
                                                               null, "", null, true, false);

        menuVector.insertElementAt(next, selected + 1);

        list.addItem(next.listEntry(), selected + 1);

        setGUI(selected + 1);

        hasChanges = true;
    }

    private void insertButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        // On an empty editor, Insert only creates the menubar row.
        if(menuVector.size() == 0)
        {
            addMenuBar();
            setGUI(0);
            return;
        }

        MenuEditorAttributes next;

        /* figure out which menubar to set */
        int newSelected = 1;
        if(menuAttr == null)
        {
            next = new MenuEditorAttributes(MenuEditorAttributes.MENUITEM, 0, 
                                                    null, "", null, true, false);
        }
        else
        {
            newSelected = selected + 1;
            next = new MenuEditorAttributes(MenuEditorAttributes.MENUITEM, menuAttr.level, 
                                                    null, "", null, true, false);
        }

            
        menuVector.insertElementAt(next, newSelected);

        list.addItem(next.listEntry(), newSelected);

        setGUI(newSelected);

        hasChanges = true;
    }


    private void deleteButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        if(menuAttr == null)
            return;

        // Deleting the menubar while other rows exist only shows a dialog; the rows are cleared in
        // handleMessage if "Delete Menubar" is chosen. A lone menubar row is deleted directly.
        if(selected == 0 && menuVector.size() > 1)
        {
            showDeleteWarning();
            return;
        }

        // The same index is removed from both the list and the vector, keeping them parallel.
        list.delItem(selected);
        menuVector.removeElementAt(selected);

        // The selection goes to the row that slid into the deleted one's place, or to the new last
        // row. For example, deleting index 2 of 3 rows leaves size 2, so selected equals size and
        // setGUI(1) is called.
        if(menuVector.size() != 0)
            setGUI((selected == menuVector.size()) ? selected - 1 : selected);
        else
            resetGUI();

        hasChanges = true;
    }

    private void addhelpButtonAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        MenuEditorAttributes attr;

        /* need a menubar to add help */
        if(menuVector.size() == 0)
        {
            showError("Can't add helpMenu without a menubar entry");
            return;
        }

        /* check if a helpMenu already exists */
        Enumeration e = menuVector.elements();
        while(e.hasMoreElements())
        {
            attr = ((MenuEditorAttributes)e.nextElement());
            if(attr.menuType == MenuEditorAttributes.HELPMENU)
            {
                showError("There is already a help menu in this menubar");
                return;
            }
        }

        /* no helpmenu found, make one */
        attr = new MenuEditorAttributes(MenuEditorAttributes.HELPMENU, 0, null, "Help", null, true, false);

        menuVector.addElement(attr);

        list.addItem(attr.listEntry());

        setGUI(menuVector.size() - 1);

        hasChanges = true;
    }

    private void enableCheckboxAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        if(menuAttr != null)
        {
            // Copies the checkbox into the selected row; hasChanges is set even when no row is
            // selected.
            menuAttr.enabled = (Boolean)gui.enablecheckbox.get("state");
        }

        hasChanges = true;
    }

    private void tearoffCheckboxAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        if(menuAttr != null)
        {
            // Same pattern as the enable checkbox, but for the tearoff flag.
            menuAttr.tearoff = (Boolean)gui.tearoffcheckbox.get("state");
        }

        hasChanges = true;
    }

    private void separatorCheckboxAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        if(menuAttr != null)
        {
            Boolean sep = (Boolean)gui.separatorcheckbox.get("state");
            // Only MENUITEM and SEPARATOR are switched into each other; other row types keep their
            // type, though their list entry is still redrawn.
            if(sep.booleanValue() && menuAttr.menuType == MenuEditorAttributes.MENUITEM)
            {
                menuAttr.menuType = MenuEditorAttributes.SEPARATOR;
            }
            else if(!sep.booleanValue() && menuAttr.menuType == MenuEditorAttributes.SEPARATOR)
            {
                menuAttr.menuType = MenuEditorAttributes.MENUITEM;
            }

            list.replaceItem(menuAttr.listEntry(), selected);

            selectVisible(selected);
        }

        hasChanges = true;
    }

    private void textFieldAction(Message msg, Event evt, Object arg, 
                                            int selected, final MenuEditorAttributes menuAttr)
    {
        // Text in an empty editor first creates the menubar row; with rows but no selection, the
        // menubar is selected instead of taking the text.
        if(menuAttr == null && menuVector.size() == 0)
        {
            addMenuBar();
            setGUI(0);
            return;
        }

        /* figure out the set to display */
        if(menuAttr == null)
        {
            setGUI(0);
            return;
        }

        /* then change the text */
        setAttrText(selected);

        hasChanges = true;
    }

    private void menuListAction(Message msg, Event evt, Object arg, 
                                            int selected, MenuEditorAttributes menuAttr)
    {
        // A deselected list clears the controls; a selection loads that row.
        if(menuAttr == null)
            resetGUI();
        else
            setGUI(selected);
    }

    public boolean handleMessage(Message msg)
    {
        // This is the reply from deleteWarningDialog. Every choice is consumed here, but only
        // "Delete Menubar" clears all rows.
        if(msg.name.equals("selectedChoice"))
        {
            if(((String)msg.arg).equals("Delete Menubar"))
            {
                menuVector.removeAllElements();
                list.clear();
                resetGUI();
                hasChanges = true;
            }
            return true;
        }
        return super.handleMessage(msg);
    }

    public boolean action(Message msg, Event evt, Object arg)
    {
        // The list index is used directly as the menuVector index, which relies on the two staying
        // parallel.
        int selected = list.getSelectedIndex();
        MenuEditorAttributes sel = (selected != -1) ? ((MenuEditorAttributes)menuVector.elementAt(selected)) : null;

        // Targets are matched by identity against the gui's shadows.
        if(msg.target == gui.shiftleft)
            shiftleftButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.shiftright)
            shiftrightButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.shiftdown)
            shiftdownButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.shiftup)
            shiftupButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.nextbutton)
            nextButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.insertbutton)
            insertButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.deletebutton)
            deleteButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.addhelp)
            addhelpButtonAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.okbutton)
            ok();

        else if(msg.target == gui.applybutton)
            apply();

        else if(msg.target == gui.resetbutton)
            reset();

        else if(msg.target == gui.cancelbutton)
            cancel();

        else if(msg.target == gui.help)
            VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.edit.MenuBarEditor");

        else if(msg.target == gui.enablecheckbox)
            enableCheckboxAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.tearoffcheckbox)
            tearoffCheckboxAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.separatorcheckbox)
            separatorCheckboxAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target instanceof TextFieldShadow)
            textFieldAction(msg, evt, evt.arg, selected, sel);

        else if(msg.target == gui.menulist)
            menuListAction(msg, evt, evt.arg, selected, sel);

        else
            return false;

        // True tells the caller the action was handled.
        return true;
    }

    public boolean handleEvent(Message msg, Event evt)
    {
        int selected = -1;
        MenuEditorAttributes sel = null;

        // list is null before createGroup and after destroyGroup; the selection then stays -1 with
        // no row.
        if(list != null)
        {
            selected = list.getSelectedIndex();
            sel = (selected != -1) ? ((MenuEditorAttributes)menuVector.elementAt(selected)) : null;
        }

        // List selections, and every key release in either text field, are handled here, so name
        // and text edits reach the row as they are typed.
        if(evt.id == Event.LIST_SELECT && msg.target == gui.menulist)
            menuListAction(msg, evt, evt.arg, selected, sel);

        else if(evt.id == Event.KEY_RELEASE && msg.target instanceof TextFieldShadow) 
            textFieldAction(msg, evt, evt.arg, selected, sel);

        else
            return super.handleEvent(msg, evt);

        return true;
    }

    protected void resetChildFromValue(TypeEditor child, Object from)
    {
    }

    protected boolean shouldEnableChild(TypeEditor child, Object from)
    {
        // The font slot is never disabled through this hook; setGUI and resetGUI set its enabled
        // state directly.
        return true;
    }

    protected void childApply(TypeEditor child, Object to)
    {
        // Only applies from the font slot are taken, and only when a row is selected; otherwise
        // the font is dropped.
        if(child == gui.fontSlot)
        {
            int selected = list.getSelectedIndex();

            if(selected != -1)
            {
                ((MenuEditorAttributes)menuVector.elementAt(selected)).menuFont = 
                                                                    (Font)((Attribute)to).getValue();
                hasChanges = true;
            }
        }
    }

    private void setGUI(int index)
    {   
        // With no rows, setGUI falls back to resetGUI. Otherwise the index must be a valid row.
        if(menuVector.size() == 0)
        {
            resetGUI();
            return;
        }

        MenuEditorAttributes next = (MenuEditorAttributes)menuVector.elementAt(index);

        gui.namefield.set("text", next.menuName);
        gui.textfield.set("text", next.menuText);
        gui.enablecheckbox.set("state", new Boolean(next.enabled));
        gui.tearoffcheckbox.set("state", new Boolean(next.tearoff));

        if(next.menuType == MenuEditorAttributes.SEPARATOR)
            gui.separatorcheckbox.set("state", Boolean.TRUE);
        else
            gui.separatorcheckbox.set("state", Boolean.FALSE);

        // The row's font, possibly null, goes to the slot through the shared fontAttr.
        fontAttr.setValue(next.menuFont);
        gui.fontSlot.set("enabled", Boolean.TRUE);
        gui.fontSlot.setValue(fontAttr);

        // Redrawing the row keeps its list entry current after changes to its level, type or text.
        list.replaceItem(next.listEntry(), index);

        selectVisible(index);

        // Row 0 is always the menubar; only its name and font stay editable.
        if(index == 0)
        {
            // for the menubar, disable the fields that only apply to items
            gui.textfield.set("enabled", Boolean.FALSE);
            gui.enablecheckbox.set("enabled", Boolean.FALSE);
            gui.tearoffcheckbox.set("enabled", Boolean.FALSE);
            gui.separatorcheckbox.set("enabled", Boolean.FALSE);
        }
        else    // make sure that everything is enabled
        {
            gui.textfield.set("enabled", Boolean.TRUE);
            gui.enablecheckbox.set("enabled", Boolean.TRUE);
            gui.tearoffcheckbox.set("enabled", Boolean.TRUE);
            gui.separatorcheckbox.set("enabled", Boolean.TRUE);
        }
    }

    /**
     * Copies the current name and text fields into row selected and redraws that row.
     */
    private void setAttrText(int selected)
    {
        // With no selection or no rows, nothing is stored and the controls are cleared.
        if(selected == -1 || menuVector.size() == 0)
        {
            resetGUI();
            return;
        }

        MenuEditorAttributes next = (MenuEditorAttributes)menuVector.elementAt(selected);

        next.menuName = nameField.getText();
        next.menuText = textField.getText();

        list.replaceItem(next.listEntry(), selected);

        selectVisible(selected);
    }

    /**
     * Clears the controls to the defaults of a new row: enabled on, tearoff and separator off, no
     * font. It also disables the font slot and deselects the list.
     */
    private void resetGUI()
    {
        gui.namefield.set("text", "");
        gui.textfield.set("text", "");
        gui.enablecheckbox.set("state", Boolean.TRUE);
        gui.tearoffcheckbox.set("state", Boolean.FALSE);
        gui.separatorcheckbox.set("state", Boolean.FALSE);

        fontAttr.setValue(null);
        gui.fontSlot.set("enabled", Boolean.FALSE);
        gui.fontSlot.setValue(fontAttr);

        list.select(-1);
    }

    /**
     * Sets the enabled state of the controls and action buttons together. The cancel and help
     * buttons are not touched here.
     */
    protected void enableEditor(Boolean enable)
    {
        /* clean up if necessary */
        if(!enable.booleanValue())
            list.clear();

        gui.namefield.set("enabled", enable);
        gui.textfield.set("enabled", enable);
        gui.enablecheckbox.set("enabled", enable);
        gui.tearoffcheckbox.set("enabled", enable);
        gui.separatorcheckbox.set("enabled", enable);
        gui.fontSlot.set("enabled", enable);
        gui.deletebutton.set("enabled", enable);
        gui.addhelp.set("enabled", enable);
        gui.shiftleft.set("enabled", enable);
        gui.shiftright.set("enabled", enable);
        gui.shiftdown.set("enabled", enable);
        gui.shiftup.set("enabled", enable);
        gui.insertbutton.set("enabled", enable);
        gui.nextbutton.set("enabled", enable);
        gui.menulist.set("enabled", enable);
        gui.okbutton.set("enabled", enable);
        gui.applybutton.set("enabled", enable);
        gui.resetbutton.set("enabled", enable);
    }

    /***************************************************************
    *
    * pre-apply code
    *
    ***************************************************************/

    protected Object getApplyValue() throws ApplyException
    {
        // An editor with no rows applies null, meaning no menubar. A single row can only be the
        // menubar without any menus.
        if(menuVector.size() == 0)
            return null;
        if(menuVector.size() == 1)
            throw new ApplyException("The menubar must have at least one menu");

        int i;
        boolean gotName;
        boolean gotHelpMenu = false;
        MenuEditorAttributes ele;
        for(i = 0; i < menuVector.size(); i++)
        {
            ele = (MenuEditorAttributes)menuVector.elementAt(i);

            // An empty name is normalized to null. A null name counts as acceptable and leaves the
            // shadow's name unset; any other name must pass isValidName.
            if(ele.menuName == null)
                gotName = true;
            else if(ele.menuName.equals(""))
            {
                ele.menuName = null;
                gotName = true;
            }
            else
                gotName = DesignerAccess.isValidName(ele.menuName);

            /* checks for entry i */
            if(!gotName)
            {
                // On an error the failing row is selected first, and the message numbers rows from
                // 1.
                setGUI(i);
                throw new ApplyException("Menu editor error: Element " + (i + 1) + Global.newline() + 
                                                        "does not have a legal name");
            }
            else if(gotHelpMenu && ele.level == 0)
            {
                setGUI(i);
                throw new ApplyException("Menu editor error: Element " + (i + 1) + Global.newline() + 
                                                        "is an illegal help menu entry");
            }
            else if(ele.menuType == MenuEditorAttributes.HELPMENU)
                gotHelpMenu = true;
        }

        /* its all good to go now */
        return buildMenuBar();
    }

    /**
     * Builds a new MenuBarShadow by processing the rows in order; menuStack is shared across all
     * the buildMenuElement calls.
     */
    private MenuBarShadow buildMenuBar() throws ApplyException
    {
        final MenuBarShadow newmb = new MenuBarShadow();
        Vector menuStack = new Vector();
        Root loadedRoot;
        int i;


        /* build a loaded root to check isUniqueName */
        loadedRoot = new Root();
        loadedRoot.set("autoNaming", Boolean.FALSE);
        loadedRoot.add(newmb);

        /* build each menu element */
        for(i = 0; i < menuVector.size(); i++)
            buildMenuElement(i, menuStack, newmb, loadedRoot);

        /* detach the new menubar from the temporary root */
        loadedRoot.remove(newmb);

        return newmb;
    }

    /**
     * Checks row i against the row before it and adds one shadow for it. Which shadow it adds
     * depends on its index, level, type and the level of the next row.
     */
    private void buildMenuElement(int i, Vector menuStack,
                                  MenuBarShadow newmb, Root loadedRoot) throws ApplyException
    {
        MenuShadow nextParent;
        MenuItemShadow next;
        MenuEditorAttributes ele, prev, nele;

        ele = (MenuEditorAttributes)menuVector.elementAt(i);
        prev = (i != 0) ? ((MenuEditorAttributes)menuVector.elementAt(i-1)) : null;
        nele = (i+1 < menuVector.size()) ? ((MenuEditorAttributes)menuVector.elementAt(i+1)) : null;

        /* first check that the menu builds correctly */
        if(i == 0)
        {
            if(ele.menuType != MenuEditorAttributes.MENUBAR)
            {
                setGUI(i);
                throw new ApplyException("Menu editor error: 1st element is not of type MENUBAR");
            }
        }
        else if(i == 1)
        {
            if(ele.level != 0)
            {
                setGUI(i);
                throw new ApplyException("Menu editor error: Element " + (i + 1) + Global.newline() + 
                                                        "is not a top-level menu");
            }
        }
        else if(ele.level == prev.level || ele.level - prev.level == 1 || ele.level < prev.level)
        {
            /* this is ok */
        }
        else
        {
            setGUI(i);
            throw new ApplyException("Menu editor error: Element " + (i + 1) + Global.newline() + 
                                                        "is not a child of element " + i);
        }

        /* check name */
        if(ele.menuName != null)
        {
            MenuBarShadow mb = getCurrentMenuBar();
            /* non-null and not "" */
        
            /* first see if we have a name clash at the moment */
            if(!DesignerAccess.isUniqueName(loadedRoot, ele.menuName) ||
               !DesignerAccess.isUniqueName(VJUtil.getDesigner(this).getLoadedRoot(), ele.menuName, null, mb))
            {
                setGUI(i);
                throw new ApplyException("Menu editor error: Element " + (i + 1) + Global.newline() + 
                                                        "does not have a unique name");
            }
        }

        /* CASE 1: this is the menubar */
        if(i == 0)
        {
            setMenuEditorAttributes(newmb, ele);
        }
        /* CASE 2: this is a menu directly under the menubar */
        else if(ele.level == 0 && ele.menuType != MenuEditorAttributes.HELPMENU)
        {
            // A top-level menu restarts the stack. Stack index k holds the open menu at level k,
            // so this menu becomes index 0.
            menuStack.removeAllElements();

            nextParent = new MenuShadow();
            menuStack.addElement(nextParent);

            newmb.add(nextParent);

            setMenuEditorAttributes(nextParent, ele);
        }
        /* CASE 3: this is a helpmenu directly under the menubar */
        else if(ele.level == 0 && ele.menuType == MenuEditorAttributes.HELPMENU)
        {
            menuStack.removeAllElements();

            nextParent = new MenuShadow();
            menuStack.addElement(nextParent);

            newmb.add(nextParent);

            setMenuEditorAttributes(nextParent, ele);

            // A help menu is built like a top-level menu, and is also referenced from the
            // menubar's helpMenu attribute.
            newmb.set("helpMenu", new AMRef(nextParent));
        }
        /* CASE 4: this is a sub-menu or folded up menuitem under a menu */
        else
        {
            /* sub-menu case */
            if(nele != null && nele.level > ele.level)
            {
                // Construct the new MenuShadow
        
                MenuShadow subMenu = new MenuShadow();
                ((MenuShadow)menuStack.elementAt(ele.level - 1)).add(subMenu);
        
                /* update menuStack */
                if(menuStack.size() == ele.level)
                    menuStack.addElement(subMenu);
                else
                    menuStack.setElementAt(subMenu, ele.level);
        
                setMenuEditorAttributes(subMenu, ele);
            }
            /* menuitem or separator case */
            else
            {
                // Construct the new MenuItemShadow
        
                next = new MenuItemShadow();
                ((MenuShadow)menuStack.elementAt(ele.level - 1)).add(next);

                setMenuEditorAttributes(next, ele);
            }
        }
    }

    /**
     * Treats the tracker's selected object as a FrameShadow and returns its first MenuBarShadow
     * child, or null if it has none.
     */
    private MenuBarShadow getCurrentMenuBar()
    {
        FrameShadow mainFrame = ((FrameShadow)VJUtil.AMTracker(this).getSelected());
        Enumeration e = mainFrame.getChildList();
        AttributeManager next;
        while(e.hasMoreElements())
        {
            next = (AttributeManager)e.nextElement();
            if(next instanceof MenuBarShadow)
                return (MenuBarShadow)next;
        }
        return null;
    }

    /**
     * Rebuilds all rows from a MenuBarShadow. A null value leaves the editor empty without
     * clearing the controls.
     */
    protected void resetFromValue(Object from)
    {
        MenuEditorAttributes mb;
        MenuShadow sd, helpMenu = null;
        AMRef ref;
        MenuBarShadow inFrom;

        /* clean house */
        list.clear();
        menuVector.removeAllElements();

        inFrom = (MenuBarShadow)from;

        /* handle the weird null arg */
        if(inFrom == null)
            return;

        /* get the menubar, you'll need it */
        mb = new MenuEditorAttributes(inFrom);
        // The menubar row is level 0; the top-level menus under it are also level 0.
        mb.level = 0;
        menuVector.addElement(mb);
        list.addItem(mb.listEntry());

        /* get the help menu pointer, if there is one */
        ref = (AMRef)inFrom.get("helpMenu");
        // The help menu is found through the helpMenu reference, then skipped in the main loop so
        // it can be added last.
        if(ref != null)
            helpMenu = (MenuShadow)ref.getRef(gui);

        /* handle regular menus */
        Enumeration e = inFrom.getChildList();
        while(e.hasMoreElements())
        {
            // The menubar's children are read as MenuShadows.
            sd = (MenuShadow)e.nextElement();
            if(!sd.equals(helpMenu))
                recurseReadMenuShadows(sd, 0);
        }

        /* help menu pointer found - add it last */
        if(ref != null)
        {
            mb = new MenuEditorAttributes(helpMenu);
            mb.level = 0;
            // Forcing HELPMENU here marks this row as the help menu, so the next build sets the
            // helpMenu reference again.
            mb.menuType = MenuEditorAttributes.HELPMENU;
            menuVector.addElement(mb);

            list.addItem(mb.listEntry());
            
            /* add the children of helpMenu */
            Enumeration ee = helpMenu.getChildList();
            while(ee.hasMoreElements())
            {
                MenuItemShadow sdd = (MenuItemShadow)ee.nextElement();
                // Help menu children start at level 1, the same depth as children of any top-level
                // menu.
                recurseReadMenuShadows(sdd, 1);
            }
        }

        /* so its initialized right */
        if(menuVector.size() != 0)
            setGUI(0);
    }

    /**
     * Adds rows in pre-order, each row before its children, at increasing levels. This produces
     * the order buildMenuElement expects, where a submenu row comes right before its deeper
     * children. For example, File holding Recent holding a.txt gives levels 0, 1, 2.
     */
    public void recurseReadMenuShadows(MenuComponentShadow root, int level)
    {
        MenuEditorAttributes next;

        next = new MenuEditorAttributes(root);
        next.level = level;
        
        /* put it on the list */
        menuVector.addElement(next);
        list.addItem(next.listEntry());

        /* if sub-menu, then add all of children */
        if(root instanceof MenuShadow)
        {
            Enumeration e = ((AMContainer)root).getChildList();
            while(e.hasMoreElements())
            {
                // Children of a menu shadow are read as MenuItemShadows.
                MenuItemShadow sdd = (MenuItemShadow)e.nextElement();
                recurseReadMenuShadows(sdd, level + 1);
            }
        }
    }

    /**
     * Copies a row onto a new shadow. A null name, font or text is left unset, and the separator
     * attribute is set only when true.
     */
    void setMenuEditorAttributes(MenuComponentShadow node, MenuEditorAttributes att)
    {
        /* set the name */
        if(att.menuName != null)
            node.set("name", att.menuName);

        /* set the font */
        if(att.menuFont != null)
            node.set("font", att.menuFont);

        /* all menuitems have these attributes */
        if(node instanceof MenuItemShadow)
        {
            if(att.menuText != null)
                node.set("text", att.menuText);
            node.set("enabled", new Boolean(att.enabled));
            if(att.menuType == MenuEditorAttributes.SEPARATOR)
                node.set("separator", Boolean.TRUE);
        }

        /* tearoff applies to menus */
        if(node instanceof MenuShadow)
            node.set("canTearOff", new Boolean(att.tearoff));

        /* if the node has extras, set them */
        if(att.ops != null)
            node.set("operations", att.ops);
    }

    /**
     * Selects a row and scrolls the list so it is in view.
     */
    private void selectVisible(int selected)
    {
        list.select(selected);
        list.makeVisible(selected);
    }

    /**
     * Swaps rows i and j in menuVector, then redraws both list entries from the swapped rows, so
     * the list matches the new order.
     */
    private void swapElements(int i, int j)
    {
        MenuEditorAttributes mEA = (MenuEditorAttributes)menuVector.elementAt(i);

        menuVector.setElementAt(menuVector.elementAt(j), i);
        menuVector.setElementAt(mEA, j);

        list.replaceItem(((MenuEditorAttributes)menuVector.elementAt(i)).listEntry(), i);
        list.replaceItem(((MenuEditorAttributes)menuVector.elementAt(j)).listEntry(), j);
    }

    /**
     * Appends a MENUBAR row at level 0; callers use it only when menuVector is empty, so the row
     * lands at index 0.
     */
    private void addMenuBar()
    {
        MenuEditorAttributes next = new MenuEditorAttributes(MenuEditorAttributes.MENUBAR, 0,
                                                               null, "", null, true, false);
        menuVector.addElement(next);
        list.addItem(next.listEntry());

        hasChanges = true;
    }

    /**
     * Shows a dialog with the given choices; the choice comes back as a selectedChoice message
     * handled in handleMessage.
     */
    private void showDeleteWarning()
    {
        String warnstr = "Deleting the menubar will delete all of the menus.";
        String[] choices = {"Delete Menubar", "Cancel"};

        gui.deleteWarningDialog.set("message", warnstr);
        gui.deleteWarningDialog.set("choices", choices);
        gui.deleteWarningDialog.show();
    }
}
