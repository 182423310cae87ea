package belvolio.jws.visual.rt.base;

import java.awt.Event;

/**
 * Handlers added to a group with addOperations.  They see the group's
 * messages before the group does.
 */
public class Operations {

    /** Called once the group's Root is built. */
    public void setGroup(Group g) {
    }

    /** Called once the group's Root is built, after setGroup. */
    public void setRoot(Root r) {
    }

    /**
     * AWT action events go to action(); anything else is not handled.
     */
    public boolean handleMessage(Message msg) {
	if (msg.isAWT) {
	    Event evt = (Event) msg.arg;
	    if (evt.id == Event.ACTION_EVENT)
		return action(msg, evt, evt.arg);
	}
	return false;
    }

    public boolean action(Message msg, Event evt, Object arg) {
	return false;
    }
}
