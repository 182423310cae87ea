package belvolio.jws.visual.rt.base;

import java.awt.Frame;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

/**
 * The designer's static access to the runtime: the shadow table, the
 * loaded root, names, the change flag and the classes to use for the
 * bodies of designs.
 */
public class DesignerAccess {

    public static Object mutex = new Object();

    private static Hashtable shadowTable = new Hashtable();
    private static Insets windowInsets = new Insets(0, 0, 0, 0);
    private static boolean changesMade;
    private static String cwd;
    private static Hashtable savedCursors = new Hashtable();
    private static Class frameClass, dialogClass, gbPanelClass, rootWindowHelperClass;

    /** Body to shadow, for every created shadow. */
    public static Hashtable getShadowTable() {
	return shadowTable;
    }

    /** Always the same instance (compared by identity). */
    public static Insets windowInsets() {
	return windowInsets;
    }

    public static boolean getChangesMade() {
	return changesMade;
    }

    public static void setChangesMade(boolean changed) {
	changesMade = changed;
    }

    /**
     * g's own top-level container, the main child of its Root (through a
     * group that is itself the main child); null before g is initialized.
     */
    public static Shadow getContainer(Group g) {
	AttributeManager mc = (g.root == null) ? null : g.root.getMainChild();
	if (mc instanceof Group)
	    return getContainer((Group) mc);
	return (mc instanceof Shadow) ? (Shadow) mc : null;
    }

    /**
     * The panel g provides, or null when g provides a window or nothing.
     */
    public static Shadow getPanel(Group g) {
	Shadow c = getContainer(g);
	if (c instanceof WindowShadow) {
	    if (!((WindowShadow) c).isPanel())
		return null;
	    Enumeration e = c.getChildList();
	    return e.hasMoreElements() ? (Shadow) e.nextElement() : null;
	}
	return c;
    }

    /** The window g provides, or null. */
    public static WindowShadow getWindow(Group g) {
	Shadow c = getContainer(g);
	if (c instanceof WindowShadow && !((WindowShadow) c).isPanel())
	    return (WindowShadow) c;
	return null;
    }

    /** Shows g's window in the designer without touching "visible". */
    public static void internalShowGroup(Group g) {
	WindowShadow w = getWindow(g);
	if (w != null)
	    w.showComponent();
    }

    /**
     * Registers o with r after bringing o up to date with r's children.
     */
    public static void addRootObserver(Root r, RootObserver o) {
	o.clear();
	for (Enumeration e = r.getChildList(); e.hasMoreElements(); )
	    o.add((AttributeManager) e.nextElement());
	r.observers.addElement(o);
    }

    /** Events of r's bodies no longer reach its groups and operations. */
    public static void disableEventForwarding(Root r) {
	r.eventsDisabled = true;
    }

    public static void setLoadedRoot(Root r, boolean loaded) {
	r.loaded = loaded;
    }

    /**
     * am becomes r's main child and its first child, so that the choice
     * is saved and read back, and generated code opens with it. A new
     * choice marks the design as changed.
     */
    public static void setMainChild(Root r, AttributeManager am, boolean isPanel) {
	if (r.getMainChild() != am || (am instanceof WindowShadow
				       && ((WindowShadow) am).isPanel() != isPanel))
	    r.changed();
	r.mainChild = am;
	if (r.children.removeElement(am))
	    r.children.insertElementAt(am, 0);
	if (am instanceof WindowShadow)
	    ((WindowShadow) am).isPanel(isPanel);
    }

    /** A legal Java identifier. */
    public static boolean isValidName(String name) {
	if (name == null || name.length() == 0
	    || !Character.isJavaIdentifierStart(name.charAt(0)))
	    return false;
	for (int i = 1; i < name.length(); i++)
	    if (!Character.isJavaIdentifierPart(name.charAt(i)))
		return false;
	return true;
    }

    public static boolean isUniqueName(Root r, String name) {
	return isUniqueName(r, name, null, null);
    }

    /**
     * No manager in r's tree, apart from a and the subtree of b, has
     * that name.
     */
    public static boolean isUniqueName(Root r, String name,
				       AttributeManager a, AttributeManager b) {
	if (name == null)
	    return true;
	Vector v = new Vector();
	Root.collect(r, v, b);
	for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
	    AttributeManager am = (AttributeManager) e.nextElement();
	    if (am != a && name.equals(am.get("name")))
		return false;
	}
	return true;
    }

    public static String getUniqueName(Root r, AttributeManager am) {
	return getUniqueName(r, am, null);
    }

    /**
     * A fresh name for am, unique in existing (and in incoming if given)
     * and not handed out for existing before, since a caller may add its
     * manager later (the panel list editor adds its panels on OK):
     * the lower-case type name and a number, as button1 or gbpanel2.
     */
    public static String getUniqueName(Root existing, AttributeManager am, Root incoming) {
	String base = null;
	if (am instanceof NVGroup)
	    base = ((NVGroup) am).getUserTypeName();
	if (base == null) {
	    base = am.getClass().getName();
	    base = base.substring(Math.max(base.lastIndexOf('.'), base.lastIndexOf('$')) + 1);
	    if (base.endsWith("Shadow") && base.length() > 6)
		base = base.substring(0, base.length() - 6);
	    base = base.toLowerCase();
	}
	for (int i = 1; ; i++) {
	    String name = base + i;
	    if (isUniqueName(existing, name) && !existing.givenNames.contains(name)
		&& (incoming == null || isUniqueName(incoming, name))) {
		existing.givenNames.addElement(name);
		return name;
	    }
	}
    }

    /** Null if name is valid and unique in r, else a message for the user. */
    public static String getProblemWithName(Root r, String name) {
	if (!isValidName(name))
	    return "\"" + name + "\" is not a valid name.";
	if (!isUniqueName(r, name))
	    return "The name \"" + name + "\" is already in use.";
	return null;
    }

    /**
     * A detached deep copy of am (attributes and children); null on
     * failure.
     */
    public static AttributeManager replicate(AttributeManager am) {
	try {
	    AttributeManager copy = (AttributeManager) am.getClass().newInstance();
	    for (Enumeration e = am.getAttributeList().elements(); e.hasMoreElements(); ) {
		Attribute a = (Attribute) e.nextElement();
		Object v = a.flagged(32) ? am.get(a.getName()) : a.getValue();
		if (v instanceof GBConstraints)
		    v = ((GBConstraints) v).clone();
		copy.set(a.getName(), v);
	    }
	    if (am instanceof AMContainer) {
		for (Enumeration e = ((AMContainer) am).getChildList(); e.hasMoreElements(); ) {
		    AttributeManager child = replicate((AttributeManager) e.nextElement());
		    if (child == null)
			return null;
		    ((AMContainer) copy).add(child);
		}
	    }
	    return copy;
	}
	catch (Exception e) {
	    return null;
	}
    }

    /** The directory of the design file; null for URLs. */
    public static void setCWD(String dir) {
	cwd = dir;
    }

    /** Sets the cursor on r's top-level frames; 50000 restores the old one. */
    public static void setCursor(Root r, int cursor) {
	for (Enumeration e = r.getChildList(); e.hasMoreElements(); ) {
	    Object o = e.nextElement();
	    if (o instanceof Shadow && ((Shadow) o).body instanceof Frame)
		frameCursor((Frame) ((Shadow) o).body, cursor);
	}
    }

    static void frameCursor(Frame f, int cursor) {
	if (cursor == 50000) {
	    Integer old = (Integer) savedCursors.remove(f);
	    f.setCursor((old == null) ? Frame.DEFAULT_CURSOR : old.intValue());
	}
	else {
	    if (savedCursors.get(f) == null)
		savedCursors.put(f, new Integer(f.getCursorType()));
	    f.setCursor(cursor);
	}
    }

    public static void setFrameClass(Class c) {
	frameClass = c;
    }

    public static Class getFrameClass() {
	return frameClass;
    }

    public static void setDialogClass(Class c) {
	dialogClass = c;
    }

    public static Class getDialogClass() {
	return dialogClass;
    }

    public static void setGBPanelClass(Class c) {
	gbPanelClass = c;
    }

    public static Class getGBPanelClass() {
	return gbPanelClass;
    }

    public static void setRootWindowHelperClass(Class c) {
	rootWindowHelperClass = c;
    }

    public static Class getRootWindowHelperClass() {
	return rootWindowHelperClass;
    }
}
