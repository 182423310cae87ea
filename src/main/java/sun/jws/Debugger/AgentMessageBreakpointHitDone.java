/*
 * Decodes a breakpoint-hit-done request that carries only a routing id, and forwards it to the
 * agent handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageBreakpointHitDone extends AgentMessage {
    AgentMessageBreakpointHitDone (AgentHandler aHandler) {
	super(aHandler);
	// Immediate, so the message handler dispatches it at once instead of queueing it.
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
	handler.breakpointHitDone(routingId);
    }

    public String toString() {
	return new String("MSG_BREAKPOINT_HIT_DONE");
    }
}
