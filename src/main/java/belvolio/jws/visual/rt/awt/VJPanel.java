package belvolio.jws.visual.rt.awt;

import java.awt.Event;
import java.awt.Panel;

import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * The base panel of the runtime. A panel that is a shadow's body hands the events that reach it
 * to the nearest shadow and its group first (Shadow.routeEvent), and only then on to the AWT
 * parent; a panel inside a body passes them up to the containers holding it first.
 */
public class VJPanel extends Panel {
    public VJPanel() {
	super();
    }

    public boolean handleEvent(Event evt) {
	if (DesignerAccess.getShadowTable().get(this) != null && Shadow.routeEvent(evt))
	    return true;
	return super.handleEvent(evt);
    }
}
