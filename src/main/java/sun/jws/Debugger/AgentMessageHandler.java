/*
 * Reads requests from a socket, maps each type byte to a message object that reads its own body,
 * and dispatches it to the debuggee. Immediate messages are dispatched at once; the rest join a
 * linked queue that is drained only while a static dispatchable flag is true. The queue, its tail
 * and the flag are static, so all instances share them and each constructor resets them. The loop
 * ends on end of stream or on a read error.
 */
package sun.jws.Debugger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

class AgentMessageHandler implements MessageId {
  
    private Socket socket;
    private AgentHandler handler;
    private DataInputStream in;
    private DebuggerEvent debugger;
    private Debuggee debuggee;
    
    /**
     * Head of the pending list, linked through each message's next field; lastInQueue is the tail,
     * so appends need no walk.
     */
    private static AgentMessage queue;
    private static AgentMessage lastInQueue;
    private static boolean dispatchable; 
    
    AgentMessageHandler (Socket s, AgentHandler a, DebuggerEvent db, 
			 Debuggee dbee) 
	throws IOException {
	socket = s;
	handler = a;
	in = 
	  new DataInputStream(new BufferedInputStream(
						      socket.getInputStream()));
	debugger = db;
	debuggee = dbee;
	queue = null;
	lastInQueue = null;
	dispatchable = true;
    }        
    
    public void run() {
      	
	while (true) {
	    AgentMessage msg = null;
	    
	    int c = -1;
	    try {
		// One byte selects the message type; values with no case below, such as 110, leave msg
		// null and are skipped without reading a body.
		c = in.read();
		switch (c) {
		case 100:
		    msg = new AgentMessageShutdown(handler);
		    break;
		case 101:
		    msg = new AgentMessageStopAt(handler);
		    break;
		case 102:
		    msg = new AgentMessageStopIn(handler);
		    break;
		case 103:
		    msg = new AgentMessageClearBreakpoints(handler);
		    break;
		case 104:
		    msg = new AgentMessageStopAtSource(handler);
		    break;
		case 105:
		    msg = new AgentMessageGetThreadGroups(handler);
		    break;
		case 106:
		    msg = new AgentMessageRestart(handler);
		    break;
		case 107:
		    msg = new AgentMessageResumeAll(handler);
		    break;
		case 108:
		    msg = new AgentMessageSuspendAll(handler);
		    break;
		case 109:
		    msg = new AgentMessageGetExceptions(handler);
		    break;
		case 111:
		    msg = new AgentMessageExpandThread(handler);
		    break;
		case 112:
		    msg = new AgentMessageSuspendThread(handler);
		    break;
		case 113:
		    msg = new AgentMessageResumeThread(handler);
		    break;
		case 114:
		    msg = new AgentMessageStepInto(handler);
		    break;
		case 115:
		    msg = new AgentMessageStepOver(handler);
		    break;
		case 116:
		    msg = new AgentMessageExpandFrame(handler);
		    break;
		case 117:
		    msg = new AgentMessageEvaluate(handler);
		    break;
		case 118:
		    msg = new AgentMessageAssign(handler);
		    break;
		case 119:
		    msg = new AgentMessageSetExceptionHandling(handler);
		    break;
		case 120:
		    msg = new AgentMessageExpandPackage(handler);
		    break;
		case 121:
		    msg = new AgentMessageExpandClass(handler);
		    break;
		case 122:
		    msg = new AgentMessageLoadClass(handler);
		    break;
		case 123:
		    msg = new AgentMessageRun(handler);
		    break;
		case 124:
		    msg = new AgentMessageLoadExceptionClass(handler);
		    break;
		case 125:
		    msg = new AgentMessageExpandThreadGroup(handler);
		    break;
		case 126:
		    msg = new AgentMessageGetTopLevelClasses(handler);
		    break;
		case 127:
		    msg = new AgentMessageExpandFieldInfo(handler);
		    break;
		case 128:
		    msg = new AgentMessageDumpThreads(handler);
		    break;
		case 129:
		    msg = new AgentMessageClearProfile(handler);
		    break;
		case 130:
		    msg = new AgentMessageGetProfile (handler);
		    break;
		case 131:
		    msg = new AgentMessageSynchronize(handler);
		    break;
		case 132:
		    msg = new AgentMessageBreakpointHitDone(handler);
		    break;
		case -1:
                    System.err.println( "Unexpected EOF on the socket between the GUI and the Debugging Agent" );
                    return;
		}
		// try to read the body of the message
		if (msg != null) {
		    // The type byte is handed on because most readRestOfMsg implementations pass it to
		    // readEnder once their fields are read.
		    msg.readRestOfMsg(in, c);
		}
		else {
		    continue;
		}
	    }
	    catch (IOException e) {
		// Any read failure, in the type byte or in a body, is reported with message id -1 and ends
		// the loop.
		debugger.debuggeeMessage (-1,
		  "Agent side protocol error trying to read message type" + c);
		return;
	    }
	    
	    if (msg.immediate) {
		// Immediate messages bypass the queue and are dispatched even while dispatchable is false.
		debuggee.dispatch(msg);
	    }
	    else {
		// An empty queue makes msg both head and tail; this also restarts the list after
		// flushQueue.
		if (queue == null) {
		    queue = msg;
		    lastInQueue = msg;
		}
		else {
		    // append msg to end of queue
		    lastInQueue.next = msg;
		    lastInQueue = msg;
		}
	    }
	    // dispatch all queued messages while dispatching is allowed
	    while (dispatchable && queue != null) {
		// Taking from the head keeps arrival order, and next is cleared so a dispatched message
		// holds no link into the queue. Draining happens only here, after a message is read, so
		// setting dispatchable back to true does not run waiting messages until the next message
		// arrives.
		msg = queue;
		queue = msg.next;
		msg.next = null;
		debuggee.dispatch(msg);
	    }
	}
    }
    	
    /**
     * Static, so it changes the gate for every handler; the drain loop checks it before each
     * queued message.
     */
    public static void setDispatchable(boolean val) {
	// an agent message handler always starts out with dispatchable
	// set to true
	dispatchable = val;
    }

    public static void flushQueue() {
	// Drops every pending message; lastInQueue keeps its old value but is replaced when the next
	// message finds the queue empty.
	queue = null;
    }
}
