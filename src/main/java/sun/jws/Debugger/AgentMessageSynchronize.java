/*
 * Decodes a synchronize message that carries a client string, and passes that string and the
 * immediate flag back to the handler's synchronizeMessage.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageSynchronize extends AgentMessage {

	private String	clientData;
	
	AgentMessageSynchronize(AgentHandler aHandler) {
		super(aHandler);
		immediate 	= false;
		clientData	= null;
	}
	
	public void readRestOfMsg(DataInputStream in, int ender) throws IOException {
		try {
			readRoutingId(in);
			clientData	= in.readUTF();
			// The flag read here overwrites the constructor's false, so each message carries the
			// value that AgentProxy.synchronizeMessage wrote.
			immediate	= in.readBoolean();
			readEnder(in, ender);
			
    	} 
    	catch (IOException e) {
    		throw e;
    	}
    }
    
    public void dispatch() {
    	handler.synchronizeMessage(routingId, clientData, immediate);
    }
    
    public String toString() {
    	return new String("MSG_SYNCHRONIZE(clientData = " + clientData + ")");
    }
}
