/*
 * Enumerated alignment choice using java.awt.Label's LEFT, CENTER and RIGHT constants, named left,
 * center and right, with left as the default.
 */
package belvolio.jws.visual.rt.type;

import java.awt.Label;

public class AlignmentEnum extends BaseEnum {
    /**
     * Shared by every instance and filled by the static block before any constructor runs, which
     * matters because the BaseEnum constructors consult it.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( Label.LEFT, "left" );
        helper.add( Label.CENTER, "center" );
        helper.add( Label.RIGHT, "right" );
        helper.setDefaultChoice( Label.LEFT );
    }

    public AlignmentEnum() {
        super();
    }

    public AlignmentEnum(int choice ) {
        super( choice );
    }

    public AlignmentEnum( String choice ) {
        super( choice );
    }

    protected BaseEnumHelper getHelper() {
        return helper;
    }
}
