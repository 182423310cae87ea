/*
 * Enumerates the two Scrollbar orientation constants as "horizontal" and "vertical" for BaseEnum,
 * which reads its choices through getHelper. The one static helper is filled when the class loads
 * and is shared by every instance.
 */
package belvolio.jws.visual.rt.type;

import java.awt.Scrollbar;

public class OrientationEnum extends BaseEnum {
    /**
     * The java.awt.Scrollbar orientations; default vertical, as for a Scrollbar.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( Scrollbar.HORIZONTAL, "horizontal" );
        helper.add( Scrollbar.VERTICAL, "vertical" );
        helper.setDefaultChoice( Scrollbar.VERTICAL );
    }

    public OrientationEnum() {
        super();
    }

    public OrientationEnum( int choice ) {
        super( choice );
    }

    public OrientationEnum( String choice ) {
        super( choice );
    }

    protected BaseEnumHelper getHelper() {
        return helper;
    }
}
