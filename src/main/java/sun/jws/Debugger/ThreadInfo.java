/*
 * Holds one thread's state as public fields and formats it for display. getThreadState turns the
 * numeric threadState code into words, which getLabel joins with the name, class and priority.
 * findNextJavaFrame searches frames outward from currentFrameIndex.
 */
package sun.jws.Debugger;

// Store the state of a thread, and nothing else yet.
public class ThreadInfo {

  public static final int THR_STATUS_UNKNOWN	= -1;
  public static final int THR_STATUS_ZOMBIE	= 0;
  public static final int THR_STATUS_RUNNING	= 1;
  public static final int THR_STATUS_SLEEPING	= 2;
  public static final int THR_STATUS_MONWAIT	= 3;
  public static final int THR_STATUS_CONDWAIT	= 4;
  public static final int THR_STATUS_SUSPENDED	= 5;
  public static final int THR_STATUS_BREAK	= 6;

  public int thread_id;
  public String className;
  public String threadName;
  public int threadState;
  public boolean systemThread;
  public int priority;
  /**
   * Index into frames of the selected frame; findNextJavaFrame starts its search from the slot
   * next to it.
   */
  public int currentFrameIndex;
  public boolean setSelected;
  public StackFrameInfo[] frames;
  public ThreadGroupInfo group;

  public String getThreadState() {
    // Unknown (-1) gives an empty string, so the label simply has no state word; any code outside
    // -1..6 reaches the fallback text.
    switch (threadState) {
      case THR_STATUS_UNKNOWN:		return "";
      case THR_STATUS_ZOMBIE:		return "zombie";
      case THR_STATUS_RUNNING:		return "running";
      case THR_STATUS_SLEEPING:		return "sleeping";
      case THR_STATUS_MONWAIT:		return "waiting in a monitor";
      case THR_STATUS_CONDWAIT:		return "cond. waiting";
      case THR_STATUS_SUSPENDED:	return "suspended";
      case THR_STATUS_BREAK:		return "at breakpoint";
    }
    return "invalid status returned";
  }

  public String toString() {
    return
      "ThreadInfo[ "+thread_id+", "+className+", "+threadName+", "+
      threadState+ ", "+systemThread+" ]";
  }

  public String scopeString() {
    return "Scope: Class " + className + " in thread " + threadName;
  }

  //
  // Find the index of the adjacent stack frame which has a "line number"
  // and return it.  The current stack frame is skipped.  If there is
  // no adjacent java frame, then it returns -1.
  //
  public int findNextJavaFrame(int direction) {
    // Any positive direction scans toward higher indexes, and zero or negative toward lower ones.
    // Example: currentFrameIndex 2, direction 1, frames[3].lineNumber -1, frames[4].lineNumber 17,
    // returns 4.
    if (direction > 0) {
      for (int i = currentFrameIndex + 1; i < frames.length; i++) {
	if (frames[i].lineNumber != -1) {
	  return i;
	}
      }
      return -1;
    }
    for (int i = currentFrameIndex - 1; i >= 0; i--) {
      if (frames[i].lineNumber != -1) {
	return i;
      }
    }
    return -1;
  }

  public String getLabel() {
    String label =
      " \"" + threadName + "\" (" + className + ") " +
      getThreadState() + " (priority " + priority + ")";
    return label;
  }
}
