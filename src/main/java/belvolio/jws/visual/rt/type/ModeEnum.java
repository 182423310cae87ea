package belvolio.jws.visual.rt.type;

public class ModeEnum extends BaseEnum {
    /**
     * The java.awt.FileDialog modes, LOAD 0 and SAVE 1; default load.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( 0, "load" );
        helper.add( 1, "save" );
        helper.setDefaultChoice( 0 );
    }

    public ModeEnum() {
        super();
    }

    public ModeEnum( int choice ) {
        super( choice );
    }

    public ModeEnum( String choice ) {
        super( choice );
    }

    protected BaseEnumHelper getHelper() {
        return helper;
    }
}
