package belvolio.jws.visual.rt.base;

/**
 * Watches the top-level children of a Root.  Registered with
 * DesignerAccess.addRootObserver, which first brings it up to date.
 */
public interface RootObserver {

    void add(AttributeManager am);

    void remove(AttributeManager am);

    void select(AttributeManager am);

    void clear();
}
