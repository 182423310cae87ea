package sun.jws.Debugger;

/**
 * The debugger's callbacks: replies and events from the agent. The routing id is the one of the
 * request answered, or -1 for an event nobody asked for.
 */
interface DebuggerEvent {
    // Text for the user; also the answer to evaluate, assign, synchronize and failed requests.
    public void debuggeeMessage(int routing_id, String text);
    // The program stopped at a breakpoint or at the end of a step.
    public void breakpointHit(ThreadInfo ti);
    public void threadDeath(ThreadInfo ti);
    public void exceptionThrown(boolean uncaught, ThreadInfo ti, String info);
    public void threadGroups(int routing_id, ThreadGroupInfo[] groups);
    public void threadGroupInfo(int routing_id, ThreadGroupInfo group);
    public void stackDump(int routing_id, ThreadInfo ti);
    // error is 0 when the breakpoint is set, else a SetBPError code.
    public void breakpointSet(int routing_id, BreakpointInfo bi, int error);
    public void resendBreakpoints(String className);
    // Answer to getExceptions; null when no exception class is set.
    public void exceptionList(int routing_id, ExceptionInfo[] list);
    // Answer to expandFrame (locals), expandFieldInfo (an object's fields) and expandClass.
    public void fieldList(int routing_id, FieldInfo[] fields);
    // Answer to getToplevelClasses and expandPackage.
    public void classList(int routing_id, String[] names);
}
