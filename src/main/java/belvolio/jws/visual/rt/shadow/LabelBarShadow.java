/*
 * Creates a LabelBar body and forwards its "text" and "alignment" attributes to it, leaving other
 * keys to ComponentShadow.
 */
package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.LabelBar;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.type.AlignmentEnum;

/**
 * A separator bar with an optional caption.
 */
public class LabelBarShadow extends ComponentShadow {

    public LabelBarShadow() {
	attributes.add("text", "java.lang.String", null, 0);
	// A fresh AlignmentEnum is the default; setOnBody passes its int value to the bar.
	attributes.add("alignment", "belvolio.jws.visual.rt.type.AlignmentEnum",
		       new AlignmentEnum(), 0);
    }

    public void createBody() {
	body = new LabelBar();
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("text"))
	    ((LabelBar)body).setText((String)value);
	else if (key.equals("alignment"))
	    ((LabelBar)body).setAlignment(((AlignmentEnum)value).intValue());
	else
	    super.setOnBody(key, value);
    }
}
