package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Choice;

public class ChoiceShadow extends ComponentShadow {

    public ChoiceShadow() {
	// "items" comes first, so on create the selection is made among the new items.
	attributes.add("items", "[Ljava.lang.String;", null, 0);
	attributes.add("selectedItem", "java.lang.String", null, 32);
    }

    public void createBody() {
	body = new Choice();
    }

    protected void setOnBody(String key, Object value) {
	Choice choice = (Choice)body;

	if (key.equals("items")) {
	    String items[] = (String[])value;
	    choice.removeAll();
	    for (int i = 0; items != null && i < items.length; i++)
		choice.addItem(items[i]);
	}
	else if (key.equals("selectedItem")) {
	    // A value that is not an item leaves the selection as it is.
	    if (value != null)
		choice.select((String)value);
	}
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	if (key.equals("selectedItem"))
	    return ((Choice)body).getSelectedItem();
	return super.getOnBody(key);
    }
}
