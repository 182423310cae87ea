package sun.jws.Debugger;

// This class is used for source-level stepping.

class SingleStep implements AgentConstants {
  private BreakpointHandler bkptHandler;
  private Agent agent;
  private Thread thread;
  private BreakpointSet bkpt;
  private int type;
  private LineNumber pcRanges[];
  private int curPC;
  private boolean suspended;
  private boolean byteCodeSS;	// Doing bytecode-level stepping
  private int byteCodeSSPC;	// The PC this bytecode-level stepping.
  private int nFrames;		// Num of stack frames where an SS was issued.

  // Returns the PC to stop at; the current PC means bytecode-level stepping.
  private native int traceFlow(int type, int startPC, int endPC);

  SingleStep(BreakpointHandler bp, Agent ag) {
    bkptHandler = bp;
    agent = ag;
    thread = null;
    bkpt = null;
    type = 0;
    pcRanges = null;
    curPC = 0;
    suspended = false;
    byteCodeSS = false;
    byteCodeSSPC = 0;
    nFrames = 0;
  }

  public synchronized void setSuspended(boolean sus) {
    suspended = sus;
  }

  public synchronized Thread getThread() {
    return thread;
  }

  private LineNumber isPCWithinRange(int pc) {
    LineNumber ln[] = pcRanges;
    if (ln == null) return null;
    for (int i = 0; i < ln.length; i++) {
      // Ranges are inclusive at both ends; null entries are skipped and the first match wins.
      if (ln[i] != null && pc >= ln[i].startPC && pc <= ln[i].endPC)
	return ln[i];
    }
    return null;
  }

  private LineNumber isCurPCWithinRange() {
    return isPCWithinRange(curPC);
  }

  public synchronized boolean startSingleStep(Thread t, int ssType,
					      int pc, LineNumber[] lnArray) {
    thread = t;
    // Drop any breakpoint left from an earlier step before starting a new one.
    if (bkpt != null) {
      bkptHandler.deleteBreakpoint(bkpt.pc);
      bkpt = null;
    }

    type = ssType;
    pcRanges = lnArray;
    curPC = 0;
    suspended = true;
    byteCodeSS = false;
    byteCodeSSPC = 0;
    // Stack depth when stepping began; overOurHead compares catch frames against this count.
    nFrames = t.getStackTrace().length;
    return contSingleStep(t, pc);
  }

  public synchronized boolean contSingleStep(Thread t, int pc) {
    curPC = pc;
    LineNumber ln = isCurPCWithinRange();
    // The PC has left the line's ranges, so stepping ends and false is returned.
    if (ln == null) {
      // That's all for now
      agent.setSingleStep(t, false);
      byteCodeSS = false;
      bkpt = null;
      return false;
    }

    // We stay in byteCodeSS mode until we hit a new source line.
    if (byteCodeSS && byteCodeSSPC == curPC) {
      return true;
    }

    try {
      int bpPC = traceFlow(type, curPC, ln.endPC);
      if (bpPC == curPC) {
	// We are using bytecode-level SS. bkpt should be null
	// but let's just leave it in case some funny thing
	// happens.
	agent.setSingleStep(t, true);
	bkptHandler.setSingleStep(this);
	byteCodeSS = true;
	byteCodeSSPC = curPC;
      } else {
	// We are using a breakpoint
	agent.setSingleStep(t, false);
	byteCodeSS = false;
	try {
	  bkpt = bkptHandler.addBreakpoint(bpPC, BKPT_TEMPORARY, null);
	} catch (Exception e) {
	  Agent.message(agent.exceptionStackTrace(e));
	}
	bkptHandler.setSingleStep(this);
      }

      // Threads are resumed only on the first continuation after startSingleStep, which sets
      // suspended.
      if (suspended) {
	suspended = false;
	agent.resumeAllThreads();
      }
    } catch (IllegalThreadStateException e) {
      Agent.error("next failed #1: " + e.getMessage());
    } catch (Exception e) {
      Agent.error("next failed #2: " + e.getMessage());
    }
    return true;
  }

  // Return true if this is the right SS thread.
  public boolean isRightThread(BreakpointSet bp, Thread t) {
    // Breakpoints other than ours always pass; ours passes only for the stepping thread.
    if (bkpt != bp) {
      // It's not our ss breakpoint
      return true;
    }

    if (thread == t) {
      // Our ss thread.
      return true;
    }

    return false;
  }

  public boolean overOurHead(Thread t, int catchFrame) {
    int catchFrameOrd;
    // Counts the catch frame from the other end of the stack. For example, 10 frames and index 3
    // give 7, and with nFrames 8 the result is true.
    catchFrameOrd = t.getStackTrace().length - 
                    agent.stackFrameIdToIndex(t, catchFrame);
    if (catchFrameOrd <= nFrames) return true;
    return false;
  }

  // Set a bkpt at this catch place, so we don't run over a line where
  // an exception is caught.
  public void setExceptionCatchBreakpoint(int catchPC) {
    if (bkpt != null) {
      bkptHandler.deleteBreakpoint(bkpt.pc);
    }
    try {
      bkpt = bkptHandler.addBreakpoint(catchPC, BKPT_TEMPORARY, null);
    } catch (Exception e) {
    }
  } 
}
