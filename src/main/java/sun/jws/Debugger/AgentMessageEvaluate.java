/*
 * Decodes an expression-evaluation request naming a thread, a frame index and a line, and forwards
 * those with the expression text to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageEvaluate extends AgentMessage {
    private int threadId;
    private int frameIx;
    private int lineno;
    private String expression;

    AgentMessageEvaluate (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
	threadId = 0;
	frameIx = 0;
	lineno = 0;
	expression = null;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		// The body order is routing id, three ints (thread id, frame index, line) and one UTF
		// string; the fields must be read in exactly this sequence.
		readRoutingId (in);
		threadId = in.readInt();
		frameIx = in.readInt();
		lineno = in.readInt();
		expression = in.readUTF();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.evaluate(routingId, threadId, frameIx, lineno,
			 expression);
    }

    public String toString() {
	return new String("MSG_EVALUATE(threadId = " + threadId +
		", frameIndex = " + frameIx + 
		", lineno = " + lineno +
		", expression = " + expression + ")");
    }
}
