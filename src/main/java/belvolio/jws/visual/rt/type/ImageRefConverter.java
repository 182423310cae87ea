/*
 * Maps an ImageRef to and from its spec string; parsing only records the spec, so no image is
 * found or loaded until getImage is called.
 */
package belvolio.jws.visual.rt.type;

/**
 * An ImageRef as its spec, size suffix included.
 */
public class ImageRefConverter extends Converter {
    public String convertToString( Object o ) {
        return ( o == null ) ? "" : o.toString();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        return new ImageRef( s );
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return "new ImageRef(" + ListParser.quote( o.toString(), true ) + ")";
    }
}
