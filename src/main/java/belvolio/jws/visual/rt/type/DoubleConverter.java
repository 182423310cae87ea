package belvolio.jws.visual.rt.type;

public class DoubleConverter extends Converter {
    public String convertToString( Object o ) {
        return ( o == null ) ? "" : o.toString();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        try {
            return Double.valueOf( s.trim() );
        } catch ( NumberFormatException e ) {
            throw new ParseException( "Illegal double value: " + s );
        }
    }

    public String convertToCode( Object o ) {
        return ( o == null ) ? "null" : "new Double(" + o + ")";
    }
}
