/*
 * A component shadow whose body is a new FrameList, made when createBody is called.
 */
package belvolio.jws.visual.designer.shadow;

import belvolio.jws.visual.designer.awt.FrameList;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

public class FrameListShadow extends ComponentShadow {

    public FrameListShadow() {
	super();
    }

    public void createBody() {
	body = new FrameList();
    }
}
