package belvolio.jws.visual.rt.awt;

import java.awt.Event;
import java.awt.Panel;

import belvolio.jws.visual.rt.base.Shadow;

/**
 * The base panel of the runtime. Events that reach it go to the nearest shadow and its group
 * first (Shadow.routeEvent), and only then on to the AWT parent.
 */
public class VJPanel extends Panel {
    public VJPanel() {
	super();
    }

    public boolean handleEvent(Event evt) {
	if (Shadow.routeEvent(evt))
	    return true;
	return super.handleEvent(evt);
    }
}
