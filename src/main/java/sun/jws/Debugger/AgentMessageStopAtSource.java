/*
 * Decodes a request for a line breakpoint named by source file and forwards it to the handler's
 * stopAtSource. The fields keep their null, 0 and false defaults until readRestOfMsg fills them.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageStopAtSource extends AgentMessage {

	private String	sourceName;
	private	int		lineno;
	private boolean	oneShot;
	
	AgentMessageStopAtSource(AgentHandler aHandler) {
		super(aHandler);
		immediate 	= false;
		sourceName	= null;
		lineno		= 0;
		oneShot		= false;
	}
	
	/**
	 * The layout matches AgentProxy.stopAtSource: routing id, UTF source name, int line, boolean
	 * one-shot flag, then the ender.
	 */
	public void readRestOfMsg(DataInputStream in, int ender) throws IOException {
		try {
			readRoutingId(in);
			sourceName	= in.readUTF();
			lineno		= in.readInt();
			oneShot		= in.readBoolean();
			readEnder(in, ender);
			
    	} 
    	catch (IOException e) {
    		throw e;
    	}
    }
    
    public void dispatch() {
    	handler.stopAtSource(routingId, sourceName, lineno, oneShot);
    }
    
    /**
     * Unlike the class-based stop message, this text also shows the one-shot flag.
     */
    public String toString() {
    	return new String("MSG_STOPAT_SOURCE(source = " + sourceName +
    							  ", lineno = " + lineno +
    							  ", oneshot = " + oneShot + ")");
    }
}
