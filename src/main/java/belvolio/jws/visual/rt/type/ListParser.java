package belvolio.jws.visual.rt.type;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads and writes lists of elements separated by whitespace (space, tab, CR, LF). An element is
 * a bare word, a quoted string "..." (unescaped: \" \\ \n \r \t, any other \c gives c), or a
 * braced list {...}, taken verbatim so that it can be parsed again. Braces nest, and quoted strings
 * inside braces are skipped, so their braces do not count.
 */
public class ListParser {

    /**
     * The top-level elements of s, as Strings. n is the tuple width the caller reads; it is a hint
     * only, and a short last tuple is left for the caller to notice.
     */
    public static Enumeration getListElements( String s, int n ) {
        Vector v = new Vector();
        int len = s.length();
        int i = 0;
        while ( true ) {
            while ( i < len && isSpace( s.charAt( i ) ) ) {
                i++;
            }
            if ( i >= len ) {
                break;
            }
            char c = s.charAt( i );
            if ( c == '"' ) {
                StringBuffer sb = new StringBuffer();
                i = readQuoted( s, i, sb );
                v.addElement( sb.toString() );
            } else if ( c == '{' ) {
                int start = i + 1;
                int depth = 0;
                while ( true ) {
                    if ( i >= len ) {
                        throw new ParseException( "Unterminated brace in list: " + s );
                    }
                    c = s.charAt( i );
                    if ( c == '"' ) {
                        i = readQuoted( s, i, null );
                        continue;
                    }
                    i++;
                    if ( c == '{' ) {
                        depth++;
                    } else if ( c == '}' && --depth == 0 ) {
                        break;
                    }
                }
                v.addElement( s.substring( start, i - 1 ) );
            } else {
                int start = i;
                while ( i < len && !isSpace( s.charAt( i ) ) ) {
                    i++;
                }
                v.addElement( s.substring( start, i ) );
            }
        }
        return v.elements();
    }

    /**
     * The elements read as key/value pairs. A repeated key replaces the earlier one; an odd
     * number of elements is an error.
     */
    public static Hashtable makeListTable( String s ) {
        Hashtable table = new Hashtable();
        Enumeration e = getListElements( s, 2 );
        while ( e.hasMoreElements() ) {
            Object key = e.nextElement();
            if ( !e.hasMoreElements() ) {
                throw new ParseException( "No value for key \"" + key + "\" in list: " + s );
            }
            table.put( key, e.nextElement() );
        }
        return table;
    }

    /**
     * Appends s as one element: bare when it is non-empty and holds no whitespace, quote, brace or
     * backslash and force is false, else quoted and escaped. A quoted result is also a valid Java
     * string literal. Null is written as "".
     */
    public static void quote( String s, StringBuffer out, boolean force ) {
        if ( s == null ) {
            s = "";
        }
        if ( !force && s.length() > 0 ) {
            boolean bare = true;
            for ( int i = 0; i < s.length() && bare; i++ ) {
                char c = s.charAt( i );
                bare = !( isSpace( c ) || c == '"' || c == '{' || c == '}' || c == '\\' );
            }
            if ( bare ) {
                out.append( s );
                return;
            }
        }
        out.append( '"' );
        for ( int i = 0; i < s.length(); i++ ) {
            char c = s.charAt( i );
            switch ( c ) {
            case '"':
                out.append( "\\\"" );
                break;
            case '\\':
                out.append( "\\\\" );
                break;
            case '\n':
                out.append( "\\n" );
                break;
            case '\r':
                out.append( "\\r" );
                break;
            case '\t':
                out.append( "\\t" );
                break;
            default:
                out.append( c );
            }
        }
        out.append( '"' );
    }

    public static String quote( String s, boolean force ) {
        StringBuffer sb = new StringBuffer();
        quote( s, sb, force );
        return sb.toString();
    }

    private static boolean isSpace( char c ) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    /**
     * Reads the quoted string starting at the quote at i, unescaping it into sb (when sb is not
     * null), and returns the index after the closing quote.
     */
    private static int readQuoted( String s, int i, StringBuffer sb ) {
        int len = s.length();
        for ( i++; i < len; i++ ) {
            char c = s.charAt( i );
            if ( c == '"' ) {
                return i + 1;
            }
            if ( c == '\\' && i + 1 < len ) {
                c = s.charAt( ++i );
                if ( c == 'n' ) {
                    c = '\n';
                } else if ( c == 'r' ) {
                    c = '\r';
                } else if ( c == 't' ) {
                    c = '\t';
                }
            }
            if ( sb != null ) {
                sb.append( c );
            }
        }
        throw new ParseException( "Unterminated quote in list: " + s );
    }
}
