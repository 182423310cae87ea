package belvolio.jws.visual.rt.base;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Top of one GUI tree.  Its children are top-level windows, panels and
 * groups; setGroup ties it to the Group whose GUI it is.
 */
public class Root extends AMContainer {

    Group group;
    AttributeManager mainChild;
    boolean loaded;
    boolean eventsDisabled;
    Vector observers = new Vector();
    // the names DesignerAccess.getUniqueName has handed out in this tree
    Vector givenNames = new Vector();
    private boolean created;

    public Root() {
	attributes.add("willGenerateGUI", "java.lang.Boolean", Boolean.TRUE, 0);
	attributes.add("willGenerateMain", "java.lang.Boolean", Boolean.TRUE, 0);
	attributes.add("willGenerateGroup", "java.lang.Boolean", Boolean.FALSE, 0);
	attributes.add("willGenerateHTML", "java.lang.Boolean", Boolean.TRUE, 0);
	attributes.add("generateClass", "java.lang.String", null, 0);
	attributes.add("generatePackage", "java.lang.String", null, 0);
	attributes.add("generateDirectory", "java.lang.String", null, 0);
	attributes.add("suffixForGroupClass", "java.lang.String", "", 0);
	attributes.add("suffixForGUIClass", "java.lang.String", "Root", 0);
	attributes.add("suffixForOpsClass", "java.lang.String", "Ops", 0);
	attributes.add("suffixForMainClass", "java.lang.String", "Main", 0);
	attributes.add("groupType", "java.lang.String", null, 0);
	attributes.add("appletSize", "java.awt.Dimension", null, 0);
	attributes.add("showGenerateConsole", "java.lang.Boolean", Boolean.FALSE, 0);
	attributes.add("autoNaming", "java.lang.Boolean", Boolean.TRUE, 0);
    }

    /**
     * Adds a child and tells the observers.  It is neither initialized nor
     * created here.
     */
    public void add(AttributeManager child) {
	super.add(child);
	for (Enumeration e = observers.elements(); e.hasMoreElements(); )
	    ((RootObserver) e.nextElement()).add(child);
    }

    public void remove(AttributeManager child) {
	super.remove(child);
	if (child == mainChild)
	    mainChild = null;
	for (Enumeration e = observers.elements(); e.hasMoreElements(); )
	    ((RootObserver) e.nextElement()).remove(child);
    }

    public void setGroup(Group g) {
	group = g;
    }

    public Group getGroup() {
	return group;
    }

    /**
     * The window or panel the group exposes: the one set through
     * DesignerAccess.setMainChild, else the first child.
     */
    public AttributeManager getMainChild() {
	if (mainChild != null)
	    return mainChild;
	return children.isEmpty() ? null : (AttributeManager) children.elementAt(0);
    }

    public boolean isLoadedRoot() {
	return loaded;
    }

    /**
     * Creates the children; a hidden group waits until it is shown.
     */
    public void create() {
	created = true;
	for (Enumeration e = getChildList(); e.hasMoreElements(); ) {
	    AttributeManager am = (AttributeManager) e.nextElement();
	    if (!(am instanceof Group) || ((Group) am).isVisible())
		am.create();
	}
    }

    public void destroy() {
	for (Enumeration e = getChildList(); e.hasMoreElements(); )
	    ((AttributeManager) e.nextElement()).destroy();
	created = false;
    }

    public boolean isCreated() {
	return created;
    }

    /**
     * The manager with that name anywhere in this tree, or null.
     */
    public AttributeManager resolve(String name) {
	Vector v = new Vector();
	collect(this, v, null);
	for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
	    AttributeManager am = (AttributeManager) e.nextElement();
	    if (name.equals(am.get("name")))
		return am;
	}
	return null;
    }

    /**
     * A dump of the tree, one manager a line, for debugging.
     */
    public String hierarchy() {
	StringBuffer sb = new StringBuffer();
	dump(this, "", sb);
	return sb.toString();
    }

    private static void dump(AttributeManager am, String indent, StringBuffer sb) {
	sb.append(indent + am.getClass().getName() + " " + am.get("name"));
	Global.newline(sb);
	if (am instanceof AMContainer)
	    for (Enumeration e = ((AMContainer) am).getChildList(); e.hasMoreElements(); )
		dump((AttributeManager) e.nextElement(), indent + "  ", sb);
    }

    /**
     * Puts am and every manager below it into v, leaving out the subtree
     * skip.
     */
    static void collect(AttributeManager am, Vector v, AttributeManager skip) {
	if (am == skip)
	    return;
	v.addElement(am);
	if (am instanceof AMContainer)
	    for (Enumeration e = ((AMContainer) am).getChildList(); e.hasMoreElements(); )
		collect((AttributeManager) e.nextElement(), v, skip);
    }

    /**
     * True when r, or a Root its group sits in, has events turned off.
     */
    static boolean eventsOff(Root r) {
	while (r != null) {
	    if (r.eventsDisabled)
		return true;
	    r = (r.group == null) ? null : r.group.getRoot();
	}
	return false;
    }
}
