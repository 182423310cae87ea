/*
 * Builds a tree of component descriptions from nested text lists and can print it back.
 * parseContents reads a contents string in type/name/value triples and stores each triple as an
 * Attribute keyed by name, except a "child list" triple, whose value it returns. parseChildren
 * reads that value in triples too and makes one child Node per triple, so construction recurses
 * through every level. printTree walks the tree depth first with one static indent counter.
 */
package belvolio.jws.visual.gen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.type.ListParser;
import belvolio.jws.visual.rt.type.ParseException;

/**
 * A class that is responsible for parsing and storing the initialization
 * data for a particular component.
 */
class Node {

    private String type;
    private String name;
    private Hashtable attributes = new Hashtable();
    private Vector children = new Vector();

    /**
     * Shared by every Node, so a nested printTree call starts at the depth its parent set.
     */
    private static int indentLevel;

    /**
     * Trivial constructor
     */
    public Node() {}

    /**
     * Construct a node with a given type and name
     */
    public Node(String type, String name) {
	// Strip the "java.awt." package prefix so that only the
	// short class name is kept.
	if (type.length() > 9 && type.substring(0, 9).equals("java.awt.")) {
	    // For example "java.awt.Button" becomes "Button"; a type of exactly "java.awt." is kept
	    // whole, since the length must exceed nine.
	    type = type.substring(9);
	}
	this.type = type;
	this.name = name;
    }

    /**
     * Construct a node with a given type, name and contents
     */
    public Node(String type, String name, String contents) {
	this(type, name);
	// A null result means the contents had no "child list" entry, and the node stays a leaf.
	String childList = parseContents(contents);
	if (childList != null) {
	    parseChildren(childList);
	}
    }

    public String getType() {
	return type;
    }
	
    public String getName() {
	return name;
    }
    
    public Attribute getAttribute(String attrName) {
	return (Attribute)attributes.get(attrName);
    }
    
    public Enumeration children() {
	return children.elements();
    }


    public Enumeration attributes() {
	return attributes.keys();
    }

    public String parseContents(String contents) {
	String unparsedChildren = null;
	// The elements are consumed three at a time as type, name and value.
	Enumeration attrList = ListParser.getListElements(contents, 3);
	while (attrList.hasMoreElements()) {
    	    String type = null;
    	    String name = null;
    	    String value = null;
	    try {
		type = (String) attrList.nextElement();
		name = (String) attrList.nextElement();
		value = (String) attrList.nextElement();
	    }
	    catch (NoSuchElementException e) {
		// Reached when the element count is not a multiple of three; fields not yet read show as
		// null.
		String newline = Global.newline();
		throw new ParseException(
			newline +
			"    Incomplete attribute line:" + newline +
			"      type = " + type + newline +
			"      name = " + name + newline +
			"      value = " + value
		);
	    }
	    // Only the exact pair "child" "list" marks nested children; if it occurs twice, the later
	    // value wins.
	    if (type.equals("child") && name.equals("list")) {
		unparsedChildren = value;
	    }
	    else {
		String fixedType = QuickGen.fixType(type);
		Attribute attr = new Attribute(name, fixedType, null, 0);
		Object attrValue = QuickGen.convertType(fixedType, value);
		attr.setValue(attrValue);
		// A later attribute with the same name replaces the earlier one.
		attributes.put(name, attr);
	    }
	}
	return unparsedChildren;
    }

    public void parseChildren(String contents) {
 	Enumeration attrList = ListParser.getListElements(contents, 3);
	while (attrList.hasMoreElements()) {
    	    String type = null;
    	    String name = null;
    	    String value = null;
	    try {
		type = (String) attrList.nextElement();
		name = (String) attrList.nextElement();
		value = (String) attrList.nextElement();
	    }
	    catch (NoSuchElementException e) {
		String newline = Global.newline();
		throw new ParseException(
			newline +
			"    Incomplete attribute manager line:" + newline +
			"      type = " + type + newline +
			"      name = " + name + newline +
			"      value = " + value
		);
	    }
	    // Each value is that child's own contents string, so this constructor parses the child's
	    // attributes and grandchildren in turn.
	    children.addElement(new Node(type, name, value));
	}
    }

    public void printTree() {
	indent(); System.out.println(type + " " + name + " {");
	incrIndent();
	// Attributes print in Hashtable key order, which need not match parse order.
	Enumeration keys = attributes.keys();
	while (keys.hasMoreElements()) {
	    String key = (String) keys.nextElement();
	    Attribute val = (Attribute) attributes.get(key);
	    indent(); System.out.println(val.getType() + " " + val.getName() + " " + val.getValue());
	}
	if (children.size() > 0) {
	    indent(); System.out.println("child list {");
	    incrIndent();
	    Enumeration childEnum = children.elements();
	    while (childEnum.hasMoreElements()) {
		Node child = (Node) childEnum.nextElement();
		child.printTree();
	    }
	    decrIndent();
	    indent(); System.out.println("}");
	}
	// Returns the shared level to its value at entry, so the closing brace lines up with the
	// opening line.
	decrIndent();
	indent(); System.out.println("}");
    }

    private void incrIndent() {
	indentLevel++;
    }

    private void decrIndent() {
	indentLevel--;
    }

    private void indent() {
	for (int i = 0; i < indentLevel; i++) {
	    System.out.print("  ");
	}
    }

}     // End of Node class
