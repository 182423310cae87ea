/*
 * Declares foreground and background color attributes, builds an AttrEditRoot in initRoot, and
 * copies each color change into the sample label and the matching color editor. Message handling
 * goes through an AttrEditOpTest operations table.
 */
package belvolio.jws.visual.sample;

import java.awt.Color;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;

public
class AttrEdit extends Group
{
    private AttrEditRoot	gui;

    public
    AttrEdit()
    {
	attributes.add("foreground", "java.awt.Color", Color.black, 0);
	attributes.add("background", "java.awt.Color", Color.white, 0);
	addFrameAttributes();

	addOperations(new AttrEditOpTest());
    }
    
    public
    Root    initRoot()
    {
	gui = new AttrEditRoot(this);
	addAttributeForward(gui.getMainChild());
	return gui;
    }

    /**
     * Colors reach the widgets before super stores them. This reads gui, so it only works after
     * initRoot has run.
     */
    protected
    void    setOnGroup(String name, Object value)
    {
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
}
