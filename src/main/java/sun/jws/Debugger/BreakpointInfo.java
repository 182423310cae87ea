package sun.jws.Debugger;

// A breakpoint as the debugger shows it.
public class BreakpointInfo {
    public String classname;
    public int lineno;
    public boolean oneShot;
    public String filename;
    public boolean appletClass;
}
