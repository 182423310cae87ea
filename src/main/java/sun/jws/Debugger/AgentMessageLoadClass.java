/*
 * Decodes a load-class request, reading a class name after the routing id, and forwards both to
 * the handler's loadClass method.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageLoadClass extends AgentMessage {
    private String className;

    AgentMessageLoadClass (AgentHandler aHandler) {
	super(aHandler);
	// Queued, so it is dispatched in arrival order while dispatching is allowed.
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
	handler.loadClass(routingId, className);
    }

    public String toString() {
	return new String("MSG_LOAD_CLASS(class = " + className + ")");
    }
}
