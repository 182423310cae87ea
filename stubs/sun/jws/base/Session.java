/*
 * Stand-in for the IDE's process launcher, sun.jws.base.Session (outside this project). Only
 * exec(String), which AgentProxy.launch calls, is here.
 */
package sun.jws.base;

import java.io.IOException;
import java.util.Vector;

public class Session {
    // Runs a command line; double quotes group a word that holds spaces. Null on failure.
    public static Process exec(String commandLine) {
	Vector words = new Vector();
	StringBuffer w = null;
	boolean quoted = false;
	for (int i = 0; i < commandLine.length(); i++) {
	    char c = commandLine.charAt(i);
	    if (c == '"') {
		quoted = !quoted;
		if (w == null) {
		    w = new StringBuffer();
		}
	    } else if (c == ' ' && !quoted) {
		if (w != null) {
		    words.addElement(w.toString());
		    w = null;
		}
	    } else {
		if (w == null) {
		    w = new StringBuffer();
		}
		w.append(c);
	    }
	}
	if (w != null) {
	    words.addElement(w.toString());
	}
	String[] cmd = new String[words.size()];
	words.copyInto(cmd);
	try {
	    return Runtime.getRuntime().exec(cmd);
	} catch (IOException e) {
	    return null;
	}
    }
}
