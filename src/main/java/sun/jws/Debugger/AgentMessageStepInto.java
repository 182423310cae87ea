/*
 * Decodes a step-into request from the stream and passes its routing id and thread id to the
 * handler's stepInto.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageStepInto extends AgentMessage {

	private int	threadId;
	
	AgentMessageStepInto(AgentHandler aHandler) {
		super(aHandler);
		immediate 	= false;
		threadId	= 0;
	}
	
	/**
	 * The fields are read in the order AgentProxy.stepInto writes them: routing id, then the
	 * 4-byte thread id, then the ender.
	 */
	public void readRestOfMsg(DataInputStream in, int ender) throws IOException {
		try {
			readRoutingId(in);
			threadId	= in.readInt();
			readEnder(in, ender);
			
    	} 
    	catch (IOException e) {
    		throw e;
    	}
    }
    
    public void dispatch() {
    	handler.stepInto(routingId, threadId);
    }
    
    public String toString() {
    	return new String("MSG_STEP_INTO(threadId = " + threadId + ")");
    }
}
