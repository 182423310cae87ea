/*
 * Adds designer behaviour to a root window: selection, a colored border and click-to-select. The
 * window counts as selectable only when the root found from its shadow is the loaded root. In
 * layout mode, the first child's GBLayout insets grow to 15 pixels a side, and paint fills the
 * window so that band shows as a border, dark blue when selected and a lighter blue otherwise.
 * Preview mode puts back the standard window insets and the window's own background. setWindow
 * must be called before any other method, since all of them work on win.
 */
package belvolio.jws.visual.designer.base;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.awt.RWHelper;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

public class RootWindowHelper implements RWHelper {
    private Window win;

    /**
     * selected only changes the border color; layoutMode decides which insets are applied.
     */
    private boolean selected = false, layoutMode = false;
    private Color borderBG, selectBG;
    private Insets selectInsets;
    /**
     * Border width in pixels on each side in layout mode.
     */
    private static final int inset = 15;
 
    public RootWindowHelper() {
	selectInsets = DesignerAccess.windowInsets();
	borderBG = new Color(96, 128, 192);
	selectBG = new Color(0, 0, 128);
    }
    
    
    private WindowShadow lookupShadow(Window window) {
	return (WindowShadow)DesignerAccess.getShadowTable().get(window);
    }

    private Group lookupGroup(Component target) {
	AttributeManager shadow = lookupShadow(win);
	Root root;

	if (shadow == null)
	    return null;
	
	root = shadow.getRoot();
	if (root == null)
	    return null;
	
	return root.getGroup();
    }

    private Root lookupRoot(Window window) {
	AttributeManager shadow = lookupShadow(window);
	Root root;

	if (shadow == null)
	    return null;

	root = shadow.getRoot();
	
	if (root == null)
	    return null;

	// A root that is not the loaded root is replaced by the root of its group; isSelectable then
	// accepts the window only if that one is the loaded root.
	if (root.isLoadedRoot())
	    return root;
	else {
	    return root.getGroup().getRoot();
	}
    }


    // implementation of RWHelper interface 

    public boolean isSelectable() {
	Root root = lookupRoot(win);

	if (root != null && root.isLoadedRoot())
	    return true;
	else
	    return false;
    }

    public void setWindow(Window w) {
	win = w;
    }

    public void select() {
	selected = true;
	win.repaint();
    }
    
    public void unselect() {
	selected = false;
	win.repaint();
    }

    public void layoutMode() {
	if (layoutMode)
	    return;

	layoutMode = true;
	selectInsets = new Insets(inset, inset, inset, inset);

	updateInsets();
    }

    public void previewMode() {
	if (!layoutMode)
	    return;

	layoutMode = false;
	selectInsets = DesignerAccess.windowInsets();
	
	updateInsets();
    }

    public Dimension previewSize() {
	Dimension pref = win.preferredSize();

	if (layoutMode) {
	    // Removes the border band, so a preferred size of 330x230 in layout mode gives 300x200.
	    pref.width -= 2 * inset;
	    pref.height -= 2 * inset;
	}

	return pref;
    }

    private void updateInsets() {
	// Only the first child's constraints are changed; a window with no children or without a
	// GBLayout keeps its layout.
	if (win.countComponents() > 0) {
	    Component comp = win.getComponent(0);

	    if (win.getLayout() instanceof GBLayout) {
		GBLayout layout = (GBLayout)win.getLayout();
		GBConstraints gbc = layout.getConstraints(comp);

		if (isSelectable()) {
		    // Compared by reference, so setConstraints runs only when a different Insets object is
		    // to be installed.
		    if (gbc.insets != selectInsets) {
			gbc.insets = selectInsets;
			layout.setConstraints(comp, gbc);
		    }
		} else {
		    // A window that is not selectable always gets the standard window insets, even in
		    // layout mode.
		    if (gbc.insets != DesignerAccess.windowInsets()) {
			gbc.insets = DesignerAccess.windowInsets();
			layout.setConstraints(comp, gbc);
		    }
		}
	    }
	}
    }
    
    public void addNotify() {
	updateInsets();
    }
    
    public void removeNotify() {}

    public void layout() {
	updateInsets();
    }

    public void paint(Graphics g) {
	if (isSelectable()) {
	    Color c = g.getColor();
	    
	    // The fill covers the whole window. In preview it uses the window background, so no border
	    // shows.
	    if (!layoutMode)
		g.setColor(win.getBackground());
	    else if (selected) 
		g.setColor(selectBG);
	    else 
		g.setColor(borderBG);
	    
	    Dimension size = win.size();
	    g.fillRect(0, 0, size.width, size.height);
	    g.setColor(c);
	}
    }

    public boolean mouseDown(Event e, int x, int y) {
	// The click is handled, and the window selected in the tracker, only when the window is
	// selectable; otherwise the event goes on.
	if (isSelectable()) {
	    VJUtil.getDesigner(win).AMTracker().setSelected(win); 
	    return true;
	} else 
	    return false;
    }
   
}
