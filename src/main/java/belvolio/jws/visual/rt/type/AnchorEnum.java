package belvolio.jws.visual.rt.type;

public class AnchorEnum extends BaseEnum {
    /**
     * The GridBag anchors, with the java.awt.GridBagConstraints ints 10 to 18; default center.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( 10, "center" );
        helper.add( 11, "north" );
        helper.add( 12, "northeast" );
        helper.add( 13, "east" );
        helper.add( 14, "southeast" );
        helper.add( 15, "south" );
        helper.add( 16, "southwest" );
        helper.add( 17, "west" );
        helper.add( 18, "northwest" );
        helper.setDefaultChoice( 10 );
    }

    public AnchorEnum() {
        super();
    }

    public AnchorEnum( int choice ) {
        super( choice );
    }

    public AnchorEnum( String choice ) {
        super( choice );
    }

    protected BaseEnumHelper getHelper() {
        return helper;
    }
}
