package belvolio.jws.visual.designer.base;

import belvolio.jws.visual.designer.dialog.ChoiceDialog;
import belvolio.jws.visual.rt.base.DesignerAccess;

/**
 * The UnsavedEditsHandler class is used when you ask to Quit, Open, or do a New, and there are unsaved edits. 
 *	@see Designer
 */

public class UnsavedEditsHandler {
    private Designer designer;
    private ChoiceDialog popup;
    private int currentAction;
    private boolean currentResult;
    private Object currentActionArg;

    /**
	 * Handles the unsaved edits
	 */
    public UnsavedEditsHandler(Designer designer, ChoiceDialog popup) {
	this.designer = designer;
	this.popup = popup;
    }

    /**
     * Builds the choices in order: save-then-act, act discarding edits, and Cancel. For OPEN_FILE
     * that is "Save and Open", "Open (discard edits)", "Cancel".
     */
    private boolean showPopup(int action, Object arg) {
	String reason, message;
	String[] choices;

	String cancel = "Cancel";

	// leaving (STOP) offers no cancel choice
	if (action == DesignerCommand.STOP)
	    choices = new String[2];
	else {
	    choices = new String[3];
	    choices[2] = cancel;
	}

	switch(action) {
	case DesignerCommand.OPEN_FILE: 
	    reason = "You are trying to open a file";        
	    choices[1] = "Open";
	    break;
	case DesignerCommand.NEW_FILE: 
	    reason = "You are trying perform '" + 
		"New" + "'";
	    choices[1] = "New";
	    break;
	case DesignerCommand.QUIT:
	    reason = "You are trying to quit";        
	    choices[1] = "Quit";
	    break;
	case DesignerCommand.OPEN_STRING:
	    reason = "You are switching to a new interface";        
	    choices[1] = "Switch";
	    break;
	case DesignerCommand.STOP:
	    reason = "You are trying to leave";        
	    choices[1] = "Leave";
	    break;
	case DesignerCommand.INTEGRATOR_SHUTDOWN:
	    reason = "You are trying to quit";        
	    choices[1] = "Quit";
	    break;
	case DesignerCommand.NEW_PROJECT:
	    reason = "You are switching projects";        
	    choices[1] = "Switch";
	    break;
	case DesignerCommand.OPEN_URL:
	    reason = "You are trying to open a URL";        
	    choices[1] = "Open URL";
	    break;
	default:
	    reason = "You have requested a destructive action";
	    choices[1] = "Perform";
	    break;
	}

	message = reason + " and there are unsaved edits.";

	choices[0] = "Save and " + choices[1];
	choices[1] = choices[1] + " (discard edits)";

	popup.set("message", message);
	popup.set("choices", choices);

	currentAction = action;
	currentActionArg = arg;
	// Starts at false, so closing the popup without a choice reports the action as not done.
	currentResult = false;

	popup.show();
	return currentResult;
    }

    /**
     * Field edits are applied first, and a failed apply aborts. With no unsaved changes the action
     * runs at once and true is returned.
     */
    boolean checkAction(int action, Object arg) {
	if (!designer.applyAttributes())
	    return false;

	if (DesignerAccess.getChangesMade())
	    return showPopup(action, arg);
	
	designer.performAction(action, arg, true);
	
	return true;
    }

    /**
     * Index matches the choice order built in showPopup. Saving performs the action only if the
     * save succeeded.
     */
    void selectedChoiceIndex(int index) {
	switch(index) {
	case 0: // Save then Save/Open/New/Quit
	    if (designer.getSaveFileName() != null)
		currentResult = designer.saveFile(designer.getSaveFileName());
	    else 
		currentResult = designer.saveFile();
	    
	    if (currentResult) {
		DesignerAccess.setChangesMade(false);
		designer.performAction(currentAction, currentActionArg, true);
	    }	    
	    break;

	case 1: // Abort them, changes are abandoned
	    currentResult = true;
	    DesignerAccess.setChangesMade(false);
	    designer.performAction(currentAction, currentActionArg, true);
	    break;
	    
	case 2: // Cancel Action
	    currentResult = false;
	    break;

	// Any other index is an Error. Cancel, index 2, is not offered for STOP.
	default:
	    currentResult = false;
	    throw new Error("unknown button pressed in unsaved edits popup");
	}
    }
}
