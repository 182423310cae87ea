/*
 * Parses comma-separated text into a double[] sized by the token count, and produces text and code
 * through IntArrayConverter's join and arrayCode helpers.
 */
package belvolio.jws.visual.rt.type;

import java.util.StringTokenizer;

/**
 * double[] as its items joined by commas, e.g. "0.0,1.0".
 */
public class DoubleArrayConverter extends Converter {
    public String convertToString( Object o ) {
        return IntArrayConverter.join( o );
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        // StringTokenizer merges adjacent commas, so "1,,2" gives two numbers instead of an error.
        StringTokenizer st = new StringTokenizer( s, "," );
        double[] a = new double[st.countTokens()];
        try {
            for ( int i = 0; i < a.length; i++ ) {
                // Each token is trimmed, so "0.5, 1" parses. A single non-number fails the whole
                // text with ParseException and returns no partial array.
                a[i] = Double.valueOf( st.nextToken().trim() ).doubleValue();
            }
        } catch ( NumberFormatException e ) {
            throw new ParseException( "Illegal number in: " + s );
        }
        return a;
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return "new double[] {" + IntArrayConverter.arrayCode( convertToString( o ) ) + "}";
    }
}
