package belvolio.jws.visual.rt.type;

/**
 * One converter for every BaseEnum subclass: the text is the choice name. The enum class is the
 * type name the converter was registered under.
 */
public class BaseEnumConverter extends Converter {
    public String convertToString( Object o ) {
        return ( o == null ) ? "" : o.toString();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        BaseEnum e;
        try {
            e = (BaseEnum)Class.forName( typeName ).newInstance();
        } catch ( Exception ex ) {
            throw new Error( "cannot create " + typeName + ": " + ex );
        }
        try {
            e.set( s );
        } catch ( Error err ) {
            // BaseEnum.set throws Error for an unknown name.
            throw new ParseException( "Illegal value \"" + s + "\" for " + shortClassName( typeName ) );
        }
        return e;
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return "new " + shortClassName( typeName ) + "(" + ListParser.quote( o.toString(), true ) + ")";
    }
}
