package belvolio.jws.visual.designer.dialog;

import java.awt.Event;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/**
 * A dialog that presents a UI that allows one of two actions to occur:
 * Import - merge the new file into the current document, or Open - 
 * replace the current document with the input provided by the URL spec.
 */

public class URLSelectionDialog extends Group {
    private URLSelectionDialogRoot gui;
    /**
     * 10 is the line-feed character code, which AWT reports when the Enter key is pressed.
     */
    private static final int RETURN_KEY = 10;

    public URLSelectionDialog() {
        // The defaults give Open mode with an empty URL.
        attributes.add("merge", "java.lang.Boolean", Boolean.FALSE);
	attributes.add("spec", "java.lang.String", "");
        addDialogAttributes();
    }

    public Root initRoot() {

	gui = new URLSelectionDialogRoot(this);
	addAttributeForward(gui.getMainChild());
        return gui;
    }

    public void showGroup() {
	initialize();

	// The text, button label and title are reapplied on every show, so changes to "merge" or
	// "spec" take effect at the next show.
	gui.urlSelectionText.set("text", get("spec"));
        if (((Boolean)get("merge")).booleanValue()) {
	    gui.urlSelectionApply.set("text", "Import");
	    set("title", "Visual Java: Import URL");
	} else {
	    gui.urlSelectionApply.set("text", "Open");
	    set("title", "Visual Java: Open URL");
	}

	super.showGroup();
    }

    private void applyChanges() {
        String spec = (String)gui.urlSelectionText.get("text");
	set("spec", spec);
        // The spec is stored even when empty, so the next show reproduces it. URLSelected is
        // posted only for a non-empty spec.
        if ((spec != null) && (spec.length() > 0)){
            postMessageToParent(new Message(this, "URLSelected", spec));
        }
    }

    // Handles return key press as if the apply button was pressed
    public boolean keyDown(Message msg, Event evt, int key) {
        if (key == RETURN_KEY) {
            set("visible", Boolean.FALSE);
            applyChanges();
         }

        // Returning false leaves the key event unconsumed, even after Enter is handled.
        return false; 
    }
    
    public boolean action(Message msg, Event evt, Object arg) {
	if (msg.target == gui.urlSelectionApply) {
            set("visible", Boolean.FALSE);
            applyChanges();
	    return true;
	} else if (msg.target == gui.urlSelectionCancel) {
            set("visible", Boolean.FALSE);
            return true;
        } else {
	    return false;
	}
    }
}
