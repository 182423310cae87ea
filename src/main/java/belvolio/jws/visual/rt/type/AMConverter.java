package belvolio.jws.visual.rt.type;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

/**
 * Converts a whole tree of attribute managers to and from the body of
 * a GUI description file.  Each manager is written as
 *
 *   classname name {
 *     type attribute value
 *     ...
 *     child list {
 *       classname name { ... }
 *     }
 *   }
 *
 * Files older than version 3.0 hold "attribute value" pairs, take the
 * types from the manager's own attributes, and keep the children in a
 * "children { ... }" entry.
 */
public class AMConverter extends Converter {

    private static AttributeListConverter alc = new AttributeListConverter();

    public void convertToString(Object obj, StringBuffer sb) {
	convertToString((AttributeManager) obj, 0, sb);
    }

    private void convertToString(AttributeManager am, int indent,
				 StringBuffer sb) {
	indent(sb, indent);
	sb.append(am.getClass().getName() + " ");
	ListParser.quote(am.getName(), sb, false);
	sb.append(" {");
	newline(sb);

	alc.convertToString(am.getAttributeList(), indent + 2, sb);

	if (am instanceof AMContainer
	    && ((AMContainer) am).getChildCount() > 0) {
	    indent(sb, indent + 2);
	    sb.append("child list {");
	    newline(sb);
	    for (Enumeration e = ((AMContainer) am).getChildList();
		 e.hasMoreElements(); ) {
		convertToString((AttributeManager) e.nextElement(),
				indent + 4, sb);
	    }
	    indent(sb, indent + 2);
	    sb.append("}");
	    newline(sb);
	}

	indent(sb, indent);
	sb.append("}");
	newline(sb);
    }

    private void indent(StringBuffer sb, int n) {
	for (int i = 0; i < n; i++)
	    sb.append(' ');
    }

    public Object convertFromString(String s) {
	throw new Error("AMConverter convertFromString needs a version");
    }

    /**
     * Builds the tree described by s and returns its top manager.
     */
    public Object convertFromString(double version, String s) {
	Enumeration e = ListParser.getListElements(s, 3);
	if (!e.hasMoreElements())
	    throw new ParseException("Empty GUI description");
	return readManager(version, e);
    }

    private AttributeManager readManager(double version, Enumeration e) {
	String type, name, contents;
	try {
	    type = (String) e.nextElement();
	    name = (String) e.nextElement();
	    contents = (String) e.nextElement();
	} catch (NoSuchElementException ex) {
	    throw new ParseException("Incomplete attribute manager line");
	}

	AttributeManager am;
	try {
	    am = (AttributeManager) Class.forName(type).newInstance();
	} catch (Exception ex) {
	    throw new ParseException("Cannot create \"" + type + "\": " + ex);
	}
	am.set("name", name);

	// Since 3.0 each entry is a type, name, value triple; older
	// files have name, value pairs.
	boolean triples = (version >= 3.0);
	Enumeration entries = ListParser.getListElements(contents,
							 triples ? 3 : 2);
	while (entries.hasMoreElements()) {
	    String attrType = null, attrName, value;
	    try {
		if (triples)
		    attrType = (String) entries.nextElement();
		attrName = (String) entries.nextElement();
		value = (String) entries.nextElement();
	    } catch (NoSuchElementException ex) {
		throw new ParseException("Incomplete attribute line in \"" +
					 name + "\"");
	    }

	    if (triples ? (attrType.equals("child") && attrName.equals("list"))
			: attrName.equals("children")) {
		Enumeration children = ListParser.getListElements(value, 3);
		while (children.hasMoreElements()) {
		    ((AMContainer) am).add(readManager(version, children));
		}
		continue;
	    }

	    if (!am.hasAttribute(attrName))
		throw new ParseException("Unknown attribute \"" + attrName +
					 "\" in \"" + name + "\"");
	    if (attrType == null) {
		Attribute a = am.getAttributeList().get(attrName);
		attrType = a.getType();
	    }
	    am.set(attrName,
		   getConverter(attrType).convertFromString(value));
	}
	// The designer records a panel-mode main window as groupType Panel.
	if (am instanceof Root && "Panel".equals(am.get("groupType")) &&
	    ((Root) am).getMainChild() instanceof WindowShadow)
	    ((WindowShadow) ((Root) am).getMainChild()).isPanel(true);
	return am;
    }
}
