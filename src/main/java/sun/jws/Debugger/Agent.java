/*
 * Carries out a debugger's requests inside the debugged VM and turns VM events into breakpoint and
 * step reports. main hands one accepted socket to start, which wires a BreakpointHandler to a
 * DebuggerProxy and then reads requests on the calling thread until the connection ends. Both
 * dispatch methods are synchronized, so a request never runs while a VM event is being handled.
 * Once an event leaves a thread stopped, queued requests wait until breakpointHitDone. Objects
 * named on the wire get lasting integer ids through idOf and are found again through objectOf, and
 * pcs map to lines through the ranges that lineRanges builds from lineTable.
 */
package sun.jws.Debugger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * The debugging agent, main class of the debugged VM. It listens on a loopback port, prints the
 * port encoded as "Agent password=", then reads the debugger's requests on the one connection,
 * carries them out and answers through a DebuggerProxy. The program runs in the thread group
 * "user"; only its threads are suspended and reported by the VM events.
 *
 * What the VM alone knows comes from the debugging natives that the java_g launcher loads:
 * method tables, line tables, frame pcs, locals, suspension, bytecode single step and the
 * program's method entry counts. A pc is
 * (method index << 16) | bytecode index, the method index counting from 1.
 */
public class Agent implements AgentHandler, Debuggee, AgentConstants, SetBPError {
    /**
     * The 32 digits of the printed password, one digit for each 5-bit group of the cookie.
     */
    static final String PSWDCHARS = "23456789abcdefghijkmnpqrstuvwxyz";
    /**
     * Set by the sun.jws.agent.trace system property, whatever its value; only then does message
     * print.
     */
    static boolean trace = System.getProperty("sun.jws.agent.trace") != null;

    /**
     * Where answers go; start sets it to the DebuggerProxy on the socket.
     */
    DebuggerEvent debugger;
    BreakpointHandler bkptHandler;
    ThreadGroup userGroup = new ThreadGroup("user");
    Thread current;			// thread of the VM event being dispatched
    Thread stopped;			// thread at a breakpoint or at the end of a step
    /**
     * Threads this agent has suspended, each listed once; resume and resumeAllThreads take them
     * off again.
     */
    Vector suspended = new Vector();
    Hashtable ids = new Hashtable();	// object -> Integer id (threads, groups, handles)
    /**
     * Never shrinks, so an id stays valid, and its object stays reachable, for the whole session.
     */
    Vector objects = new Vector();	// id - 1 -> object
    Hashtable classes = new Hashtable();	// class name -> class given to appletLoader

    //
    // The debugging natives
    //
    private static native void watch(ThreadGroup g);
    /**
     * Every class the VM has loaded; stopAtSource and expandPackage search it.
     */
    private static native Class[] loadedClasses();
    private static native String[] methodNames(Class c);
    /**
     * Turns a position in methodNames into the method index that pcs carry in their upper 16 bits.
     */
    private static native int methodIndex(Class c, int slot);
    // {code length, bci, line, bci, line, ...}, or null without a line table
    private static native int[] lineTable(int index);
    private static native String sourceFile(Class c);
    /**
     * pc of the frame at that depth, 0 being the top frame; step treats -1 as no pc.
     */
    private static native int framePC(Thread t, int depth);
    private static native void singleStep(Thread t, boolean on);
    private static native void suspend0(Thread t);
    private static native void resume0(Thread t);
    // Thread.stop that leaves a suspended thread suspended
    private static native void stop0(Thread t, Throwable e);
    // {name, signature, slot, ...} of the locals live in the frame
    private static native String[] locals(Thread t, int depth);
    /**
     * Raw bits of a primitive local; box turns them into a value of the signature's type.
     */
    private static native long getLocal(Thread t, int depth, int slot, char type);
    private static native Object getLocalObject(Thread t, int depth, int slot);
    private static native void setLocal(Thread t, int depth, int slot, char type, long bits);
    private static native void setLocalObject(Thread t, int depth, int slot, Object o);
    // {method, count, ...} of the methods the program entered, most called first (nulls at the
    // end for methods unloaded since); clear sets the counts back to zero
    private static native String[] profile(boolean clear);

    public static void main(String[] args) {
	ServerSocket server;
	try {
	    // Port 0 asks the system for a free port, bound to loopback only, with a backlog of one.
	    server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
	} catch (IOException e) {
	    System.out.println("[AGENT: **Failed to create port: " + e + "]");
	    System.out.flush();
	    return;
	}

	// Bits 3i+1 and 3i+2 of the cookie carry port bits 2i and 2i+1; the others are noise.
	int port = server.getLocalPort();
	// Example with every noise bit zero: port 5 (binary 101) sets bits 1 and 4, so cookie is 18.
	// Twenty-four bits carry the sixteen port bits, so cookie is never negative and % 32 stays in
	// range.
	int cookie = 0;
	Random rnd = new Random();
	for (int i = 0; i < 8; i++) {
	    cookie |= ((port >> (2 * i)) & 3) << (3 * i + 1);
	    cookie |= rnd.nextInt(2) << (3 * i);
	}
	String pw = "";
	// Writes cookie in base 32, most significant digit first. Cookie 18 gives the single digit at
	// index 18, and there are at most five digits, since cookie is below 2^24.
	do {
	    pw = PSWDCHARS.charAt(cookie % 32) + pw;
	    cookie /= 32;
	} while (cookie != 0);
	System.out.println("Agent password=" + pw);
	System.out.flush();

	try {
	    // Takes the one debugger connection, then closes the listening socket so no second
	    // debugger can connect.
	    Socket s = server.accept();
	    server.close();
	    new Agent().start(s);
	} catch (IOException e) {
	    error("Agent failed: " + e);
	}
	// The debugger has gone.
	System.exit(0);
    }

    void start(Socket s) throws IOException {
	DebuggerProxy proxy = new DebuggerProxy(s);
	debugger = proxy;
	// Tells the natives which thread group's threads to report events for.
	watch(userGroup);
	bkptHandler = new BreakpointHandler(this);
	bkptHandler.setDebuggerEvent(proxy);
	bkptHandler.setVMQueue(new VMQueue());
	bkptHandler.setDebuggee(this);
	// As a daemon, the handler thread does not keep the VM alive on its own; it is fully wired
	// before it starts.
	bkptHandler.setDaemon(true);
	bkptHandler.start();
	// The jws launcher marks browser sessions; their applets are caught at init and reload.
	if (Boolean.getBoolean("sun.jws.debug.browser")) {
	    bkptHandler.setBrowserProbes(-1);
	}
	// Runs on the calling thread and returns only when the connection ends, after which main
	// exits.
	new AgentMessageHandler(s, this, proxy, this).run();
    }

    static void message(String s) {
	// Only traced runs print; error prints always.
	if (trace) {
	    System.err.println("[AGENT: " + s + "]");
	}
    }

    static void error(String s) {
	System.err.println("[AGENT: " + s + "]");
    }

    //
    // Debuggee: requests and VM events are carried out one at a time.
    //
    public synchronized void dispatch(AgentMessage m) {
	message("request " + m);
	m.dispatch();
    }

    public synchronized void dispatch(VMMessage m) {
	Thread was = stopped;
	// current is set while the BreakpointHandler runs, so a suspendAllThreads that it calls marks
	// this event's thread as stopped.
	current = m.thread;
	if (m instanceof VMMessageBreakpointHit) {
	    bkptHandler.breakpointHit((VMMessageBreakpointHit)m);
	} else if (m instanceof VMMessageByteCodeSS) {
	    bkptHandler.byteCodeSS((VMMessageByteCodeSS)m);
	} else {
	    bkptHandler.exceptionOccurred((VMMessageExceptionOccurred)m);
	}
	current = null;
	// A stop was reported: queued requests wait for breakpointHitDone.
	if (stopped != was && stopped != null) {
	    AgentMessageHandler.setDispatchable(false);
	}
    }

    //
    // Ids of the objects the wire refers to
    //
    int idOf(Object o) {
	// Ids start at 1, so 0 always means null. The first object gets 1, since objects then holds
	// one element, and a known object keeps its first id.
	if (o == null) {
	    return 0;
	}
	Integer id = (Integer)ids.get(o);
	if (id == null) {
	    objects.addElement(o);
	    id = new Integer(objects.size());
	    ids.put(o, id);
	}
	return id.intValue();
    }

    Object objectOf(int id) {
	// Any id out of range, including 0 and negative ones, gives null.
	return (id > 0 && id <= objects.size()) ? objects.elementAt(id - 1) : null;
    }

    /**
     * When the id is not a thread, this answers request rid with an error and returns null, so the
     * caller stops.
     */
    Thread thread(int rid, int id) {
	Object o = objectOf(id);
	if (o instanceof Thread) {
	    return (Thread)o;
	}
	debugger.debuggeeMessage(rid, "No thread " + id);
	return null;
    }

    //
    // Classes, methods and lines
    //
    Class findClass(String name) {
	// Classes handed to appletLoader come first. Others are looked up through the system loader
	// without being initialized, and any failure, a missing class included, gives null.
	Class c = (Class)classes.get(name);
	try {
	    if (c == null) {
		c = Class.forName(name, false, ClassLoader.getSystemClassLoader());
	    }
	    c.getDeclaredMethods();	// links it, so the VM has its methods
	    return c;
	} catch (Throwable e) {
	    return null;
	}
    }

    /**
     * Position of the first method with that name, so only the first of several overloads is
     * found; -1 if there is none.
     */
    int getMethodSlot(Class cls, String name) {
	String[] names = methodNames(cls);
	for (int i = 0; names != null && i < names.length; i++) {
	    if (names[i].equals(name)) {
		return i;
	    }
	}
	return -1;
    }

    // The method's line ranges {startPC, endPC, line}, in pc order; null without line numbers.
    int[][] lineRanges(int index) {
	int[] lt = lineTable(index);
	if (lt == null || lt.length < 3) {
	    return null;
	}
	// lt holds the code length, then one (bci, line) pair per entry, so the pair count is (length
	// - 1) / 2.
	int n = (lt.length - 1) / 2;
	int[][] r = new int[n][];
	// Insertion sort by start bci, so the ranges come out in pc order whatever the table's order.
	for (int i = 0; i < n; i++) {
	    int j = i;
	    while (j > 0 && r[j - 1][0] > lt[1 + 2 * i]) {
		r[j] = r[j - 1];
		j--;
	    }
	    r[j] = new int[] {lt[1 + 2 * i], 0, lt[2 + 2 * i]};
	}
	// Each range ends one before the next range's start, and the last one ends one before the code
	// length. The next start is still a bare bci here, since the index is added only as the loop
	// reaches it. Example: index 2 and lt {10, 0, 5, 4, 6} give {0x20000, 0x20003, 5} and
	// {0x20004, 0x20009, 6}.
	for (int i = 0; i < n; i++) {
	    r[i][1] = (index << 16) | ((i + 1 < n ? r[i + 1][0] : lt[0]) - 1);
	    r[i][0] |= index << 16;
	}
	return r;
    }

    LineNumber method2pc(Class cls, int slot) {
	// Takes the method's lowest-pc range, which is where a stop in the method is placed.
	int[][] r = lineRanges(methodIndex(cls, slot));
	if (r == null) {
	    return null;
	}
	LineNumber ln = new LineNumber();
	ln.startPC = r[0][0];
	ln.endPC = r[0][1];
	return ln;
    }

    int pc2lineno(Class cls, int pc) {
	// cls is not used; the method index comes from the pc's upper 16 bits. The result is -1 when
	// no range holds pc.
	int[][] r = lineRanges(pc >> 16);
	for (int i = 0; r != null && i < r.length; i++) {
	    if (pc >= r[i][0] && pc <= r[i][1]) {
		return r[i][2];
	    }
	}
	return -1;
    }

    // The pc ranges of the line that holds pc.
    LineNumber[] lineOf(int pc) {
	int line = pc2lineno(null, pc);
	int[][] r = lineRanges(pc >> 16);
	Vector v = new Vector();
	// Every range carrying that line is returned in pc order, since the code of one line can be
	// split into several ranges.
	for (int i = 0; r != null && i < r.length; i++) {
	    if (r[i][2] == line) {
		LineNumber ln = new LineNumber();
		ln.startPC = r[i][0];
		ln.endPC = r[i][1];
		v.addElement(ln);
	    }
	}
	if (v.size() == 0) {
	    return null;
	}
	LineNumber[] lns = new LineNumber[v.size()];
	v.copyInto(lns);
	return lns;
    }

    // First pc of a line in the class, or -1.
    int line2pc(Class c, int line) {
	// Methods are searched in methodNames order and the first one with the line wins; within it,
	// the range with the lowest pc wins.
	String[] names = methodNames(c);
	for (int m = 0; names != null && m < names.length; m++) {
	    int[][] r = lineRanges(methodIndex(c, m));
	    for (int i = 0; r != null && i < r.length; i++) {
		if (r[i][2] == line) {
		    return r[i][0];
		}
	    }
	}
	return -1;
    }

    String getSourceFilename(String className) {
	Class c = findClass(className);
	return c == null ? null : sourceFile(c);
    }

    void appletLoader(Class c) {
	// Links the class and remembers it by name, so findClass finds classes the system loader
	// cannot see.
	c.getDeclaredMethods();
	classes.put(c.getName(), c);
    }

    String exceptionStackTrace(Throwable t) {
	StringWriter w = new StringWriter();
	t.printStackTrace(new PrintWriter(w));
	return w.toString();
    }

    //
    // Threads
    //
    Thread[] userThreads() {
	// Leaves room for eight threads started between activeCount and enumerate. enumerate includes
	// subgroups and drops any threads that do not fit.
	Thread[] ts = new Thread[userGroup.activeCount() + 8];
	int n = userGroup.enumerate(ts, true);
	Thread[] r = new Thread[n];
	System.arraycopy(ts, 0, r, 0, n);
	return r;
    }

    void suspendAllThreads() {
	if (current != null) {
	    // Inside a VM event dispatch, the event's thread becomes the stopped one.
	    stopped = current;
	}
	Thread[] ts = userThreads();
	for (int i = 0; i < ts.length; i++) {
	    // Skips threads already suspended, so each thread stays listed once and gets one suspend0.
	    if (!suspended.contains(ts[i])) {
		suspend0(ts[i]);
		suspended.addElement(ts[i]);
	    }
	}
    }

    void resumeAllThreads() {
	// No thread is at a stop once everything runs again.
	stopped = null;
	for (int i = 0; i < suspended.size(); i++) {
	    resume0((Thread)suspended.elementAt(i));
	}
	suspended.removeAllElements();
    }

    void setSingleStep(Thread t, boolean on) {
	singleStep(t, on);
    }

    int stackFrameIdToIndex(Thread t, int frameId) {
	// The natives give the frame of a handler as its index already.
	return frameId;
    }

    Object getStackObjectById(Thread t, int frame, int slot) {
	return getLocalObject(t, frame, slot);
    }

    int threadState(Thread t) {
	Thread.State s = t.getState();
	// The stop check comes first and the wait states come before the suspended check. So a
	// suspended thread shows as suspended only when it is not waiting, blocked or terminated.
	if (t == stopped) {
	    return ThreadInfo.THR_STATUS_BREAK;
	} else if (s == Thread.State.TERMINATED) {
	    return ThreadInfo.THR_STATUS_ZOMBIE;
	} else if (s == Thread.State.TIMED_WAITING) {
	    return ThreadInfo.THR_STATUS_SLEEPING;
	} else if (s == Thread.State.BLOCKED) {
	    return ThreadInfo.THR_STATUS_MONWAIT;
	} else if (s == Thread.State.WAITING) {
	    return ThreadInfo.THR_STATUS_CONDWAIT;
	} else if (suspended.contains(t)) {
	    return ThreadInfo.THR_STATUS_SUSPENDED;
	} else if (s == Thread.State.RUNNABLE) {
	    return ThreadInfo.THR_STATUS_RUNNING;
	}
	return ThreadInfo.THR_STATUS_UNKNOWN;
    }

    ThreadInfo marshallThreadInfo(Thread t) {
	ThreadInfo ti = new ThreadInfo();
	ThreadGroup g = t.getThreadGroup();
	ti.thread_id = idOf(t);
	ti.className = t.getClass().getName();
	ti.threadName = t.getName();
	ti.threadState = threadState(t);
	// parentOf is true for the user group itself and every group below it; every other thread
	// counts as a system thread.
	ti.systemThread = !userGroup.parentOf(g);
	ti.priority = t.getPriority();
	StackTraceElement[] st = t.getStackTrace();
	ti.frames = new StackFrameInfo[st.length];
	for (int i = 0; i < st.length; i++) {
	    ti.frames[i] = new StackFrameInfo();
	    ti.frames[i].className = st[i].getClassName();
	    ti.frames[i].methodName = st[i].getMethodName();
	    // StackTraceElement gives -2 for a native method; the wire gets -1 for any unknown line.
	    ti.frames[i].lineNumber = Math.max(st[i].getLineNumber(), -1);
	}
	// A terminated thread has no group, and then ti.group stays unset.
	if (g != null) {
	    ti.group = groupInfo(g);
	}
	return ti;
    }

    ThreadGroupInfo groupInfo(ThreadGroup g) {
	ThreadGroupInfo gi = new ThreadGroupInfo();
	gi.group_id = idOf(g);
	gi.name = g.getName();
	gi.parent_id = idOf(g.getParent());
	return gi;
    }

    ThreadGroupInfo marshallThreadGroupInfo(ThreadGroup g) {
	ThreadGroupInfo gi = groupInfo(g);
	Thread[] ts = new Thread[g.activeCount() + 8];
	// false lists only the group's own threads, not those of its subgroups.
	int n = g.enumerate(ts, false);
	gi.threads = new ThreadInfo[n];
	for (int i = 0; i < n; i++) {
	    gi.threads[i] = marshallThreadInfo(ts[i]);
	}
	return gi;
    }

    // Every thread group of the VM, the top one first.
    ThreadGroupInfo[] getThreadGroupInfo() {
	ThreadGroup root = userGroup;
	// Climbs to the VM's top group, so every group is listed and not only the user one.
	while (root.getParent() != null) {
	    root = root.getParent();
	}
	ThreadGroup[] gs = new ThreadGroup[root.activeGroupCount() + 8];
	int n = root.enumerate(gs, true);
	// One slot more than the enumerated groups, for the root itself.
	ThreadGroupInfo[] r = new ThreadGroupInfo[n + 1];
	r[0] = marshallThreadGroupInfo(root);
	for (int i = 0; i < n; i++) {
	    r[i + 1] = marshallThreadGroupInfo(gs[i]);
	}
	return r;
    }

    //
    // Values
    //
    static char sigOf(Class c) {
	// Arrays and objects alike give 'L'; parse then keeps the text as the value.
	if (!c.isPrimitive()) {
	    return 'L';
	}
	String n = c.getName();
	// Primitive names map by their first letter (byte B, char C, int I, ...), except boolean Z and
	// long J.
	return n.equals("boolean") ? 'Z' : n.equals("long") ? 'J' : Character.toUpperCase(n.charAt(0));
    }

    static Object box(char type, long bits) {
	// Byte, short and int locals are all boxed as Integer; a float's bits sit in the low 32 bits.
	switch (type) {
	case 'Z':	return new Boolean(bits != 0);
	case 'C':	return new Character((char)bits);
	case 'J':	return new Long(bits);
	case 'F':	return new Float(Float.intBitsToFloat((int)bits));
	case 'D':	return new Double(Double.longBitsToDouble(bits));
	}
	return new Integer((int)bits);
    }

    static Object parse(char type, String s) {
	switch (type) {
	// True only for "true" in any letter case; any other text gives false.
	case 'Z':	return new Boolean(s);
	// Empty text throws StringIndexOutOfBoundsException, which assign reports.
	case 'C':	return new Character(s.charAt(0));
	case 'B':	return new Byte(s);
	case 'S':	return new Short(s);
	case 'I':	return new Integer(s);
	case 'J':	return new Long(s);
	case 'F':	return new Float(s);
	case 'D':	return new Double(s);
	}
	// Non-primitive types keep the text itself, with "null" meaning null.
	return s.equals("null") ? null : s;
    }

    FieldInfo fieldInfo(String name, String type, Object value) {
	FieldInfo fi = new FieldInfo();
	fi.name = name;
	fi.type = type;
	fi.value = String.valueOf(value);
	// Strings, numbers, booleans and characters show their value. Any other object gets an id,
	// shown as "class #id", so expandFieldInfo can open it. null shows "null" and keeps the handle
	// the new FieldInfo had.
	if (value != null && !(value instanceof String) && !(value instanceof Number)
	    && !(value instanceof Boolean) && !(value instanceof Character)) {
	    fi.handle = idOf(value);
	    fi.value = value.getClass().getName() + " #" + fi.handle;
	}
	return fi;
    }

    // The fields of an object (o != null) or the static fields of c, with their values.
    void addFields(Vector v, Class c, Object o) {
	for (; c != null; c = c.getSuperclass()) {
	    Field[] fs = c.getDeclaredFields();
	    for (int i = 0; i < fs.length; i++) {
		// With o null only static fields match; with o set only instance fields match.
		if (Modifier.isStatic(fs[i].getModifiers()) == (o == null)) {
		    Object value;
		    try {
			fs[i].setAccessible(true);
			value = fs[i].get(o);
		    } catch (Exception e) {
			// A field that cannot be read shows as "?" rather than failing the whole list.
			value = "?";
		    }
		    v.addElement(fieldInfo(fs[i].getName(), fs[i].getType().getName(), value));
		}
	    }
	    // For statics only the class itself is listed; instance fields include those of every
	    // superclass.
	    if (o == null) {
		return;
	    }
	}
    }

    FieldInfo[] toArray(Vector v) {
	FieldInfo[] r = new FieldInfo[v.size()];
	v.copyInto(r);
	return r;
    }

    // The local named name in the frame: {name, signature, slot}, or null.
    String[] local(Thread t, int frame, String name) {
	String[] l = locals(t, frame);
	// locals come as triples, so i steps by 3; the first local with the name is taken.
	for (int i = 0; l != null && i < l.length; i += 3) {
	    if (l[i].equals(name)) {
		return new String[] {l[i], l[i + 1], l[i + 2]};
	    }
	}
	return null;
    }

    Object localValue(Thread t, int frame, String[] l) {
	// The signature's first letter picks the access: 'L' and '[' are objects, and every other
	// letter means primitive bits.
	char type = l[1].charAt(0);
	int slot = Integer.parseInt(l[2]);
	if (type == 'L' || type == '[') {
	    return getLocalObject(t, frame, slot);
	}
	return box(type, getLocal(t, frame, slot, type));
    }

    Field thisField(Thread t, int frame, String name) {
	String[] l = local(t, frame, "this");
	if (l == null) {
	    return null;
	}
	// The object is read from slot 0. The field is looked up in its class, then in each
	// superclass, and the first declared match is made accessible.
	for (Class c = getLocalObject(t, frame, 0).getClass(); c != null; c = c.getSuperclass()) {
	    try {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	    } catch (Exception e) {
	    }
	}
	return null;
    }

    //
    // The requests
    //
    public void shutdown() {
	System.exit(0);
    }

    public void stopAt(int rid, String className, int line, boolean oneShot) {
	BreakpointInfo bi = new BreakpointInfo();
	bi.classname = className;
	bi.lineno = line;
	bi.oneShot = oneShot;
	// err moves from BP_NO_CLASS to BP_NO_CODE once the class is found, then to BP_OK, or
	// BP_INVALID_PC if addBreakpoint throws. The debugger gets one answer in every case.
	int err = BP_NO_CLASS;
	Class c = findClass(className);
	if (c != null) {
	    bi.filename = sourceFile(c);
	    int pc = line2pc(c, line);
	    err = BP_NO_CODE;
	    if (pc != -1) {
		try {
		    bkptHandler.addBreakpoint(pc, oneShot ? BKPT_TEMPORARY : BKPT_USER, null);
		    err = BP_OK;
		} catch (IOException e) {
		    err = BP_INVALID_PC;
		}
	    }
	}
	debugger.breakpointSet(rid, bi, err);
    }

    public void stopIn(int rid, String className, String method) {
	BreakpointInfo bi = new BreakpointInfo();
	bi.classname = className;
	Class c = findClass(className);
	if (c == null) {
	    debugger.breakpointSet(rid, bi, BP_NO_CLASS);
	    return;
	}
	bi.filename = sourceFile(c);
	int slot = getMethodSlot(c, method);
	// A missing method also gives BP_NO_CODE, as does a method without line numbers.
	LineNumber ln = slot == -1 ? null : method2pc(c, slot);
	if (ln == null) {
	    debugger.breakpointSet(rid, bi, BP_NO_CODE);
	    return;
	}
	try {
	    bkptHandler.addBreakpoint(ln.startPC, BKPT_USER, null);
	    // Reports the line of the breakpoint's pc, since the request named only a method.
	    bi.lineno = pc2lineno(c, ln.startPC);
	    debugger.breakpointSet(rid, bi, BP_OK);
	} catch (IOException e) {
	    debugger.breakpointSet(rid, bi, BP_INVALID_PC);
	}
    }

    public void clear(int rid, String className, int line) {
	Class c = findClass(className);
	// No answer is sent, even when the class or the line is not found.
	int pc = c == null ? -1 : line2pc(c, line);
	if (pc != -1) {
	    bkptHandler.deleteBreakpoint(pc);
	}
    }

    public void stopAtSource(int rid, String sourceName, int line, boolean oneShot) {
	// Only the file-name part is compared with the classes' source file names.
	String name = sourceName.substring(sourceName.lastIndexOf(java.io.File.separatorChar) + 1);
	Class[] cs = loadedClasses();
	for (int i = 0; i < cs.length; i++) {
	    // The first loaded class from that file with code on the line gets the breakpoint, through
	    // stopAt.
	    if (name.equals(sourceFile(cs[i])) && line2pc(cs[i], line) != -1) {
		stopAt(rid, cs[i].getName(), line, oneShot);
		return;
	    }
	}
	BreakpointInfo bi = new BreakpointInfo();
	bi.filename = sourceName;
	bi.lineno = line;
	bi.oneShot = oneShot;
	debugger.breakpointSet(rid, bi, BP_NO_CLASS);
    }

    public void getThreadGroups(int rid, boolean immediate) {
	debugger.threadGroups(rid, getThreadGroupInfo());
    }

    public void expandThreadGroup(int rid, int groupId, boolean immediate) {
	Object g = objectOf(groupId);
	if (g instanceof ThreadGroup) {
	    debugger.threadGroupInfo(rid, marshallThreadGroupInfo((ThreadGroup)g));
	} else {
	    debugger.debuggeeMessage(rid, "No thread group " + groupId);
	}
    }

    public void expandThread(int rid, int threadId, boolean immediate) {
	Thread t = thread(rid, threadId);
	if (t != null) {
	    debugger.stackDump(rid, marshallThreadInfo(t));
	}
    }

    public void restart(int rid) {
	// Keeps the breakpoints; the program's threads are stopped, so the next run starts alone.
	bkptHandler.clearSingleStep();
	Thread[] ts = userThreads();
	for (int i = 0; i < ts.length; i++) {
	    // stop0 leaves suspended threads suspended; resumeAllThreads then lets them run into the
	    // ThreadDeath.
	    stop0(ts[i], new ThreadDeath());
	}
	resumeAllThreads();
    }

    public void resumeAll(int rid) {
	resumeAllThreads();
    }

    public void suspendAll(int rid) {
	suspendAllThreads();
    }

    public void getExceptions(int rid) {
	debugger.exceptionList(rid, bkptHandler.getExceptionList());
    }

    public void suspend(int rid, int threadId) {
	Thread t = thread(rid, threadId);
	// Keeps suspended in step with suspend0, so the agent never suspends a thread twice.
	if (t != null && !suspended.contains(t)) {
	    suspend0(t);
	    suspended.addElement(t);
	}
    }

    public void resume(int rid, int threadId) {
	Thread t = thread(rid, threadId);
	if (t != null && suspended.contains(t)) {
	    suspended.removeElement(t);
	    // Resuming the stopped thread ends the stop.
	    if (t == stopped) {
		stopped = null;
	    }
	    resume0(t);
	}
    }

    public void stepInto(int rid, int threadId) {
	step(rid, threadId, SS_INTO);
    }

    public void stepOver(int rid, int threadId) {
	step(rid, threadId, SS_OVER);
    }

    void step(int rid, int threadId, int kind) {
	Thread t = thread(rid, threadId);
	if (t == null) {
	    return;
	}
	// The top frame's pc. lineOf gives every range of its line, and these go to SingleStep with
	// the step kind.
	int pc = framePC(t, 0);
	LineNumber[] lns = pc == -1 ? null : lineOf(pc);
	if (lns == null) {
	    debugger.debuggeeMessage(rid, "No line numbers where " + t.getName() + " is");
	    return;
	}
	new SingleStep(bkptHandler, this).startSingleStep(t, kind, pc, lns);
    }

    public void expandFrame(int rid, int threadId, int frameIndex, boolean immediate) {
	Thread t = thread(rid, threadId);
	if (t == null) {
	    return;
	}
	String[] l = locals(t, frameIndex);
	Vector v = new Vector();
	for (int i = 0; l != null && i < l.length; i += 3) {
	    String[] one = {l[i], l[i + 1], l[i + 2]};
	    // Each local triple is read and listed under its name and signature.
	    v.addElement(fieldInfo(l[i], l[i + 1], localValue(t, frameIndex, one)));
	}
	debugger.fieldList(rid, toArray(v));
    }

    public void evaluate(int rid, int threadId, int frameIndex, int line, String expression) {
	Thread t = thread(rid, threadId);
	if (t == null) {
	    return;
	}
	// The expression is only a name: a local of the frame first, else a field of this, and nothing
	// is computed. Read errors fall through to "not found".
	String[] l = local(t, frameIndex, expression);
	Field f = l == null ? thisField(t, frameIndex, expression) : null;
	try {
	    if (l != null) {
		debugger.debuggeeMessage(rid, expression + " = " + localValue(t, frameIndex, l));
		return;
	    } else if (f != null) {
		debugger.debuggeeMessage(rid, expression + " = " + f.get(getLocalObject(t, frameIndex, 0)));
		return;
	    }
	} catch (Exception e) {
	}
	debugger.debuggeeMessage(rid, expression + ": not found");
    }

    public void assign(int rid, int threadId, int frameIndex, int line, String expression, String newValue) {
	Thread t = thread(rid, threadId);
	if (t == null) {
	    return;
	}
	String[] l = local(t, frameIndex, expression);
	Field f = l == null ? thisField(t, frameIndex, expression) : null;
	try {
	    if (l != null) {
		char type = l[1].charAt(0);
		int slot = Integer.parseInt(l[2]);
		// For primitives the text is parsed to a box and stored as raw bits. For 'L' and '[' the
		// stored object is the text as a String, or null for "null".
		Object v = parse(type, newValue);
		if (type == 'L' || type == '[') {
		    setLocalObject(t, frameIndex, slot, v);
		} else {
		    long bits;
		    if (v instanceof Boolean) {
			bits = ((Boolean)v).booleanValue() ? 1 : 0;
		    } else if (v instanceof Character) {
			bits = ((Character)v).charValue();
		    } else if (type == 'F') {
			bits = Float.floatToIntBits(((Float)v).floatValue());
		    } else if (type == 'D') {
			bits = Double.doubleToLongBits(((Double)v).doubleValue());
		    } else {
			bits = ((Number)v).longValue();
		    }
		    setLocal(t, frameIndex, slot, type, bits);
		}
	    } else if (f != null) {
		f.set(getLocalObject(t, frameIndex, 0), parse(sigOf(f.getType()), newValue));
	    } else {
		debugger.debuggeeMessage(rid, expression + ": not found");
		return;
	    }
	    // The answer repeats the text given, not the parsed value.
	    debugger.debuggeeMessage(rid, expression + " = " + newValue);
	} catch (Exception e) {
	    // Parse and access errors, such as "abc" for an int, are answered with the exception.
	    debugger.debuggeeMessage(rid, expression + ": " + e);
	}
    }

    public void setExceptionHandling(int rid, String exceptionClass, int mode) {
	bkptHandler.catchExceptionClass(exceptionClass, mode);
    }

    // The loaded classes and packages directly inside the package prefix ("" for the top).
    public void expandPackage(int rid, String packageName) {
	String prefix = packageName.length() == 0 ? "" : packageName + ".";
	Class[] cs = loadedClasses();
	Vector v = new Vector();
	for (int i = 0; i < cs.length; i++) {
	    String n = cs[i].getName();
	    // Example: under "java." the loaded java.lang.String is listed as "java.lang", while a
	    // class straight in the package keeps its full name. Each name is listed once, in
	    // first-seen order, and array classes are left out.
	    if (n.startsWith(prefix) && !cs[i].isArray()) {
		int dot = n.indexOf('.', prefix.length());
		n = dot == -1 ? n : n.substring(0, dot);
		if (!v.contains(n)) {
		    v.addElement(n);
		}
	    }
	}
	String[] r = new String[v.size()];
	v.copyInto(r);
	debugger.classList(rid, r);
    }

    public void getToplevelClasses(int rid) {
	expandPackage(rid, "");
    }

    // The static fields with their values, then the methods (type "method").
    public void expandClass(int rid, String className) {
	// Lists only c's own static fields and declared methods, not inherited ones.
	Class c = findClass(className);
	if (c == null) {
	    debugger.debuggeeMessage(rid, "No class " + className);
	    return;
	}
	Vector v = new Vector();
	addFields(v, c, null);
	Method[] ms = c.getDeclaredMethods();
	for (int i = 0; i < ms.length; i++) {
	    FieldInfo fi = new FieldInfo();
	    fi.name = ms[i].getName();
	    fi.type = "method";
	    fi.value = ms[i].toString();
	    v.addElement(fi);
	}
	debugger.fieldList(rid, toArray(v));
    }

    public void expandFieldInfo(int rid, FieldInfo fi, boolean immediate) {
	Object o = objectOf(fi.handle);
	if (o == null) {
	    debugger.debuggeeMessage(rid, "No object " + fi.handle);
	    return;
	}
	Vector v = new Vector();
	// An array lists its elements as "[0]", "[1]", ..., typed by the component type.
	if (o.getClass().isArray()) {
	    for (int i = 0; i < java.lang.reflect.Array.getLength(o); i++) {
		v.addElement(fieldInfo("[" + i + "]", o.getClass().getComponentType().getName(),
				       java.lang.reflect.Array.get(o, i)));
	    }
	} else {
	    addFields(v, o.getClass(), o);
	}
	debugger.fieldList(rid, toArray(v));
    }

    public void loadClass(int rid, String className) {
	// Answers only on failure; a success sends nothing.
	if (findClass(className) == null) {
	    debugger.debuggeeMessage(rid, "Cannot load class " + className);
	}
    }

    public void loadExceptionClass(int rid, String className) {
	loadClass(rid, className);
    }

    // Runs the class's main in a new thread "main" of the user group.
    public void run(int rid, String className, String[] args) {
	final Method m;
	final Object[] a = {args};
	try {
	    // Loading does not initialize the class; that happens on invoke, in the new thread, so
	    // static initializers run there. getMethod finds only a public main.
	    Class c = Class.forName(className, false, ClassLoader.getSystemClassLoader());
	    m = c.getMethod("main", new Class[] {String[].class});
	} catch (Throwable e) {
	    debugger.debuggeeMessage(rid, "Cannot run " + className + ": " + e);
	    return;
	}
	Runnable main = new Runnable() {
	    public void run() {
		try {
		    m.invoke(null, a);
		} catch (InvocationTargetException e) {
		    e.getTargetException().printStackTrace();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	};
	// Being in the user group, this thread and those it starts are watched and suspended like the
	// rest of the program.
	new Thread(userGroup, main, "main").start();
    }

    /**
     * Prints to this VM's standard output; the debugger gets no answer.
     */
    public void dumpThreads(int rid) {
	ThreadGroupInfo[] gs = getThreadGroupInfo();
	for (int i = 0; i < gs.length; i++) {
	    System.out.println("Group " + gs[i].name + ":");
	    for (int j = 0; j < gs[i].threads.length; j++) {
		ThreadInfo ti = gs[i].threads[j];
		System.out.println(ti.getLabel());
		for (int k = 0; k < ti.frames.length; k++) {
		    System.out.println("    " + ti.frames[k].className + "." + ti.frames[k].methodName
				       + " line " + ti.frames[k].lineNumber);
		}
	    }
	}
	System.out.flush();
    }

    public void clearProfile(int rid) {
	profile(true);
    }

    // One message "count method" for each method entered since the start or the last clearProfile.
    public void getProfile(int rid) {
	String[] p = profile(false);
	// p.length is checked first, so an empty result is never indexed.
	if (p.length == 0 || p[0] == null) {
	    debugger.debuggeeMessage(rid, "No profile");
	}
	for (int i = 0; i < p.length && p[i] != null; i += 2) {
	    // Each message puts the count before the method.
	    debugger.debuggeeMessage(rid, p[i + 1] + " " + p[i]);
	}
    }

    // Every earlier request is done when this answer goes out.
    public void synchronizeMessage(int rid, String clientData, boolean immediate) {
	debugger.debuggeeMessage(rid, clientData);
    }

    public void breakpointHitDone(int rid) {
	// Lets queued requests run again after dispatch(VMMessage) held them at a stop.
	AgentMessageHandler.setDispatchable(true);
    }
}
