/*
 * Converts Character values to and from text, with the NUL character representing the empty string
 * in both directions.
 */
package belvolio.jws.visual.rt.type;

public class CharacterConverter extends Converter {
    public String convertToString( Object o ) {
        Character ch = (Character)o;
        if ( ch.charValue() == '\0' ) {
            return "";
        } else {
            return ch.toString();
        }
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.equals( "" ) ) {
            return new Character( '\0' );
        } else {
            // Only the first character is kept, so "ab" becomes 'a'.
            return new Character( s.charAt( 0 ) );
        }
    }

    public String convertToCode( Object o ) {
            // Places the character between single quotes, so 'x' gives new Character('x').
            return new StringBuffer().append( "new Character('" ).append( ((Character)o).toString() ).append( "')" ).toString();
    }
}
