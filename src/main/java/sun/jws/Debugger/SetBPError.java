package sun.jws.Debugger;

// Error codes of DebuggerEvent.breakpointSet.
interface SetBPError {
    int BP_OK			= 0;
    int BP_NO_CLASS		= 1;
    int BP_NO_CODE		= 2;	// no code at that line, or no such method
    int BP_INVALID_PC		= 3;
}
