/*
 * Decodes a request to stop in a named method of a named class and forwards both names, with the
 * routing id, to the handler's stopIn.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageStopIn extends AgentMessage {

	private String	className;
	private String	methodName;
	
	AgentMessageStopIn(AgentHandler aHandler) {
		super(aHandler);
		immediate 	= false;
		className	= null;
		methodName	= null;
	}
	
	/**
	 * Two UTF strings follow the routing id, class first and then method, in the order
	 * AgentProxy.stopIn writes them.
	 */
	public void readRestOfMsg(DataInputStream in, int ender) throws IOException {
		try {
			readRoutingId(in);
			className	= in.readUTF();
			methodName	= in.readUTF();
			readEnder(in, ender);
			
    	} 
    	catch (IOException e) {
    		throw e;
    	}
    }
    
    public void dispatch() {
    	handler.stopIn(routingId, className, methodName);
    }
    
    public String toString() {
    	return new String("MSG_STOPIN(class = " + className +
    							  ", method = " + methodName + ")");
    }
}
