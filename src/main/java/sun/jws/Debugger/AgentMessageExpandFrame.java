/*
 * Decodes a request to expand a stack frame, given by thread id and frame index, and forwards it
 * to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageExpandFrame extends AgentMessage {
    private int threadId;
    private int frameIx;

    AgentMessageExpandFrame (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
	threadId = 0;
	frameIx = 0;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		threadId = in.readInt();
		frameIx = in.readInt();
		// Read from the wire, this flag both picks direct or queued dispatch in the message
		// handler and is passed to expandFrame.
		immediate = in.readBoolean();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.expandFrame(routingId, threadId, frameIx, immediate);
    }

    public String toString() {
	return new String("MSG_EXPAND_FRAME(threadId = " + threadId +
			  "frameIndex = " + frameIx + ")");
    }
}
