package belvolio.jws.visual.sample;

import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.TextField;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/*
 * A group object that allows a user to create a color.  The ColorEditor
 * extends a framework group object.
 *
 * @see Group
 */
public class ColorEditor extends Group {

    private ColorEditorRoot gui;

    /**
     * Starts black, and setColor turns null into black, so color is never null.
     */
    private Color color = Color.black;

    // Dialog text field and button objects
    private TextField redtext;
    private TextField greentext;
    private TextField bluetext;
    private Button ok;
    private Button apply;
    private Button cancel;
    private Button reset;


    public ColorEditor() {

        // Registers "color" as a java.awt.Color attribute with black as its default; getOnGroup
        // and setOnGroup route it to this field.
        attributes.add("color", "java.awt.Color", color, 0);
        addDialogAttributes();
    }


    /**
     * Sets the ColorEditor's color to a randomly picked color.
     */
    public void randomColor() {

        // Each channel is (int)(random * 255), so it falls in 0..254; setColor then shows the
        // result in the text fields.
        setColor(new Color((int)(Math.random() * 255),
                           (int)(Math.random() * 255),
                           (int)(Math.random() * 255)));
    }


    /**
     * Posts a message to this group's parent with the current color.
     * The user's change to the red/green/blue text fields is reflected
     * in the dialog's internal color.
     */
    public void apply() {

        // The text fields are cached only between createGroup and destroyGroup; without them there
        // is nothing to read.
        if (redtext == null)
            return;

        int red;
        int green;
        int blue;

        // If any field isn't a plain integer from 0 to 255, apply stops here: color stays
        // unchanged and no message is posted.
        try{
            red = Integer.parseInt(redtext.getText());
            green = Integer.parseInt(greentext.getText());
            blue = Integer.parseInt(bluetext.getText());
            color = new Color(red, green, blue);
        }catch(IllegalArgumentException e){
            System.out.println("Number format exception");
            return;
        }

        // Rewrites the fields from the parsed color, so text "007" parses to 7 and comes back as
        // "7".
        reset();
        postMessageToParent(new Message(this, "apply", color));
    }


    /**
     * Posts a message to this group's parent.
     */
    public void cancel() {

        // Carries the last applied color, not the unapplied text in the fields.
        postMessageToParent(new Message(this, "cancel", color));
    }


    /**
     * Resets the red/green/blue text fields to the ColorEditor's color.
     */
    public void reset() {

        if (redtext == null)
            return;

        redtext.setText(Integer.toString(color.getRed()));
        greentext.setText(Integer.toString(color.getGreen()));
        bluetext.setText(Integer.toString(color.getBlue()));
    }


    /**
     * Initializes the ColorEditor's gui and returns it.
     * Called by the framework when the ColorEditor is created.
     */
    public Root initRoot() {

        // Attributes this group doesn't handle are forwarded to the gui's main child.
        gui = new ColorEditorRoot(this);
        addAttributeForward(gui.getMainChild());
        return gui;
    }


    /**
     * Caches references to the ColorEditor's children here.
     * Called by the framework after the ColorEditor's gui has
     * been successfully built and the ColorEditor has performed
     * its (superclass) setup duties.
     */
    public void createGroup() {

        // Shadows are unwrapped to their AWT bodies so action() can match event.target against
        // them by identity.
        redtext =  (TextField) gui.redtext.getBody();
        greentext =  (TextField) gui.greentext.getBody();
        bluetext =  (TextField) gui.bluetext.getBody();

        ok = (Button) gui.ok.getBody();
        apply = (Button) gui.apply.getBody();
        cancel = (Button) gui.cancel.getBody();
        reset = (Button) gui.reset.getBody();

        // Now that the fields exist, fill them from color; earlier setColor calls found redtext
        // null and skipped this.
        reset();
    }


    /**
     * Removes the ColorEditor's children references.
     * Called by the framework when the ColorEditor's gui is destroyed.
     */
    public void destroyGroup() {

        bluetext = null;
        greentext = null;
        redtext = null;
        reset = null;
        cancel = null;
        apply = null;
    }


    /**
     * Returns the requested attribute.
     * Called by the framework to query a group for an attribute value.
     */
    protected Object getOnGroup(String name) {

        if (name.equals("color"))
            return getColor();

        return super.getOnGroup(name);
    }


    /**
     * Sets the attribute.
     * Called by the framework to set a group's attribute.
     */
    protected void setOnGroup(String name, Object value) {

        // A null value becomes black inside setColor.
        if (name.equals("color"))
            setColor((Color)value);
        else
            super.setOnGroup(name, value);
    }


    private Color getColor() {

        return color;
    }


    // Sets the attribute on the group and reflects that change on the user interface.
    private void setColor(Color color){

        if (color == null)
            color = Color.black;

        this.color = color;
        reset();
    }


    /**
     * Handles button commands.
     * Called by the framework to process a message from the
     * application.
     */
    public boolean action(Message msg, Event event, Object arg) {

        // OK applies and then posts cancel; if the fields don't parse, apply posts nothing, but
        // cancel is still sent.
        if (event.target == ok) {
            apply();
            cancel();
        }else if (event.target == apply) {
            apply();
        }else if (event.target == cancel) {
            // Cancel also throws away unapplied edits by rewriting the fields from color.
            cancel();
            reset();
        }
        else if (event.target == reset)
            reset();

        // Reports every event as handled, even when the target matches no button.
        return true;
    }


    /**
     * Handles keyboard commands.
     * Called by the framework to process a message from the
     * application.
     */
    public boolean keyDown(Message msg, Event event, int key) {

        // Return in any field applies; only when the OK button has the event does it also cancel,
        // as a click on OK would.
        if (key == Event.ENTER) { // the <return> key
            apply();
            if (event.target == ok)
                cancel();
        }

        return true;
    }
}
