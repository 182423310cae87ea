package belvolio.jws.visual.rt.base;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;

import belvolio.jws.visual.rt.awt.RootFrame;

/**
 * Runs a group as an application (main) or inside an applet (init,
 * start, stop, destroy).  A class named by the system property
 * "visual.callout" is loaded as an ExternalCallOut and told about the
 * group.
 */
public class MainHelper {

    private Group group;
    private Applet applet;
    private Component panel;
    private ExternalCallOut callout;

    /**
     * The frame put around a panel group; closing it ends the program.
     */
    private static class MainFrame extends RootFrame {
	MainFrame(String title) {
	    super(title);
	}

	public boolean handleEvent(Event evt) {
	    if (evt.id == Event.WINDOW_DESTROY && evt.target == this)
		System.exit(0);
	    return super.handleEvent(evt);
	}
    }

    public MainHelper() {
    }

    /**
     * Warns when this runtime is older than required, and goes on.
     */
    public void checkVersion(double required) {
	if (Global.getVersion() < required)
	    System.out.println("Warning: need runtime version " + required
			       + ", version " + Global.getVersion()
			       + " is what is available, continuing...");
    }

    /**
     * Runs g as an application: initialize, create, show, start.  A
     * panel group gets a frame around its panel.
     */
    public void main(Group g, String[] args) {
	group = g;
	g.cmdLineArgs = args;
	g.helper = this;
	g.initialize();
	g.create();
	Shadow s = DesignerAccess.getPanel(g);
	RootFrame f = null;
	if (s != null) {
	    String title = g.getClass().getName();
	    f = new MainFrame(title.substring(title.lastIndexOf('.') + 1));
	    f.setLayout(new BorderLayout());
	    f.add("Center", (Component) s.getBody());
	    f.pack();
	}
	g.show();
	if (f != null)
	    f.show();
	callOut(g);
	g.start();
	if (callout != null)
	    callout.startExternal();
    }

    /**
     * Sets g up in the applet: a panel group's panel fills the applet.
     */
    public void init(Applet applet, Group g) {
	group = g;
	this.applet = applet;
	g.applet = applet;
	g.helper = this;
	g.initialize();
	g.create();
	Shadow s = DesignerAccess.getPanel(g);
	if (s != null) {
	    panel = (Component) s.getBody();
	    applet.setLayout(new BorderLayout());
	    applet.add("Center", panel);
	    applet.validate();
	}
	g.show();
	callOut(g);
    }

    public void start() {
	group.start();
	if (callout != null)
	    callout.startExternal();
    }

    public void stop() {
	group.stop();
	if (callout != null)
	    callout.stopExternal();
    }

    public void destroy() {
	if (panel != null) {
	    applet.remove(panel);
	    panel = null;
	}
	group.destroy();
    }

    private void callOut(Group g) {
	String name = System.getProperty("visual.callout");
	if (name == null || name.length() == 0)
	    return;
	try {
	    callout = (ExternalCallOut) Class.forName(name).newInstance();
	}
	catch (Exception e) {
	    System.out.println("Error: cannot load call-out " + name + ": " + e);
	    return;
	}
	callout.initExternal(g);
    }
}
