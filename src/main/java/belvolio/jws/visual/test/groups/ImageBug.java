/*
 * Builds ImageBugRoot and passes its main child to addAttributeForward.
 */
package belvolio.jws.visual.test.groups;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;

public class ImageBug extends Group {
    private ImageBugRoot gui;

    public Root initRoot() {
	gui = new ImageBugRoot(this);
	addAttributeForward(gui.getMainChild());
	return gui;
    }

}
