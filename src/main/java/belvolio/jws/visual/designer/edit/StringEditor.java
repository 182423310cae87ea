/*
 * Edits a String value in a framed dialog: resetFromValue loads the value into the text area,
 * getApplyValue reads the text back, and action dispatches the OK, Apply, Reset, Cancel and Help
 * buttons. The widgets come from StringEditorRoot, so initRoot must have built gui before any
 * other method here runs.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Event;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.TypeEditor;

public class StringEditor extends TypeEditor {

  private StringEditorRoot gui;
  String origValue;

  public StringEditor() {
    addFrameAttributes();
  }      

  protected Root initRoot() {
    gui = new StringEditorRoot(this);
    addAttributeForward( gui.getMainChild() );
    gui.help.set( "visible", 
		  new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()) );
    return gui;
  }

  /**
   * Keeps the raw value, which may be null, for the change check in hasChanges; only the text area
   * gets an empty string in place of null.
   */
  protected void resetFromValue(Object value) {
    origValue = (String) value;
    String s = (String) value;
    if( s == null )
      s = "";
    gui.textarea.set( "text", s );
  }

  protected Object getApplyValue() {
    return gui.textarea.get( "text" );
  }

  protected void enableEditor(Boolean enabled) {
    gui.textarea.set( "enabled", enabled );
    gui.labelbar.set( "enabled", enabled );
    gui.ok.set( "enabled", enabled );
    gui.apply.set( "enabled", enabled );
    gui.reset.set( "enabled", enabled );
  }
  
  public boolean action(Message message, Event event, Object what) {
    if (message.target == gui.ok)
      ok();
    else if (message.target == gui.apply)
      apply();
    else if (message.target == gui.reset)
      reset();
    else if (message.target == gui.cancel)
      cancel();
    else if (message.target == gui.help)
      VJUtil.getDesigner( this ).VJHelp().showHelp( "belvolio.jws.visual.designer.edit.StringEditor" );
    else
      return false;

    return true;
  }

  public boolean keyDown(Message message, Event event, int key) {
    hasChanges = true; // any key press counts as a change
    return true;
  }

  /**
   * When the superclass reports no change, runtimes below 1.02 fall back to comparing the current
   * text with origValue, and only while the editor is showing.
   */
  public boolean hasChanges() {

    boolean retVal = super.hasChanges();

    // For primitives, hasChanges works right off the bat in 1.02
    if ( !retVal && Global.getVersion() < 1.02 && 
	 isShowing() ) {
      if ( !((String)gui.textarea.get( "text" )).equals(origValue) )
	return true;
       
    }

    return retVal;
  }

}
