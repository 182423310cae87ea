package belvolio.jws.visual.rt.type;

public class AMRefConverter extends Converter {
    public String convertToString( Object o ) {
        if ( o != null ) {
            AMRef f = (AMRef)o;
            return f.getName();
        } else {
            return "";
        }
    }

    public Object convertFromString( String s ) {
        // Null and empty text both give a null reference, matching convertToString, which writes
        // null as an empty string.
        if ( s == null || s.length() == 0 ) {
            return null;
        } else {
            AMRef f = new AMRef( s );
            return f;
        }
    }

    public String convertToCode( Object o ) {
            return new StringBuffer().append( "new AMRef(\"" ).append( convertToString( o ) ).append( "\")" ).toString();
    }
}
