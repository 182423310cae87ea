package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.ScrollableArea;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * The area a ScrollPanelShadow scrolls. It holds one panel and scrolls by "lineHeight" pixels.
 */
public class ScrollableAreaShadow extends ComponentShadow {

    public ScrollableAreaShadow() {
	attributes.add("lineHeight", "java.lang.Integer", new Integer(1), 0);
    }

    public void createBody() {
	body = new ScrollableArea();
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("lineHeight"))
	    ((ScrollableArea)body).setLineHeight(((Integer)value).intValue());
	else
	    super.setOnBody(key, value);
    }
}
