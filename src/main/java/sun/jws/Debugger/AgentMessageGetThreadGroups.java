/*
 * Decodes a get-thread-groups request and forwards its routing id and immediate flag to the
 * handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageGetThreadGroups extends AgentMessage {
    AgentMessageGetThreadGroups (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		// The false set in the constructor is only a default; the sender's flag replaces it before
		// the message handler checks it.
		immediate = in.readBoolean();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.getThreadGroups(routingId, immediate);
    }

    public String toString() {
	return new String("MSG_GET_THREAD_GROUPS");
    }
}
