package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Scrollbar;

import belvolio.jws.visual.rt.type.OrientationEnum;

public class ScrollbarShadow extends ComponentShadow {

    public ScrollbarShadow() {
	// AWT fixes the orientation when the body is built, so a change needs a new body (0x40).
	attributes.add("orientation", "belvolio.jws.visual.rt.type.OrientationEnum",
		       new OrientationEnum(), 0x40);
	attributes.add("maximum", "java.lang.Integer", new Integer(100), 0);
	attributes.add("value", "java.lang.Integer", new Integer(0), 32);
	attributes.add("lineIncrement", "java.lang.Integer", new Integer(1), 0);
	attributes.add("pageIncrement", "java.lang.Integer", new Integer(10), 0);
    }

    public void createBody() {
	OrientationEnum o = (OrientationEnum)get("orientation");
	body = new Scrollbar(o != null && o.intValue() == Scrollbar.HORIZONTAL ?
			     Scrollbar.HORIZONTAL : Scrollbar.VERTICAL);
    }

    protected void setOnBody(String key, Object value) {
	Scrollbar bar = (Scrollbar)body;

	if (key.equals("maximum"))
	    // "maximum" is the largest value, as in AWT 1.0; the 1.1 maximum also counts the
	    // visible amount.
	    bar.setMaximum(((Integer)value).intValue() + bar.getVisibleAmount());
	else if (key.equals("value"))
	    bar.setValue(((Integer)value).intValue());
	else if (key.equals("lineIncrement"))
	    bar.setUnitIncrement(((Integer)value).intValue());
	else if (key.equals("pageIncrement"))
	    bar.setBlockIncrement(((Integer)value).intValue());
	else if (!key.equals("orientation"))
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	if (key.equals("value"))
	    return new Integer(((Scrollbar)body).getValue());
	return super.getOnBody(key);
    }
}
