package belvolio.jws.visual.rt.type;

public class StringConverter extends Converter {
    public String convertToString( Object o ) {
        return ( o == null ) ? "" : (String)o;
    }

    /**
     * The text is the value, so "" stays "" (an empty label text is not null).
     */
    public Object convertFromString( String s ) {
        return s;
    }

    public String convertToCode( Object o ) {
        return ( o == null ) ? "null" : ListParser.quote( (String)o, true );
    }
}
