/*
 * Converts Integer to decimal text and back. Parsing trims spaces and turns a bad number into
 * ParseException; generated code is "new Integer(n)".
 */
package belvolio.jws.visual.rt.type;

public class IntegerConverter extends Converter {
    public String convertToString( Object o ) {
        return ( o == null ) ? "" : o.toString();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        try {
            return Integer.valueOf( s.trim() );
        } catch ( NumberFormatException e ) {
            throw new ParseException( "Illegal integer value: " + s );
        }
    }

    public String convertToCode( Object o ) {
        return ( o == null ) ? "null" : "new Integer(" + o + ")";
    }
}
