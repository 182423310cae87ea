/*
 * Converts AWT colors to and from text, preferring a name from the default color store and
 * otherwise using a #rrggbb hex form. Null and the empty string map to each other, and text that
 * is neither a known name nor #-prefixed hex raises ParseException.
 */
package belvolio.jws.visual.rt.type;

import java.awt.Color;

public class ColorConverter extends Converter {

    public String convertToString( Object o ) {
        Color c = (Color) o;

        if ( c == null ) {
            return "";
        }

        String name = ColorStore.getDefaultColorStore().getColorName( c );

        if ( name != null ) {
            return name;
        }

        // Masks off the alpha byte so only the 24 RGB bits are printed.
        int rgb = c.getRGB() & 0xffffff;
        StringBuffer str = new StringBuffer( Integer.toString( rgb, 16 ) );

        // Pads to six hex digits, e.g. pure blue 0xff prints as ff and becomes #0000ff.
        while ( str.length() < 6 ) {
            str.insert( 0, '0' );
        }

        return "#" + str.toString();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }

        Color c = ColorStore.getDefaultColorStore().getColor( s );

        if ( c != null ) {
            return c;
        }

        if ( !s.startsWith( "#" ) ) {
            throw new ParseException( "Illegal color value: " + s );
        }

        Integer i;

        try {
            i = Integer.valueOf( s.substring( 1 ), 16 );
        } catch ( NumberFormatException e ) {
            throw new ParseException( "Badly formatted color value: " + s );
        }

        int col = i.intValue();

        // Splits the value into bytes, e.g. #ff8000 gives red 255, green 128, blue 0; bits above
        // the low 24 are dropped.
        int red = ( col >> 16 ) & 0xff;
        int green = ( col >> 8 ) & 0xff;
        int blue = col & 0xff;

        return new Color( red, green, blue );
    }
}
