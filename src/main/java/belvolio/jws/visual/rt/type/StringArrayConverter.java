package belvolio.jws.visual.rt.type;

import java.util.Vector;

/**
 * String[] as its items joined by commas. Nothing is trimmed, so " " is the one item " ". An item
 * cannot hold a comma.
 */
public class StringArrayConverter extends Converter {
    public String convertToString( Object o ) {
        return IntArrayConverter.join( o );
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        Vector v = new Vector();
        int start = 0;
        int comma;
        while ( ( comma = s.indexOf( ',', start ) ) >= 0 ) {
            v.addElement( s.substring( start, comma ) );
            start = comma + 1;
        }
        v.addElement( s.substring( start ) );
        String[] a = new String[v.size()];
        v.copyInto( a );
        return a;
    }
}
