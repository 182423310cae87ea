/*
 * Decodes a request to resume one thread, reading an int thread id after the routing id, and
 * forwards both to the handler's resume method.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageResumeThread extends AgentMessage {
    private int threadId;

    AgentMessageResumeThread (AgentHandler aHandler) {
	super(aHandler);
	// Queued rather than immediate.
	immediate = false;
	threadId = 0;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		threadId = in.readInt();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.resume(routingId, threadId);
    }

    public String toString() {
	return new String("MSG_RESUME_THREAD(threadId = " + threadId + ")");
    }
}
