/*
 * Converts between java.awt.Font and semicolon-separated key=value text. Writing always gives all
 * three keys. Reading starts from the defaults and overrides each key it meets, in any order, so a
 * repeated key's last value wins.
 */
package belvolio.jws.visual.rt.type;

import java.awt.Font;
import java.util.StringTokenizer;

/**
 * A Font as "name=Dialog;style=plain;size=12". The styles are plain, bold, italic and bolditalic.
 * A missing key keeps the value of Dialog, plain, 12.
 */
public class FontConverter extends Converter {
    /**
     * Each name's index equals its AWT style constant: PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3.
     */
    private static final String[] styles = { "plain", "bold", "italic", "bolditalic" };

    public String convertToString( Object o ) {
        if ( o == null ) {
            return "";
        }
        Font f = (Font)o;
        // Masking with 3 keeps the index inside the table; a bold italic font, style 3, writes
        // "style=bolditalic".
        return "name=" + f.getName() + ";style=" + styles[f.getStyle() & 3] + ";size=" + f.getSize();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        String name = "Dialog";
        int style = Font.PLAIN;
        int size = 12;
        StringTokenizer st = new StringTokenizer( s, ";" );
        while ( st.hasMoreTokens() ) {
            String item = st.nextToken().trim();
            int eq = item.indexOf( '=' );
            // An item without '=' becomes a key with an empty value, so a bare "bold" is rejected
            // as an unknown attribute.
            String key = ( eq < 0 ) ? item : item.substring( 0, eq ).trim();
            String value = ( eq < 0 ) ? "" : item.substring( eq + 1 ).trim();
            if ( key.equals( "name" ) ) {
                name = value;
            } else if ( key.equals( "style" ) ) {
                // -1 marks no match; the loop stores the matching index, which is the Font
                // constant, so "italic" gives 2, Font.ITALIC.
                style = -1;
                for ( int i = 0; i < styles.length; i++ ) {
                    if ( styles[i].equals( value ) ) {
                        style = i;
                    }
                }
                if ( style < 0 ) {
                    throw new ParseException( "Illegal font style: " + value );
                }
            } else if ( key.equals( "size" ) ) {
                try {
                    size = Integer.parseInt( value );
                } catch ( NumberFormatException e ) {
                    throw new ParseException( "Illegal font size: " + value );
                }
            } else {
                throw new ParseException( "Illegal font attribute: " + item );
            }
        }
        return new Font( name, style, size );
    }
}
