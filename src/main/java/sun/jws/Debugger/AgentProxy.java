package sun.jws.Debugger;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import sun.applet.AppletViewer;
import sun.jws.base.Session;

/**
 * Sends debugger requests to the agent over a socket. Every request is one frame: a tag byte, the
 * routing id, the request's fields, then the same tag byte again as an ender. The AgentMessage
 * readers in this package parse these same layouts.
 */
class AgentProxy implements AgentEvent, MessageId {

    // Session types accepted by launch().
    public final static int   RD_STAND_ALONE    = 1;

    public final static int   RD_APPLET_VIEWER  = 2;

    public final static int   RD_BROWSER        = 3;

	// Reference to the client.
	DebuggerEvent			client;
	
	// Socket that the debugger communicates on.
	Socket                  socket;

	// Output stream to the debugged process.
	DataOutputStream		out;

	// Debugged Java  process as an OS process.
	Process					debuggerProcess;
	
	// AgentProxy stdout and stderr threads and reader.
	DebuggerSpooler			stdout;
	DebuggerSpooler			stderr;
	
	DebuggerMessage			reader;
	
	// Threads associated with the AgentProxy.
	Thread					stdoutThread;
    Thread					stderrThread;
    Thread					readerThread;
	
	//
	// Create a new AgentProxy object.
	//
	AgentProxy(Process p, Socket s, DebuggerEvent client, DataInputStream dis) throws IOException {
		// Starts three threads. One parses replies from the socket; the other two copy the
		// process's stdout and stderr to System.out, prefixed "out:" and "err:".
		debuggerProcess	= p;
		socket			= s;
		this.client		= client;
		
		// Build the output stream.
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		
        // Kick off the thread that reads incoming messages from the debugged process.
        reader		    = new DebuggerMessage(s, client);
        readerThread    = new Thread(reader, "New Agent input");
        readerThread.start();
		
        // Kick off the thread that processes text from debugged stdout.
        stdout          = new DebuggerSpooler("out:", client, dis, System.out);
        // dis is the stream launch read the status lines from, so this spooler picks up the output
        // that follows the password line.
        stdoutThread    = new Thread(stdout, "Debugger Stdout Spooler");
        stdoutThread.start();

		// Kick off the thread that processes text from debugged stderr.
		stderr			= new DebuggerSpooler("err:", client, new DataInputStream(debuggerProcess.getErrorStream()), System.out);
		// stderr is taken from the process directly and is also sent to System.out.
		stderrThread    = new Thread(stderr, "Debugger Stderr Spooler");
        stderrThread.start();
	}
	
	//
	// Launch our debugging process.
	//
    public static AgentProxy launch(int sessionType, String javaArgs, String classpath, DebuggerEvent client) throws IOException, SocketException {
		// Paths are not quoted on Solaris.
	
		boolean	solaris = false;
		// Only an exact "Solaris" os.name turns quoting off; on every other system, paths
		// containing a space are wrapped in double quotes.
		if (System.getProperty("os.name").equals("Solaris")) {
			solaris = true;
		}
		
        String      slash = File.separator;
        String      cmd;

        // Build the command we will use to launch.
        switch (sessionType) {
          case RD_STAND_ALONE:
          case RD_APPLET_VIEWER:
            cmd = System.getProperty("jdk.bin") + slash + "java_g";
			
			if (solaris == false) {
				if ((cmd.indexOf(" ")) != -1) {
					cmd = "\"" + cmd + "\"";
				}
			}
			
            // Stand-alone and applet-viewer sessions both get the applet viewer version as a
            // system property.
            cmd += " -Dappletviewer.version=" + AppletViewer.theVersion;
            break;

          case RD_BROWSER:
            cmd = System.getProperty("jws.bin") + slash + "jws";
			if (solaris == false) {
				if ((cmd.indexOf(" ")) != -1) {
					cmd = "\"" + cmd + "\"";
				}
			}
			
            cmd += " -debug";
            // Browser sessions drop any classpath the caller gave.
            classpath = null;
            break;

          default:
            // Any other session type is rejected before any process is started.
            throw new NullPointerException("Incorrect session type");
        }
        
        // Add any specified classpath to the arguments.
        if (classpath != null) {
            // Quoting applies only to a non-empty classpath containing a space, and never on
            // Solaris. For example, C:\My Dir becomes "C:\My Dir".
            if ((classpath.length() > 0) && (solaris == false)) {
				if ((classpath.indexOf(" ")) != -1) {
					classpath = "\"" + classpath + "\"";
				}
			}
		}
        // An empty classpath adds no option at all.
        if ((classpath != null) && (classpath.length() > 0)) {
            cmd += " -classpath " + classpath;
        }
		
        // Add Java Args if any exist
        String	args = javaArgs;
        // javaArgs are appended as given, with no quoting, ahead of the agent class name.
        if ((args != null) && (args.length() > 0)) {
            cmd += " " + args;
        }
        
        // Add our last magic string to get us going.
        cmd += " sun.jws.Debugger.Agent";
        
        // Setting sun.jws.show.debug to any value echoes the command line before it runs.
        if (System.getProperty("sun.jws.show.debug") != null) {
	        System.out.println("Session.exec('" + cmd + "');");
		}
        
        // Actually do the exec.
        Process debuggerProcess = Session.exec(cmd);
        
        // A null from Session.exec is reported on stdout and turned into an IOException.
        if (debuggerProcess == null) {
            System.out.println("Failed: Session.exec('" + cmd + "');");
            throw new IOException();
        }
        
        // Read the stdout of the debugger to get the port
        // that we need to talk to.
        DataInputStream   dis = new DataInputStream(debuggerProcess.getInputStream());
		// Read at most 100 lines while waiting for the agent's status.
		String agentStatus = null;
		// Skips start-up output. The loop stops at end of stream, at the password line or at the
		// port failure line, and reads at most 100 lines.
		for (int k=0; k<100; k++) {
			agentStatus = dis.readLine();
			
			// have we got it or has it failed ??
            if ((agentStatus == null) || 
				(agentStatus.startsWith("Agent password=")) || 
				(agentStatus.startsWith("[AGENT: **Failed to create port"))) {
				break;
			}
		}
		// If the stream ends before a status line, an IOException is thrown. A port failure
		// instead destroys the process and throws SocketException, so callers can tell the two
		// cases apart.
		if (agentStatus == null) {
			throw new IOException();
		}
		
		// exit if there is a failure (thrown exception)
		if (agentStatus.startsWith("[AGENT: **Failed to create port")) {
			// The agent is destroyed first so that it does not outlive the failed launch.
			debuggerProcess.destroy();
			throw new SocketException();
		}
		// 100 lines went by without a status line: no port can be read, so the launch fails.
		if (!agentStatus.startsWith("Agent password=")) {
			debuggerProcess.destroy();
			throw new IOException();
		}
		    
        // Extract the port number from the IO.
        int     port = readPassword(agentStatus.substring(agentStatus.indexOf("=")+1));
        
        // Make up our host name.
        String  host = "localhost";

        // The port is decoded from the text after the first '=' of the password line, and the
        // agent is always reached on localhost.
        AgentProxy  writer;
        try {
            Socket  sock = new Socket(host, port);

            // dis is handed on so that stdout spooling resumes right after the password line.
            writer = new AgentProxy(debuggerProcess, sock, client, dis);
        } catch (IOException e) {
            // The agent is destroyed so that it does not outlive the failed launch.
            debuggerProcess.destroy();
            throw e;
        }
        
        return writer;
    }

	//
	// Close the AgentProxy object.
	//
    synchronized public void shutdown() {
    
		// The thread and reader fields are nulled, so a second call skips those steps. The process
		// is destroyed on every call.
		if (readerThread != null) {
        	readerThread.stop();
        	readerThread = null;
        }
        
		if (reader != null) {
			reader.close();
			reader = null;
		}

		debuggerProcess.destroy();
	}
	
	/**
	 * Every sender below is synchronized so that frames from two threads never interleave on out.
	 * out is buffered, so nothing reaches the agent until flush is called. IOExceptions are
	 * dropped, so a failed send gives the caller no signal.
	 */
	synchronized public void getThreadGroups(int routing_id, boolean immediate) {
	    try {
	    
			// write it.
			out.write('i');

	    	// write the routing_id
	    	out.writeInt(routing_id);

	    	// Flag to request immediate attention of caller.
	    	out.writeBoolean(immediate);

			// Ender
			out.write('i');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void expandThreadGroup(int routing_id, int group_id, boolean immediate) {
	    try {
	    
			// write it.
			out.write('}');

	    	// write the routing_id
	    	out.writeInt(routing_id);

	    	// group id
	    	out.writeInt(group_id);

	    	// Flag to request immediate attention of caller.
	    	out.writeBoolean(immediate);

			// Ender
			out.write('}');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void expandThread(int routing_id, int thread_id, boolean immediate) {
		try {
		
			// write data tag
			out.write('o');

			// write the routing id
			out.writeInt(routing_id);
			
			// thread id
			out.writeInt(thread_id);

	    	// Flag to request immediate attention of caller.
	    	out.writeBoolean(immediate);

			// Ender
			out.write('o');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}

	synchronized public void expandFrame(int routing_id, int thread_id, int frame_index, boolean immediate) {
		try {
		
			// write data tag
			out.write('t');

			// write the routing id
			out.writeInt(routing_id);
			
			// thread id.
			out.writeInt(thread_id);

			// frame index.
			out.writeInt(frame_index);

	    	// Flag to request immediate attention of caller.
	    	out.writeBoolean(immediate);

			// Ender
			out.write('t');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	/**
	 * '\177' is an octal literal, byte 127. The octal tags further down run from 128 to 132, and
	 * write sends only the low 8 bits.
	 */
	synchronized public void expandFieldInfo(int routing_id, FieldInfo info, boolean immediate) {
		try {
		
			// write data tag
			out.write('\177');

			// write the routing id
			out.writeInt(routing_id);
			
			// DebuggerProxy.writeFieldInfo lays out the field info between the routing id and the
			// immediate flag, and the reader must follow that same layout.
			DebuggerProxy.writeFieldInfo(out, info);

	    	// Flag to request immediate attention of caller.
	    	out.writeBoolean(immediate);

			// Ender
			out.write('\177');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void clearProfile(int routing_id) {
		try {
		
			// write data tag
			out.write('\201');

			// write the routing id
			out.writeInt(routing_id);
			
			// Ender
			out.write('\201');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void getProfile(int routing_id) {
		try {
		
			// write data tag
			out.write('\202');

			// write the routing id
			out.writeInt(routing_id);
			
			// Ender
			out.write('\202');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void dumpThreads(int routing_id) {
		try {
		
			// write data tag
			out.write('\200');

			// write the routing id
			out.writeInt(routing_id);
			
			// Ender
			out.write('\200');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}

	/**
	 * writeUTF sends a two-byte length followed by modified UTF-8. A null expression throws
	 * NullPointerException, which the IOException catch does not stop. An expression over 65535
	 * encoded bytes raises UTFDataFormatException, which is swallowed like any other IOException.
	 */
	synchronized public void evaluate(int routing_id, int thread_id, int frame_index, int line, String expression) {
		try {
		
			// write data tag
			out.write('u');

			// write the routing id
			out.writeInt(routing_id);
			
			// thread id
			out.writeInt(thread_id);

			// frame index
			out.writeInt(frame_index);

			// line
			out.writeInt(line);

			// write the expression to evaluate.
			out.writeUTF(expression);
			
			// Ender
			out.write('u');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
		
	/**
	 * Uses the same header as evaluate, followed by the target expression and its new value as two
	 * UTF strings.
	 */
	synchronized public void assign(int routing_id, int thread_id, int frame_index, int line, String expression, String new_value) {
		try {
		
			// write data tag
			out.write('v');

			// write the routing id
			out.writeInt(routing_id);
			
			// thread id
			out.writeInt(thread_id);

			// frame index
			out.writeInt(frame_index);

			// line
			out.writeInt(line);

			// write the expression to assign to.
			out.writeUTF(expression);
			
			// write the new value
			out.writeUTF(new_value);
			
			// Ender
			out.write('v');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	/**
	 * This frame matches AgentMessageStopAt.readRestOfMsg field for field.
	 */
	synchronized public void stopAt(int routing_id, String className, int line, boolean oneShot) {
	    try {
	    
	    	// Request a stopat.
			out.write('e');

	    	// write the routing id
	    	out.writeInt(routing_id);

	    	// Write the classname
	    	out.writeUTF(className);

	    	// Write the line number.
	    	out.writeInt(line);

	    	// Write the oneShot-ness of this setting
	    	out.writeBoolean(oneShot);

			// Ender
			out.write('e');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}
	
	synchronized public void stopAtSource(int routing_id, String sourceName, int line, boolean oneShot) {
	    try {

	    	// Request a stopat.
			out.write('h');

	    	// write the routing id
	    	out.writeInt(routing_id);

	    	// Write the sourcename
	    	out.writeUTF(sourceName);

	    	// Write the line number.
	    	out.writeInt(line);

	    	// Write the oneShot-ness of this setting
	    	out.writeBoolean(oneShot);

			// Ender
			out.write('h');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}

	synchronized public void stopIn(int routing_id, String className, String method) {
	    try {
	    
	    	// Request a stop in...
			out.write('f');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// Class name...
			out.writeUTF(className);

			// Write the name of the method to stop in.
			out.writeUTF(method);

			// Ender
			out.write('f');

	    	// And try to flush these...
	    	out.flush();
	    }
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void clear(int routing_id, String className, int line) {
	    try {
	    
			// write it.
			out.write('g');

	    	// write the routing id
	    	out.writeInt(routing_id);

	    	// Send classname.
	    	out.writeUTF(className);

			// Send line number.
			out.writeInt(line);

			// Ender
			out.write('g');

	    	// And try to flush these...
	    	out.flush();
	    }
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void getExceptions(int routing_id) {
	    try {
	    
			// write it.
			out.write('m');

	    	// write the routing_id
	    	out.writeInt(routing_id);

			// Ender
			out.write('m');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void setExceptionHandling(int routing_id, String exception, int new_status) {
		try {
		
			// Request a change of exception handling.
			out.write('w');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// Exception class name...
			out.writeUTF(exception);

			// Write the new handling status.
			out.writeInt(new_status);
			
			// Ender
			out.write('w');

	    	// And try to flush these...
	    	out.flush();
	    }
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void getToplevelClasses(int routing_id) {
	    try {
	    
			// write it.
			out.write('~');

	    	// write the routing_id
	    	out.writeInt(routing_id);

			// Ender
			out.write('~');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}

	synchronized public void expandPackage(int routing_id, String package_name) {
		try {
		
			// Request a package expansion.
			out.write('x');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// package name
			out.writeUTF(package_name);

			// Ender
			out.write('x');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}
	
	synchronized public void expandClass(int routing_id, String class_name) {
		try {
		
			// Request a class expansion.
			out.write('y');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// class name...
			out.writeUTF(class_name);

			// Ender
			out.write('y');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}
	
	synchronized public void suspend(int routing_id, int thread_id) {
		try {
		
			// Request a thread suspend.
			out.write('p');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// thread id
			out.writeInt(thread_id);

			// Ender
			out.write('p');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}
	
	synchronized public void resume(int routing_id, int thread_id) {
		try {
		
			// Request a thread resume.
			out.write('q');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// thread id
			out.writeInt(thread_id);

			out.write('q');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}

	synchronized public void suspendAll(int routing_id) {
		try {
			
			// Request a suspend all
			out.write('l');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// Ender
			out.write('l');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}

	synchronized public void resumeAll(int routing_id) {
		try {
		
			// Request a resume all.
			out.write('k');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// Ender
			out.write('k');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}
	
	synchronized public void stepInto(int routing_id, int thread_id) {
		try {
		
			// Request a step into.
			out.write('r');

	    	// write the routing id
	    	out.writeInt(routing_id);
	    	
			// thread id
			out.writeInt(thread_id);

			// Ender
			out.write('r');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}
	
	synchronized public void stepOver(int routing_id, int thread_id) {
		try {
		
			// Request a step over.
			out.write('s');

	    	// write the routing id
	    	out.writeInt(routing_id);

			// thread id
			out.writeInt(thread_id);

			// Ender
			out.write('s');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
	    }
	}

	synchronized public void restart(int routing_id) {
	    try {
	    
			// write it.
			out.write('j');

	    	// write the routing_id
	    	out.writeInt(routing_id);

			// Ender
			out.write('j');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	/**
	 * The immediate flag written here is what AgentMessageSynchronize reads back into its own
	 * immediate field.
	 */
	synchronized public void synchronizeMessage(int routing_id, String clientData, boolean immediate) {
		try {
			// write data tag
			out.write('\203');

			// write the routing id
			out.writeInt(routing_id);
			
			// Write the client data
			out.writeUTF(clientData);
			
	    	// Flag to request immediate attention of caller.
	    	out.writeBoolean(immediate);

			// Ender
			out.write('\203');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void breakpointHitDone(int routing_id) {
		try {
			// write data tag
			out.write('\204');

			// write the routing id
			out.writeInt(routing_id);
			
			// Ender
			out.write('\204');
			
			out.flush();
		}
			
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void loadClass(int routing_id, String className) {
	    try {
	    
			// write it.
			out.write('z');

	    	// write the routing_id
	    	out.writeInt(routing_id);

	    	// Send classname.
	    	out.writeUTF(className);

			// Ender
			out.write('z');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	synchronized public void loadExceptionClass(int routing_id, String className) {
		try {
		
			// write it.
			out.write('|');

	    	// write the routing_id
	    	out.writeInt(routing_id);

	    	// Send classname.
	    	out.writeUTF(className);

			// Ender
			out.write('|');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}
	
	/**
	 * argv[0] is never sent, and the count written is argv.length - 1. For example,
	 * {"Main","a","b"} sends 2, then "a" and "b". An empty argv sends -1 and no strings.
	 */
	synchronized public void run(int routing_id, String className, String[] argv) {
	    try {
	    
			// write it.
			out.write('{');

	    	// write the routing_id
	    	out.writeInt(routing_id);

	    	// Send classname.
	    	out.writeUTF(className);

			// Write the arguments, skipping the first entry.
			out.writeInt(argv.length - 1);

			for (int i = 1; i < argv.length;i++) {
				out.writeUTF(argv[i]);
			}

			// Ender
			out.write('{');

	    	// And try to flush these...
	    	out.flush();
	    }
	    
	    // These are ignored.
	    catch (IOException e) {
		}
	}

	//
	// Characters of the "password" the agent prints; it encodes the
	// port number of the socket to connect to.
	//
	static final String PSWDCHARS = "23456789abcdefghijkmnpqrstuvwxyz";
	
	// Decode the port number from the agent's password.
	private static int readPassword(String s) {
		
		int cookie = 0;
		// PSWDCHARS has 32 characters, so each character is one base-32 digit. For example, "23"
		// gives 0*32+1 = 1.
		int radix = PSWDCHARS.length();

		// Any character outside PSWDCHARS makes the whole result 0. The value is not
		// range-checked, so more than six digits can exceed an int and wrap.
		for (int i = 0; i < s.length(); i++) {
			int x = PSWDCHARS.indexOf(s.charAt(i));
			if (x == -1) {
				return 0;
			}
			cookie = (cookie * radix) + x;
		}

		int port = 0;
		// For each of the eight 3-bit groups in the low 24 bits, only the upper two bits are kept.
		// Group i lands in port bits 2i and 2i+1, so the result fits in 16 bits. For example,
		// cookie 6 (binary 110) gives port 3, and cookie 1 gives 0.
		for (int i = 0; i < 8; i++) {
	        int bits = cookie & (6 << (i * 3));
	        port |= (bits >> (i+1));
		}
		return port;
	}
	
}
