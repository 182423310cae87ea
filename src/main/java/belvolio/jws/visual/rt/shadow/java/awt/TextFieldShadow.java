/*
 * Mirrors a java.awt.TextField as a shadow body. The constructor declares the text, numColumns and
 * editable attributes, setOnBody sends each one to the matching TextField setter, and getOnBody
 * reads text back from the field. Any other key goes to ComponentShadow.
 */
package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.TextField;

public class TextFieldShadow extends ComponentShadow {

    public TextFieldShadow() {
	// "text" is live: the user types into the body.
	attributes.add("text", "java.lang.String", "", 32);
	attributes.add("numColumns", "java.lang.Integer", new Integer(0), 0);
	attributes.add("editable", "java.lang.Boolean", Boolean.TRUE, 0);
    }

    public void createBody() {
	body = new TextField();
    }

    protected void setOnBody(String key, Object value) {
	TextField field = (TextField)body;

	// A null text is written as the empty string, so clearing the attribute empties the field.
	if (key.equals("text"))
	    field.setText(value == null ? "" : (String)value);
	else if (key.equals("numColumns"))
	    field.setColumns(((Integer)value).intValue());
	else if (key.equals("editable"))
	    field.setEditable(((Boolean)value).booleanValue());
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	// Only text is read from the live field, because the user can change it by typing.
	if (key.equals("text"))
	    return ((TextField)body).getText();
	return super.getOnBody(key);
    }
}
