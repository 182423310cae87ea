package belvolio.jws.visual.rt.type;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The choices of one enum class: int choices and their names. Names match exactly and keep the
 * order in which they were added.
 */
public class BaseEnumHelper {
    private Vector names = new Vector();
    private Hashtable byName = new Hashtable();
    private Hashtable byChoice = new Hashtable();
    private int defaultChoice;

    public BaseEnumHelper() {
    }

    public void add( int choice, String name ) {
        Integer i = new Integer( choice );
        names.addElement( name );
        byName.put( name, i );
        byChoice.put( i, name );
    }

    public void setDefaultChoice( int choice ) {
        defaultChoice = choice;
    }

    public int getDefaultChoice() {
        return defaultChoice;
    }

    public boolean isValid( int choice ) {
        return byChoice.containsKey( new Integer( choice ) );
    }

    public boolean isValid( String name ) {
        return byName.containsKey( name );
    }

    public Integer getInteger( String name ) {
        return (Integer)byName.get( name );
    }

    public String getString( Integer choice ) {
        return (String)byChoice.get( choice );
    }

    /**
     * The names in the order they were added; these are exactly the names set(String) accepts.
     */
    public String[] descriptions() {
        String[] s = new String[names.size()];
        names.copyInto( s );
        return s;
    }

    public Enumeration elements() {
        return names.elements();
    }
}
