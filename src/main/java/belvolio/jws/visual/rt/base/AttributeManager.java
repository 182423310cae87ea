package belvolio.jws.visual.rt.base;

/**
 * Everything in a GUI description: a bag of named, typed attributes that
 * sits in a tree (shadows, roots and groups).
 */
public abstract class AttributeManager {

    protected AttributeList attributes = new AttributeList();

    /** The container holding this manager; null for a Root or a loose one. */
    AMContainer parent;

    public AttributeManager() {
	attributes.add("name", "java.lang.String", null, 0);
	attributes.add("operations", "[Lbelvolio.jws.visual.rt.type.Op;", null, 0);
    }

    /**
     * The attribute called name; an undeclared name throws VJException.
     */
    Attribute getAttr(String name) {
	Attribute a = attributes.get(name);
	if (a == null)
	    throw new VJException("Unknown attribute \"" + name + "\" in "
				  + getClass().getName());
	return a;
    }

    public Object get(String name) {
	return getAttr(name).getValue();
    }

    public void set(String name, Object value) {
	getAttr(name).setValue(value);
	changed();
    }

    /**
     * A set under a loaded root marks the design as changed.
     */
    void changed() {
	Root r = getRoot();
	if (r != null && r.isLoadedRoot())
	    DesignerAccess.setChangesMade(true);
    }

    /** The stored value, bypassing any hook. */
    protected Object getFromTable(String name) {
	return getAttr(name).getValue();
    }

    public String getName() {
	return (String) get("name");
    }

    public AMContainer getParent() {
	return parent;
    }

    /**
     * The Root this manager is placed in.
     */
    public Root getRoot() {
	AttributeManager am = this;
	while (am != null && !(am instanceof Root))
	    am = am.parent;
	return (Root) am;
    }

    /**
     * The group whose Root holds this manager.
     */
    public Group getGroup() {
	Root r = getRoot();
	return (r == null) ? null : r.group;
    }

    public AttributeList getAttributeList() {
	return attributes;
    }

    public int getFlags(String name) {
	return getAttr(name).flags;
    }

    public boolean hasAttribute(String name) {
	return attributes.get(name) != null;
    }

    public void initialize() {
    }

    public void create() {
    }

    public void destroy() {
    }

    public boolean isCreated() {
	return false;
    }

    /**
     * Rebuilds the body, keeping the stored attributes.
     */
    public void recreate() {
	if (isCreated()) {
	    destroy();
	    create();
	}
    }

    public void layoutMode() {
    }

    public void previewMode() {
    }
}
