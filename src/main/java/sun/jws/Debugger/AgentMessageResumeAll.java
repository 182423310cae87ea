/*
 * Decodes a resume-all request that carries only a routing id and forwards the id to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageResumeAll extends AgentMessage {
    AgentMessageResumeAll (AgentHandler aHandler) {
	super(aHandler);
	// Queued, unlike restart or shutdown, so it waits while dispatching is off.
	immediate = false;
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
	handler.resumeAll(routingId);
    }

    public String toString() {
	return new String("MSG_RESUME_ALL");
    }
}
