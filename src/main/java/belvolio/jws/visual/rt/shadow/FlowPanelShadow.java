package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.FlowPanel;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A panel that lays its child panels out in a flow. The "items" attribute is the list of those
 * panels, read from and set as the children (see CardPanelShadow).
 */
public class FlowPanelShadow extends ComponentShadow {

    public FlowPanelShadow() {
	attributes.add("items", "[Lbelvolio.jws.visual.rt.shadow.GBPanelShadow;", null, 32);
    }

    public void set(String key, Object value) {
	if (key.equals("items"))
	    CardPanelShadow.setPanels(this, (GBPanelShadow[])value);
	else
	    super.set(key, value);
    }

    public Object get(String key) {
	if (key.equals("items"))
	    return CardPanelShadow.getPanels(this);
	return super.get(key);
    }

    public void createBody() {
	body = new FlowPanel();
    }
}
