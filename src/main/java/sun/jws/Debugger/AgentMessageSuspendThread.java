/*
 * Decodes a suspend request for one thread and forwards it to the handler's suspend. Unlike the
 * step messages, it is flagged immediate.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageSuspendThread extends AgentMessage {

	private int	threadId;
	
	AgentMessageSuspendThread(AgentHandler aHandler) {
		super(aHandler);
		immediate 	= true;
		threadId	= 0;
	}
	
	public void readRestOfMsg(DataInputStream in, int ender) throws IOException {
		try {
			// The layout matches AgentProxy.suspend: routing id, then the 4-byte thread id, then
			// the ender.
			readRoutingId(in);
			threadId	= in.readInt();
			readEnder(in, ender);
			
    	} 
    	catch (IOException e) {
    		throw e;
    	}
    }
    
    public void dispatch() {
    	handler.suspend(routingId, threadId);
    }
    
    public String toString() {
    	return new String("MSG_SUSPEND_THREAD(threadId = " + threadId + ")");
    }
}
