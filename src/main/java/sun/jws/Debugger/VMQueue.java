package sun.jws.Debugger;

/**
 * The VM events, as the debugging natives queue them. Each event's thread waits in the VM until
 * the next message is asked for, that is until the previous one has been dispatched.
 */
class VMQueue {
    // Lets the previous event's thread go, waits for the next event and returns
    // {kind, pc, catchPC, catchFrame}; refs gets the thread and the exception.
    private static native int[] next(Object[] refs);

    VMMessage getNextMessage() {
	Object[] refs = new Object[2];
	int[] e = next(refs);
	VMMessage m;
	if (e[0] == 1) {
	    m = new VMMessageBreakpointHit();
	} else if (e[0] == 2) {
	    m = new VMMessageByteCodeSS();
	} else {
	    VMMessageExceptionOccurred x = new VMMessageExceptionOccurred();
	    x.exception = (Throwable)refs[1];
	    x.catchPC = e[2];
	    x.catchFrame = e[3];
	    m = x;
	}
	m.thread = (Thread)refs[0];
	m.pc = e[1];
	return m;
    }
}
