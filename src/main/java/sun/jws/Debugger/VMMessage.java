package sun.jws.Debugger;

// An event from the VM: the thread is held at pc until the event has been dispatched.
abstract class VMMessage {
    Thread thread;
    int pc;
}
