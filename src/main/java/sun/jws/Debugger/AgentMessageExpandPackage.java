/*
 * Decodes a request to expand a package by name and forwards the routing id and package name to
 * the handler.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;

class AgentMessageExpandPackage extends AgentMessage {
    private String packageName;

    AgentMessageExpandPackage (AgentHandler aHandler) {
	super(aHandler);
	// Queued, so it reaches the handler only while dispatching is allowed.
	immediate = false;
	packageName = null;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		packageName = in.readUTF();
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.expandPackage(routingId, packageName);
    }

    public String toString() {
	return new String("MSG_EXPAND_PACKAGKE(packageName = " 
			  + packageName + ")");
    }
}
