package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A component of the class that "class" names, built with its no-argument constructor.
 */
public class GenericComponentShadow extends ComponentShadow {

    public GenericComponentShadow() {
	attributes.add("class", "java.lang.String", null, 0x40);
    }

    public void createBody() {
	String name = (String)get("class");
	try {
	    body = Class.forName(name).newInstance();
	} catch (Exception e) {
	    throw new Error("cannot create a " + name + ": " + e);
	}
    }

    protected void setOnBody(String key, Object value) {
	// A new class needs a new body (recreate).
	if (!key.equals("class"))
	    super.setOnBody(key, value);
    }
}
