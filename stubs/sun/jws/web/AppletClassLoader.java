/*
 * Stand-in for the browser's sun.jws.web.AppletClassLoader (a host program outside this
 * project). Only what a browser debug session needs: loadClass, through the parent loader, and
 * the debugger's trap debugReloadHook, which the agent's reload probe stops in.
 */
package sun.jws.web;

public class AppletClassLoader extends ClassLoader {
    public Class loadClass(String name) throws ClassNotFoundException {
	Class c = super.loadClass(name);
	debugReloadHook(c);
	return c;
    }

    // Called with each class loaded, before it is used; the agent reads c from the frame.
    public void debugReloadHook(Class c) {
    }
}
