/*
 * Drives AgentMessageHandler over a loopback socket pair. The test writes framed requests into one
 * end and the reader consumes the other. A dynamic proxy of AgentHandler records each call as its
 * method name and last argument. The test itself acts as Debuggee, running each AgentMessage on
 * the dispatching thread, and its DebugClient collects protocol error text.
 */
package sun.jws.Debugger;

import java.io.DataOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

// The request reader's rules, on a loopback socket with a handler that records its calls.
public class AgentProtocolTest implements InvocationHandler, Debuggee {
    /**
     * Shared with the reader's thread, so both sides lock it while adding or reading.
     */
    Vector calls = new Vector();
    DebugClient debugger = new DebugClient();
    AgentMessageHandler reader;
    DataOutputStream out;
    Socket agentSide;

    public Object invoke(Object proxy, Method m, Object[] args) {
	synchronized (calls) {
	    // Appends the last argument, which is the request id in these tests, so restart with id 2
	    // is recorded as "restart 2".
	    calls.addElement(m.getName() + (args == null ? "" : " " + args[args.length - 1]));
	}
	return null;
    }

    public void dispatch(AgentMessage m) {
	m.dispatch();
    }

    public void dispatch(VMMessage m) {
    }

    @Before
    public void connect() throws Exception {
	ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
	Socket s = new Socket("localhost", server.getLocalPort());
	// One accept with backlog 1; the server socket is closed once the single pair exists.
	agentSide = server.accept();
	server.close();
	out = new DataOutputStream(s.getOutputStream());
	AgentHandler h = (AgentHandler)Proxy.newProxyInstance(AgentHandler.class.getClassLoader(),
	    new Class[] {AgentHandler.class}, this);
	reader = new AgentMessageHandler(agentSide, h, debugger, this);
    }

    @After
    public void close() throws Exception {
	out.close();
	agentSide.close();
    }

    /**
     * A frame has no body: the tag byte, an int request id, then the tag again as its closing
     * byte.
     */
    void frame(int tag, int rid) throws Exception {
	out.write(tag);
	out.writeInt(rid);
	out.write(tag);
    }

    @Test(timeout = 10000)
    public void wrongEnderEndsReader() throws Exception {
	out.write(101);
	out.writeInt(1);
	out.writeUTF("C");
	out.writeInt(3);
	out.writeBoolean(false);
	out.write(102);
	frame(107, 2);
	reader.run();	// returns
	assertEquals("msg -1 Agent side protocol error trying to read message type101",
		     debugger.waitFor("msg"));
	assertEquals(0, calls.size());
    }

    @Test(timeout = 10000)
    public void queuedMessagesWaitWhileDispatchingIsOff() throws Exception {
	Thread t = new Thread() {
	    public void run() {
		reader.run();
	    }
	};
	// This switch is static, so the test sets it back to true before it ends and later tests still
	// dispatch.
	AgentMessageHandler.setDispatchable(false);
	t.start();
	frame(109, 1);		// getExceptions, queued
	frame(106, 2);		// restart, immediate
	Thread.sleep(300);
	synchronized (calls) {
	    assertEquals("[restart 2]", calls.toString());
	}
	AgentMessageHandler.setDispatchable(true);
	frame(132, 3);		// breakpointHitDone, immediate; the queue follows
	// Closing the stream ends the reader's run, so join returns only after the queued
	// getExceptions has been delivered.
	out.close();
	t.join();
	assertEquals("[restart 2, breakpointHitDone 3, getExceptions 1]", calls.toString());
    }
}
