/*
 * Converts Insets to four comma-separated integers and back, and to a constructor call for
 * generated code; parsing requires exactly four numbers.
 */
package belvolio.jws.visual.rt.type;

import java.awt.Insets;

/**
 * Insets as "top,left,bottom,right", the order of the Insets constructor.
 */
public class InsetsConverter extends Converter {
    public String convertToString( Object o ) {
        if ( o == null ) {
            return "";
        }
        Insets i = (Insets)o;
        return i.top + "," + i.left + "," + i.bottom + "," + i.right;
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        // "5,0,5,0" gives top 5, left 0, bottom 5, right 0; "5,0" throws ParseException.
        int[] a = IntArrayConverter.parseInts( s, 4 );
        return new Insets( a[0], a[1], a[2], a[3] );
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        Insets i = (Insets)o;
        return "new Insets(" + i.top + ", " + i.left + ", " + i.bottom + ", " + i.right + ")";
    }
}
