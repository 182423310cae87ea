/*
 * Operations table for the AttrEdit group. setRoot builds three ops once: one hides a cancelled
 * color editor, and two show the foreground or background editor when its button fires.
 * handleMessage passes every message through those ops and then reacts to apply messages from
 * either color editor. setGroup and setRoot must both run before any message arrives, because
 * handling reads group, gui and ops.
 */
package belvolio.jws.visual.sample;

import java.awt.Color;
import java.awt.Event;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Operations;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.Op;
import belvolio.jws.visual.rt.type.OpAction;
import belvolio.jws.visual.rt.type.OpFilter;

public class AttrEditOpTest extends Operations
{
    Op[]	ops;
    AttrEdit	group;
    AttrEditRoot gui;

    public
    void    setGroup(Group group)
    {
	this.group = (AttrEdit) group;
    }

    public
    void    setRoot(Root root)
    {
	gui = (AttrEditRoot) root;

	// Ops are built only on the first root. A later setRoot updates gui, but the ops stay bound to
	// the first root and its buttons.
	if (ops == null) {
	    ops = new Op[3];
	    ops[0] = new Op(root);
	    ops[0].filter = new OpFilter(null, "cancel");
	    ops[0].action = new OpAction(0,
					 null,
					 "visible", Boolean.FALSE);
	    ops[0].action.targetSource = 11;
	    
	    ops[1] = new Op(root);
	    ops[1].filter = new OpFilter(gui.foreground, Event.ACTION_EVENT);
	    ops[1].action = new OpAction(0,
					 new AMRef("fgcoloredit"),
					 "visible", Boolean.TRUE);
	    
	    ops[2] = new Op(root);
	    ops[2].filter = new OpFilter(gui.background, Event.ACTION_EVENT);
	    ops[2].action = new OpAction(0,
					 new AMRef("bgcoloredit"),
					 "visible", Boolean.TRUE);
	}
    }

    private
    void    testOpConverters(Op ops[])
    {
	Converter c = Converter.getConverter(ops.getClass().getName());
	String	ops1str = c.convertToString(ops);
	System.out.println("OPS1:\n" + ops1str);
	
	Op	ops2[] = (Op[]) c.convertFromString(ops1str.substring(1,
							    ops1str.length()-1));
	String	ops2str = c.convertToString(ops2);
	System.out.println("OPS2:\n" + ops2str);
    }

    public
    boolean handleMessage(Message msg)
    {
	handleOps(msg);
	
	// AWT messages stop here once the ops have seen them, so only non-AWT messages reach the
	// color-editor checks.
	if (msg.isAWT) {
	    return super.handleMessage(msg);
	}
	
	if (msg.target == gui.fgcoloredit || msg.target == gui.bgcoloredit) {
	    ColorEditor ce = (ColorEditor) msg.target;
	    if (msg.name.equals("apply")) {
		// The applied color goes to the group's setters, which update the label and editor
		// directly without passing through setOnGroup.
		Color c = (Color) msg.arg;
		if (ce == gui.fgcoloredit) {
		    group.setForeground(c);
		} else {
		    group.setBackground(c);
		}
	    }
	}
	return true;
    }
	
    /**
     * Process the ops table on each root message.
     */
    private
    void    handleOps(Message msg)
    {
	for (int i = 0; i < ops.length; i++) {
	    if (ops[i].hasCode()) {
		// Ops with user code are only matched; their actions
		// are not executed.
		if (ops[i].matchMessage(msg) == true) {
		    userCallback(i);
		}
	    } else {
		ops[i].handleMessage(msg);
	    }
	}
    }

    private
    void    userCallback(int i)
    {
	switch (i) {
	}
    }

    public
    boolean action(Message msg, Event evt, Object arg)
    {
	// Only quit is handled here; the foreground and background buttons are served by ops[1] and
	// ops[2] in handleOps.
	if (msg.target == gui.quit) {
	    System.exit(0);
	    
	} 
	return true;
    }
}
