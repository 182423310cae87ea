package belvolio.jws.visual.designer.layout;

import java.awt.Component;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBContainer;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;

/**
 * The designer's container for one GB panel of a design: it shows GBControl the panel's grid
 * and records the strips' changes on the shadows, so that Save keeps them. It also holds the
 * panel's selection: one component, or one empty cell (col, row).
 */
public class GBLayoutBuilder extends GBContainer {
    Component selected;
    int col = -1, row = -1;

    public GBLayoutBuilder() {
    }

    private GBLayout layout() {
	return gbpanel.getGBLayout();
    }

    private AttributeManager shadow(Component c) {
	return (AttributeManager)DesignerAccess.getShadowTable().get(c);
    }

    /**
     * [0] column edges, [1] row edges, relative to the panel; null before the first layout.
     */
    public int[][] getPositions() {
	return layout().getPositions();
    }

    private int count(int axis) {
	int[][] p = getPositions();
	return (p == null) ? 0 : p[axis].length - 1;
    }

    // copies, at least one entry per line in use
    private static double[] pad(double[] a, int n) {
	double[] r = new double[Math.max(n, (a == null) ? 0 : a.length)];
	if (a != null)
	    System.arraycopy(a, 0, r, 0, a.length);
	return r;
    }

    private static int[] pad(int[] a, int n) {
	int[] r = new int[Math.max(n, (a == null) ? 0 : a.length)];
	if (a != null)
	    System.arraycopy(a, 0, r, 0, a.length);
	return r;
    }

    public double[] getColumnWeights() { return pad(layout().columnWeights, count(0)); }
    public double[] getRowWeights()    { return pad(layout().rowWeights, count(1)); }
    public int[] getColumnWidths()     { return pad(layout().columnWidths, count(0)); }
    public int[] getRowHeights()       { return pad(layout().rowHeights, count(1)); }

    public void setColumnWeight(int i, double w) {
	double[] a = getColumnWeights();
	a[i] = w;
	shadow(gbpanel).set("columnWeights", a);
    }

    public void setRowWeight(int i, double w) {
	double[] a = getRowWeights();
	a[i] = w;
	shadow(gbpanel).set("rowWeights", a);
    }

    public void setColumnWidth(int i, int w) {
	int[] a = getColumnWidths();
	a[i] = w;
	shadow(gbpanel).set("columnWidths", a);
    }

    public void setRowHeight(int i, int h) {
	int[] a = getRowHeights();
	a[i] = h;
	shadow(gbpanel).set("rowHeights", a);
    }

    public GBConstraints getConstraints(Component c) {
	return layout().getConstraints(c);
    }

    public void setShadowConstraints(Component c, GBConstraints g) {
	shadow(c).set("GBConstraints", g);
    }

    /**
     * The component of this panel whose cells cover (x, y), or null.
     */
    Component componentAt(int x, int y) {
	for (int i = 0; i < gbpanel.countComponents(); i++) {
	    Component c = gbpanel.getComponent(i);
	    GBConstraints g = getConstraints(c);
	    if (x >= g.gridx && x < g.gridx + g.gridwidth &&
		y >= g.gridy && y < g.gridy + g.gridheight)
		return c;
	}
	return null;
    }

    public void unselectAllComponents() {
	selected = null;
	col = row = -1;
    }

    /**
     * A component below another of this panel's components (a card or flow panel's item) is shown
     * as the one that holds it: only this panel's own components have cells in its grid.
     */
    public void selectComponent(Component c) {
	while (c != null && c.getParent() != gbpanel)
	    c = c.getParent();
	selected = c;
	col = row = -1;
    }

    void selectCell(int x, int y) {
	selected = null;
	col = x;
	row = y;
    }

    public void revalidate() {
	gbpanel.invalidate();
	VJUtil.util.updateWindow(gbpanel);
	repaint();
    }

    /**
     * The panel and, in a window under edit, the strips that show this panel's selection.
     */
    public void repaint() {
	gbpanel.repaint();
	Object w = VJUtil.util.getWindow(gbpanel);
	if (w instanceof VJLayout)
	    ((VJLayout)w).updateStrips(this);
    }
}
