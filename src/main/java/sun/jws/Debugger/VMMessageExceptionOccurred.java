package sun.jws.Debugger;

class VMMessageExceptionOccurred extends VMMessage {
    Throwable exception;
    int catchPC;	// 0 when uncaught
    int catchFrame;	// frame of the handler, counted from the top
}
