/*
 * Enumerates the GridBag anchors as a BaseEnum. The choices and their names live in one static
 * BaseEnumHelper that the static block fills once, the constructors defer to BaseEnum, and
 * getHelper hands that table to it.
 */
package belvolio.jws.visual.rt.type;

import java.awt.GridBagConstraints;

public class AnchorEnum extends BaseEnum {
    /**
     * The GridBag anchors, with the java.awt.GridBagConstraints ints 10 to 18; default center.
     */
    private static BaseEnumHelper helper = new BaseEnumHelper();

    static {
        // The names are added in this order, so descriptions() lists center first and then the
        // compass points clockwise from north.
        helper.add( GridBagConstraints.CENTER, "center" );
        helper.add( GridBagConstraints.NORTH, "north" );
        helper.add( GridBagConstraints.NORTHEAST, "northeast" );
        helper.add( GridBagConstraints.EAST, "east" );
        helper.add( GridBagConstraints.SOUTHEAST, "southeast" );
        helper.add( GridBagConstraints.SOUTH, "south" );
        helper.add( GridBagConstraints.SOUTHWEST, "southwest" );
        helper.add( GridBagConstraints.WEST, "west" );
        helper.add( GridBagConstraints.NORTHWEST, "northwest" );
        helper.setDefaultChoice( GridBagConstraints.CENTER );
    }

    /**
     * BaseEnumConverter creates an instance by reflection with this no-argument form and then sets
     * the choice by name.
     */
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
