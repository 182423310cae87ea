/*
 * Shadow for the designer's about dialog: createBody builds the AboutDialog body on the shadow's
 * frame, and action hides the dialog on a button press, passing every other action to
 * DialogShadow.
 */
package belvolio.jws.visual.designer.shadow;

import java.awt.Button;
import java.awt.Event;

import belvolio.jws.visual.designer.awt.AboutDialog;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;

public class AboutDialogShadow extends DialogShadow {

    public AboutDialogShadow() {
	super();
    }

    public void createBody() {
	body = new AboutDialog(getFrame());
    }

    /**
     * Notify when the user has performed action on the named target.
     */
    public boolean action(Message msg, Event evt, Object arg) {
	// Any Button target closes the dialog and consumes the event, so no button is told apart.
	if (evt.target instanceof Button) {
	    this.hide();
	    return true;
	}
	return super.action(msg, evt, arg);
    }

}
