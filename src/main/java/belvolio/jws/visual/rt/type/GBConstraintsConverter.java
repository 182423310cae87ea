/*
 * Converts GBConstraints to text and back through the constraints' own toString and string
 * constructor, and emits a constructor call for generated Java source.
 */
package belvolio.jws.visual.rt.type;

import belvolio.jws.visual.rt.awt.GBConstraints;

/**
 * GBConstraints in their own string form, e.g. "x=0;y=2;fill=both".
 */
public class GBConstraintsConverter extends Converter {
    public String convertToString( Object o ) {
        return ( o == null ) ? "" : o.toString();
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        try {
            return new GBConstraints( s );
        } catch ( ParseException e ) {
            throw e;
        } catch ( RuntimeException e ) {
            throw new ParseException( "Illegal constraints \"" + s + "\": " + e.getMessage() );
        }
    }

    public String convertToCode( Object o ) {
        if ( o == null ) {
            return "null";
        }
        return "new GBConstraints(" + ListParser.quote( o.toString(), true ) + ")";
    }
}
