package belvolio.jws.visual.sample;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;

/*
 * A group object that shows multiple copies of the Phone group.
 *
 * @see Group
 */
public class MultiPhone extends Group {

    private MultiPhoneRoot gui;

    private Phone[] phones;

    public MultiPhone() {
        // Frame attributes, matching the FrameShadow at the top of MultiPhoneRoot.
        addFrameAttributes();
    }

    public Root initRoot() {

        gui = new MultiPhoneRoot(this);
        addAttributeForward(gui.getMainChild());
        return gui;
    }

}
