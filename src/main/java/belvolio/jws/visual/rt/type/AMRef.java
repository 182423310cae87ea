package belvolio.jws.visual.rt.type;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Root;

/**
 * Refers to an AttributeManager by its name. The name GROUP stands for the group itself and is
 * resolved by Op, not here.
 */
public class AMRef {
    private String name;
    private AttributeManager ref;

    public AMRef( String name ) {
        this.name = name;
    }

    /**
     * A reference already resolved to am, named by am's name.
     */
    public AMRef( AttributeManager am ) {
        this.name = am.getName();
        this.ref = am;
    }

    /**
     * A reference made from a manager follows that manager's name (given later when it was
     * unnamed, e.g. by the auto-naming of the Root it joins).
     */
    public String getName() {
        if ( ref != null && ref.getName() != null ) {
            return ref.getName();
        }
        return name;
    }

    /**
     * Once a manager is found it is kept, so later calls return it whatever root they pass. Null
     * when the name does not resolve.
     */
    public AttributeManager getRef( Root root ) {
        if ( ref == null && root != null ) {
            ref = root.resolve( name );
        }
        return ref;
    }
}
