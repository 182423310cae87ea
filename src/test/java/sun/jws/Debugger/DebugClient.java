/*
 * Collects the agent's debugger callbacks as one-line strings in arrival order, and lets tests
 * block until a matching line or console text appears. launch points AgentProxy at the class
 * locations of Agent and DebugTarget and captures the spooled target output in console. run then
 * starts DebugTarget with request id 100. Callbacks arrive on other threads through the
 * synchronized add, whose notifyAll wakes waitFor, and waitFor consumes events in order.
 */
package sun.jws.Debugger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Vector;

import static org.junit.Assert.fail;

/**
 * Test front end: records the DebuggerEvent callbacks as lines of text that the tests wait for.
 * launch() starts DebugTarget's VM with the agent through AgentProxy and keeps what the
 * spoolers copy ("out:", "err:").
 */
class DebugClient implements DebuggerEvent {
    static final String TARGET = "sun.jws.Debugger.DebugTarget";

    AgentProxy proxy;
    Vector events = new Vector();
    /**
     * Index of the first event waitFor has not passed yet; matched events, and any skipped before
     * them, are never looked at again.
     */
    int seen;
    ByteArrayOutputStream console = new ByteArrayOutputStream();
    ThreadInfo lastHit;
    ThreadGroupInfo[] lastGroups;

    static String path(Class c) throws Exception {
	return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    static DebugClient launch() throws Exception {
	return launch(AgentProxy.RD_STAND_ALONE);
    }

    static DebugClient launch(int kind) throws Exception {
	// Resolved against the working directory; each of the two properties below is set only when
	// the caller left it unset.
	String bin = new File("../stubs/bin").getAbsolutePath();
	if (System.getProperty("jdk.bin") == null) {
	    System.setProperty("jdk.bin", bin);
	}
	if (System.getProperty("jws.bin") == null) {
	    System.setProperty("jws.bin", bin);
	}
	String cp = path(Agent.class) + File.pathSeparator + path(DebugTarget.class);
	DebugClient c = new DebugClient();
	PrintStream old = System.out;
	// Autoflush makes each spooled line visible to waitOutput at once.
	System.setOut(new PrintStream(c.console, true));	// the spoolers write to System.out
	try {
	    // Browser sessions drop the classpath; it goes in the java arguments then.
	    c.proxy = AgentProxy.launch(kind, kind == AgentProxy.RD_BROWSER ? "-classpath " + cp : null, cp, c);
	} finally {
	    System.setOut(old);
	}
	return c;
    }

    void run(String arg) {
	// The array starts with the class name itself and the target sees only what follows, so
	// run("x") makes it print "target args 1".
	proxy.run(100, TARGET, arg == null ? new String[] {TARGET} : new String[] {TARGET, arg});
    }

    void close() {
	if (proxy != null) {
	    proxy.shutdown();
	}
    }

    synchronized void add(String s) {
	events.addElement(s);
	notifyAll();
    }

    // Waits for the next event that starts with prefix, and returns it.
    synchronized String waitFor(String prefix) throws InterruptedException {
	long end = System.currentTimeMillis() + 15000;
	while (System.currentTimeMillis() < end) {
	    for (int i = seen; i < events.size(); i++) {
		String e = (String)events.elementAt(i);
		if (e.startsWith(prefix)) {
		    // Example: with events ["msg 1 a", "set 2 x"] and seen 0, waitFor("set") returns the
		    // second and sets seen to 2, so a later waitFor("msg") never sees "msg 1 a".
		    seen = i + 1;
		    return e;
		}
	    }
	    // wait releases the monitor so that add can append; each new event or 200 ms tick rescans
	    // from seen until the 15 second deadline.
	    wait(200);
	}
	// fail throws, so the null return is never reached.
	fail("no \"" + prefix + "\" in " + events + "\n" + console);
	return null;
    }

    void waitOutput(String text) throws InterruptedException {
	long end = System.currentTimeMillis() + 15000;
	// Unlike waitFor, this searches all output so far and consumes nothing.
	while (console.toString().indexOf(text) == -1) {
	    if (System.currentTimeMillis() > end) {
		fail("no \"" + text + "\" in " + console + "\n" + events);
	    }
	    Thread.sleep(50);
	}
    }

    public void debuggeeMessage(int rid, String text) {
	add("msg " + rid + " " + text);
    }

    public void breakpointHit(ThreadInfo ti) {
	lastHit = ti;
	// frames[0] is the top frame, which gives the method and line where the thread stopped.
	add("hit " + ti.threadName + " " + ti.frames[0].methodName + " " + ti.frames[0].lineNumber);
    }

    public void threadDeath(ThreadInfo ti) {
	add("death " + ti.threadName);
    }

    public void exceptionThrown(boolean uncaught, ThreadInfo ti, String info) {
	add("exception " + uncaught + " " + info + " " + ti.frames[0].lineNumber);
    }

    public void threadGroups(int rid, ThreadGroupInfo[] groups) {
	lastGroups = groups;
	add("groups " + rid + " " + groups.length);
    }

    public void threadGroupInfo(int rid, ThreadGroupInfo group) {
	add("group " + rid + " " + group.name);
    }

    public void stackDump(int rid, ThreadInfo ti) {
	add("stack " + rid + " " + ti.threadName + " " + ti.getThreadState());
    }

    public void breakpointSet(int rid, BreakpointInfo bi, int error) {
	add("set " + rid + " " + bi.classname + " " + bi.lineno + " " + error + (bi.appletClass ? " applet" : ""));
    }

    public void resendBreakpoints(String className) {
	add("resend " + className);
    }

    public void exceptionList(int rid, ExceptionInfo[] list) {
	String s = "exceptions " + rid;
	// A null list is reported as the bare header.
	for (int i = 0; list != null && i < list.length; i++) {
	    s += " " + list[i].classname + ":" + list[i].mode;
	}
	add(s);
    }

    public void fieldList(int rid, FieldInfo[] fields) {
	String s = "fields " + rid;
	for (int i = 0; i < fields.length; i++) {
	    s += " " + fields[i].name + "=" + fields[i].value;
	}
	add(s);
    }

    public void classList(int rid, String[] names) {
	String s = "classes " + rid;
	for (int i = 0; i < names.length; i++) {
	    s += " " + names[i];
	}
	add(s);
    }
}
