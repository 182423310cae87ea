/*
 * Creates a VJButton body and maps "text" to its label and "standard" to setStandard; the label is
 * read back from the body on get.
 */
package belvolio.jws.visual.rt.shadow.java.awt;

import belvolio.jws.visual.rt.awt.VJButton;

public class ButtonShadow extends ComponentShadow {

    public ButtonShadow() {
	attributes.add("text", "java.lang.String", "button", 0);
	attributes.add("standard", "java.lang.Boolean", Boolean.TRUE, 0);
    }

    public void createBody() {
	// Built with an empty label; the "text" attribute then sets the real one.
	body = new VJButton("");
    }

    protected void setOnBody(String key, Object value) {
	// A null text is shown as an empty label.
	if (key.equals("text"))
	    ((VJButton)body).setLabel(value == null ? "" : (String)value);
	else if (key.equals("standard"))
	    ((VJButton)body).setStandard(((Boolean)value).booleanValue());
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	if (key.equals("text"))
	    return ((VJButton)body).getLabel();
	return super.getOnBody(key);
    }
}
