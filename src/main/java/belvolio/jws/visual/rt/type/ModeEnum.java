/*
 * Names the two FileDialog modes for the enum base class. The static helper is filled once when
 * the class loads, and getHelper returns it, so all instances share one table.
 */
package belvolio.jws.visual.rt.type;

import java.awt.FileDialog;

public class ModeEnum extends BaseEnum {
    /**
     * The java.awt.FileDialog modes, LOAD 0 and SAVE 1; default load.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        helper.add( FileDialog.LOAD, "load" );
        helper.add( FileDialog.SAVE, "save" );
        helper.setDefaultChoice( FileDialog.LOAD );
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
