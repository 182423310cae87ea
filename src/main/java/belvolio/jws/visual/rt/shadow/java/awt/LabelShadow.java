/*
 * Creates an AWT Label body and forwards "text" and "alignment" to it; other keys go to
 * ComponentShadow.
 */
package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Label;

import belvolio.jws.visual.rt.type.AlignmentEnum;

public class LabelShadow extends ComponentShadow {

    public LabelShadow() {
	attributes.add("text", "java.lang.String", "label", 0);
	// The default is a fresh AlignmentEnum, passed to the label as its int value.
	attributes.add("alignment", "belvolio.jws.visual.rt.type.AlignmentEnum",
		       new AlignmentEnum(), 0);
    }

    public void createBody() {
	body = new Label();
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("text"))
	    ((Label)body).setText((String)value);
	else if (key.equals("alignment"))
	    // The enum's 0, 1 and 2 are Label.LEFT, CENTER and RIGHT.
	    ((Label)body).setAlignment(((AlignmentEnum)value).intValue());
	else
	    super.setOnBody(key, value);
    }
}
