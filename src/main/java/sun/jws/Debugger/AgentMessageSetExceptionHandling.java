/*
 * Decodes a request that sets how one exception is handled, reading its name and an int status,
 * and forwards both to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageSetExceptionHandling extends AgentMessage {
    private String exceptionName;
    private int status;

    AgentMessageSetExceptionHandling (AgentHandler aHandler) {
	super(aHandler);
	// Queued, so it takes effect in order with other non-immediate requests.
	immediate = false;
	exceptionName = null;
	status = 0;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		// The name comes before the status, both after the routing id; the read order must match
		// the sender's.
		exceptionName = in.readUTF();
		status = in.readInt();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.setExceptionHandling(routingId, exceptionName, status);
    }

    public String toString() {
	return new String("MSG_SET_EXCEPTION_HANDLING(exceptionName = " +
			  exceptionName +
			  ", statue = " + status + ")");
    }
}
