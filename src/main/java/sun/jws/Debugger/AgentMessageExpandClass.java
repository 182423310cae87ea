/*
 * Decodes a request to expand one class, reading its name as a UTF string after the routing id,
 * and forwards both to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageExpandClass extends AgentMessage {
    private String className;

    AgentMessageExpandClass (AgentHandler aHandler) {
	super(aHandler);
	// Queued rather than dispatched at once.
	immediate = false;
	className = null;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		className = in.readUTF();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.expandClass(routingId, className);
    }

    public String toString() {
	return new String("MSG_EXPAND_CLASS(class = " + className + ")");
    }
}
