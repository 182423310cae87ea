/*
 * Group behind the favorite-color screen: it builds FavoriteColorRoot and, on any action, copies
 * the firing shadow's text into the output label.
 */
package belvolio.jws.visual.test.groups;

import java.awt.Event;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;

public class FavoriteColor extends Group {
    private FavoriteColorRoot gui;

    public Root initRoot() {
	gui = new FavoriteColorRoot(this);
	addAttributeForward(gui.getMainChild());
	return gui;
    }

    public boolean action(Message msg, Event evt, Object o) {
	// The casts fail if the message target is not a Shadow whose text is a String.
	String text = (String) ((Shadow) (msg.target)).get("text");
	gui.output.set("text", text);
	return true;
    }

}
