package belvolio.jws.visual.rt.type;

public class ReliefEnum extends BaseEnum {
    /**
     * Border reliefs as the border drawing uses them: 1 raised and 2 sunken; default flat (no border).
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( 0, "flat" );
        helper.add( 1, "raised" );
        helper.add( 2, "sunken" );
        helper.add( 3, "groove" );
        helper.add( 4, "ridge" );
        helper.setDefaultChoice( 0 );
    }

    public ReliefEnum() {
        super();
    }

    public ReliefEnum( int choice ) {
        super( choice );
    }

    public ReliefEnum( String choice ) {
        super( choice );
    }

    protected BaseEnumHelper getHelper() {
        return helper;
    }
}
