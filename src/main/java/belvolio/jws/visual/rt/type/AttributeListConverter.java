package belvolio.jws.visual.rt.type;

import java.util.Enumeration;

import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.AttributeList;
import belvolio.jws.visual.rt.base.Global;

/**
 * Converts the attributes of one attribute manager, either into the
 * lines of Java code that set them (for the code generator) or into
 * the type/name/value lines of a GUI description file.
 */
public class AttributeListConverter extends Converter {

    /**
     * Only values that differ from the attribute's default are written.
     * "name" is written elsewhere (the name line of a block), and types
     * without a converter are skipped. "operations" go to the file, but
     * not into the Root's code (they go to the ops class).
     */
    static boolean shouldConvert(Attribute a) {
	if (a.getName().equals("name"))
	    return false;
	Object value = a.getValue();
	Object def = a.getDefaultValue();
	if (value == def || value == null || value.equals(def))
	    return false;
	Converter c = getConverter(a.getType());
	if (c instanceof UnknownTypeConverter)
	    return false;
	// Arrays and objects without equals(): compare their text forms.
	if (def != null && def.getClass() == value.getClass()
	    && c.convertToString(value).equals(c.convertToString(def)))
	    return false;
	return true;
    }

    /**
     * Appends one statement per attribute worth generating, e.g.
     *     button1.set("text", "Press Me");
     */
    public void convertToCodeBlock(String amName, AttributeList list,
				   int indent, StringBuffer out) {
	for (Enumeration e = list.elements(); e.hasMoreElements(); ) {
	    Attribute a = (Attribute) e.nextElement();
	    if (!shouldConvert(a) || a.getName().equals("operations"))
		continue;
	    for (int i = 0; i < indent; i++)
		out.append(' ');
	    out.append(amName + ".set(");
	    ListParser.quote(a.getName(), out, true);
	    out.append(", " + getConverter(a.getType()).convertToCode(a.getValue())
		       + ");");
	    Global.newline(out);
	}
    }

    /**
     * Writes the attribute lines of one block of a GUI description file.
     */
    public void convertToString(Object obj, StringBuffer sb) {
	convertToString((AttributeList) obj, 0, sb);
    }

    void convertToString(AttributeList list, int indent, StringBuffer sb) {
	for (Enumeration e = list.elements(); e.hasMoreElements(); ) {
	    Attribute a = (Attribute) e.nextElement();
	    if (!shouldConvert(a))
		continue;
	    for (int i = 0; i < indent; i++)
		sb.append(' ');
	    sb.append(a.getType() + " " + a.getName() + " ");
	    getConverter(a.getType()).convertToString(a.getValue(), sb);
	    newline(sb);
	}
    }

    /**
     * Attributes are read back by AMConverter, into the manager that
     * declares them.
     */
    public Object convertFromString(String s) {
	throw new Error("AttributeListConverter convertFromString " +
			"needs an attribute manager");
    }
}
