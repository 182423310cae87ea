/*
 * Decodes a request to load an exception class by name and forwards the routing id and name to the
 * handler's loadExceptionClass method.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageLoadExceptionClass extends AgentMessage {
    private String className;

    AgentMessageLoadExceptionClass (AgentHandler aHandler) {
	super(aHandler);
	// Not immediate, so the message handler queues it.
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
	handler.loadExceptionClass(routingId, className);
    }

    public String toString() {
	return new String("MSG_LOAD_EXCEPTION_CLASS(class = " + 
			  className + ")");
    }
}
