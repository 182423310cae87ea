/*
 * Represents a shutdown request that has no body and calls the handler's shutdown method.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageShutdown extends AgentMessage {
    AgentMessageShutdown (AgentHandler aHandler) {
	super(aHandler);
	immediate = true;
    }

    /**
     * Reads nothing, not even a routing id, since shutdown passes none to the handler.
     */
    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
    }

    public void dispatch() {
	handler.shutdown();
    }

    public String toString() {
	return new String("MSG_SHUTDOWN");
    }
}
