/*
 * Decodes a request for a line breakpoint named by class and forwards it to the handler's stopAt.
 * readRestOfMsg must run before dispatch, because until then the fields hold null, 0 and false.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageStopAt extends AgentMessage {

	private String	className;
	private	int		lineno;
	private boolean	oneShot;
	
	AgentMessageStopAt(AgentHandler aHandler) {
		super(aHandler);
		immediate 	= false;
		className	= null;
		lineno		= 0;
		oneShot		= false;
	}
	
	/**
	 * The layout matches AgentProxy.stopAt: routing id, UTF class name, int line, boolean one-shot
	 * flag, then the ender.
	 */
	public void readRestOfMsg(DataInputStream in, int ender) throws IOException {
		try {
			readRoutingId(in);
			className	= in.readUTF();
			lineno		= in.readInt();
			oneShot		= in.readBoolean();
			readEnder(in, ender);
			
    	} 
    	catch (IOException e) {
    		throw e;
    	}
    }
    
    public void dispatch() {
    	handler.stopAt(routingId, className, lineno, oneShot);
    }
    
    public String toString() {
    	return new String("MSG_STOPAT(class = " + className + ", lineno = " + lineno + ")");
    }
}
