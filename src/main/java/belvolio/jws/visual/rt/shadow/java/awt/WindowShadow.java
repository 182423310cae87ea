package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;

import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.awt.RootWindow;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * Base of the frame and dialog shadows. The body is a Window laid out by a GBLayout whose one
 * cell holds the content panel.
 */
public abstract class WindowShadow extends Shadow {

    private static Point defaultLocation;
    private static Dimension defaultSize;

    private boolean panelMode = false;
    private boolean layoutMode = false;
    // True while create() builds the body: showing waits until the children are in.
    private boolean creating = false;

    public WindowShadow() {
	attributes.add("title", "java.lang.String", null, 0);
	attributes.add("background", "java.awt.Color", null, 0);
	attributes.add("foreground", "java.awt.Color", null, 0);
	attributes.add("font", "java.awt.Font", null, 0);
	attributes.add("location", "java.awt.Point", null, 0);
	attributes.add("size", "java.awt.Dimension", null, 0);
	attributes.add("layoutLocation", "java.awt.Point", null, 0);
	attributes.add("layoutSize", "java.awt.Dimension", null, 0);
	attributes.add("currentSize", "java.awt.Dimension", null, 2 | 32);
	attributes.add("visible", "java.lang.Boolean", Boolean.TRUE, 32);
    }

    public static void setDefaultLocation(Point p) {
	defaultLocation = p;
    }

    public static Point getDefaultLocation() {
	return defaultLocation;
    }

    public static void setDefaultSize(Dimension d) {
	defaultSize = d;
    }

    public static Dimension getDefaultSize() {
	return defaultSize;
    }

    /**
     * Panel mode: the window stands for a panel group in the designer. It has no effect on the body.
     */
    public boolean isPanel() {
	return panelMode;
    }

    public void isPanel(boolean panel) {
	panelMode = panel;
    }

    protected boolean inLoadedRoot() {
	Root r = getRoot();
	return r != null && r.isLoadedRoot();
    }

    /**
     * A window of a design under edit gets the body class the designer
     * registered, if any; else null.
     */
    protected Object registeredBody(Class c) {
	if (c == null || !inLoadedRoot())
	    return null;
	try {
	    return c.newInstance();
	} catch (Exception e) {
	    throw new Error(e.toString());
	}
    }

    /**
     * Builds the body, places the children, sizes and places the window, and then shows it when
     * "visible" is true.
     */
    public void create() {
	if (body != null) {
	    super.create();
	    return;
	}
	creating = true;
	try {
	    super.create();
	}
	finally {
	    creating = false;
	}
	if (body == null)
	    return;
	if (layoutMode && body instanceof RootWindow)
	    ((RootWindow)body).layoutMode();

	Window win = (Window)body;
	if (win.getLayout() instanceof GBLayout) {
	    // The content cell takes all the room of the window.
	    GBLayout layout = (GBLayout)win.getLayout();
	    if (layout.rowWeights == null)
		layout.rowWeights = new double[] {1};
	    if (layout.columnWeights == null)
		layout.columnWeights = new double[] {1};
	}
	pack();
	Point p = (Point)get(inLoadedRoot() ? "layoutLocation" : "location");
	if (p == null)
	    p = defaultLocation;
	if (p != null) {
	    // Kept on the screen: a location past its right or bottom edge stands for that edge.
	    Dimension s = win.getToolkit().getScreenSize();
	    win.setLocation(Math.min(p.x, Math.max(0, s.width - win.getSize().width)),
			    Math.min(p.y, Math.max(0, s.height - win.getSize().height)));
	}
	// The stored value: get would read the body, which is not shown yet.
	if (Boolean.TRUE.equals(attributes.get("visible").getValue()))
	    win.setVisible(true);
    }

    protected void setOnBody(String key, Object value) {
	Window win = (Window)body;

	if (key.equals("visible")) {
	    // A modal dialog blocks here until it is closed.
	    if (!creating)
		win.setVisible(((Boolean)value).booleanValue());
	}
	else if (key.equals("title")) {
	    if (body instanceof Frame)
		((Frame)body).setTitle((String)value);
	    else
		((Dialog)body).setTitle((String)value);
	}
	else if (key.equals("background"))
	    win.setBackground((Color)value);
	else if (key.equals("foreground"))
	    win.setForeground((Color)value);
	else if (key.equals("font"))
	    win.setFont((Font)value);
	else if (key.equals("location")) {
	    if (!creating && value != null)
		win.setLocation((Point)value);
	}
	else if (key.equals("size")) {
	    if (!creating && value != null) {
		Dimension d = (Dimension)value;
		win.setSize(d.width == 0 ? win.getSize().width : d.width,
			    d.height == 0 ? win.getSize().height : d.height);
		win.validate();
	    }
	}
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	Window win = (Window)body;

	if (key.equals("visible"))
	    return new Boolean(win.isVisible());
	if (key.equals("currentSize"))
	    return win.isShowing() ? win.getSize() : null;
	return super.getOnBody(key);
    }

    protected void addChildBody(Shadow child) {
	if (child.getBody() instanceof Component && ((Window)body).getLayout() instanceof GBLayout) {
	    Window win = (Window)body;
	    Component comp = (Component)child.getBody();
	    win.add(comp);
	    ((GBLayout)win.getLayout()).setConstraints(comp, ComponentShadow.constraintsOf(child));
	    if (win.isShowing())
		win.validate();
	}
	else
	    super.addChildBody(child);
    }

    public void layoutMode() {
	layoutMode = true;
	if (body instanceof RootWindow)
	    ((RootWindow)body).layoutMode();
	super.layoutMode();
    }

    public void previewMode() {
	layoutMode = false;
	if (body instanceof RootWindow)
	    ((RootWindow)body).previewMode();
	super.previewMode();
    }

    /**
     * Shows the window in the designer, creating it first if needed, without changing the
     * stored "visible".
     */
    public void showComponent() {
	create();
	((Window)body).setVisible(true);
	((Window)body).toFront();
    }

    /**
     * Gives the body the stored size, a width or height of 0 taking the preferred one; with no
     * stored size the body is packed.
     */
    public void pack() {
	if (body == null)
	    return;
	Window win = (Window)body;
	Dimension d = (Dimension)get(inLoadedRoot() ? "layoutSize" : "size");
	if (d == null)
	    d = inLoadedRoot() ? defaultSize : null;
	if (d == null) {
	    win.pack();
	    return;
	}
	// One resize only: a window resized twice before it is shown can keep the first size.
	if (!win.isDisplayable())
	    win.addNotify();
	Dimension p = win.getPreferredSize();
	win.setSize(d.width == 0 ? p.width : d.width, d.height == 0 ? p.height : d.height);
	win.validate();
    }

    public boolean isShowing() {
	return body != null && ((Window)body).isShowing();
    }
}
