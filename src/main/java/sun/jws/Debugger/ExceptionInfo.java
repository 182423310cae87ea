/*
 * One exception class as exceptionList reports it, with its source file and mode.
 */
package sun.jws.Debugger;

public class ExceptionInfo {
    public String classname;
    public String filename;
    public int mode;
}
