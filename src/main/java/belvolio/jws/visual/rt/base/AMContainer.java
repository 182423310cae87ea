package belvolio.jws.visual.rt.base;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An AttributeManager with children: Root and every Shadow (a leaf
 * shadow simply has none).
 */
public abstract class AMContainer extends AttributeManager {

    Vector children = new Vector();

    /**
     * Adds a child; an unnamed one gets a unique name while its Root has
     * "autoNaming" on, and so do the unnamed managers below it (a tree
     * built apart, such as the menu bar editor's).  Under a loaded root
     * an add, like a remove, marks the design as changed.
     */
    public void add(AttributeManager child) {
	Root r = getRoot();
	boolean naming = r != null && Boolean.TRUE.equals(r.get("autoNaming"));
	if (naming && child.get("name") == null)
	    child.set("name", DesignerAccess.getUniqueName(r, child));
	children.addElement(child);
	child.parent = this;
	changed();
	if (naming && child instanceof AMContainer)
	    ((AMContainer) child).nameChildren(r);
    }

    private void nameChildren(Root r) {
	for (Enumeration e = getChildList(); e.hasMoreElements(); ) {
	    AttributeManager am = (AttributeManager) e.nextElement();
	    if (am.get("name") == null)
		am.set("name", DesignerAccess.getUniqueName(r, am));
	    if (am instanceof AMContainer)
		((AMContainer) am).nameChildren(r);
	}
    }

    public void remove(AttributeManager child) {
	if (children.removeElement(child)) {
	    child.parent = null;
	    changed();
	}
    }

    /**
     * A snapshot of the children in insertion order.
     */
    public Enumeration getChildList() {
	return ((Vector) children.clone()).elements();
    }

    public int getChildCount() {
	return children.size();
    }

    public void initialize() {
	for (Enumeration e = getChildList(); e.hasMoreElements(); )
	    ((AttributeManager) e.nextElement()).initialize();
    }

    public void layoutMode() {
	for (Enumeration e = getChildList(); e.hasMoreElements(); )
	    ((AttributeManager) e.nextElement()).layoutMode();
    }

    public void previewMode() {
	for (Enumeration e = getChildList(); e.hasMoreElements(); )
	    ((AttributeManager) e.nextElement()).previewMode();
    }
}
