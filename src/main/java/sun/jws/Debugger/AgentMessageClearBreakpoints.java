/*
 * Decodes a request to clear a breakpoint at a class and line, then passes the routing id, class
 * name and line number to the handler's clear method.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageClearBreakpoints extends AgentMessage {
    private String className;
    private int lineno;
    AgentMessageClearBreakpoints (AgentHandler aHandler) {
	super(aHandler);
	// Queued rather than immediate, so it waits behind earlier queued requests.
	immediate = false;
	className = null;
	lineno = 0;
    }
    	
    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		className = in.readUTF();
		lineno = in.readInt();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.clear(routingId, className, lineno);
    }

    public String toString() {
	return new String("MSG_CLEAR_BREAKPOINT(class = " + className +
			  ", lineno = " + lineno + ")");
    }
}
