/*
 * Declares every request the debugger can send to the agent, one method per request. Each answer
 * comes back through DebuggerEvent under the same routing id. Methods with an immediate flag ask
 * for the request to be dispatched at once instead of being queued.
 */
package sun.jws.Debugger;

/**
 * The debugger's requests to the agent. AgentProxy sends them over the socket; on the agent's
 * side the same calls reach the AgentHandler. The first int of each is the routing id that the
 * replies carry back.
 */
interface AgentEvent {
    public void shutdown();
    public void getThreadGroups(int routing_id, boolean immediate);
    public void expandThreadGroup(int routing_id, int group_id, boolean immediate);
    public void expandThread(int routing_id, int thread_id, boolean immediate);
    public void expandFrame(int routing_id, int thread_id, int frame_index, boolean immediate);
    /**
     * info.handle names the object whose fields are wanted, and the answer arrives as fieldList.
     */
    public void expandFieldInfo(int routing_id, FieldInfo info, boolean immediate);
    public void clearProfile(int routing_id);
    public void getProfile(int routing_id);
    public void dumpThreads(int routing_id);
    /**
     * thread_id and frame_index pick the frame the expression is read in, and the result comes
     * back as text through debuggeeMessage.
     */
    public void evaluate(int routing_id, int thread_id, int frame_index, int line, String expression);
    public void assign(int routing_id, int thread_id, int frame_index, int line, String expression, String new_value);
    /**
     * The outcome comes back through breakpointSet, with a SetBPError code in its error argument.
     */
    public void stopAt(int routing_id, String className, int line, boolean oneShot);
    public void stopAtSource(int routing_id, String sourceName, int line, boolean oneShot);
    public void stopIn(int routing_id, String className, String method);
    public void clear(int routing_id, String className, int line);
    public void getExceptions(int routing_id);
    public void setExceptionHandling(int routing_id, String exception, int new_status);
    public void getToplevelClasses(int routing_id);
    public void expandPackage(int routing_id, String package_name);
    public void expandClass(int routing_id, String class_name);
    public void suspend(int routing_id, int thread_id);
    public void resume(int routing_id, int thread_id);
    public void suspendAll(int routing_id);
    public void resumeAll(int routing_id);
    public void stepInto(int routing_id, int thread_id);
    public void stepOver(int routing_id, int thread_id);
    public void restart(int routing_id);
    public void synchronizeMessage(int routing_id, String clientData, boolean immediate);
    /**
     * DebugExample sends this after handling each breakpointHit and before it steps or resumes.
     */
    public void breakpointHitDone(int routing_id);
    public void loadClass(int routing_id, String className);
    public void loadExceptionClass(int routing_id, String className);
    public void run(int routing_id, String className, String[] argv);
}
