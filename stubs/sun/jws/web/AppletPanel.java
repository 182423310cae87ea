/*
 * Stand-in for the browser's sun.jws.web.AppletPanel (a host program outside this project).
 * Only what a browser debug session needs: main(args) runs the applet whose class args[0] names,
 * loaded through an AppletClassLoader, created, passed to the debugger's trap
 * debugAppletInitHook, then init() and start(), shown in a frame.
 */
package sun.jws.web;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Panel;

public class AppletPanel extends Panel {
    Applet applet;

    public AppletPanel(String className) throws Exception {
	applet = (Applet)new AppletClassLoader().loadClass(className).newInstance();
	add(applet);
	debugAppletInitHook(applet);
	applet.init();
	applet.start();
    }

    // Called with each applet before its init; the agent reads applet from the frame.
    public void debugAppletInitHook(Applet applet) {
    }

    public static void main(String[] args) throws Exception {
	Frame f = new Frame(args[0]);
	f.add("Center", new AppletPanel(args[0]));
	f.pack();
	f.show();
    }
}
