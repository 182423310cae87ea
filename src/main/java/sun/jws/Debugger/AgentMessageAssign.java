/*
 * Reads one assign request: readRestOfMsg fills the fields from the frame body, and dispatch later
 * passes them unchanged to AgentHandler.assign. The constructor leaves immediate false, so an
 * assign is queued rather than dispatched at once.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageAssign extends AgentMessage {
    private int threadId;
    private int frameIx;
    private int lineno;
    private String expression;
    private String newValue;

    AgentMessageAssign (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
	threadId = 0;
	frameIx = 0;
	lineno = 0;
	expression = null;
	newValue = null;
    }

    /**
     * Body order is routing id, thread id, frame index, line number, expression, new value, then
     * ender, as AgentProxy.assign writes it.
     */
    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	readRoutingId (in);
	threadId = in.readInt();
	frameIx = in.readInt();
	lineno = in.readInt();
	expression = in.readUTF();
	newValue = in.readUTF();
	readEnder (in, ender);
    }

    public void dispatch() {
	handler.assign(routingId, threadId, frameIx, lineno,
		       expression, newValue);
    }

    /**
     * The routing id and line number are left out of this text.
     */
    public String toString() {
	return new String("MSG_ASSIGN(threadId = " + threadId +
		", frameIndex = " + frameIx + 
		", expression = " + expression +
		", value = " + newValue + ")");
    }
}
