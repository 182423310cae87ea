package sun.jws.Debugger;

/**
 * The program that the debugger tests (and DebugExample) run under the agent. The tests use the
 * line numbers given in the comments; keep the lines where they are.
 */
public class DebugTarget {
    static Object lock = new Object();
    static volatile int spins;

    static int twice(int n) {
	return n * 2;						// line 12
    }

    public static void main(String[] args) throws Exception {
	System.out.println("target args " + args.length);
	System.err.println("target err");
	if (args.length > 0 && args[0].equals("threads")) {
	    threads();
	}
	int n = 1;
	for (int i = 0; i < 2; i++) {
	    n = twice(n);					// line 23
	    System.out.println("n=" + n);			// line 24
	}
	try {
	    throw new IllegalStateException("boom");		// line 27
	} catch (IllegalStateException e) {
	    System.out.println("caught");
	}
	System.out.println("done");
    }

    // One thread each sleeping, waiting, blocked on a monitor and running.
    static void threads() throws Exception {
	start("sleeper", 0);
	Thread.sleep(200);
	start("waiter", 1);
	start("blocked", 2);
	start("spinner", 3);
	Thread.sleep(300);
    }

    static void start(String name, final int kind) {
	Thread t = new Thread(name) {
	    public void run() {
		try {
		    if (kind == 0) {
			synchronized (lock) {
			    Thread.sleep(60000);
			}
		    } else if (kind == 1) {
			Object o = new Object();
			synchronized (o) {
			    o.wait();
			}
		    } else if (kind == 2) {
			synchronized (lock) {
			}
		    } else {
			while (true) {
			    spins++;
			}
		    }
		} catch (InterruptedException e) {
		}
	    }
	};
	t.setDaemon(true);
	t.start();
    }
}
