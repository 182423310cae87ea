package belvolio.jws.visual.rt.base;

/**
 * A group without a GUI, placed directly in a Root.
 */
public abstract class NVGroup extends Group {

    /** An empty Root. */
    protected Root initRoot() {
	Root r = new Root();
	r.setGroup(this);
	return r;
    }

    /**
     * Base name for new instances ("sillytimer" gives sillytimer1); null
     * uses the class name.
     */
    protected String getUserTypeName() {
	return null;
    }
}
