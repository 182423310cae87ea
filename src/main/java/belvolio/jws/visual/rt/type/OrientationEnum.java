package belvolio.jws.visual.rt.type;

public class OrientationEnum extends BaseEnum {
    /**
     * The java.awt.Scrollbar orientations; default vertical, as for a Scrollbar.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( 0, "horizontal" );
        helper.add( 1, "vertical" );
        helper.setDefaultChoice( 1 );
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
