/*
 * Creates an AWT TextArea body and forwards "text", "numRows" and "numColumns" to it; the text is
 * read back from the body, so typed edits show on get.
 */
package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.TextArea;

public class TextAreaShadow extends ComponentShadow {

    public TextAreaShadow() {
	attributes.add("text", "java.lang.String", "", 32);
	// Rows and columns both default to 0 and go to setRows and setColumns.
	attributes.add("numRows", "java.lang.Integer", new Integer(0), 0);
	attributes.add("numColumns", "java.lang.Integer", new Integer(0), 0);
    }

    public void createBody() {
	body = new TextArea();
    }

    protected void setOnBody(String key, Object value) {
	TextArea area = (TextArea)body;

	// A null text clears the area, the same as the empty string.
	if (key.equals("text"))
	    area.setText(value == null ? "" : (String)value);
	else if (key.equals("numRows"))
	    area.setRows(((Integer)value).intValue());
	else if (key.equals("numColumns"))
	    area.setColumns(((Integer)value).intValue());
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	if (key.equals("text"))
	    return ((TextArea)body).getText();
	return super.getOnBody(key);
    }
}
