package belvolio.jws.visual.rt.shadow;

import java.awt.Component;

import belvolio.jws.visual.rt.awt.ScrollPanel;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A scrolling panel holding one ScrollableAreaShadow.
 */
public class ScrollPanelShadow extends ComponentShadow {

    public void createBody() {
	body = new ScrollPanel();
    }

    /**
     * invalidate() and validate() make the body decide again whether it needs its scrollbar.
     */
    public void invalidate() {
	if (body != null)
	    ((Component)body).invalidate();
    }

    public void validate() {
	if (body != null)
	    ((Component)body).validate();
    }
}
