package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.CheckboxPanel;
import belvolio.jws.visual.rt.awt.GBPanel;

/**
 * A grid bag panel whose checkbox children act as one group of radio buttons.
 */
public class CheckboxPanelShadow extends GBPanelShadow {

    protected GBPanel newPanel() {
	return new CheckboxPanel();
    }
}
