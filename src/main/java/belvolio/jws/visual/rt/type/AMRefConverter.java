/*
 * Converts AMRef values to and from text and to a Java constructor expression, with null shown as
 * the empty string and empty text read back as null.
 */
package belvolio.jws.visual.rt.type;

public class AMRefConverter extends Converter {
    public String convertToString( Object o ) {
        if ( o != null ) {
            return ((AMRef)o).getName();
        } else {
            return "";
        }
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        } else {
            return new AMRef( s );
        }
    }

    public String convertToCode( Object o ) {
            // Wraps the name in a constructor call, e.g. name x gives new AMRef("x").
            return new StringBuffer().append( "new AMRef(\"" ).append( convertToString( o ) ).append( "\")" ).toString();
    }
}
