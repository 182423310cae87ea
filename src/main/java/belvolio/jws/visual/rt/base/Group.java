package belvolio.jws.visual.rt.base;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A reusable component: its own attributes, a private GUI Root built by
 * initRoot(), messages and a life cycle
 * (initialize, create, show, start, stop, hide, destroy).
 * <p>
 * Names the group does not declare itself go to the forward targets
 * named by addAttributeForward (the first one that has the name).
 * Values set before that are kept and handed over when the target is
 * named.  Before initialize() the group's own attributes are only
 * stored; afterwards they go through getOnGroup/setOnGroup.
 */
public abstract class Group extends AttributeManager {

    /** This group's own GUI. */
    Root root;

    Applet applet;
    String[] cmdLineArgs;
    MainHelper helper;

    private boolean initialized, created, started, showing;
    private Vector forwards = new Vector();
    private Hashtable forwardNames = new Hashtable();
    private boolean forwardAll;
    private Hashtable pending = new Hashtable();
    private Vector operations = new Vector();
    private Shadow attachedTo;

    private static final Object NULL = new Object();

    protected abstract Root initRoot();

    protected void initGroup() {
    }

    protected void createGroup() {
    }

    protected void destroyGroup() {
    }

    protected void startGroup() {
    }

    protected void stopGroup() {
    }

    protected void showGroup() {
    }

    protected void hideGroup() {
    }

    protected Object getOnGroup(String name) {
	return getAttr(name).getValue();
    }

    protected void setOnGroup(String name, Object value) {
	getAttr(name).setValue(value);
    }

    // Attributes and forwarding

    private boolean own(String name) {
	return attributes.get(name) != null && forwardNames.get(name) == null;
    }

    private AttributeManager target(String name) {
	if (own(name))
	    return null;
	for (Enumeration e = forwards.elements(); e.hasMoreElements(); ) {
	    AttributeManager am = (AttributeManager) e.nextElement();
	    if (am.hasAttribute(name))
		return am;
	}
	return null;
    }

    public Object get(String name) {
	if (own(name))
	    return initialized ? getOnGroup(name) : getAttr(name).getValue();
	AttributeManager t = target(name);
	if (t != null)
	    return t.get(name);
	Object v = pending.get(name);
	if (v != null)
	    return (v == NULL) ? null : v;
	if (forwardAll && attributes.get(name) == null)
	    return null;
	return getAttr(name).getValue();
    }

    public void set(String name, Object value) {
	// a group added to a created Root (a launchee) is created when it is first made visible
	if (name.equals("visible") && Boolean.TRUE.equals(value) && !created
	    && getRoot() != null && getRoot().isCreated())
	    create();
	if (own(name)) {
	    if (initialized)
		setOnGroup(name, value);
	    else
		getAttr(name).setValue(value);
	}
	else {
	    AttributeManager t = target(name);
	    Attribute a = attributes.get(name);
	    if (t == null) {
		if (a == null && !(forwardAll && forwards.isEmpty()))
		    getAttr(name);
		if (forwards.isEmpty())
		    pending.put(name, (value == null) ? NULL : value);
	    }
	    if (a != null)
		a.setValue(value);
	    if (t != null) {
		if (name.equals("visible") && created)
		    setVisible(t, value);
		else
		    t.set(name, value);
	    }
	}
	changed();
    }

    private void setVisible(AttributeManager t, Object value) {
	if (Boolean.TRUE.equals(value)) {
	    // showGroup runs first: a modal dialog blocks in the set
	    if (!showing) {
		showing = true;
		showGroup();
	    }
	    t.set("visible", value);
	}
	else {
	    t.set("visible", value);
	    if (showing) {
		showing = false;
		hideGroup();
	    }
	}
    }

    public boolean hasAttribute(String name) {
	return attributes.get(name) != null || target(name) != null;
    }

    public int getFlags(String name) {
	AttributeManager t = target(name);
	if (attributes.get(name) == null && t != null)
	    return t.getFlags(name);
	return super.getFlags(name);
    }

    /**
     * Names target as receiving the attributes this group does not
     * declare itself; values set earlier are handed to it now.
     */
    protected void addAttributeForward(AttributeManager target) {
	forwards.addElement(target);
	for (Enumeration e = pending.keys(); e.hasMoreElements(); ) {
	    String name = (String) e.nextElement();
	    if (target.hasAttribute(name)) {
		Object v = pending.get(name);
		pending.remove(name);
		target.set(name, (v == NULL) ? null : v);
	    }
	}
    }

    private void forward(String name, String type) {
	if (attributes.get(name) == null)
	    attributes.add(name, type, null, 0);
	forwardNames.put(name, name);
    }

    protected void addFrameAttributes() {
	forward("title", "java.lang.String");
	forward("visible", "java.lang.Boolean");
	forward("location", "java.awt.Point");
	forward("size", "java.awt.Dimension");
	forward("currentSize", "java.awt.Dimension");
	forward("layoutSize", "java.awt.Dimension");
	forward("layoutLocation", "java.awt.Point");
    }

    protected void addDialogAttributes() {
	forward("title", "java.lang.String");
	forward("visible", "java.lang.Boolean");
	forward("modal", "java.lang.Boolean");
	forward("layoutSize", "java.awt.Dimension");
	forward("layoutLocation", "java.awt.Point");
	forward("frame", "belvolio.jws.visual.rt.type.AMRef");
    }

    protected void addPanelAttributes() {
	forward("GBConstraints", "belvolio.jws.visual.rt.awt.GBConstraints");
	forward("layoutSize", "java.awt.Dimension");
	forward("layoutLocation", "java.awt.Point");
    }

    /** Forwards whatever the forward target has, without a fixed set. */
    protected void addForwardedAttributes() {
	forwardAll = true;
    }

    public void addOperations(Operations ops) {
	operations.addElement(ops);
	if (root != null) {
	    ops.setGroup(this);
	    ops.setRoot(root);
	}
    }

    // Life cycle

    /**
     * Builds the Root (initRoot), hands it to the operations, replays
     * the stored attributes through setOnGroup, initializes the groups
     * in the Root, then runs initGroup.
     */
    public void initialize() {
	if (initialized)
	    return;
	root = initRoot();
	initialized = true;
	for (Enumeration e = operations.elements(); e.hasMoreElements(); ) {
	    Operations ops = (Operations) e.nextElement();
	    ops.setGroup(this);
	    ops.setRoot(root);
	}
	for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
	    Attribute a = (Attribute) e.nextElement();
	    if (own(a.getName()))
		setOnGroup(a.getName(), a.getValue());
	}
	root.initialize();
	initGroup();
    }

    public boolean isInitialized() {
	return initialized;
    }

    /**
     * Builds the bodies (also of children added since), puts the panel
     * into the container shadow holding this group, then the first time
     * runs createGroup (and showGroup if the group is visible).
     */
    public void create() {
	initialize();
	boolean first = !created;
	created = true;
	root.create();
	if (parent instanceof Shadow && attachedTo != parent) {
	    Shadow p = (Shadow) parent;
	    Shadow c = DesignerAccess.getContainer(this);
	    if (p.body != null && c != null && c.body != null) {
		// a group that keeps its own constraints (Slot) places its panel with them
		if (own("GBConstraints") && c.hasAttribute("GBConstraints"))
		    c.set("GBConstraints", getFromTable("GBConstraints"));
		p.addChildBody(c);
		attachedTo = p;
	    }
	}
	if (first) {
	    createGroup();
	    if (!showing && isVisible()) {
		showing = true;
		showGroup();
	    }
	}
    }

    public boolean isCreated() {
	return created;
    }

    /** Takes the panel out of the container shadow's body. */
    void detach() {
	if (attachedTo != null) {
	    Shadow c = DesignerAccess.getContainer(this);
	    if (attachedTo.body != null && c != null && c.body != null)
		attachedTo.removeChildBody(c);
	    attachedTo = null;
	}
    }

    /**
     * Runs destroyGroup and drops the bodies; the group can be created
     * again.
     */
    public void destroy() {
	if (!created)
	    return;
	showing = false;
	destroyGroup();
	detach();
	root.destroy();
	created = false;
    }

    /**
     * Starts this group (startGroup once), then the groups in its Root.
     */
    public void start() {
	if (!started) {
	    started = true;
	    startGroup();
	}
	for (Enumeration e = subGroups(); e.hasMoreElements(); )
	    ((Group) e.nextElement()).start();
    }

    public void stop() {
	if (started) {
	    started = false;
	    stopGroup();
	}
	for (Enumeration e = subGroups(); e.hasMoreElements(); )
	    ((Group) e.nextElement()).stop();
    }

    private Enumeration subGroups() {
	Vector v = new Vector();
	Vector groups = new Vector();
	if (root != null)
	    Root.collect(root, v, null);
	for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
	    Object o = e.nextElement();
	    if (o instanceof Group)
		groups.addElement(o);
	}
	return groups.elements();
    }

    public boolean isStarted() {
	return started;
    }

    /**
     * A group added to a Root that is already created (a type editor) is
     * created when it is first shown.
     */
    public void show() {
	Root r = getRoot();
	if (!created && r != null && r.isCreated())
	    create();
	set("visible", Boolean.TRUE);
    }

    public void hide() {
	set("visible", Boolean.FALSE);
    }

    public boolean isShowing() {
	return showing;
    }

    protected boolean isVisible() {
	return hasAttribute("visible") && Boolean.TRUE.equals(get("visible"));
    }

    /**
     * False for groups that belong to a design under edit.
     */
    protected boolean isLive() {
	if (root != null && root.isLoadedRoot())
	    return false;
	for (Root r = getRoot(); r != null; r = (r.group == null) ? null : r.group.getRoot())
	    if (r.isLoadedRoot())
		return false;
	return true;
    }

    public void layoutMode() {
	if (root != null)
	    root.layoutMode();
    }

    public void previewMode() {
	if (root != null)
	    root.previewMode();
    }

    /** The Exit operation: stops and destroys the base group and leaves. */
    public void exit() {
	Group b = getBase();
	b.stop();
	b.destroy();
	if (b.applet == null)
	    System.exit(0);
    }

    // Tree and environment

    public Group getParentGroup() {
	return getGroup();
    }

    protected Group getBase() {
	Group g = this;
	while (g.getParentGroup() != null)
	    g = g.getParentGroup();
	return g;
    }

    protected boolean isBase() {
	return getParentGroup() == null;
    }

    /**
     * The Frame around this group's GUI, or around its parent group's.
     */
    protected Frame getTopLevel() {
	Shadow c = DesignerAccess.getContainer(this);
	Object b = (c == null) ? null : c.body;
	while (b instanceof Component) {
	    if (b instanceof Frame)
		return (Frame) b;
	    b = ((Component) b).getParent();
	}
	Group p = getParentGroup();
	return (p == null) ? null : p.getTopLevel();
    }

    protected Applet getApplet() {
	return getBase().applet;
    }

    /** The command-line arguments, for the group's first initialize only. */
    protected String[] getCmdLineArgs() {
	return initialized ? null : getBase().cmdLineArgs;
    }

    /** 50000 restores the cursor in use before. */
    public void setCursor(int cursor) {
	Frame f = getTopLevel();
	if (f != null)
	    DesignerAccess.frameCursor(f, cursor);
    }

    // Messages

    /**
     * Hands msg to this group (operations first, then handleMessage) and,
     * while nobody handles it, on to the parent groups.
     */
    public void postMessage(Message msg) {
	deliver(msg);
    }

    protected void postMessageToParent(Message msg) {
	Group p = getParentGroup();
	if (p != null)
	    p.postMessage(msg);
    }

    boolean deliver(Message msg) {
	for (Group g = this; g != null; g = g.getParentGroup()) {
	    for (Enumeration e = g.operations.elements(); e.hasMoreElements(); )
		if (((Operations) e.nextElement()).handleMessage(msg))
		    return true;
	    if (g.handleMessage(msg))
		return true;
	}
	return false;
    }

    public boolean handleMessage(Message msg) {
	if (msg.isAWT)
	    return handleEvent(msg, (Event) msg.arg);
	return false;
    }

    public boolean handleEvent(Message msg, Event evt) {
	switch (evt.id) {
	case Event.ACTION_EVENT:
	    return action(msg, evt, evt.arg);
	case Event.KEY_PRESS:
	case Event.KEY_ACTION:
	    return keyDown(msg, evt, evt.key);
	case Event.KEY_RELEASE:
	case Event.KEY_ACTION_RELEASE:
	    return keyUp(msg, evt, evt.key);
	case Event.MOUSE_DOWN:
	    return mouseDown(msg, evt, evt.x, evt.y);
	case Event.WINDOW_DESTROY:
	    windowDestroy(msg);
	    return true;
	}
	return false;
    }

    public boolean action(Message msg, Event evt, Object arg) {
	return false;
    }

    public boolean keyDown(Message msg, Event evt, int key) {
	return false;
    }

    public boolean keyUp(Message msg, Event evt, int key) {
	return false;
    }

    public boolean mouseDown(Message msg, Event evt, int x, int y) {
	return false;
    }

    /**
     * Closes the window that is msg.target.  Closing the main window of
     * the group MainHelper runs as an application ends the program.
     */
    protected void windowDestroy(Message msg) {
	if (msg.target == DesignerAccess.getContainer(this)) {
	    if (helper != null && applet == null && isBase())
		System.exit(0);
	    hide();
	}
	else if (msg.target instanceof Shadow) {
	    ((Shadow) msg.target).hide();
	}
    }
}
