/*
 * Creates an AWT Checkbox body, forwarding "text" to its label and "state" to setState; other keys
 * go to ComponentShadow.
 */
package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Checkbox;

public class CheckboxShadow extends ComponentShadow {

    public CheckboxShadow() {
	attributes.add("text", "java.lang.String", "checkbox", 0);
	// "state" is live: it is read inside the checkbox's own action.
	attributes.add("state", "java.lang.Boolean", Boolean.FALSE, 32);
    }

    public void createBody() {
	body = new Checkbox();
    }

    protected void setOnBody(String key, Object value) {
	if (key.equals("text"))
	    ((Checkbox)body).setLabel((String)value);
	else if (key.equals("state"))
	    ((Checkbox)body).setState(((Boolean)value).booleanValue());
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	// The state comes from the body, so a user's click shows on get without any set.
	if (key.equals("state"))
	    return new Boolean(((Checkbox)body).getState());
	return super.getOnBody(key);
    }
}
