package belvolio.jws.visual.rt.type;

public class AlignmentEnum extends BaseEnum {
    /**
     * One helper is shared by every instance; the static block fills it once, with choices 0 to 2
     * and a default of 0.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( 0, "left" );
        helper.add( 1, "center" );
        helper.add( 2, "right" );
        helper.setDefaultChoice( 0 );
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
