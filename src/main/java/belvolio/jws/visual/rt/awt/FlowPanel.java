package belvolio.jws.visual.rt.awt;

import java.awt.FlowLayout;

/**
 * A panel that lays its items out in a flow.
 */
public class FlowPanel extends VJPanel {
    public FlowPanel() {
	setLayout(new FlowLayout());
    }
}
