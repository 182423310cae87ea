/*
 * Gives callers a String-typed view of one Vector: each method delegates to the vector field, and
 * elementAt casts each element back to String.
 */
package belvolio.jws.visual.rt.awt;

import java.util.Vector;

/**
 * A vector of Strings. The Vector underneath is shared with the view that shows it.
 */
public final class StringVector {
    /**
     * Package-visible so TextList can give this same Vector to its TextView; edits made here
     * appear on screen only after updateView().
     */
    Vector vector = new Vector();

    public StringVector() {
    }

    public int size() {
	return vector.size();
    }

    public String elementAt(int index) {
	return (String) vector.elementAt(index);
    }

    public int indexOf(String s) {
	return vector.indexOf(s);
    }

    public void addElement(String s) {
	vector.addElement(s);
    }

    public void insertElementAt(String s, int index) {
	vector.insertElementAt(s, index);
    }

    public void removeElementAt(int index) {
	vector.removeElementAt(index);
    }

    public boolean removeElement(Object o) {
	return vector.removeElement(o);
    }

    public void removeAllElements() {
	vector.removeAllElements();
    }
}
