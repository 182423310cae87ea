package sun.jws.Debugger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

// Copies the lines of the debugged process's output to out, each after prefix.
class DebuggerSpooler implements Runnable {
    private String prefix;
    private DebuggerEvent client;
    private DataInputStream in;
    private PrintStream out;

    DebuggerSpooler(String prefix, DebuggerEvent client, DataInputStream in, PrintStream out) {
	this.prefix = prefix;
	this.client = client;
	this.in = in;
	this.out = out;
    }

    public void run() {
	try {
	    String line;
	    while ((line = in.readLine()) != null) {
		out.println(prefix + line);
	    }
	} catch (IOException e) {
	}
    }
}
