/*
 * Decodes a request to expand a thread group by id and forwards the id to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageExpandThreadGroup extends AgentMessage {
    private int groupId;

    AgentMessageExpandThreadGroup (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
	groupId = 0;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		groupId = in.readInt();
		// Overrides the false set in the constructor with the sender's choice, which decides
		// queued or direct dispatch and is also passed to the handler.
		immediate = in.readBoolean();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.expandThreadGroup(routingId, groupId, immediate);
    }

    public String toString() {
	return new String ("MSG_EXPAND_THREAD_GROUP(groupId = " + 
			   groupId + ")");
    }
}
