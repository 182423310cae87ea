package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base of the request readers. A reader parses the body of one request frame (routing id,
 * fields, ender) and later hands it to the AgentHandler in dispatch().
 */
abstract class AgentMessage {
    AgentHandler handler;
    int routingId;
    boolean immediate;		// dispatch at once, or queue
    AgentMessage next;		// queue link

    AgentMessage(AgentHandler handler) {
	this.handler = handler;
    }

    void readRoutingId(DataInputStream in) throws IOException {
	routingId = in.readInt();
    }

    // The frame ends with its type byte again; anything else is a protocol error.
    void readEnder(DataInputStream in, int ender) throws IOException {
	int c = in.read();
	if (c != ender) {
	    throw new IOException("bad ender " + c + " for message type " + ender);
	}
    }

    public abstract void readRestOfMsg(DataInputStream in, int ender)
	throws IOException;

    public abstract void dispatch();
}
