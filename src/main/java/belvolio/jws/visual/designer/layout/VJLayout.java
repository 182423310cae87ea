package belvolio.jws.visual.designer.layout;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import belvolio.jws.visual.designer.AMTracker;
import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.base.RootWindowHelper;
import belvolio.jws.visual.designer.palette.PaletteGroup;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.awt.RWHelper;
import belvolio.jws.visual.rt.awt.RootWindow;
import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;

/**
 * The body of the frames and dialogs of a design under edit. The window's content goes into
 * scrollPanel; in layout mode the 15-pixel border holds the weight strips (top, left) and the
 * size strips (bottom, right) of the current panel. A click selects a component, selects an
 * empty cell, or drops the palette's choice into that cell.
 */
public class VJLayout extends Frame implements RootWindow {
    public GBScrollPanel scrollPanel = new GBScrollPanel();
    private GBControl strips[] = {
	new GBControl(GBControl.HORIZONTAL, GBControl.WEIGHTS),
	new GBControl(GBControl.VERTICAL, GBControl.WEIGHTS),
	new GBControl(GBControl.HORIZONTAL, GBControl.RESIZE),
	new GBControl(GBControl.VERTICAL, GBControl.RESIZE) };
    private FocusButton focus = new FocusButton();
    private RWHelper helper = new RootWindowHelper();
    private GBLayoutBuilder current;
    private boolean layoutMode;
    private boolean adding;
    private static AWTEventListener clicks;

    public VJLayout() {
	setLayout(new GBLayout());
	adding = true;
	add(scrollPanel);	// first child: the helper sets its insets
	for (int i = 0; i < strips.length; i++)
	    add(strips[i]);
	add(focus);
	adding = false;
	helper.setWindow(this);
	if (clicks == null) {
	    clicks = new AWTEventListener() {
		public void eventDispatched(AWTEvent e) {
		    Component c = (Component)e.getSource();
		    Window w = VJUtil.util.getWindow(c);
		    // only canvases and containers still post 1.0 mouse events
		    if (e.getID() == MouseEvent.MOUSE_PRESSED && !(c instanceof Container) &&
			!(c instanceof Canvas) && w instanceof VJLayout && ((VJLayout)w).layoutMode)
			((VJLayout)w).editClick(new Event(c, Event.MOUSE_DOWN, null));
		    // a clicked component keeps the key focus, so Delete is taken here
		    if (e.getID() == KeyEvent.KEY_PRESSED && ((KeyEvent)e).getKeyCode() == KeyEvent.VK_DELETE &&
			w instanceof VJLayout && ((VJLayout)w).layoutMode)
			((VJLayout)w).designer().performAction(DesignerCommand.DELETE);
		}
	    };
	    Toolkit.getDefaultToolkit().addAWTEventListener(clicks,
		AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
	}
    }

    // the design's components go into the scroll panel
    protected void addImpl(Component comp, Object constraints, int index) {
	if (adding)
	    super.addImpl(comp, constraints, index);
	else {
	    scrollPanel.add(comp);
	    // the strips show the top panel until something else is selected
	    if (current == null && comp instanceof GBPanel &&
		((GBPanel)comp).getGBContainer() instanceof GBLayoutBuilder)
		selectPanel((GBLayoutBuilder)((GBPanel)comp).getGBContainer());
	}
    }

    public void remove(Component comp) {
	if (comp.getParent() == scrollPanel)
	    scrollPanel.remove(comp);
	else
	    super.remove(comp);
    }

    // RootWindow

    public void select()		{ helper.select(); }
    public void unselect()		{ helper.unselect(); }
    public Dimension previewSize()	{ return helper.previewSize(); }

    public void layoutMode() {
	layoutMode = true;
	helper.layoutMode();
	invalidate();
	validate();
    }

    public void previewMode() {
	layoutMode = false;
	helper.previewMode();
	invalidate();
	validate();
    }

    public void addNotify() {
	super.addNotify();
	helper.addNotify();
    }

    public void removeNotify() {
	helper.removeNotify();
	super.removeNotify();
    }

    public void paint(Graphics g) {
	helper.paint(g);
	super.paint(g);
    }

    private Insets border() {
	Insets i = ((GBLayout)getLayout()).getConstraints(scrollPanel).insets;
	return (i == null) ? new Insets(0, 0, 0, 0) : i;
    }

    public Dimension preferredSize() {
	Dimension d = scrollPanel.preferredSize();
	Insets f = insets(), b = border();
	return new Dimension(d.width + f.left + f.right + b.left + b.right,
			     d.height + f.top + f.bottom + b.top + b.bottom);
    }

    public void layout() {
	helper.layout();
	Insets f = insets(), b = border();
	Dimension d = size();
	int x = f.left + b.left, y = f.top + b.top;
	int w = d.width - x - f.right - b.right, h = d.height - y - f.bottom - b.bottom;
	scrollPanel.reshape(x, y, w, h);
	for (int i = 0; i < strips.length; i++)
	    strips[i].reshape(0, 0, 0, 0);
	if (layoutMode) {
	    strips[0].reshape(x, y - b.top, w, b.top);
	    strips[1].reshape(x - b.left, y, b.left, h);
	    strips[2].reshape(x, y + h, w, b.bottom);
	    strips[3].reshape(x + w, y, b.right, h);
	}
	focus.reshape(f.left, f.top, 1, 1);
    }

    /**
     * Shows b's grid and selection on the strips, if b is the current panel.
     */
    void updateStrips(GBLayoutBuilder b) {
	if (b != current)
	    return;
	for (int i = 0; i < strips.length; i++) {
	    if (strips[i].style() == GBControl.RESIZE) {
		strips[i].selectComponent(b.selected);
		strips[i].selectLine(strips[i].orientation() == GBControl.HORIZONTAL ? b.col : b.row);
	    }
	    strips[i].repaint();
	}
    }

    private Designer designer() {
	return VJUtil.getDesigner(this);
    }

    private AMTracker tracker() {
	return designer().AMTracker();
    }

    private Shadow shadow(Component c) {
	return (Shadow)DesignerAccess.getShadowTable().get(c);
    }

    // editing members called by the designer

    public boolean isEmptyCellSelected() {
	return current != null && current.col >= 0;
    }

    public void selectPanel(GBLayoutBuilder b) {
	if (current == b)
	    return;
	if (current != null)
	    current.unselectAllComponents();
	current = b;
	for (int i = 0; i < strips.length; i++)
	    strips[i].setPanel(b);
	if (b != null)
	    b.repaint();
    }

    public void unselectPanel() {
	selectPanel(null);
    }

    /**
     * The window itself is selected: the strips show its top panel, with nothing selected in it.
     */
    public void selectScrollPanel() {
	GBLayoutBuilder b = null;
	if (scrollPanel.countComponents() > 0 && scrollPanel.getComponent(0) instanceof GBPanel)
	    b = (GBLayoutBuilder)((GBPanel)scrollPanel.getComponent(0)).getGBContainer();
	selectPanel(b);
	if (b != null) {
	    b.unselectAllComponents();
	    b.repaint();
	}
	focus.requestFocus();
    }

    /**
     * Called on a null selection after this window registered itself as pending (cut, delete):
     * clears the removed component from the current panel and lays it out again. A current
     * panel that was removed itself, or with the removed component, leaves the strips.
     */
    public void updatePendingPanel() {
	if (current != null && !scrollPanel.isAncestorOf(current.gbpanel))
	    unselectPanel();
	if (current != null) {
	    current.unselectAllComponents();
	    current.revalidate();
	}
    }

    private void selectCell(GBLayoutBuilder b, int x, int y) {
	selectPanel(b);
	b.selectCell(x, y);
	b.repaint();
	designer().selectWindow(this);
	tracker().setSelected((AttributeManager)null);
    }

    private AttributeManager selection() {
	return tracker().getSelected();
    }

    // gives am and its children names not yet used in the design
    private void name(Root root, AttributeManager am) {
	if (am.get("name") == null)
	    am.set("name", DesignerAccess.getUniqueName(root, am));
	if (am instanceof AMContainer)
	    for (java.util.Enumeration e = ((AMContainer)am).getChildList(); e.hasMoreElements();)
		name(root, (AttributeManager)e.nextElement());
    }

    /**
     * Puts am into the cell (x, y) of b's panel, creates it and selects it.
     */
    private void place(AttributeManager am, GBLayoutBuilder b, int x, int y) {
	Root root = designer().getLoadedRoot();
	VJUtil.checkNames(root, am);
	name(root, am);
	if (am.hasAttribute("GBConstraints")) {
	    GBConstraints g = (GBConstraints)am.get("GBConstraints");
	    g = (g == null) ? new GBConstraints() : (GBConstraints)g.clone();
	    g.gridx = x;
	    g.gridy = y;
	    am.set("GBConstraints", g);
	}
	((AMContainer)shadow(b.gbpanel)).add(am);
	if (layoutMode)
	    am.layoutMode();
	am.initialize();
	am.create();
	b.revalidate();
	tracker().setSelected(am);
    }

    private void removeShadow(AttributeManager am) {
	AMContainer parent = am.getParent();
	am.destroy();
	parent.remove(am);
	designer().pendingWindow(this);
	tracker().setSelected((AttributeManager)null);
    }

    public void cut() {
	AttributeManager am = selection();
	if (am == null)
	    return;
	removeShadow(am);
	tracker().setClipboardValue(am, false);
    }

    public void copy() {
	AttributeManager am = selection();
	if (am != null)
	    tracker().setClipboardValue(DesignerAccess.replicate(am), false);
    }

    public void paste() {
	AttributeManager am = tracker().getClipboardValue();
	if (am == null || !isEmptyCellSelected())
	    return;
	am = DesignerAccess.replicate(am);
	if (am != null)
	    place(am, current, current.col, current.row);
    }

    /**
     * Deletes the selected component; with only an empty cell selected there is nothing to delete.
     */
    public void delete() {
	AttributeManager am = selection();
	if (am != null)
	    removeShadow(am);
    }

    /**
     * Puts a new GB panel in the selected component's cell and moves the component into it.
     */
    public void nest() {
	AttributeManager am = selection();
	if (am == null || !(am.getParent() instanceof GBPanelShadow))
	    return;
	GBPanelShadow parent = (GBPanelShadow)am.getParent();
	GBConstraints g = (GBConstraints)am.get("GBConstraints");
	GBPanelShadow panel = new GBPanelShadow();
	// the panel takes the cell; the padding stays the component's alone
	GBConstraints pg = (GBConstraints)g.clone();
	pg.ipadx = 0;
	pg.ipady = 0;
	panel.set("GBConstraints", pg);
	am.destroy();
	parent.remove(am);
	g = (GBConstraints)g.clone();
	g.gridx = 0;
	g.gridy = 0;
	g.gridwidth = 1;
	g.gridheight = 1;
	am.set("GBConstraints", g);
	panel.add(am);
	name(designer().getLoadedRoot(), panel);
	parent.add(panel);
	if (layoutMode)
	    panel.layoutMode();
	panel.create();
	VJUtil.util.updateWindow((Component)panel.getBody());
	tracker().setSelected(panel);
    }

    // events

    public boolean handleEvent(Event evt) {
	if (Shadow.routeEvent(evt))
	    return true;
	if (evt.id == Event.MOUSE_DOWN && layoutMode && evt.target != this &&
	    evt.target instanceof Component && editClick(evt))
	    return true;
	if (evt.id == Event.MOUSE_MOVE && layoutMode && designer() != null) {
	    PaletteGroup pg = designer().paletteGroup();
	    VJUtil.util.setCursor(this, pg.isCursor() ? Frame.DEFAULT_CURSOR : Frame.CROSSHAIR_CURSOR);
	}
	return super.handleEvent(evt);
    }

    public boolean mouseDown(Event evt, int x, int y) {
	focus.requestFocus();
	return helper.mouseDown(evt, x, y);
    }

    /**
     * A click inside the scroll panel. On a component: select it. On a GB panel: the empty cell
     * under the point is selected, or gets the palette's choice; a nested panel is selected as a
     * component first, and a click on it while it is selected reaches its cells.
     */
    boolean editClick(Event evt) {
	Component c = (Component)evt.target;
	while (c != null && c != scrollPanel && c != this && shadow(c) == null)
	    c = c.getParent();
	if (c == null || c == scrollPanel || c == this)
	    return false;
	focus.requestFocus();
	Shadow sh = shadow(c);
	PaletteGroup pg = designer().paletteGroup();
	boolean top = c.getParent() == scrollPanel;
	if (!(sh instanceof GBPanelShadow) ||
	    !(top || !pg.isCursor() || tracker().getSelected() == sh)) {
	    tracker().setSelected(c);
	    return true;
	}
	// the point in the panel's coordinates
	int px = evt.x, py = evt.y;
	for (Component p = c; p != this; p = p.getParent()) {
	    px -= p.location().x;
	    py -= p.location().y;
	}
	GBLayoutBuilder b = (GBLayoutBuilder)((GBPanel)c).getGBContainer();
	int[][] pos = b.getPositions();
	if (pos == null)
	    return true;
	int x = cell(pos[0], px), y = cell(pos[1], py);
	if (x < 0 || y < 0) {
	    tracker().setSelected(c);
	    return true;
	}
	Component in = b.componentAt(x, y);
	if (in != null)
	    tracker().setSelected(in);
	else if (!pg.isCursor()) {
	    AttributeManager am = pg.makeDrop();
	    pg.setCursor();
	    place(am, b, x, y);
	}
	else
	    selectCell(b, x, y);
	return true;
    }

    private static int cell(int[] edges, int p) {
	for (int i = 0; i < edges.length - 1; i++)
	    if (p >= edges[i] && p < edges[i + 1])
		return i;
	return -1;
    }
}
