/*
 * Serializes every DebuggerEvent callback into one frame on the socket. Each public method is
 * synchronized on this proxy, so callbacks from several threads write whole frames one after
 * another on the shared buffered stream. start writes the tag and routing id, the body goes
 * through the static writers, and end repeats the tag and flushes, so a frame leaves the buffer as
 * soon as it is complete. The writers are the exact counterparts of DebuggerMessage's readers.
 */
package sun.jws.Debugger;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The agent's side of DebuggerEvent: writes each callback to the socket as a frame (tag, routing
 * id, fields, tag) for DebuggerMessage to read. Strings may be null and arrays are sent as a
 * count (-1 for null) and the elements. IO errors are ignored, as AgentProxy does.
 */
class DebuggerProxy implements DebuggerEvent, MessageId {
    private DataOutputStream out;

    DebuggerProxy(Socket s) throws IOException {
	out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
    }

    /**
     * For null this writes a single false byte. For "ab" it writes true, the two-byte length 2,
     * then the two bytes, which readString reads back as "ab".
     */
    static void writeString(DataOutputStream out, String s) throws IOException {
	out.writeBoolean(s != null);
	if (s != null) {
	    out.writeUTF(s);
	}
    }

    static void writeFieldInfo(DataOutputStream out, FieldInfo fi) throws IOException {
	writeString(out, fi.name);
	writeString(out, fi.type);
	writeString(out, fi.value);
	out.writeInt(fi.handle);
    }

    /**
     * A null threads array goes out as count -1, which readGroup turns back into null; an empty
     * array goes out as 0.
     */
    static void writeGroup(DataOutputStream out, ThreadGroupInfo g) throws IOException {
	out.writeInt(g.group_id);
	writeString(out, g.name);
	out.writeInt(g.parent_id);
	out.writeInt(g.threads == null ? -1 : g.threads.length);
	for (int i = 0; g.threads != null && i < g.threads.length; i++) {
	    writeThread(out, g.threads[i]);
	}
    }

    /**
     * The field order here fixes the wire layout, and readThread must read the same fields in the
     * same order.
     */
    static void writeThread(DataOutputStream out, ThreadInfo ti) throws IOException {
	out.writeInt(ti.thread_id);
	writeString(out, ti.className);
	writeString(out, ti.threadName);
	out.writeInt(ti.threadState);
	out.writeBoolean(ti.systemThread);
	out.writeInt(ti.priority);
	out.writeInt(ti.currentFrameIndex);
	out.writeBoolean(ti.setSelected);
	out.writeInt(ti.frames == null ? -1 : ti.frames.length);
	for (int i = 0; ti.frames != null && i < ti.frames.length; i++) {
	    writeString(out, ti.frames[i].className);
	    writeString(out, ti.frames[i].methodName);
	    out.writeInt(ti.frames[i].lineNumber);
	}
	// The group is optional and is announced by a presence flag.
	out.writeBoolean(ti.group != null);
	if (ti.group != null) {
	    writeGroup(out, ti.group);
	}
    }

    private void start(int tag, int routing_id) throws IOException {
	out.write(tag);
	out.writeInt(routing_id);
    }

    /**
     * The repeated tag is the ender that DebuggerMessage checks. The flush puts the frame on the
     * wire, since the BufferedOutputStream would otherwise hold it.
     */
    private void end(int tag) throws IOException {
	out.write(tag);
	out.flush();
    }

    /**
     * Synchronized like every callback, so this frame's bytes cannot mix with a frame written by
     * another thread.
     */
    synchronized public void debuggeeMessage(int routing_id, String text) {
	try {
	    start(DBG_MESSAGE, routing_id);
	    writeString(out, text);
	    end(DBG_MESSAGE);
	} catch (IOException e) {
	}
    }

    /**
     * Events pass -1 as the routing id because no request asked for them, and the reader drops it.
     */
    synchronized public void breakpointHit(ThreadInfo ti) {
	try {
	    start(DBG_BREAKPOINT_HIT, -1);
	    writeThread(out, ti);
	    end(DBG_BREAKPOINT_HIT);
	} catch (IOException e) {
	}
    }

    synchronized public void threadDeath(ThreadInfo ti) {
	try {
	    start(DBG_THREAD_DEATH, -1);
	    writeThread(out, ti);
	    end(DBG_THREAD_DEATH);
	} catch (IOException e) {
	}
    }

    /**
     * uncaught is written before the thread data, matching the order in which DebuggerMessage
     * reads the fields.
     */
    synchronized public void exceptionThrown(boolean uncaught, ThreadInfo ti, String info) {
	try {
	    start(DBG_EXCEPTION, -1);
	    out.writeBoolean(uncaught);
	    writeThread(out, ti);
	    writeString(out, info);
	    end(DBG_EXCEPTION);
	} catch (IOException e) {
	}
    }

    synchronized public void threadGroups(int routing_id, ThreadGroupInfo[] groups) {
	try {
	    start(DBG_THREAD_GROUPS, routing_id);
	    out.writeInt(groups.length);
	    for (int i = 0; i < groups.length; i++) {
		writeGroup(out, groups[i]);
	    }
	    end(DBG_THREAD_GROUPS);
	} catch (IOException e) {
	}
    }

    synchronized public void threadGroupInfo(int routing_id, ThreadGroupInfo group) {
	try {
	    start(DBG_THREAD_GROUP_INFO, routing_id);
	    writeGroup(out, group);
	    end(DBG_THREAD_GROUP_INFO);
	} catch (IOException e) {
	}
    }

    synchronized public void stackDump(int routing_id, ThreadInfo ti) {
	try {
	    start(DBG_STACK_DUMP, routing_id);
	    writeThread(out, ti);
	    end(DBG_STACK_DUMP);
	} catch (IOException e) {
	}
    }

    /**
     * The error code is written last, after the echoed breakpoint fields.
     */
    synchronized public void breakpointSet(int routing_id, BreakpointInfo bi, int error) {
	try {
	    start(DBG_BREAKPOINT_SET, routing_id);
	    writeString(out, bi.classname);
	    out.writeInt(bi.lineno);
	    out.writeBoolean(bi.oneShot);
	    writeString(out, bi.filename);
	    out.writeBoolean(bi.appletClass);
	    out.writeInt(error);
	    end(DBG_BREAKPOINT_SET);
	} catch (IOException e) {
	}
    }

    synchronized public void resendBreakpoints(String className) {
	try {
	    start(DBG_RESEND, -1);
	    writeString(out, className);
	    end(DBG_RESEND);
	} catch (IOException e) {
	}
    }

    /**
     * A null list is sent as count -1 and the reader hands null back to its client, so "no
     * exception class set" survives the trip.
     */
    synchronized public void exceptionList(int routing_id, ExceptionInfo[] list) {
	try {
	    start(DBG_EXCEPTION_LIST, routing_id);
	    out.writeInt(list == null ? -1 : list.length);
	    for (int i = 0; list != null && i < list.length; i++) {
		writeString(out, list[i].classname);
		writeString(out, list[i].filename);
		out.writeInt(list[i].mode);
	    }
	    end(DBG_EXCEPTION_LIST);
	} catch (IOException e) {
	}
    }

    /**
     * Unlike exceptionList, fields and names have no -1 case: the count is always the array
     * length.
     */
    synchronized public void fieldList(int routing_id, FieldInfo[] fields) {
	try {
	    start(DBG_FIELD_LIST, routing_id);
	    out.writeInt(fields.length);
	    for (int i = 0; i < fields.length; i++) {
		writeFieldInfo(out, fields[i]);
	    }
	    end(DBG_FIELD_LIST);
	} catch (IOException e) {
	}
    }

    synchronized public void classList(int routing_id, String[] names) {
	try {
	    start(DBG_CLASS_LIST, routing_id);
	    out.writeInt(names.length);
	    for (int i = 0; i < names.length; i++) {
		writeString(out, names[i]);
	    }
	    end(DBG_CLASS_LIST);
	} catch (IOException e) {
	}
    }
}
