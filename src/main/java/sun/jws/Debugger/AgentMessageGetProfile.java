/*
 * Decodes a get-profile request whose body is just a routing id, passing the id to the handler's
 * getProfile method.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageGetProfile extends AgentMessage {
    AgentMessageGetProfile (AgentHandler aHandler) {
	super(aHandler);
	// Queued rather than dispatched directly by the reading loop.
	immediate = false;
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
	handler.getProfile(routingId);
    }

    public String toString() {
	return new String("MSG_GET_PROFILE");
    }
}
