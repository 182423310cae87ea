/*
 * Decodes a run request naming a class and its argument strings, and forwards them to the
 * handler's run method.
 */
package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

class AgentMessageRun extends AgentMessage {
    private String className;
    private String[] argv;

    AgentMessageRun (AgentHandler aHandler) {
	super(aHandler);
	immediate = false;
	className = null;
	argv = null;
    }

    public void readRestOfMsg (DataInputStream in, int ender) 
	throws IOException {
	try {
		readRoutingId (in);
		className = in.readUTF();
		int nElems = in.readInt();
		// A negative count is rejected before any argument is read, and the resulting IOException
		// ends the message handler's loop.
		if (nElems < 0) {
		    throw new IOException("invalid argument count: " + nElems);
		}
		Vector args = new Vector();
		// For example, a count of 2 reads two UTF strings into a two-element argv; a count of 0
		// gives an empty array, not null.
		for (int i = 0; i < nElems; i++) {
		    args.addElement(in.readUTF());
		}
		argv = new String[args.size()];
		args.copyInto(argv);
		readEnder (in, ender);
	}
	catch (IOException e) {
	    throw e;
	}
    }

    public void dispatch() {
	handler.run(routingId, className, argv);
    }

    public String toString() {
	return new String("MSG_RUN(class = " + className + ", args = " +
			  argv + ")");
    }
}
