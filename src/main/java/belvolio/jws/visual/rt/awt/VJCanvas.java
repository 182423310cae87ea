package belvolio.jws.visual.rt.awt;

import java.awt.Canvas;

/**
 * A plain canvas; it shows its background colour.
 */
public class VJCanvas extends Canvas {
    public VJCanvas() {
	super();
    }
}
