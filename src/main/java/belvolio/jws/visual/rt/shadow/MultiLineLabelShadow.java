package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.MultiLineLabel;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A label showing its text over several lines, split at the newlines.
 */
public class MultiLineLabelShadow extends ComponentShadow {

    public MultiLineLabelShadow() {
	attributes.add("text", "java.lang.String", null, 0);
    }

    public void createBody() {
	body = new MultiLineLabel();
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("text"))
	    ((MultiLineLabel)body).setText((String)value);
	else
	    super.setOnBody(key, value);
    }
}
