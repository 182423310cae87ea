package sun.jws.Debugger;

/**
 * Type bytes of the replies and events, agent to debugger. DebuggerProxy writes each as a frame
 * like the requests': the tag, the routing id (-1 when unasked), the fields, then the tag again;
 * DebuggerMessage reads them. The requests use the bytes 100 to 132.
 */
interface MessageId {
    int DBG_MESSAGE		= 1;
    int DBG_BREAKPOINT_HIT	= 2;
    int DBG_THREAD_DEATH	= 3;
    int DBG_EXCEPTION		= 4;
    int DBG_THREAD_GROUPS	= 5;
    int DBG_THREAD_GROUP_INFO	= 6;
    int DBG_STACK_DUMP		= 7;
    int DBG_BREAKPOINT_SET	= 8;
    int DBG_RESEND		= 9;
    int DBG_EXCEPTION_LIST	= 10;
    int DBG_FIELD_LIST		= 11;
    int DBG_CLASS_LIST		= 12;
}
