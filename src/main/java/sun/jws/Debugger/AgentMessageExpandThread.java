/*
 * Decodes a request to expand one thread, identified by an int id, and forwards it to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageExpandThread extends AgentMessage {
    private int threadId;

    AgentMessageExpandThread (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
	threadId = 0;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		threadId = in.readInt();
		// A sender-chosen flag: true makes the message handler dispatch it at once and false
		// queues it. The handler also receives it.
		immediate = in.readBoolean();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.expandThread(routingId, threadId, immediate);
    }

    public String toString() {
	return new String("MSG_EXPAND_THREAD(threadId = " + threadId + ")");
    }
}
