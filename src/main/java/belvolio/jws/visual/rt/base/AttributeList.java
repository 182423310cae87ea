package belvolio.jws.visual.rt.base;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The attributes of one AttributeManager, in declaration order.
 */
public class AttributeList {

    private Vector list = new Vector();
    private Hashtable table = new Hashtable();

    /**
     * Declares an attribute.  Declaring a name again replaces the
     * earlier attribute in its place (a subclass changing a default).
     */
    public void add(String name, String type, Object defaultValue, int flags) {
	Attribute a = new Attribute(name, type, defaultValue, flags);
	Attribute old = (Attribute) table.get(name);
	if (old != null)
	    list.setElementAt(a, list.indexOf(old));
	else
	    list.addElement(a);
	table.put(name, a);
    }

    public void add(String name, String type, Object defaultValue) {
	add(name, type, defaultValue, 0);
    }

    public Attribute get(String name) {
	return (Attribute) table.get(name);
    }

    public Enumeration elements() {
	return list.elements();
    }

    /**
     * The attributes that have none of the bits in mask.
     */
    public Enumeration attributesWithoutFlags(int mask) {
	Vector v = new Vector();
	for (Enumeration e = list.elements(); e.hasMoreElements(); ) {
	    Attribute a = (Attribute) e.nextElement();
	    if (!a.flagged(mask))
		v.addElement(a);
	}
	return v.elements();
    }

    /**
     * The same attributes sorted by name.
     */
    public static Enumeration alphabetize(Enumeration attrs) {
	Vector v = new Vector();
	while (attrs.hasMoreElements()) {
	    Attribute a = (Attribute) attrs.nextElement();
	    int i = 0;
	    while (i < v.size()
		   && ((Attribute) v.elementAt(i)).getName().compareTo(a.getName()) <= 0)
		i++;
	    v.insertElementAt(a, i);
	}
	return v.elements();
    }
}
