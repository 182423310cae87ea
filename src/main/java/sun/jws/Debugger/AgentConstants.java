package sun.jws.Debugger;

interface AgentConstants {
    // Breakpoint types
    int BKPT_USER		= 1;
    int BKPT_TEMPORARY		= 2;	// deleted on its first hit

    // Step kinds, passed on to traceFlow
    int SS_INTO			= 1;
    int SS_OVER			= 2;
}
