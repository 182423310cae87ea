/*
 * Wraps a Vector so that adds, inserts and sets accept only AttributeManager, letting the read
 * methods cast what they return; all other methods forward unchanged. removeElement takes any
 * Object because removal cannot add a wrong type.
 */
package belvolio.jws.visual.designer.awt;

import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.rt.base.AttributeManager;

/**
 * A wrapper around java.util.Vector that holds
 * AttributeManagers.
 */
public final class AMVector implements Cloneable {
    /**
     * Package-visible so code in this package can share the same Vector, as FrameList does with
     * its view; changes through either side are seen by both.
     */
    Vector vector;    
    public AMVector(int initialCapacity, int capacityIncrement) {
	vector = new Vector(initialCapacity, capacityIncrement);
    }
    public AMVector(int initialCapacity) {
	vector = new Vector(initialCapacity);
    }
    public AMVector() {
	vector = new Vector();
    } 

    //
    // misc Vector methods
    //
      
    public final void copyInto(AttributeManager anArray[]) {
	// The array must hold at least size() elements or Vector.copyInto throws.
	vector.copyInto(anArray); 
    }

    public final void trimToSize() {
	vector.trimToSize();
    }

    public final void ensureCapacity(int minCapacity) {
	vector.ensureCapacity(minCapacity);
    }

    /**
     * Growing pads the end with null entries, which elementAt then returns as null.
     */
    public final void setSize(int newSize) {
	vector.setSize(newSize);
    }

    public final int capacity() {
	return vector.capacity();
    }

    public final int size() {
	return vector.size();
    }

    public final boolean isEmpty() {
	return vector.isEmpty();
    }

    public final Enumeration elements() {
	return vector.elements();
    }

    //
    // search methods
    //

    public final boolean contains(AttributeManager am) { 
	return vector.contains(am); 
    }

    public final int indexOf(AttributeManager elem) {
	return vector.indexOf(elem);
    }
    
    public final int indexOf(AttributeManager elem, int index) {
	return vector.indexOf(elem, index);
    }

    public final int lastIndexOf(AttributeManager elem) {
	return vector.lastIndexOf(elem);
    }

    public final int lastIndexOf(AttributeManager elem, int index) {
	return vector.lastIndexOf(elem, index);
    }

    //
    // Access methods
    //

    public final AttributeManager elementAt(int index) {
	return (AttributeManager) vector.elementAt(index);
    }

    /**
     * Throws NoSuchElementException when empty, as does lastElement.
     */
    public final AttributeManager firstElement() {
	return (AttributeManager) vector.firstElement();
    }

    public final AttributeManager lastElement() {
	return (AttributeManager) vector.lastElement();
    }

    //
    // modification methods
    //

    public final void setElementAt(AttributeManager am, int index) {
	vector.setElementAt(am, index);
    }
  
    public final void removeElementAt(int index) {
	vector.removeElementAt(index);
    }

    public final void insertElementAt(AttributeManager am, int index) {
	vector.insertElementAt(am, index);
    }

    public final void addElement(AttributeManager am) {
	vector.addElement(am);
    }

    /**
     * Removes only the first equal element and returns whether one was found.
     */
    public final boolean removeElement(Object am) {
	return vector.removeElement(am);
    }

    public final void removeAllElements() {
	vector.removeAllElements();
    }

    /**
     * The copy gets its own Vector clone, so adding or removing in one leaves the other alone,
     * while both still refer to the same AttributeManager objects.
     */
    public synchronized Object clone() {
	try { 
	    AMVector v = (AMVector) super.clone();
	    v.vector = (Vector) vector.clone();
	    return v; 
	} catch (CloneNotSupportedException e) { 
	    // this shouldn't happen, since we are Cloneable
	    throw new InternalError();
	}
    }

    public String toString() {
	return vector.toString();
    }

}
