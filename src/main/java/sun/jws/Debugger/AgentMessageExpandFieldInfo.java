/*
 * Decodes a request to expand a field description, filling a FieldInfo from the stream and
 * forwarding it to the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageExpandFieldInfo extends AgentMessage {
    private FieldInfo fi;

    AgentMessageExpandFieldInfo (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
	fi  = new FieldInfo();
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		DebuggerMessage.readFieldInfo(in, fi);
		// The immediate flag comes from the message itself, so the sender decides whether it
		// bypasses the queue; the same value is also passed on to the handler.
		immediate = in.readBoolean();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.expandFieldInfo(routingId, fi, immediate);
    }

    public String toString() {
	return new String("MSG_EXPAND_FIELD_INFO(field = " + fi); 
    }
}
