/*
 * Converts Boolean attributes to and from the exact text "true" or "false", with null and empty
 * text standing for each other.
 */
package belvolio.jws.visual.rt.type;

public class BooleanConverter extends Converter {
    public String convertToString( Object o ) {
        return ( o == null ) ? "" : o.toString();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        } else if ( s.equals( "true" ) ) {
            return Boolean.TRUE;
        } else if ( s.equals( "false" ) ) {
            return Boolean.FALSE;
        } else {
            throw new ParseException( "Illegal boolean value: " + s );
        }
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        // Generated code uses the shared constants instead of allocating.
        return ( (Boolean)o ).booleanValue() ? "Boolean.TRUE" : "Boolean.FALSE";
    }
}
