package belvolio.jws.visual.sample;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;

/*
 * A group object that gives you a phone with 12 buttons.  The Phone
 * extends a framework group object.
 *
 * @see Group
 */
public class Phone extends Group {

    private PhoneRoot gui;

    /**
     * Shown once initRoot runs; a setNumber call before that only stores the value.
     */
    private int number = 2540474;

    private ButtonShadow[] buttons;
    private TextFieldShadow numbertext;


    public Phone() {

        // Registered as java.lang.Integer, so setOnGroup casts the value to Integer.
        attributes.add("number", "java.lang.Integer", new Integer(number), 0);
        addPanelAttributes();
    }


    /**
     * Initializes the Phone's gui and returns it.
     * Called by the framework when the Phone is created.
     */
    public Root initRoot() {

        gui = new PhoneRoot(this);
        addAttributeForward(gui.getMainChild());
        // Cache the field before setNumber so the stored number appears at once.
        numbertext = gui.number;
        setNumber(number);
        return gui;
    }


    /**
     * Returns the requested attribute.
     * Called by the framework to query a group for an attribute value.
     */
    protected Object getOnGroup(String name) {

        if (name.equals("number"))
            return new Integer(getNumber());

        return super.getOnGroup(name);
    }


    /**
     * Sets the attribute.
     * Called by the framework to set a group's attribute.
     */
    protected void setOnGroup(String name, Object value) {

        // A value that isn't an Integer throws ClassCastException.
        if (name.equals("number"))
            setNumber(((Integer)value).intValue());

        super.setOnGroup(name, value);
    }


    // Returns the phone number.
    public int getNumber() {

        return number;
    }

    // Sets the attribute on the group and reflects that change
    // on the user interface.
    public void setNumber(int num) {

        this.number = num;

        // Before initRoot there is no field; the number is kept and shown later.
        if (numbertext != null)
            numbertext.set("text", Integer.toString(num));
    }
}
