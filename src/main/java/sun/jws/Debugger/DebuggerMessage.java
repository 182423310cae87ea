/*
 * Turns the agent's reply stream back into DebuggerEvent calls. run handles one frame at a time:
 * it reads the tag byte, the routing id and a body whose layout depends on the tag, checks the
 * closing tag, and only then calls the client. The static readers mirror DebuggerProxy's writers
 * field for field, so a change on one side needs the same change on the other. The loop ends
 * quietly at end of stream, and ends with a -1 debuggeeMessage on a malformed frame.
 */
package sun.jws.Debugger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The debugger's reader of the agent's replies: reads the frames that DebuggerProxy writes and
 * calls the client for each, until the stream ends or a frame is broken.
 */
class DebuggerMessage implements Runnable, MessageId {
    private DataInputStream in;
    private DebuggerEvent client;

    DebuggerMessage(Socket s, DebuggerEvent client) throws IOException {
	in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
	this.client = client;
    }

    /**
     * A presence byte comes first. False means null and no UTF data follows; true is followed by a
     * writeUTF string, as DebuggerProxy.writeString lays it out.
     */
    static String readString(DataInputStream in) throws IOException {
	return in.readBoolean() ? in.readUTF() : null;
    }

    static void readFieldInfo(DataInputStream in, FieldInfo fi) throws IOException {
	fi.name = readString(in);
	fi.type = readString(in);
	fi.value = readString(in);
	fi.handle = in.readInt();
    }

    /**
     * A count of -1 leaves threads null, while 0 gives an empty array. readGroup and readThread
     * call each other, so the nesting depth follows the data.
     */
    static ThreadGroupInfo readGroup(DataInputStream in) throws IOException {
	ThreadGroupInfo g = new ThreadGroupInfo();
	g.group_id = in.readInt();
	g.name = readString(in);
	g.parent_id = in.readInt();
	int n = in.readInt();
	if (n >= 0) {
	    g.threads = new ThreadInfo[n];
	    for (int i = 0; i < n; i++) {
		g.threads[i] = readThread(in);
	    }
	}
	return g;
    }

    static ThreadInfo readThread(DataInputStream in) throws IOException {
	ThreadInfo ti = new ThreadInfo();
	ti.thread_id = in.readInt();
	ti.className = readString(in);
	ti.threadName = readString(in);
	ti.threadState = in.readInt();
	ti.systemThread = in.readBoolean();
	ti.priority = in.readInt();
	ti.currentFrameIndex = in.readInt();
	ti.setSelected = in.readBoolean();
	// Frames use the same -1 convention: -1 leaves frames null, and 0 gives an empty array.
	int n = in.readInt();
	if (n >= 0) {
	    ti.frames = new StackFrameInfo[n];
	    for (int i = 0; i < n; i++) {
		ti.frames[i] = new StackFrameInfo();
		ti.frames[i].className = readString(in);
		ti.frames[i].methodName = readString(in);
		ti.frames[i].lineNumber = in.readInt();
	    }
	}
	// The owning group is optional and comes after a presence flag.
	if (in.readBoolean()) {
	    ti.group = readGroup(in);
	}
	return ti;
    }

    public void run() {
	while (true) {
	    int tag;
	    try {
		tag = in.read();
	    } catch (IOException e) {
		tag = -1;
	    }
	    // The connection has ended (or was closed) between frames.
	    if (tag == -1) {
		return;
	    }
	    try {
		int rid = in.readInt();
		int i, n;
		ThreadInfo ti = null;
		ThreadGroupInfo[] groups = null;
		ThreadGroupInfo group = null;
		BreakpointInfo bi = null;
		ExceptionInfo[] exc = null;
		FieldInfo[] fields = null;
		String[] names = null;
		String text = null;
		boolean flag = false;
		int error = 0;

		// The body is parsed completely before any callback. A frame with an unknown tag or a
		// wrong ender is therefore reported as an error instead of being half delivered.
		switch (tag) {
		case DBG_MESSAGE:
		case DBG_RESEND:
		    text = readString(in);
		    break;
		case DBG_BREAKPOINT_HIT:
		case DBG_THREAD_DEATH:
		case DBG_STACK_DUMP:
		    ti = readThread(in);
		    break;
		case DBG_EXCEPTION:
		    flag = in.readBoolean();
		    ti = readThread(in);
		    text = readString(in);
		    break;
		case DBG_THREAD_GROUPS:
		    groups = new ThreadGroupInfo[in.readInt()];
		    for (i = 0; i < groups.length; i++) {
			groups[i] = readGroup(in);
		    }
		    break;
		case DBG_THREAD_GROUP_INFO:
		    group = readGroup(in);
		    break;
		case DBG_BREAKPOINT_SET:
		    bi = new BreakpointInfo();
		    bi.classname = readString(in);
		    bi.lineno = in.readInt();
		    bi.oneShot = in.readBoolean();
		    bi.filename = readString(in);
		    bi.appletClass = in.readBoolean();
		    error = in.readInt();
		    break;
		case DBG_EXCEPTION_LIST:
		    n = in.readInt();
		    if (n >= 0) {
			exc = new ExceptionInfo[n];
			for (i = 0; i < n; i++) {
			    exc[i] = new ExceptionInfo();
			    exc[i].classname = readString(in);
			    exc[i].filename = readString(in);
			    exc[i].mode = in.readInt();
			}
		    }
		    break;
		case DBG_FIELD_LIST:
		    fields = new FieldInfo[in.readInt()];
		    for (i = 0; i < fields.length; i++) {
			fields[i] = new FieldInfo();
			readFieldInfo(in, fields[i]);
		    }
		    break;
		case DBG_CLASS_LIST:
		    names = new String[in.readInt()];
		    for (i = 0; i < names.length; i++) {
			names[i] = readString(in);
		    }
		    break;
		default:
		    throw new IOException("unknown type");
		}
		// The closing byte must repeat the tag. A mismatch means the reader has lost its place in
		// the stream, and there is no way to resynchronize.
		if (in.read() != tag) {
		    throw new IOException("bad ender");
		}

		switch (tag) {
		case DBG_MESSAGE:		client.debuggeeMessage(rid, text); break;
		case DBG_RESEND:		client.resendBreakpoints(text); break;
		// Events read a routing id too, but their callbacks take none, since the agent sends -1
		// for them.
		case DBG_BREAKPOINT_HIT:	client.breakpointHit(ti); break;
		case DBG_THREAD_DEATH:		client.threadDeath(ti); break;
		case DBG_STACK_DUMP:		client.stackDump(rid, ti); break;
		case DBG_EXCEPTION:		client.exceptionThrown(flag, ti, text); break;
		case DBG_THREAD_GROUPS:		client.threadGroups(rid, groups); break;
		case DBG_THREAD_GROUP_INFO:	client.threadGroupInfo(rid, group); break;
		case DBG_BREAKPOINT_SET:	client.breakpointSet(rid, bi, error); break;
		case DBG_EXCEPTION_LIST:	client.exceptionList(rid, exc); break;
		case DBG_FIELD_LIST:		client.fieldList(rid, fields); break;
		case DBG_CLASS_LIST:		client.classList(rid, names); break;
		}
	    } catch (IOException e) {
		// A broken frame is reported once with routing id -1 and ends the loop, so no later frame
		// is read.
		client.debuggeeMessage(-1,
		  "Debugger side protocol error trying to read message type" + tag);
		return;
	    }
	}
    }

    /**
     * Closing the stream makes run's next read fail, and run treats that as the end of the
     * connection.
     */
    void close() {
	try {
	    in.close();
	} catch (IOException e) {
	}
    }
}
