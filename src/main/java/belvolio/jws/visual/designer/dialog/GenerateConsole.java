package belvolio.jws.visual.designer.dialog;

import java.awt.Event;
import java.awt.TextArea;

import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/**
 * Group to provide a source code generation console to be used within the designer.
 * This implementation uses a TextArea with a number of buttons.  
 * The view, consisting of GUI shadows, is constructed in GenerateConsoleRoot.
 * <p>
 * The messages posted to the parent in response to the buttons are:
 * <ul>
 * <li><b>ShowGenerateOptions</b> - when the <code>Options</code> button is pressed.
 * <li><b>Generate</b> - when the <code>Generate</code> button is pressed.
 * </ul>
 */

public class GenerateConsole extends Group {
	/**
	 * Assigned in initRoot, so action relies on the root having been built first.
	 */
	private GenerateConsoleRoot gui; // the GUI definition from the Visual Java GUI Builder
/**
 * The console has no custom attributes.
 */
public GenerateConsole() {
	addDialogAttributes();
}
/**
 * Builds the view of the object tree to be edited. The results are stored,
 * and attribute setting is forwarded to the MainChild of the Root.
 *
 * @return the root view of the object tree definition.
 */
protected Root initRoot() {
	// Attributes not handled by this group, such as "visible", go to the root's main child through
	// the forward set up on the next line.
	gui = new GenerateConsoleRoot(this);
	addAttributeForward(gui.getMainChild());
	return gui;
}

/* Override these in a sub-class if something needs to be done */
protected void initGroup() {}
protected void showGroup() {}
protected void hideGroup() {}
protected void createGroup() {
}
protected void destroyGroup() {}
protected void startGroup() {}
protected void stopGroup() {}

/** 
 * Called to get the value of an attribute with a <i>get</i> on this group object.
 * The request is passed on to the <code>super</code> class's
 * <code>getOnGroup</code> method.
 *
 * @param name the String name of the attribute to get.
 * @return the Object value of the attribute set.
 */
protected Object getOnGroup(String name) {
	return super.getOnGroup(name);
}

/** 
 * Called to set the value of an attribute with a <i>set</i> on this group object.
 * The request is passed on to the <code>super</code> class's
 * <code>setOnGroup</code> method.
 *
 * @param name the String name of the attribute to set.
 * @param value the new value for the attribute.
 */
protected void setOnGroup(String name, Object value) {
	super.setOnGroup(name, value);
}
 
/**
 * Called to handle messages that are sent to this group from any other objects.
 *
 * @param msg the Message object
 * @return <code>false</code> if the message is to be handled by the parent class.
 */
public boolean handleMessage(Message msg) {
	return super.handleMessage(msg);
}

/**
 * Called to handle any AWT events that are sent to this group.
 *
 * @param msg the Message
 * @param evt the AWT Event
 * @return <code>false</code> if the message is to be handled by the parent class.
 */
public boolean handleEvent(Message msg, Event evt) {
	return super.handleEvent(msg, evt);
}

/**
 * Called to handle an <i>action</i> event received from a button.
 *
 * @param msg the Message object
 * @param evt the AWT Event object
 * @param arg the argument (a button's label)
 * @return always <code>true</code>.
 */
public boolean action(Message msg, Event evt, Object arg) {
	// Closing only hides the console; the text in it is kept for the next time it is shown.
	if (msg.target==gui.consoleClose) {
		set("visible",Boolean.FALSE);
	} else if (msg.target==gui.consoleClear) {
		// Clearing empties the text area but leaves the console open.
		gui.consoleText.set("text","");
	} else if (msg.target==gui.consoleOptions) {
		// Showing the options is left to the parent; this group only posts the message name.
		postMessageToParent(new Message(this, "ShowGenerateOptions",null));
	} else if (msg.target==gui.consoleGenerate) {
		// The parent performs generation and can report back through appendLine.
		postMessageToParent(new Message(this, "Generate", null));
	}
	// Always true, so no action reaches the parent class, including those from unmatched targets.
	return true;
}

/**
 * Appends a line of text to the console.
 */
public void appendLine(String message) {
	// a console never shown yet has no body: create it (hidden) first
	create();
	((TextArea)gui.consoleText.getBody()).appendText(message+Global.newline());
}
}
