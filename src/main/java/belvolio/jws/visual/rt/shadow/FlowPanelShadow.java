package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.FlowPanel;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A panel that lays its child panels out in a flow.
 */
public class FlowPanelShadow extends ComponentShadow {

    public void createBody() {
	body = new FlowPanel();
    }
}
