package sun.jws.Debugger;

// Carries out the requests and the VM events, one at a time.
interface Debuggee {
    void dispatch(AgentMessage m);
    void dispatch(VMMessage m);
}
