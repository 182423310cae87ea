/*
 * Decodes a restart request holding only a routing id and forwards it to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageRestart extends AgentMessage {
    AgentMessageRestart (AgentHandler aHandler) {
	super(aHandler);
	// Immediate: dispatched as soon as it is read, even while queued dispatch is held off.
	immediate = true;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.restart(routingId);
    }

    public String toString() {
	return new String("MSG_RESTART");
    }
}
