/*
 * Holds one integer choice for an enumeration that each subclass defines through the helper it
 * returns, which supplies the valid values, their names and the default. Setters validate through
 * the helper and throw an Error, leaving the value unchanged, when a choice is unknown.
 */
package belvolio.jws.visual.rt.type;

import java.util.Enumeration;

public abstract class BaseEnum implements Cloneable {
    protected Integer currentChoice;

    protected BaseEnum() {
        // Calls the abstract getHelper during construction, so a subclass must return a helper
        // that is ready before its own constructor body runs, as a static field is.
        this.set( getHelper().getDefaultChoice() );
    }

    protected BaseEnum( int choice ) {
        this.set( choice );
    }

    protected BaseEnum( String choice ) {
        this.set( choice );
    }

    protected abstract BaseEnumHelper getHelper();

    public void set( int choice ) {
        if ( getHelper().isValid( choice ) ) {
            this.currentChoice = new Integer( choice );
        } else {
            throw new Error( "invalid int choice " + choice + " given to Enum class" );
        }
    }

    public void set( String choice ) {
        if ( getHelper().isValid( choice ) ) {
            // Takes the helper's Integer for the name rather than parsing the string as a number.
            this.currentChoice = getHelper().getInteger( choice );
        } else {
            throw new Error( "invalid string choice " + choice + " given to Enum class" );
        }
    }

    public int intValue() {
        return this.currentChoice.intValue();
    }

    public String toString() {
        return getHelper().getString( this.currentChoice );
    }

    public Enumeration elements() {
        return getHelper().elements();
    }

    public String[] descriptions() {
        return getHelper().descriptions();
    }

    /**
     * The copy shares the Integer, which is immutable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch ( CloneNotSupportedException cnse ) {
            throw new InternalError(); // can't happen
        }
    }

    public boolean equals( Object o ) {
        // Requires the exact same class, so two different enum subclasses holding equal ints
        // compare unequal.
        if ( !( o instanceof BaseEnum ) || getClass() != o.getClass() ) {
            return false;
        } else {
            Integer other = ((BaseEnum)o).currentChoice;
            return this.currentChoice != null ?
                this.currentChoice.equals( other ) : other == null;
        }
    }
}
