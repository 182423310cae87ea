package belvolio.jws.visual.rt.base;

/**
 * A message handed to groups and their operations.  AWT events travel
 * as messages too: then isAWT is true, name is "AWT" and arg is the
 * java.awt.Event.
 */
public class Message {

    public Object target;
    public String targetName;
    public String type;
    public String name;
    public Object arg;
    public boolean isAWT;

    public Message(Object target, String name, Object arg) {
	this.target = target;
	this.name = name;
	this.arg = arg;
    }

    public Message(Object target, String targetName, String type,
		   String name, Object arg) {
	this.target = target;
	this.targetName = targetName;
	this.type = type;
	this.name = name;
	this.arg = arg;
    }
}
