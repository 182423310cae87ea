package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.VJCanvas;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A plain canvas filled with its background colour.
 */
public class VJCanvasShadow extends ComponentShadow {

    public void createBody() {
	body = new VJCanvas();
    }
}
