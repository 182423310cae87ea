/*
 * Edits a single attribute inside a SlotPanel, showing it as a true/false choice, an enumeration
 * choice, a text field parsed by a converter, or a button that opens a child type editor.
 * resetFromValue takes an Attribute, clones it into a working copy and decides which controls to
 * show. getApplyValue later reads the shown control back, checks changed names and image
 * references, and stores the result on the clone. A child editor reports through childApply, which
 * stashes its value so the next getApplyValue uses it in place of the text field. The panel exists
 * only between createGroup and destroyGroup; while it is absent, labelWidth and showLabel are read
 * and written through the superclass.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.util.Hashtable;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.awt.SlotPanel;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.VJException;
import belvolio.jws.visual.rt.type.ApplyException;
import belvolio.jws.visual.rt.type.BaseEnum;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;
import belvolio.jws.visual.rt.type.ParseException;
import belvolio.jws.visual.rt.type.TypeEditor;
import belvolio.jws.visual.rt.type.UnknownTypeConverter;

public class Slot extends TypeEditor
  {

  /**
   * Root built in initRoot; its panel body is the container slotPanel is added to.
   */
  private SlotRoot gui;
  /**
   * Attribute passed to the last resetFromValue; getApplyValue reads the original value's type
   * from it.
   */
  private Attribute origAttr;
  /**
   * Working clone of origAttr that getApplyValue writes the new value into and returns; null when
   * no attribute is shown.
   */
  private Attribute attr;
  /**
   * Null for Boolean and enum values and for types whose converter is an UnknownTypeConverter.
   */
  private Converter converter;
  private SlotPanel slotPanel;
  /**
   * Child type editor for the current attribute; stays null for Boolean and enum values and when
   * the attribute carries flag 1024.
   */
  private TypeEditor editor;
  /**
   * Set by childApply and cleared by the next getApplyValue, so a child editor's value is used for
   * exactly one apply.
   */
  private boolean useEditorValue;
  private Object editorValue;
  /**
   * Cache of type editors keyed by type class name, used only when the parent group is not an
   * AttributeEditor.
   */
  private Hashtable editorTable;
  private static final int RETURN_KEY = Event.ENTER;

  public Slot()
    {
    attributes.add("showLabel", "java.lang.Boolean", Boolean.TRUE, 0);
    attributes.add("labelWidth", "java.lang.Integer", new Integer(0), 0);

    // Default placement is cell 0,0 filling both directions.
    GBConstraints gbconstraints = new GBConstraints();
    gbconstraints.gridx = 0;
    gbconstraints.gridy = 0;
    gbconstraints.fill = GBConstraints.BOTH;
    attributes.add("GBConstraints","belvolio.jws.visual.rt.awt.GBConstraints",gbconstraints, 
      394);
    editorTable = new Hashtable();
    }

  public Dimension preferredSize()
    {
    // Reports 0x0 until the panel exists and is displayable, so layout gives the slot no space
    // before then.
    if (slotPanel == null || !slotPanel.isDisplayable())
      return new Dimension(0,0);
    return slotPanel.preferredSize();
    }

  protected void removeForwardedAttributes()
    {
    }

  protected Root initRoot()
    {
    gui = new SlotRoot(this);
    addAttributeForward(gui.getMainChild());
    return gui;
    }

  protected void createGroup()
    {
    // The new panel is seeded from the stored labelWidth and showLabel values, so settings made
    // before the panel existed are carried over.
    slotPanel = new SlotPanel();
    slotPanel.setLabelWidth((Integer)getFromTable("labelWidth"));
    slotPanel.setShowLabel((Boolean)getFromTable("showLabel"));
    // Assumes the body of the SlotRoot panel is a Panel laid out by GBLayout; the casts fail
    // otherwise.
    Panel panel = (Panel)gui.panel.getBody();
    GBLayout gblayout = (GBLayout)panel.getLayout();
    panel.add(slotPanel);
    gblayout.setConstraints(slotPanel, new GBConstraints("x=0;y=0;fill=horizontal"));
    }

  protected void destroyGroup()
    {
    slotPanel.removeNotify();
    // Once slotPanel is null, getOnGroup and setOnGroup go back to the superclass for labelWidth
    // and showLabel.
    slotPanel = null;
    }

  protected Object getOnGroup(String name)
    {
    // While the panel exists, its live value is returned rather than the stored attribute value.
    if (name.equals("labelWidth"))
      {
      if (slotPanel != null)
        return new Integer(slotPanel.getLabelWidth());
      else
        return super.getOnGroup(name);
      }
    else if (name.equals("showLabel"))
      {
      if (slotPanel != null)
        return new Boolean(slotPanel.getShowLabel());
      else
        return super.getOnGroup(name);
      }
    else
      return super.getOnGroup(name);
    }

  protected void setOnGroup(String name, Object value)
    {
    if (name.equals("labelWidth"))
      {
      // While the panel exists, the value goes straight to it instead of to the superclass.
      if (slotPanel != null)
        slotPanel.setLabelWidth((Integer)value);
      else
        super.setOnGroup(name,value);
      }
    else if (name.equals("showLabel"))
      {
      if (slotPanel != null)
        slotPanel.setShowLabel((Boolean)value);
      else
        super.setOnGroup(name,value);
      }
    else
      super.setOnGroup(name,value);
    } 


  /**
   * Picks the source of the new value in a fixed order: the boolean choice, the enum choice, a
   * pending child-editor value, then the text field parsed by the converter; with no usable
   * converter it throws an Error.
   */
  protected Object getApplyValue() throws ApplyException
    {
    Object newValue; 
    Object origValue = origAttr.getValue();

    if (origValue instanceof Boolean)
      {
      // For example, a Boolean attribute with "false" selected yields Boolean.FALSE; any item
      // other than "true" gives FALSE.
      String sel = slotPanel.booleanChoice.getSelectedItem();
      if (sel.equals("true"))
        {
        newValue = Boolean.TRUE;
        }
      else
        {
        newValue = Boolean.FALSE;
        }
      }
    else if (origValue instanceof BaseEnum)
      {
      // Calls set on a clone of the original enum value rather than on the value held by origAttr.
      newValue = ((BaseEnum)origValue).clone();
      ((BaseEnum)newValue).set(slotPanel.getChoice(attr.getType()).getSelectedItem());
      }
    else if ((editor != null) && useEditorValue)
      {          
      // The stashed value is consumed here, so a later apply without a new childApply falls
      // through to the text field.
      newValue = editorValue;
      editorValue = null;
      useEditorValue = false;
      }
    else if (converter == null || !converter.viewableAsString() || !converter.editableAsString())
      throw new Error("getApplyValue erroneously called for the attribute \""+attr.getName()+"\"");
    else 
      {
      try
        {
        // A ParseException is rethrown as an ApplyException with the same message.
        newValue = converter.convertFromString(slotPanel.textfield.getText());
        }
      catch(ParseException pe)
        {
        throw new ApplyException(pe.getMessage());
        }
      }

    // Only a changed "name" attribute is checked; attr still holds the previous value at this
    // point, so an unchanged name skips the check.
    if (attr.getName().equals("name") && !attr.getValue().equals(newValue))
      {
      String problem = DesignerAccess.getProblemWithName(VJUtil.getDesigner(this).getLoadedRoot(),
                                                         (String)newValue);
      if (problem != null)
        {
        // Before rejecting, the child editor is set back to the current name so it does not keep
        // displaying the rejected one.
        if (editor != null)
          editor.setValue(attr.getValue());
        throw new ApplyException(problem);
        }
      }

    if (newValue instanceof ImageRef)
      {
      Component cont = (Component)gui.panel.getBody();
      try 
        {
        // Both a false result and a VJException from verifyImage turn into an ApplyException, so a
        // missing image is never stored.
        if (!((ImageRef)newValue).verifyImage(cont,getApplet()))
          {
          throw new ApplyException("cannot find image file at \""+((ImageRef)newValue).getFileName()+"\"");
          }
        }
      catch(VJException e)
        {
        throw new ApplyException(e.getMessage());
        }
      }


    // The value is stored only after every check has passed; a thrown ApplyException leaves attr
    // unchanged.
    attr.setValue(newValue);
    return attr;
    }

  protected void childApply(TypeEditor editor, Object value)
    {
    // Only marks changes and stashes the value; nothing is written to attr until getApplyValue
    // runs.
    hasChanges = true;
    editorValue = value;
    useEditorValue = true;
    }

  protected boolean shouldEnableChild(TypeEditor childEditor,
                                      Object value)
    {
    // Only the editor currently attached for this attribute is enabled.
    if (editor != childEditor)
      return false;
    else
      return true;
    }

  protected void resetChildFromValue(TypeEditor childEditor,Object value)
    {
    // The value is an Attribute; the child receives its inner value, or null when there is none.
    if (value == null)
      childEditor.setValue(null);
    else 
      childEditor.setValue(((Attribute)value).getValue());
    }

  protected void enableEditor(Boolean enabled)
    {
    // Skipped when the parent group is an AttributeEditor.
    if (!(getParentGroup() instanceof AttributeEditor))
      slotPanel.enable(enabled.booleanValue());
    }

  protected void resetFromValue(Object value)
    {
    // All per-attribute state is cleared first, so nothing from the previously shown attribute
    // carries over.
    origAttr = (Attribute)value;
    converter = null;
    editor = null;
    useEditorValue = false;
    editorValue = null;

    if (origAttr == null)
      {
      // With no attribute, the label is blanked and every control is hidden.
      attr = null;
      slotPanel.label.setText("");
      hideAll();
      hideChoices(null);
      return;
      }
    else
      attr = (Attribute)origAttr.clone();

    slotPanel.label.setText(origAttr.getName()); 

    // Boolean and enum values return early with converter and editor left null, which steers
    // getApplyValue into its choice branches.
    if (origAttr.getValue() instanceof Boolean)
      {
      Boolean boolValue = (Boolean)origAttr.getValue();
      Choice choice = getChoice(origAttr);
      if (boolValue.booleanValue())
        choice.select("true");
      else
        choice.select("false");
      hideAll();
      hideChoices(choice);
      checkValidate();
      return;
      }
    else if (origAttr.getValue() instanceof BaseEnum)
      {
      BaseEnum enumValue = (BaseEnum)origAttr.getValue();
      Choice choice = getChoice(origAttr);
      choice.select(enumValue.toString());
      hideAll();
      hideChoices(choice);
      checkValidate();
      return;
      }
    else
      {
      converter = getConverter(origAttr);
      // No child editor is looked up for attributes carrying flag 1024.
      if (!origAttr.flagged(1024))
        editor = getTypeEditor(origAttr);
      }

    if (converter != null)
      {
      slotPanel.textfield.setText(converter.displayString(origAttr.getValue()));
      // The text field is editable only when the converter can parse strings.
      slotPanel.textfield.enable(converter.editableAsString());
      }

    // With an editor and a viewable converter, the text field and the more button are shown; with
    // an editor but no viewable converter, only the editor button is shown.
    if (editor != null)
      {
      if (converter != null)
        {
        if (converter.viewableAsString())
          {        
          slotPanel.textfield.show();
          slotPanel.more.show();
          slotPanel.editorButton.hide();
          }
        else
          {
          slotPanel.textfield.hide();
          slotPanel.more.hide();
          showEditorButton();
          }
        hideChoices(null);
        }
      else
        {
        slotPanel.textfield.hide();
        slotPanel.more.hide();
        showEditorButton();
        hideChoices(null);
        }
      checkValidate();
      return;
      }

    // Without an editor, a viewable converter shows only the text field; with no converter at all
    // everything is hidden.
    if (converter != null)
      {
      if (converter.viewableAsString())
        {
        slotPanel.textfield.show();
        }
      else
        {
        slotPanel.textfield.hide();
        }
      slotPanel.more.hide();
      slotPanel.editorButton.hide();
      hideChoices(null);
      }
    else
      {
      hideAll();
      hideChoices(null);
      }
    checkValidate();
    }

  private void showEditorButton()
    {
    slotPanel.editorButton.show();
    String name = editor.editorButtonName();
    // Falls back to a label built from the attribute name, for example "Edit font..." for an
    // attribute named font.
    if (name == null)
      name = "Edit "+origAttr.getName()+"...";
    slotPanel.editorButton.setLabel(name);
    }

  private void showAll()
    {
    slotPanel.textfield.show();
    slotPanel.more.show();
    slotPanel.editorButton.show();
    }

  private void hideAll()
    {
    slotPanel.textfield.hide();
    slotPanel.more.hide();
    slotPanel.editorButton.hide();
    }

  private void hideChoices(Choice theOne)
    {
    slotPanel.hideChoices(theOne);
    }

  private void checkValidate()
    {
    // Validation runs only once the panel body exists.
    if (gui.panel.getBody() != null)
      ((Component)gui.panel.getBody()).validate();
    }

  private Choice getChoice(Attribute attr)
    {
    // One Choice per type name is kept in the panel; a new one is built from the enum value's
    // descriptions only when none is registered yet, so later attributes of the same type share
    // it.
    Choice choice = slotPanel.getChoice(attr.getType());
    if (choice == null)
      {
      choice = new Choice();
      BaseEnum benum = (BaseEnum)attr.getValue();
      String[] descs = benum.descriptions();
      for (int i=0; i<descs.length; i++)
        {
        choice.addItem(descs[i]);
        }
      slotPanel.addChoice(attr.getType(),choice);
      }
    return choice;
    }

  private Converter getConverter(Attribute attr)
    {
    Converter conv = Converter.getConverter(attr.getType());
    // An UnknownTypeConverter is reported as null, so callers treat the type as having no
    // converter.
    if (conv instanceof UnknownTypeConverter)
      return null;
    return conv;
    }

  private TypeEditor getTypeEditor(Attribute attr)
    {
    TypeEditor editor = null;
    // A parent AttributeEditor supplies the editor; otherwise it comes from this slot's own cache.
    if (getParentGroup() instanceof AttributeEditor)
      editor = ((AttributeEditor)getParentGroup()).getTypeEditor(attr);
    else
      editor = getTypeEditorFromSelf(attr);
       
    if (editor != null)
      {
      // A found editor is added to the root and registered as a child editor so it can report
      // through childApply.
      gui.add(editor);
      addChildEditor(editor);
      }
    return editor;
    }

  private TypeEditor getTypeEditorFromSelf(Attribute attr)
    {
    String className = attr.getType();
    TypeEditor editor = (TypeEditor)editorTable.get(className);
    if (editor == null)
      {
      // A null result is not cached, so creation is tried again the next time that type is shown.
      editor = Converter.newTypeEditor(className);
      if (editor == null)
        return null;
      // Newly created editors start hidden and are shown only from the more or editor button.
      editor.hide();
      editorTable.put(className,editor);
      }
    return editor;
    }

  public boolean keyDown(Message msg, Event e, int c)
    {
    // Enter applies at once; any other key only marks the slot as changed, and every key is
    // reported as handled.
    if (c == RETURN_KEY)
      {
      apply();
      }
    else
      {
      hasChanges = true;
      }
    return true;
    }

  public boolean action(Message msg, Event e, Object args)
    {
    // The more and editor buttons both open the child editor, when there is one.
    if (msg.target == slotPanel.more ||
        msg.target == slotPanel.editorButton)
      {
      if (editor != null)
        editor.show();
      return true;
      }
    else if (msg.target instanceof Choice)
      {
      // Changing any Choice marks the slot as changed; the value is read back only on apply.
      hasChanges = true;
      return true;
      }
    return false;
    }

  }
