/*
 * Converts a Point to the text "x,y" and back, and to Java source that rebuilds it. null becomes
 * "" or "null", and null or "" reads back as null.
 */
package belvolio.jws.visual.rt.type;

import java.awt.Point;

/**
 * A Point as "x,y".
 */
public class PointConverter extends Converter {
    public String convertToString( Object o ) {
        if ( o == null ) {
            return "";
        }
        Point p = (Point)o;
        return p.x + "," + p.y;
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        // IntArrayConverter.parseInts reads the text for two numbers, taken as x and y, so "3,4"
        // gives new Point(3, 4).
        int[] a = IntArrayConverter.parseInts( s, 2 );
        return new Point( a[0], a[1] );
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        Point p = (Point)o;
        return "new Point(" + p.x + ", " + p.y + ")";
    }
}
