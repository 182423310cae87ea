package sun.jws.Debugger;

public class StackFrameInfo {
    public String className;
    public String methodName;
    public int lineNumber;	// -1 when the frame has none
}
