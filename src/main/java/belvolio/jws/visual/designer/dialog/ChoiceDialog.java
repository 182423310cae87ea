package belvolio.jws.visual.designer.dialog;

import java.awt.Event;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;

/**
 * Group for user configured messages with choices.
 */

public class ChoiceDialog extends Group {
    private ChoiceDialogRoot gui; // the GUI definition from the Visual Java GUI Builder
    /**
     * Default value of the "choices" attribute; setOnGroup replaces it, and getOnGroup returns
     * this array itself rather than a copy.
     */
    private String choice[] = {"Ok"}; // the default choice item
    /**
     * Stays null until "choices" is set to a non-empty array; button[i] carries the label
     * choice[i] and sits in grid column i.
     */
    private ButtonShadow button[]; // an array of buttons, each item corresponds to same in choice
    
    /** 
     * The choice dialog has four attributes:
     * <i>message</i>, <i>choices</i>, <i>selectedChoiceIndex</i>, and <i>selectedChoice</i>.
     * <p><ul>
     * <li><b>message</b> use this to set the text of the message.
     * <li><b>choices</b> use this <b>before</b> the dialog is shown to give each label to
     *    put on the choice buttons.
     * <li><b>selectedChoiceIndex</b> use this after a Message(selectedChoice) is
     *    received. Its value will be the index of the button that is selected.
     * <li><b>selectedChoice</b> use this after a Message(selectedChoice) is
     *    received. Its value will be equal to the text of the button that is selected.
     * </ul><p>
     */
    public ChoiceDialog() {
        attributes.add("message", "java.lang.String", "<message goes here>", 0);
        attributes.add("choices", "[Ljava.lang.String;", choice, 0);            
        attributes.add("selectedChoice", "java.lang.String", null, 0);        
        // Stays -1 until a button is pressed, so a reader can tell that no choice has been made
        // yet.
        attributes.add("selectedChoiceIndex", "java.lang.Integer", new Integer(-1), 0);        
        addForwardedAttributes();    
    }
    
    /**
     * Builds the view of the object tree to be edited. The results are stored,
     * and attribute setting is forwarded to the MainChild of the Root.
     *
     * @return the root view of the object tree definition.
     */
    protected Root initRoot() {
        gui = new ChoiceDialogRoot(this);
        addAttributeForward(gui.getMainChild());
        return gui;
    }
    
    /* Override these in a sub-class if something needs to be done */
    protected void initGroup() {}
    /**
     * Packing on every show sizes the dialog to the current message and buttons, which may have
     * changed while it was hidden.
     */
    protected void showGroup() {
        
        // Re-pack the dialog
        gui.dialog.pack();
        
    }
    protected void hideGroup() {}
    protected void createGroup() {}
    protected void destroyGroup() {}
    protected void startGroup() {}
    protected void stopGroup() {}
    
    /** 
     * Called to get the value of an attribute with a <i>get</i> on this group object.
     * This implementation checks the name of the attributes against the name
     * of attributes stored by this group, and if there is a match returns 
     * the attribute's value.  If not, the request is passed on to the
     * <code>super</code> class's <code>getOnGroup</code> method.
     *
     * @param name the String name of the attribute to get.
     * @return the Object value of the attribute set.
     */
    protected Object getOnGroup(String name) {
        if (name.equals("message"))
            return gui.message.get("text");
        else if (name.equals("choices")) {
            return choice;
        } else
            return super.getOnGroup(name);
    }
    
    /** 
     * Called to set the value of an attribute with a <i>set</i> on this group object.
     * This implementation checks the name of the attributes against the name
     * of attributes stored by this group, and if there is a match stores 
     * the new value.  If not, the request is passed on to the
     * <code>super</code> class's <code>setOnGroup</code> method.
     *
     * @param name the String name of the attribute to set.
     * @param value the new value for the attribute.
     */
    protected void setOnGroup(String name, Object value) {
        if (name.equals("message")) {
            gui.message.set("text", value);
            
            // A hidden dialog is not packed here because showGroup packs it on the next show.
            if (isShowing()) {
                gui.dialog.pack();
            }
        } else if (name.equals("choices")) {

            // Remove the previous ones ...
            if (button!=null) {
                // The old buttons are taken out of the choices panel first; otherwise they would
                // stay beside the new ones in the same row.
                for (int i=0;i<button.length;++i) {
                    gui.choices.remove(button[i]);
                }
                button=null;
            }
            
            // Now add the new ones ...
            choice = (String [])value;
            // A null or empty value leaves the panel with no buttons, and choice keeps that null
            // or empty value.
            if (choice==null || choice.length<=0) return;
            
            button  = new ButtonShadow[choice.length];
            for (int i=0;i<choice.length;++i) {
                button[i] = new ButtonShadow();
                button[i].set("text",choice[i]);
                GBConstraints con = (GBConstraints)button[i].get("GBConstraints");
                // Buttons go left to right in one row, one per column; for example "Switch To
                // Panel" and "Cancel" land in columns 0 and 1.
                con.gridx = i;
                button[i].set("GBConstraints",con);
                gui.choices.add(button[i]);
            }
            
            // Might need to create the buttons ...
            if (gui.choices.isCreated()) gui.choices.create();
            
            if (isShowing()) {
                gui.dialog.pack();
            }
        } else
            super.setOnGroup(name, value);
    }
     
    /**
     * Called to handle messages that are sent to this group from any other objects.
     *
     * @param msg the Message object
     * @return <code>false</code> if the message is to be handled by the parent class.
     */
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    /**
     * Called to handle any AWT events that are sent to this group.
     *
     * @param msg the Message
     * @param evt the AWT Event
     * @return <code>false</code> if the message is to be handled by the parent class.
     */
    public boolean handleEvent(Message msg, Event evt) {
        return super.handleEvent(msg, evt);
    }
    
    /**
     * Called to handle an <i>action</i> event received from a button.
     *
     * @param msg the Message object
     * @param evt the AWT Event object
     * @param arg the argument (a button's label)
     * @return <code>false</code> if the message is to be handled by the parent class.
     */
    public boolean action(Message msg, Event evt, Object arg) {

        // Handle the actions from the choice buttons
        if(msg.target instanceof ButtonShadow) {
            
            // Get which button number was selected
            String choiceSelected = (String)((ButtonShadow)msg.target).get("text");
            set("selectedChoice",choiceSelected);
            // The index is found by matching the label text, so with duplicate labels the first
            // match wins. If nothing matches, selectedChoiceIndex keeps its previous value.
            for (int i=0;i<choice.length;++i) {
                if (choiceSelected.equals(choice[i])) {
                    set("selectedChoiceIndex",new Integer(i));
                    break;
                }
            }
            
            // Close down ...
            set("visible",Boolean.FALSE);
            
            // Post the messages ...
            if (getParentGroup()!=null) {
                // Both selection attributes are set before this message is posted, so the receiver
                // can read selectedChoiceIndex while handling it.
                postMessageToParent(new Message(this, "selectedChoice",choiceSelected));
            } else {
                // With no parent group, the selection goes to the top-level as an AWT action event
                // whose argument is the chosen label.
                getTopLevel().postEvent(new Event(this,Event.ACTION_EVENT,choiceSelected));
            }            
            
            return true;
        }
        
        // Actions from anything other than a choice button are left for the parent class.
        return false;
    }
}
