/*
 * Converts a Dimension to "width,height" text and to a new Dimension(w, h) expression, and parses
 * the text back through IntArrayConverter.parseInts.
 */
package belvolio.jws.visual.rt.type;

import java.awt.Dimension;

/**
 * A Dimension as "width,height".
 */
public class DimensionConverter extends Converter {
    public String convertToString( Object o ) {
        if ( o == null ) {
            return "";
        }
        Dimension d = (Dimension)o;
        return d.width + "," + d.height;
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        // "200,100" becomes Dimension(200, 100). A 0 is kept as it is, and WindowShadow reads it
        // as "use the preferred size".
        int[] a = IntArrayConverter.parseInts( s, 2 );
        return new Dimension( a[0], a[1] );
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        Dimension d = (Dimension)o;
        return "new Dimension(" + d.width + ", " + d.height + ")";
    }
}
