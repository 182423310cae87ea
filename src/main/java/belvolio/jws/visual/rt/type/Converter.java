package belvolio.jws.visual.rt.type;

import java.util.Hashtable;

import belvolio.jws.visual.rt.base.Global;

/**
 * Turns attribute values into text and back, and into Java code. One converter is kept per type
 * name (a JVM class name such as "java.lang.String" or "[I"); an unknown type gets an
 * UnknownTypeConverter. Also holds the registry of type editors.
 */
public abstract class Converter {
    private static Hashtable converterClasses = new Hashtable();
    private static Hashtable converters = new Hashtable();
    private static Hashtable typeEditors = new Hashtable();

    static {
        String p = "belvolio.jws.visual.rt.type.";
        register( "java.lang.String", p + "StringConverter" );
        register( "java.lang.Boolean", p + "BooleanConverter" );
        register( "java.lang.Integer", p + "IntegerConverter" );
        register( "java.lang.Character", p + "CharacterConverter" );
        register( "java.awt.Color", p + "ColorConverter" );
        register( "java.awt.Font", p + "FontConverter" );
        register( "java.awt.Point", p + "PointConverter" );
        register( "java.awt.Dimension", p + "DimensionConverter" );
        register( "java.awt.Insets", p + "InsetsConverter" );
        register( "[Ljava.lang.String;", p + "StringArrayConverter" );
        register( "[I", p + "IntArrayConverter" );
        register( "[D", p + "DoubleArrayConverter" );
        register( "belvolio.jws.visual.rt.awt.GBConstraints", p + "GBConstraintsConverter" );
        register( p + "AlignmentEnum", p + "BaseEnumConverter" );
        register( p + "AnchorEnum", p + "BaseEnumConverter" );
        register( p + "OrientationEnum", p + "BaseEnumConverter" );
        register( p + "ReliefEnum", p + "BaseEnumConverter" );
        register( p + "ModeEnum", p + "BaseEnumConverter" );
        register( p + "ImageRef", p + "ImageRefConverter" );
        register( p + "AMRef", p + "AMRefConverter" );
        register( "[L" + p + "Op;", p + "OpArrayConverter" );
        register( "belvolio.jws.visual.rt.base.AttributeList", p + "AttributeListConverter" );
    }

    /**
     * The type name this converter was registered under.
     */
    String typeName;

    private static void register( String type, String converterClass ) {
        converterClasses.put( type, converterClass );
    }

    /**
     * Never null: a type with no converter gets an UnknownTypeConverter.
     */
    public static synchronized Converter getConverter( String typeName ) {
        Converter c = (Converter)converters.get( typeName );
        if ( c == null ) {
            String className = (String)converterClasses.get( typeName );
            if ( className == null ) {
                c = new UnknownTypeConverter();
            } else {
                try {
                    c = (Converter)Class.forName( className ).newInstance();
                } catch ( Exception e ) {
                    throw new Error( "cannot create converter " + className + ": " + e );
                }
            }
            c.typeName = typeName;
            converters.put( typeName, c );
        }
        return c;
    }

    /**
     * The part after the last dot, e.g. "ButtonShadow".
     */
    public static String shortClassName( String className ) {
        return className.substring( className.lastIndexOf( '.' ) + 1 );
    }

    /**
     * Registers an editor class by name; it is loaded when first asked for.
     */
    public static void addTypeEditor( String typeName, String editorClassName ) {
        typeEditors.put( typeName, editorClassName );
    }

    /**
     * A new instance of the editor registered for the type, or null when there is none.
     */
    public static TypeEditor newTypeEditor( String typeName ) {
        String className = (String)typeEditors.get( typeName );
        if ( className == null ) {
            return null;
        }
        try {
            return (TypeEditor)Class.forName( className ).newInstance();
        } catch ( Exception e ) {
            throw new Error( "cannot create type editor " + className + ": " + e );
        }
    }

    /**
     * The plain text of a value, as shown to users. Every subclass overrides this or the
     * StringBuffer form.
     */
    public String convertToString( Object o ) {
        StringBuffer sb = new StringBuffer();
        convertToString( o, sb );
        return sb.toString();
    }

    /**
     * Appends the value as one list element: its text quoted as needed. List-valued converters
     * write a braced list instead.
     */
    public void convertToString( Object o, StringBuffer sb ) {
        ListParser.quote( convertToString( o ), sb, false );
    }

    /**
     * Bad text throws ParseException.
     */
    public abstract Object convertFromString( String s );

    /**
     * A Java expression for the value. By default a call of the convert(type, text) helper that
     * generated classes carry.
     */
    public String convertToCode( Object o ) {
        return "convert(\"" + typeName + "\", " + ListParser.quote( convertToString( o ), true ) + ")";
    }

    /**
     * The text shown in an attribute editor field; null gives "".
     */
    public String displayString( Object o ) {
        if ( o == null ) {
            return "";
        }
        return convertToString( o );
    }

    public boolean viewableAsString() {
        return true;
    }

    public boolean editableAsString() {
        return true;
    }

    protected void newline( StringBuffer sb ) {
        sb.append( Global.newline() );
    }
}
