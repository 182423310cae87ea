package sun.jws.Debugger;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The debugger, tested through AgentProxy and a real agent VM running DebugTarget (its line numbers: 12 in
 * twice, 23 calls twice, 24 prints n, 27 throws).
 */
public class DebuggerTest {
    static final String T = DebugClient.TARGET;
    DebugClient c;

    @After
    public void close() {
	if (c != null) {
	    c.close();
	}
    }

    // Handshake, then the target's stdout and stderr come back as out: and err:.
    @Test(timeout = 60000)
    public void launchSpoolsOutput() throws Exception {
	c = DebugClient.launch();
	c.run("x");
	c.waitOutput("out:target args 1");
	c.waitOutput("err:target err");
    }

    // Requests reach the agent's handlers with their values, assign and profile included.
    @Test(timeout = 60000)
    public void requestsReachHandlers() throws Exception {
	c = DebugClient.launch();
	c.proxy.stopAt(1, T, 23, false);
	c.waitFor("set 1 " + T + " 23 0");
	c.run("x");
	c.waitFor("hit main main 23");
	int tid = c.lastHit.thread_id;
	c.proxy.breakpointHitDone(2);
	c.proxy.evaluate(3, tid, 0, 23, "n");
	c.waitFor("msg 3 n = 1");
	c.proxy.assign(4, tid, 0, 23, "n", "20");
	c.waitFor("msg 4 n = 20");
	c.proxy.expandFrame(5, tid, 0, true);
	String locals = c.waitFor("fields 5");
	assertTrue(locals, locals.indexOf(" n=20") != -1);
	FieldInfo args = new FieldInfo();
	args.handle = Integer.parseInt(locals.substring(locals.indexOf(" #") + 2).split(" ")[0]);
	c.proxy.expandFieldInfo(6, args, true);
	c.waitFor("fields 6 [0]=x");
	c.proxy.synchronizeMessage(7, "sync data", false);
	c.waitFor("msg 7 sync data");
	c.proxy.loadClass(8, "no.Such");
	c.waitFor("msg 8 Cannot load class no.Such");
	c.proxy.setExceptionHandling(9, "java.lang.Error", 2);
	c.proxy.getExceptions(10);
	c.waitFor("exceptions 10 java.lang.Error:2");
	c.proxy.expandClass(11, T);
	assertTrue(c.waitFor("fields 11").indexOf(" twice=") != -1);
	c.proxy.expandPackage(12, "sun.jws");
	assertTrue(c.waitFor("classes 12").indexOf(" sun.jws.Debugger") != -1);
	c.proxy.clear(13, T, 23);
	c.proxy.resumeAll(14);
	c.waitOutput("out:n=40");
	c.proxy.getProfile(15);
	c.waitFor("msg 15 2 " + T + ".twice(I)I");
	c.proxy.clearProfile(16);
	c.proxy.getProfile(17);
	c.waitFor("msg 17 No profile");
    }

    // A browser session stops its applet's loading, then plants and hits a breakpoint in init.
    @Test(timeout = 60000)
    public void browserProbesCatchApplet() throws Exception {
	c = DebugClient.launch(AgentProxy.RD_BROWSER);
	String a = "sun.jws.Debugger.DebugApplet";
	c.proxy.run(1, "sun.jws.web.AppletPanel", new String[] {"sun.jws.web.AppletPanel", a});
	c.waitFor("resend " + a);
	c.waitFor("hit main debugReloadHook");
	c.proxy.breakpointHitDone(2);
	c.proxy.resumeAll(3);
	c.waitFor("set -1 " + a + " 9 0 applet");
	c.waitFor("hit main init 9");
    }

    // Restart ends the stopped program but keeps its breakpoints; the next run starts alone.
    @Test(timeout = 60000)
    public void restartEndsProgram() throws Exception {
	c = DebugClient.launch();
	c.proxy.stopAt(1, T, 23, false);
	c.run("x");
	c.waitFor("hit main main 23");
	c.proxy.breakpointHitDone(2);
	c.proxy.restart(3);
	c.waitFor("death main");
	c.run(null);
	c.waitFor("hit main main 23");
	c.proxy.breakpointHitDone(4);
	c.proxy.clear(5, T, 23);
	c.proxy.resumeAll(6);
	c.waitOutput("out:done");
	assertEquals("out:target args 1\nout:target args 0\nout:n=2\nout:n=4\nout:caught\nout:done\n",
		     c.console.toString().replaceAll("err:.*\n", ""));
    }

    // Stop at a line, clear it, an exception set to stop, a class that does not exist.
    @Test(timeout = 60000)
    public void breakpointsAndExceptions() throws Exception {
	c = DebugClient.launch();
	c.proxy.stopAt(1, "no.Such", 5, false);
	c.waitFor("set 1 no.Such 5 " + SetBPError.BP_NO_CLASS);
	c.proxy.stopAt(2, T, 23, false);
	c.proxy.setExceptionHandling(3, "java.lang.IllegalStateException", 1);
	c.run(null);
	c.waitFor("hit main main 23");
	c.proxy.breakpointHitDone(4);
	c.proxy.clear(5, T, 23);
	c.proxy.resumeAll(6);
	String e = c.waitFor("exception ");
	assertEquals("exception false java.lang.IllegalStateException: boom 27", e);
	c.proxy.breakpointHitDone(7);
	c.proxy.resumeAll(8);
	c.waitOutput("out:done");
	int hits = 0;
	for (int i = 0; i < c.events.size(); i++) {
	    hits += ((String)c.events.elementAt(i)).startsWith("hit ") ? 1 : 0;
	}
	assertEquals(1, hits);
    }

    // Step over goes to the next line, step into enters the called method.
    @Test(timeout = 60000)
    public void stepOverAndInto() throws Exception {
	c = DebugClient.launch();
	c.proxy.stopAt(1, T, 23, false);
	c.run(null);
	c.waitFor("hit main main 23");
	int tid = c.lastHit.thread_id;
	c.proxy.breakpointHitDone(2);
	c.proxy.stepOver(3, tid);
	c.waitFor("hit main main 24");
	c.proxy.breakpointHitDone(4);
	c.proxy.resumeAll(5);
	c.waitFor("hit main main 23");
	c.proxy.breakpointHitDone(6);
	c.proxy.stepInto(7, tid);
	c.waitFor("hit main twice 12");
    }

    // An exception set to stop, thrown on the stepped line, ends the step; the program runs on.
    @Test(timeout = 60000)
    public void exceptionEndsStep() throws Exception {
	c = DebugClient.launch();
	c.proxy.stopAt(1, T, 27, false);
	c.proxy.setExceptionHandling(2, "java.lang.IllegalStateException", 1);
	c.run(null);
	c.waitFor("hit main main 27");
	c.proxy.breakpointHitDone(3);
	c.proxy.stepOver(4, c.lastHit.thread_id);
	c.waitFor("exception false java.lang.IllegalStateException: boom 27");
	c.proxy.breakpointHitDone(5);
	c.proxy.resumeAll(6);
	c.waitOutput("out:done");
    }

    // The states of the program's threads while it is stopped, then running again.
    @Test(timeout = 60000)
    public void threadStates() throws Exception {
	c = DebugClient.launch();
	c.proxy.stopAt(1, T, 23, false);
	c.run("threads");
	c.waitFor("hit main main 23");
	ThreadInfo[] ts = null;
	for (int i = 0; i < c.lastGroups.length; i++) {
	    if (c.lastGroups[i].name.equals("user")) {
		ts = c.lastGroups[i].threads;
	    }
	}
	String states = "";
	int spinner = 0;
	for (int i = 0; i < ts.length; i++) {
	    states += ts[i].threadName + ": " + ts[i].getThreadState() + "; ";
	    if (ts[i].threadName.equals("spinner")) {
		spinner = ts[i].thread_id;
	    }
	}
	assertEquals("main: at breakpoint; sleeper: sleeping; waiter: cond. waiting; "
		     + "blocked: waiting in a monitor; spinner: suspended; ", states);
	c.proxy.breakpointHitDone(2);
	c.proxy.clear(3, T, 23);
	c.proxy.resumeAll(3);
	c.proxy.expandThread(4, spinner, false);
	c.waitFor("stack 4 spinner running");
    }
}
