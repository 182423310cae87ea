/*
 * Decodes a suspend-all request, which carries only a routing id. The message is flagged
 * immediate.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageSuspendAll extends AgentMessage {
	
	AgentMessageSuspendAll(AgentHandler aHandler) {
		super(aHandler);
		immediate 	= true;
	}
	
	public void readRestOfMsg(DataInputStream in, int ender) throws IOException {
		try {
			readRoutingId(in);
			readEnder(in, ender);
			
    	} 
    	catch (IOException e) {
    		throw e;
    	}
    }
    
    public void dispatch() {
    	// The handler's suspendAll runs first, and only after it returns is the shared
    	// AgentMessageHandler queue flushed.
    	handler.suspendAll(routingId);
    	AgentMessageHandler.flushQueue();
    }
    
    public String toString() {
    	return new String("MSG_SUSPEND_ALL");
    }
}
