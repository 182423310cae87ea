package sun.jws.Debugger;

import java.applet.Applet;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

class BreakpointHandler extends Thread implements AgentConstants, SetBPError {
	private Agent agent;
	private DebuggerEvent debugger;
	private Hashtable bkptHash = new Hashtable();
	private Hashtable catchHash = new Hashtable();
	private SingleStep singleStep = null;
        private BreakpointSet initBkpt;
        private BreakpointSet loadBkpt;
	private VMQueue vmQueue;
	private Debuggee debuggee;

	//
	// Interfaces to do-breakpoint natives
	//

	native int setBreakpoint(int pc)
	throws InvalidPCException;

	native void clrBreakpoint(int pc, int opcode)
	throws InvalidPCException;

	native int getByteCodeAtPC(int pc);


	//
	// Browser breakpoint magic
	//

	synchronized void setBrowserProbes(int routing_id) {
	    Class cls;
	    LineNumber ln;
	    int method_slot;

	    // Runs at most once; once the init trap is set, later calls return here and do not retry a
	    // loader trap that failed.
	    if (initBkpt != null)
		return;

	    try {
		cls = Class.forName("sun.jws.web.AppletPanel");
	    } catch (ClassNotFoundException e) {
		debugger.debuggeeMessage(routing_id, "No AppletPanel");
		return;
	    }

	    method_slot = agent.getMethodSlot(cls, "debugAppletInitHook");
	    if (method_slot == -1) {
		debugger.debuggeeMessage(routing_id, "No debugAppletInitHook");
		return;
	    }

	    ln = agent.method2pc(cls, method_slot);
	    if (ln == null) {
		debugger.debuggeeMessage(routing_id,
		    "No line numbers for debugAppletInitHook");
		return;
	    }

	    try {
		initBkpt = addBreakpoint(ln.startPC, BKPT_USER, null);
	    } catch (Exception e) {
		debugger.debuggeeMessage(routing_id,
		    "Couldn't set debugAppletInitHook");
		return;
	    }

	    try {
		cls = Class.forName("sun.jws.web.AppletClassLoader");
	    } catch (ClassNotFoundException e) {
		debugger.debuggeeMessage(routing_id, "No AppletClassLoader");
		return;
	    }

	    method_slot = agent.getMethodSlot(cls, "debugReloadHook");
	    if (method_slot == -1) {
		debugger.debuggeeMessage(routing_id, "No debugReloadHook");
		return;
	    }

	    ln = agent.method2pc(cls, method_slot);
	    if (ln == null) {
		debugger.debuggeeMessage(routing_id,
		    "No line numbers for debugReloadHook");
		return;
	    }

	    try {
		loadBkpt = addBreakpoint(ln.startPC, BKPT_USER, null);
	    } catch (Exception e) {
		debugger.debuggeeMessage(routing_id,
		    "Couldn't set debugReloadHook");
		return;
	    }
	}

	//
	// The breakpoint table
	//

	// adds a breakpoint to next run of interpreter
	// returns the breakpoint set for the given pc
	synchronized BreakpointSet addBreakpoint(int pc, int type, byte[]cond)
	throws IOException {

	    // check if this BP already exists
	    BreakpointSet bkpt = (BreakpointSet)bkptHash.get(new Integer(pc));
	    // An existing breakpoint at this pc is returned unchanged; the type and condition of a
	    // repeated call are ignored, so a temporary request never downgrades a user breakpoint.
	    if (bkpt == null) {
		int opcode;

		Agent.message("Adding breakpoint for pc " + pc);

		// do the actual replacement of opcode with breakpoint
		try {
		    // The native returns the opcode it replaced; it is kept in the set so clrBreakpoint
		    // and getBreakpointOpcode can restore or report the real bytecode.
		    opcode = setBreakpoint(pc);
		} catch (InvalidPCException e) {
		    throw new IOException("invalid PC");
		}

		// breakpoint processed correctly, record it
		bkpt = new BreakpointSet(pc, opcode, type, cond);
		bkptHash.put(new Integer(pc), bkpt);

		// setup normal/conditional/temporary bp trigger mechanics
		if (type == BKPT_TEMPORARY) {
		    bkpt.type = BKPT_TEMPORARY;
		} else if (cond == null || cond.length == 0) {
		    bkpt.setUnconditional();
		} else {
		    bkpt.addCondition(cond);
		}
	    }

	    return bkpt;
	}

	// Removes a breakpoint
	synchronized void deleteBreakpoint(int pc) {
	    BreakpointSet bkpt = (BreakpointSet)bkptHash.get(new Integer(pc));
	    if (bkpt == null)
		return;

	    try {
		clrBreakpoint(pc, bkpt.opcode);
	    } catch (InvalidPCException e) {
		debugger.debuggeeMessage(-1,
		    "Invalid PC at breakpoint: " + pc);
	    }

	    // The entry is dropped even when clearing fails, so the table never keeps a breakpoint the
	    // debugger has been told is invalid.
	    bkptHash.remove(new Integer(pc));
	}

	// returns set of breakpoints active on debuggee
	synchronized BreakpointSet [] listBreakpoints() {
	    // Every mutator of bkptHash is synchronized like this method, so the size read here
	    // matches the enumeration. The method returns null only on an internal error.
	    BreakpointSet [] ret = new BreakpointSet[bkptHash.size()];
	    Enumeration e = bkptHash.elements();
	    int i = 0;

	    // hashtable must never change size while fetching elements,
	    // or nextElement() will throw an exception
	    while (i < ret.length) {
		try {
		    ret[i] = (BreakpointSet)e.nextElement();
		} catch (NoSuchElementException nse) {
		    Agent.error("Internal error" + agent.exceptionStackTrace(nse));
		    return null;
		}
		i++;
	    }

	    return ret;
	}

	// adds class name to exception catch table
	synchronized void catchExceptionClass(String name, int type) {
	    ExceptionType e = new ExceptionType(name,type);
	    // A second call for the same class name replaces its mode.
	    catchHash.put(name, e);
	}

	// Retrieves current exception catch table
	public ExceptionInfo[] getExceptionList() {
	    int i;
	    ExceptionInfo[] list = new ExceptionInfo[catchHash.size()];

	    // An empty table yields null, not an empty array.
	    if ((list == null) || (list.length == 0)) {
		return null;
	    }

	    Enumeration enumeration = catchHash.elements();
	    for (i=0; i<list.length; i++) {
		ExceptionType et = (ExceptionType)enumeration.nextElement();
		list[i] = new ExceptionInfo();
		if (list[i] != null) {
		    list[i].classname = et.getName();
		    list[i].filename = agent.getSourceFilename(et.getName());
		    list[i].mode = et.getType();
		} 
	    }
	    return list;
	}



	//
	// Other breakpoints-related parameters
	//

	synchronized void setSingleStep(SingleStep ss) {
	    singleStep = ss;
	}
	synchronized void clearSingleStep() {
	    singleStep = null;
	}

	BreakpointHandler(Agent aAgent) {
	    super("Breakpoint handler");

	    agent = aAgent;
	}

	public void setDebuggerEvent(DebuggerEvent event) {
	    debugger = event;
	}

	public void setVMQueue(VMQueue queue) {
	    vmQueue = queue;
	}

	public void setDebuggee(Debuggee debuggee) {
	    this.debuggee = debuggee;
	}

	/**
	 * Never returns; each VM message is dispatched on this thread, so setVMQueue and setDebuggee
	 * must be called before start.
	 */
	public void run() {
	    VMMessage vmMsg;
	
	    while (true) {
		vmMsg = vmQueue.getNextMessage();
		debuggee.dispatch(vmMsg);
	    }
	}

	public synchronized void breakpointHit(VMMessageBreakpointHit vmMsg) {

	    Thread t = vmMsg.thread;
	    int pc = vmMsg.pc;

	    // get breakpoint information, and find out if it's ours
	    BreakpointSet bkpt = (BreakpointSet)bkptHash.
				 get(new Integer(pc));
	    if (bkpt == null)
		return;

	    // Applet init trap
	    if (initBkpt != null && bkpt == initBkpt) {
		initHookHit(t);
		// The init trap never stops the debuggee; it only plants a breakpoint on the applet's init
		// method.
		return;
	    }

	    // Applet loader trap
	    if (loadBkpt != null && bkpt == loadBkpt) {
		// A false return resumes silently; on true the hit goes on to be reported as an ordinary
		// stop.
		if (!reloadHookHit(t))
		    return;
	    }

	    if (singleStep != null) {

		// temporary breakpoint set by single stepping
		if (bkpt.type == BKPT_TEMPORARY) {

		    // wrong thread, ignore
		    if (!singleStep.isRightThread(bkpt, t))
			return;

		    // step thread, clean up breakpoint
		    deleteBreakpoint(bkpt.pc);
		    // Cleared so the temporary-breakpoint check after suspending does not delete it a
		    // second time.
		    bkpt = null;
		}

		// check if singlestep wants to continue execution
		if (singleStep.contSingleStep(t, pc)) 
		    return;

		// send stepping finished notifications
		singleStep.setSuspended(true);
		clearSingleStep();
	    }

	    // suspend the universe
	    agent.suspendAllThreads();

	    // this breakpoint is a temporary one
	    if (bkpt != null && bkpt.type == BKPT_TEMPORARY)
		deleteBreakpoint(bkpt.pc);

	    // send hit breakpoint information to debugger
	    // first get the stack frame array
	    ThreadInfo ti = agent.marshallThreadInfo(t);
	    informDebugger(ti, t);
	    debugger.breakpointHit(ti);
	}

	public synchronized void byteCodeSS(VMMessageByteCodeSS vmMsg) {

	    Thread t = vmMsg.thread;
	    int pc = vmMsg.pc;

	    if (singleStep != null) {

		// Ask singlestep thread if we should really halt execution
		if (singleStep.contSingleStep(t, pc))
		    return;

		// notify singlestep has finished
		singleStep.setSuspended(true);
		clearSingleStep();
	    }

	    // suspend the universe
	    agent.suspendAllThreads();

	    // send hit bytecode singlestep information to debugger
	    // first get the stack frame array
	    ThreadInfo ti = agent.marshallThreadInfo(t);
	    informDebugger(ti, t);
	    debugger.breakpointHit(ti);
	}

	public synchronized void exceptionOccurred(VMMessageExceptionOccurred vmMsg) {

	    Thread t = vmMsg.thread;
	    int pc = vmMsg.pc;
	    Throwable exception = vmMsg.exception;
	    int catchPC = vmMsg.catchPC;
	    int catchFrame = vmMsg.catchFrame;

	    // thread death, report it and return
	    if (exception instanceof ThreadDeath) {
		ThreadInfo ti = agent.marshallThreadInfo(t);
		debugger.threadDeath(ti);
		return;
	    }


	    // search for exception name in exceptions to stop on
	    boolean isCaught = catchPC != 0;	// whether caught.
	    String excClass = exception.getClass().getName();
	    ExceptionType et = (ExceptionType)catchHash.get(excClass);

	    // Classes not in the table stop only when uncaught. Mode 1 always stops. Mode 2 never
	    // stops, and mode 3 stops only when uncaught. A caught exception whose handler lies above
	    // the stepped frame turns into a stop at the catch pc instead, for every mode but 1.
	    if (et == null /*element not in table*/) {
		if (isCaught) 
		    return;	// no execution must be interrupted as catch
				// will handle exception appropriately
	    } else if (et.getType() != 1) {
		if (isCaught && (singleStep != null) &&
		    singleStep.overOurHead(t, catchFrame)) {
		    // Persuade singlestep to stop at the catch
		    singleStep.setExceptionCatchBreakpoint(catchPC);
		    return;
		}
		if (et.getType() == 2)
		    return;
		if (et.getType() == 3 && isCaught)
		    return;
	    }

	    // "exception" and not "thread death" occurred. Process it.
	    // A step in progress ends here, so its thread leaves bytecode stepping.
	    if (singleStep != null)
		agent.setSingleStep(singleStep.getThread(), false);
	    clearSingleStep();

	    // suspend the universe
	    agent.suspendAllThreads();

	    // send hit exception information to debugger
	    ThreadInfo ti = agent.marshallThreadInfo(t);
	    if (ti != null) {
		String info = exception.getMessage();
		String cname = exception.getClass().getName();
		if (info != null) {
		    // The message takes the form "class: message", or just the class name when there is no
		    // message.
		    info = cname + ": " + info; 
		} else {
		    info = cname;
		}
		informDebugger(ti, t);
		debugger.exceptionThrown(!isCaught, ti, info);
	    }
	}

	//
	// Inform the debugger about the state of the suspended world
	//
	public void informDebugger(ThreadInfo ti, Thread t) {
	    // Send entire thread group info each stop
	    debugger.threadGroups(-1, agent.getThreadGroupInfo());

	    // Send info about the encompassing thread group
	    ThreadGroup tg = t.getThreadGroup();
	    debugger.threadGroupInfo(-1, agent.marshallThreadGroupInfo(tg));

	    // Dump the stack
	    ti.setSelected = true;
	    debugger.stackDump(-1, ti);
	}

	//
	// Hit the applet init trap
	//
	private void initHookHit(Thread t) {
	    LineNumber ln;
	    BreakpointInfo bi;
	    int method_slot;

	    // Get Applet from debugAppletInitHook parameter
	    Object o = agent.getStackObjectById(t, 0, 1);
	    if (o == null)
		return;
	    // Anything other than an Applet is ignored and execution continues without a stop.
	    if (!(o instanceof Applet))
		return;

	    // Set an ordinary user breakpoint on the applet's init method
	    Class cls = o.getClass();
	    method_slot = agent.getMethodSlot(cls, "init");
	    if (method_slot == -1) {
		debugger.debuggeeMessage(-1,
		    "No init method in " +  cls.getName());
		return;
	    }

	    ln = agent.method2pc(cls, method_slot);
	    if (ln == null) {
		debugger.debuggeeMessage(-1,
		    "No line numbers for init in " +  cls.getName());
		return;
	    }

	    try {
		addBreakpoint(ln.startPC, BKPT_USER, null);

		// Tell the debugger to display this breakpoint
		bi = new BreakpointInfo();
		bi.classname = cls.getName();
		bi.lineno = agent.pc2lineno(cls, ln.startPC);
		bi.oneShot = false;
		bi.filename = agent.getSourceFilename(bi.classname);
		bi.appletClass = true;
		debugger.breakpointSet(-1, bi, BP_OK);
	    } catch (Exception e) {
		debugger.debuggeeMessage(-1,
		    "Couldn't set breakpoint in init for " +  cls.getName());
		return;
	    }

	}

	//
	// Hit the reload trap
	//
	private boolean reloadHookHit(Thread t) {

	    // Get class from debugReloadHook parameter
	    Object o = agent.getStackObjectById(t, 0, 1);
	    if (o == null)
		return false;

	    if (o instanceof Class) {
		Class clazz = (Class)o;

		// Load the class
		agent.appletLoader(clazz);

		// Immediately, tell frontend to re-set all breakpoints on the
		// given class now that it is (re)loaded.
		agent.suspendAllThreads();
		debugger.resendBreakpoints(clazz.getName());
		return true;
	    }

	    return false;
	}

	public synchronized int getBreakpointOpcode(int pc) {
	    int realOpcode;

	    // A pc holding a breakpoint no longer carries its own bytecode, so the saved opcode is
	    // reported instead of what is read at that pc.
	    BreakpointSet bkpt = (BreakpointSet)bkptHash.get(new Integer(pc));
	    if (bkpt != null) {
		realOpcode = bkpt.opcode;
	    } else {
		realOpcode = getByteCodeAtPC(pc);
	    }

	    return realOpcode;
	}

}
