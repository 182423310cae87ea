/*
 * Converts int[] to comma-joined text and back, and to an array initializer for generated code.
 * The helpers are package-level; parseInts also serves InsetsConverter with a fixed count.
 */
package belvolio.jws.visual.rt.type;

import java.lang.reflect.Array;
import java.util.StringTokenizer;

/**
 * int[] as its items joined by commas, e.g. "14,14".
 */
public class IntArrayConverter extends Converter {
    public String convertToString( Object o ) {
        return join( o );
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        return parseInts( s, -1 );
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        // {14,14} joins to "14,14" and becomes "new int[] {14, 14}".
        return "new int[] {" + arrayCode( convertToString( o ) ) + "}";
    }

    /**
     * The items of an array joined by commas; null gives "".
     */
    static String join( Object o ) {
        if ( o == null ) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Array.getLength and Array.get work on any array type, boxing each int for append.
        for ( int i = 0; i < Array.getLength( o ); i++ ) {
            if ( i > 0 ) {
                sb.append( ',' );
            }
            sb.append( Array.get( o, i ) );
        }
        return sb.toString();
    }

    /**
     * "1,2" gives "1, 2".
     */
    static String arrayCode( String list ) {
        StringBuffer sb = new StringBuffer();
        for ( int i = 0; i < list.length(); i++ ) {
            char c = list.charAt( i );
            sb.append( c );
            if ( c == ',' ) {
                sb.append( ' ' );
            }
        }
        return sb.toString();
    }

    /**
     * Reads comma-separated ints; count is the number required, or -1 for any number.
     */
    static int[] parseInts( String s, int count ) {
        StringTokenizer st = new StringTokenizer( s, "," );
        // StringTokenizer skips empty tokens, so "1,,2" yields two numbers; the count is checked
        // before anything is parsed.
        int[] a = new int[st.countTokens()];
        if ( count >= 0 && a.length != count ) {
            throw new ParseException( "Expected " + count + " numbers separated by commas: " + s );
        }
        try {
            for ( int i = 0; i < a.length; i++ ) {
                // Tokens are trimmed, so "1, 2" parses; one bad token rejects the whole string.
                a[i] = Integer.parseInt( st.nextToken().trim() );
            }
        } catch ( NumberFormatException e ) {
            throw new ParseException( "Illegal integer in: " + s );
        }
        return a;
    }
}
