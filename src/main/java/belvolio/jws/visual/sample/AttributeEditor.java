/*
 * Group for the attribute editor sample, handling its own messages without an operations table.
 * The two buttons show the matching color editor. An editor's apply message sets the group
 * attribute, and cancel hides that editor; quit exits. Color changes reach the widgets only after
 * initRoot has created gui.
 */
package belvolio.jws.visual.sample;

import java.awt.Color;
import java.awt.Event;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

public
class AttributeEditor extends Group
{
    private AttributeEditorRoot	gui;

    public
    AttributeEditor()
    {
	attributes.add("foreground", "java.awt.Color", Color.black, 0);
	attributes.add("background", "java.awt.Color", Color.white, 0);
	addFrameAttributes();
    }
    
    public
    Root    initRoot()
    {
	gui = new AttributeEditorRoot(this);
	addAttributeForward(gui.getMainChild());
	return gui;
    }

    protected
    void    setOnGroup(String name, Object value)
    {
	// For either color name the widgets are updated before super records the value; any other name
	// goes straight to super.
	if (name.equals("foreground")) {
	    setForeground((Color)value);
	} else if (name.equals("background")) {
	    setBackground((Color)value);
	}
	super.setOnGroup(name, value);
    }

    void
    setForeground(Color c)
    {
	gui.sample.set("foreground", c);
	gui.fgcoloredit.set("color", c);
    }

    void
    setBackground(Color c)
    {
	gui.sample.set("background", c);
	gui.bgcoloredit.set("color", c);
    }

    public
    boolean handleMessage(Message msg)
    {
	if (msg.isAWT) {
	    // AWT messages go to the default handling.
	    return super.handleMessage(msg);
	    
	} else if (msg.target == gui.fgcoloredit || msg.target == gui.bgcoloredit) {
	    ColorEditor ce = (ColorEditor) msg.target;
	    if (msg.name.equals("apply")) {
		Color c = (Color) msg.arg;
		// Set through the group, so setOnGroup updates the label and editor and stores the value.
		if (ce == gui.fgcoloredit) {
		    set("foreground", c);
		} else {
		    set("background", c);
		}
	    } else if (msg.name.equals("cancel")) {
		// Cancel only hides the editor, so the attributes keep their last applied colors.
		ce.set("visible", new Boolean(false));
	    }
	} 
	return true;
    }
	
    public
    boolean action(Message msg, Event evt, Object arg)
    {
	// The buttons only reveal the hidden editors built by the root; colors change later, when an
	// apply message arrives.
	if (msg.target == gui.foreground) {
	    gui.fgcoloredit.set("visible", new Boolean(true));
	    
	} else if (msg.target == gui.background) {
	    gui.bgcoloredit.set("visible", new Boolean(true));
	    
	} else if (msg.target == gui.quit) {
	    System.exit(0);
	    
	} 
	return true;
    }
}
