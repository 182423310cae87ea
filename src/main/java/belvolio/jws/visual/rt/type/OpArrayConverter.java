/*
 * Serializes Op arrays to indented, nested brace text and rebuilds them. Writing walks each Op's
 * filter and action fields and quotes values through ListParser. The action's value goes through
 * the converter of its class. Reading splits the outer list into one key/value table per Op and
 * fills new OpFilter and OpAction objects. Each omitted number is restored to the default the
 * writer skipped. Rebuilt Ops come from the no-argument constructor, so they hold no Root, and
 * targets are AMRef names only.
 */
package belvolio.jws.visual.rt.type;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Op[] as a braced list with one braced key/value list per Op:
 * <pre>
 * {
 *   {
 *     name Op1
 *     filter {
 *       filterType 0
 *       id 1001
 *     }
 *     action {
 *       actionType 0
 *       ...
 *       valueType java.lang.Boolean
 *       value true
 *     }
 *   }
 * }
 * </pre>
 * Fields left unset or null are omitted. Targets are written by name, and the action's value
 * with the converter of its class. convertFromString takes the text inside the outer braces.
 */
public class OpArrayConverter extends Converter {
    public String convertToString( Object o ) {
        if ( o == null ) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        convertToString( o, sb );
        return sb.toString();
    }

    /**
     * Appends into a caller's buffer so output can nest in place. A null array is written as the
     * quoted empty element "".
     */
    public void convertToString( Object o, StringBuffer sb ) {
        if ( o == null ) {
            ListParser.quote( "", sb, false );
            return;
        }
        Op[] ops = (Op[])o;
        sb.append( "{" );
        newline( sb );
        for ( int i = 0; i < ops.length; i++ ) {
            Op op = ops[i];
            sb.append( "  {" );
            newline( sb );
            if ( op.name != null ) {
                field( sb, 4, "name", op.name );
            }
            if ( op.filter != null ) {
                OpFilter f = op.filter;
                sb.append( "    filter {" );
                newline( sb );
                field( sb, 6, "filterType", "" + f.filterType );
                // id 0, key -1, modifiers -1 and clickCount 0 are skipped because
                // convertFromString falls back to exactly these, so omitted lines read back the
                // same; filterType is always written.
                if ( f.id != 0 ) {
                    field( sb, 6, "id", "" + f.id );
                }
                if ( f.key != -1 ) {
                    field( sb, 6, "key", "" + f.key );
                }
                if ( f.modifiers != -1 ) {
                    field( sb, 6, "modifiers", "" + f.modifiers );
                }
                if ( f.clickCount != 0 ) {
                    field( sb, 6, "clickCount", "" + f.clickCount );
                }
                field( sb, 6, "name", f.name );
                field( sb, 6, "type", f.type );
                field( sb, 6, "targetName", f.targetName );
                // Only targetRef's name is written; the filter's runtime target field has no text
                // form here.
                if ( f.targetRef != null ) {
                    field( sb, 6, "targetRef", f.targetRef.getName() );
                }
                sb.append( "    }" );
                newline( sb );
            }
            if ( op.action != null ) {
                OpAction a = op.action;
                sb.append( "    action {" );
                newline( sb );
                // These four numbers are written even at their defaults.
                field( sb, 6, "actionType", "" + a.actionType );
                field( sb, 6, "actionDetail", "" + a.actionDetail );
                if ( a.target != null ) {
                    field( sb, 6, "target", a.target.getName() );
                }
                field( sb, 6, "targetSource", "" + a.targetSource );
                field( sb, 6, "name", a.name );
                field( sb, 6, "valueSource", "" + a.valueSource );
                if ( a.value != null ) {
                    // The class name goes first so reading picks the same converter; a Boolean
                    // true writes "valueType java.lang.Boolean" then "value true". The converter
                    // writes the value directly, not through field, so its output must form one
                    // list element.
                    String type = a.value.getClass().getName();
                    field( sb, 6, "valueType", type );
                    sb.append( "      value " );
                    getConverter( type ).convertToString( a.value, sb );
                    newline( sb );
                }
                field( sb, 6, "code", a.code );
                sb.append( "    }" );
                newline( sb );
            }
            sb.append( "  }" );
            newline( sb );
        }
        sb.append( "}" );
    }

    /**
     * Writes "key value" on its own line, or nothing when value is null.
     */
    private void field( StringBuffer sb, int indent, String key, String value ) {
        // Null values write nothing. Others are quoted only when needed: "Op1" stays bare, "my op"
        // becomes "\"my op\"".
        if ( value != null ) {
            for ( int i = 0; i < indent; i++ ) {
                sb.append( ' ' );
            }
            sb.append( key ).append( ' ' );
            ListParser.quote( value, sb, false );
            newline( sb );
        }
    }

    public Object convertFromString( String s ) {
        if ( s == null || s.length() == 0 ) {
            return null;
        }
        Vector v = new Vector();
        // Each top-level element is the brace-stripped body of one Op, such as "name Op1 filter
        // {...}". makeListTable turns it into pairs, and the filter and action bodies are parsed
        // the same way.
        Enumeration e = ListParser.getListElements( s, 1 );
        while ( e.hasMoreElements() ) {
            Hashtable t = ListParser.makeListTable( (String)e.nextElement() );
            Op op = new Op();
            op.name = (String)t.get( "name" );
            String text = (String)t.get( "filter" );
            if ( text != null ) {
                Hashtable ft = ListParser.makeListTable( text );
                OpFilter f = new OpFilter();
                // These defaults match OpFilter's initial field values; key and modifiers -1 mean
                // match any.
                f.filterType = toInt( ft, "filterType", 0 );
                f.id = toInt( ft, "id", 0 );
                f.key = toInt( ft, "key", -1 );
                f.modifiers = toInt( ft, "modifiers", -1 );
                f.clickCount = toInt( ft, "clickCount", 0 );
                f.name = (String)ft.get( "name" );
                f.type = (String)ft.get( "type" );
                f.targetName = (String)ft.get( "targetName" );
                if ( ft.get( "targetRef" ) != null ) {
                    f.targetRef = new AMRef( (String)ft.get( "targetRef" ) );
                }
                op.filter = f;
            }
            text = (String)t.get( "action" );
            if ( text != null ) {
                Hashtable at = ListParser.makeListTable( text );
                OpAction a = new OpAction();
                a.actionType = toInt( at, "actionType", 0 );
                a.actionDetail = toInt( at, "actionDetail", 0 );
                if ( at.get( "target" ) != null ) {
                    a.target = new AMRef( (String)at.get( "target" ) );
                }
                // 10 is the Constant source, OpAction's initial value for both sources.
                a.targetSource = toInt( at, "targetSource", 10 );
                a.name = (String)at.get( "name" );
                a.valueSource = toInt( at, "valueSource", 10 );
                if ( at.get( "valueType" ) != null ) {
                    a.value = getConverter( (String)at.get( "valueType" ) ).convertFromString( (String)at.get( "value" ) );
                }
                a.code = (String)at.get( "code" );
                op.action = a;
            }
            v.addElement( op );
        }
        // The array keeps the order of the Ops in the text.
        Op[] ops = new Op[v.size()];
        v.copyInto( ops );
        return ops;
    }

    private static int toInt( Hashtable t, String key, int def ) {
        String s = (String)t.get( key );
        // A missing key gives def. A non-numeric value raises ParseException naming the key: "id
        // abc" gives "Illegal number for id: abc".
        if ( s == null ) {
            return def;
        }
        try {
            return Integer.parseInt( s );
        } catch ( NumberFormatException e ) {
            throw new ParseException( "Illegal number for " + key + ": " + s );
        }
    }

    /**
     * Ops are edited with their own editor, not as text.
     */
    public boolean viewableAsString() {
        return false;
    }
}
