/*
 * Runs a whole debug session from main, with the agent's replies arriving through the
 * DebuggerEvent callbacks. main sends numbered requests through the AgentProxy and blocks in
 * waitHit. The breakpointHit callback stores the stopped thread in hit and calls notifyAll, which
 * wakes waitHit. The other callbacks only print, so the output shows each reply next to the
 * routing id of its request.
 */
package sun.jws.Debugger;

/**
 * Example front end. It launches a program under the agent, stops at a line, shows the locals,
 * steps over the line, then clears the breakpoint and lets the program finish. Every
 * DebuggerEvent callback is printed. jdk.bin must name the folder of the java_g launcher.
 *
 *     java -Djdk.bin=stubs/bin -cp CLASSPATH sun.jws.Debugger.DebugExample class line [args]
 */
public class DebugExample implements DebuggerEvent {
    private ThreadInfo hit;

    public static void main(String[] args) throws Exception {
	if (args.length < 2) {
	    System.out.println("usage: DebugExample class line [args]");
	    return;
	}
	DebugExample ex = new DebugExample();
	int line = Integer.parseInt(args[1]);
	// ex is the client, so every reply and event reaches the callbacks of this class.
	AgentProxy p = AgentProxy.launch(AgentProxy.RD_STAND_ALONE, null,
					 System.getProperty("java.class.path"), ex);
	// The breakpoint request goes out before run. Each request gets its own routing id, 1 to 8,
	// which the printed replies echo back.
	p.stopAt(1, args[0], line, false);
	// run() sends the arguments after the first, which names the class.
	String[] argv = new String[args.length - 1];
	// For example, args {Foo, 12, a, b} give argv {Foo, a, b}. With only {Foo, 12}, argv is {Foo}
	// and the copy moves zero elements.
	argv[0] = args[0];
	System.arraycopy(args, 2, argv, 1, args.length - 2);
	p.run(2, args[0], argv);

	// waitHit returns null after about 10 s without a hit, and the session then goes straight to
	// shutdown.
	ThreadInfo ti = ex.waitHit();
	if (ti != null) {
	    // While stopped, requests that must not wait are sent immediate.
	    p.expandFrame(3, ti.thread_id, 0, true);
	    p.breakpointHitDone(4);
	    // The end of a step is reported as another breakpointHit, so the second waitHit catches
	    // it.
	    p.stepOver(5, ti.thread_id);
	    if (ex.waitHit() != null) {
		p.breakpointHitDone(6);
		p.clear(7, args[0], line);
		p.resumeAll(8);
	    }
	}
	// Waits two seconds before shutting the agent down, so events still on their way can be
	// printed.
	Thread.sleep(2000);
	p.shutdown();
	System.exit(0);
    }

    /**
     * Waits at most 10 s in total. The loop recomputes the time left on each pass because wait can
     * return early. hit is cleared before returning, so the next call waits for a new stop.
     */
    synchronized ThreadInfo waitHit() throws InterruptedException {
	long end = System.currentTimeMillis() + 10000;
	while (hit == null && System.currentTimeMillis() < end) {
	    wait(end - System.currentTimeMillis());
	}
	ThreadInfo ti = hit;
	hit = null;
	return ti;
    }

    /**
     * Describes the frame the thread is currently in, picked by currentFrameIndex from frames.
     */
    static String where(ThreadInfo ti) {
	StackFrameInfo f = ti.frames[ti.currentFrameIndex];
	return ti.getLabel() + " at " + f.className + "." + f.methodName + " line " + f.lineNumber;
    }

    public void debuggeeMessage(int rid, String text) {
	System.out.println("debuggeeMessage(" + rid + ") " + text);
    }

    /**
     * Synchronized on the same object as waitHit, so storing hit and notifying cannot slip between
     * waitHit's test and its wait.
     */
    public synchronized void breakpointHit(ThreadInfo ti) {
	System.out.println("breakpointHit" + where(ti));
	hit = ti;
	notifyAll();
    }

    public void threadDeath(ThreadInfo ti) {
	System.out.println("threadDeath" + ti.getLabel());
    }

    public void exceptionThrown(boolean uncaught, ThreadInfo ti, String info) {
	System.out.println("exceptionThrown " + info + (uncaught ? " (uncaught)" : "") + where(ti));
    }

    public void threadGroups(int rid, ThreadGroupInfo[] groups) {
	System.out.print("threadGroups(" + rid + ")");
	for (int i = 0; i < groups.length; i++) {
	    System.out.print(" " + groups[i].name + "[" + groups[i].threads.length + "]");
	}
	System.out.println();
    }

    public void threadGroupInfo(int rid, ThreadGroupInfo group) {
	System.out.println("threadGroupInfo(" + rid + ") " + group.name);
	for (int i = 0; i < group.threads.length; i++) {
	    System.out.println("   " + group.threads[i].getLabel());
	}
    }

    public void stackDump(int rid, ThreadInfo ti) {
	System.out.println("stackDump(" + rid + ")" + ti.getLabel());
	for (int i = 0; i < ti.frames.length; i++) {
	    System.out.println("   " + ti.frames[i].className + "." + ti.frames[i].methodName
			       + " line " + ti.frames[i].lineNumber);
	}
    }

    public void breakpointSet(int rid, BreakpointInfo bi, int error) {
	System.out.println("breakpointSet(" + rid + ") " + bi.classname + " (" + bi.filename
			   + ") line " + bi.lineno + (error == SetBPError.BP_OK ? "" : " error " + error));
    }

    public void resendBreakpoints(String className) {
	System.out.println("resendBreakpoints " + className);
    }

    public void exceptionList(int rid, ExceptionInfo[] list) {
	// A null list, meaning no exception class is set, prints as 0.
	System.out.println("exceptionList(" + rid + ") " + (list == null ? 0 : list.length));
    }

    public void fieldList(int rid, FieldInfo[] fields) {
	System.out.print("fieldList(" + rid + ")");
	for (int i = 0; i < fields.length; i++) {
	    System.out.print(" " + fields[i].name + "=" + fields[i].value);
	}
	System.out.println();
    }

    public void classList(int rid, String[] names) {
	System.out.println("classList(" + rid + ") " + names.length + " names");
    }
}
