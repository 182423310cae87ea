package belvolio.jws.visual.rt.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.Hashtable;

/**
 * A grid bag layout. Each component's natural size is its minimum size plus its ipad.
 * rowHeights/columnWidths give minimum line sizes and rowWeights/columnWeights line weights;
 * any of them may be null or shorter than the grid, missing entries count as 0.
 * A line's weight is the larger of its array entry and the weights of its components.
 */
public class GBLayout implements LayoutManager {
    public int[] rowHeights, columnWidths;
    public double[] rowWeights, columnWeights;

    private Hashtable comptable = new Hashtable();

    // Results of the last arrange(): the visible components with their cells, and line sizes.
    private Component[] comps;
    private GBConstraints[] cons;
    private int[] cx, cy, cw, ch;
    private int[] colMin, rowMin;
    private double[] colWeight, rowWeight;
    private int[][] positions;

    public GBLayout() {
    }

    /**
     * Stores a copy, so the caller may change and reuse its object.
     */
    public void setConstraints(Component comp, GBConstraints c) {
	comptable.put(comp, c.clone());
    }

    /**
     * Returns a copy; a component without constraints gets default ones.
     */
    public GBConstraints getConstraints(Component comp) {
	return (GBConstraints) lookup(comp).clone();
    }

    private GBConstraints lookup(Component comp) {
	GBConstraints c = (GBConstraints) comptable.get(comp);
	if (c == null) {
	    c = new GBConstraints();
	    comptable.put(comp, c);
	}
	return c;
    }

    /**
     * The cell edges of the last layout, relative to the container: [0] the column edges and
     * [1] the row edges, each one longer than the line count. Null before the first layout.
     */
    public int[][] getPositions() {
	return positions;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    /** Constraints are kept, so a component removed and added again keeps its place. */
    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
	return minimumLayoutSize(parent);
    }

    public Dimension minimumLayoutSize(Container parent) {
	arrange(parent);
	Insets in = parent.insets();
	return new Dimension(sum(colMin, 0, colMin.length) + in.left + in.right,
			     sum(rowMin, 0, rowMin.length) + in.top + in.bottom);
    }

    public void layoutContainer(Container parent) {
	arrange(parent);
	Insets in = parent.insets();
	Dimension d = parent.size();
	int[] cols = new int[colMin.length];
	int[] rows = new int[rowMin.length];
	int ox = in.left + distribute(colMin, colWeight, d.width - in.left - in.right, cols);
	int oy = in.top + distribute(rowMin, rowWeight, d.height - in.top - in.bottom, rows);
	positions = new int[][] { edges(ox, cols), edges(oy, rows) };

	for (int i = 0; i < comps.length; i++) {
	    Component comp = comps[i];
	    GBConstraints c = cons[i];
	    Insets ci = (c.insets == null) ? new Insets(0, 0, 0, 0) : c.insets;
	    int x = ox + sum(cols, 0, cx[i]) + ci.left;
	    int y = oy + sum(rows, 0, cy[i]) + ci.top;
	    int cellw = sum(cols, cx[i], cx[i] + cw[i]) - ci.left - ci.right;
	    int cellh = sum(rows, cy[i], cy[i] + ch[i]) - ci.top - ci.bottom;
	    Dimension m = comp.minimumSize();
	    int w = m.width + c.ipadx;
	    int h = m.height + c.ipady;
	    if (c.fill == GBConstraints.BOTH || c.fill == GBConstraints.HORIZONTAL || (w > cellw && c.shrinkx))
		w = cellw;
	    if (c.fill == GBConstraints.BOTH || c.fill == GBConstraints.VERTICAL || (h > cellh && c.shrinky))
		h = cellh;
	    int dx = cellw - w, dy = cellh - h;
	    switch (c.anchor) {
	    case GBConstraints.NORTH:     x += dx / 2; break;
	    case GBConstraints.NORTHEAST: x += dx; break;
	    case GBConstraints.EAST:      x += dx; y += dy / 2; break;
	    case GBConstraints.SOUTHEAST: x += dx; y += dy; break;
	    case GBConstraints.SOUTH:     x += dx / 2; y += dy; break;
	    case GBConstraints.SOUTHWEST: y += dy; break;
	    case GBConstraints.WEST:      y += dy / 2; break;
	    case GBConstraints.NORTHWEST: break;
	    default:                      x += dx / 2; y += dy / 2; break;
	    }
	    comp.reshape(x, y, Math.max(w, 0), Math.max(h, 0));
	    c.location = new Point(x, y);
	}
    }

    /**
     * Gives the lines their minimum sizes plus a share of the extra space by weight. Without
     * weights the grid is centred; the returned value is the grid's offset.
     */
    private static int distribute(int[] mins, double[] weights, int avail, int[] sizes) {
	int extra = avail - sum(mins, 0, mins.length);
	double total = 0;
	for (int i = 0; i < weights.length; i++)
	    total += weights[i];
	System.arraycopy(mins, 0, sizes, 0, mins.length);
	if (total <= 0)
	    return extra / 2;
	int given = 0, last = 0;
	for (int i = 0; i < sizes.length; i++) {
	    if (weights[i] > 0) {
		int add = (int) (extra * weights[i] / total);
		sizes[i] += add;
		given += add;
		last = i;
	    }
	}
	sizes[last] += extra - given;
	for (int i = 0; i < sizes.length; i++)
	    if (sizes[i] < 0)
		sizes[i] = 0;
	return 0;
    }

    private static int[] edges(int origin, int[] sizes) {
	int[] e = new int[sizes.length + 1];
	e[0] = origin;
	for (int i = 0; i < sizes.length; i++)
	    e[i + 1] = e[i] + sizes[i];
	return e;
    }

    private static int sum(int[] a, int from, int to) {
	int s = 0;
	for (int i = from; i < to && i < a.length; i++)
	    s += a[i];
	return s;
    }

    private static int len(int[] a) {
	return (a == null) ? 0 : a.length;
    }

    private static int len(double[] a) {
	return (a == null) ? 0 : a.length;
    }

    /**
     * Places the visible components in the grid (RELATIVE continues the current row, a width
     * of REMAINDER ends it) and works out the minimum size and weight of every line.
     */
    private void arrange(Container parent) {
	int n = parent.countComponents();
	int count = 0;
	for (int i = 0; i < n; i++)
	    if (parent.getComponent(i).isVisible())
		count++;
	comps = new Component[count];
	cons = new GBConstraints[count];
	cx = new int[count]; cy = new int[count]; cw = new int[count]; ch = new int[count];

	int curx = 0, cury = 0;
	int ncols = Math.max(len(columnWidths), len(columnWeights));
	int nrows = Math.max(len(rowHeights), len(rowWeights));
	int k = 0;
	for (int i = 0; i < n; i++) {
	    Component comp = parent.getComponent(i);
	    if (!comp.isVisible())
		continue;
	    GBConstraints c = lookup(comp);
	    comps[k] = comp;
	    cons[k] = c;
	    cx[k] = (c.gridx < 0) ? curx : c.gridx;
	    cy[k] = (c.gridy < 0) ? cury : c.gridy;
	    cw[k] = c.gridwidth;
	    ch[k] = c.gridheight;
	    if (c.gridwidth == GBConstraints.REMAINDER) {
		curx = 0;
		cury = cy[k] + Math.max(ch[k], 1);
	    } else {
		curx = cx[k] + Math.max(cw[k], 1);
		cury = cy[k];
	    }
	    ncols = Math.max(ncols, cx[k] + Math.max(cw[k], 1));
	    nrows = Math.max(nrows, cy[k] + Math.max(ch[k], 1));
	    k++;
	}
	for (int i = 0; i < count; i++) {
	    if (cw[i] <= 0)
		cw[i] = (cw[i] == GBConstraints.REMAINDER) ? Math.max(ncols - cx[i], 1) : 1;
	    if (ch[i] <= 0)
		ch[i] = (ch[i] == GBConstraints.REMAINDER) ? Math.max(nrows - cy[i], 1) : 1;
	}

	colMin = new int[ncols];
	rowMin = new int[nrows];
	colWeight = new double[ncols];
	rowWeight = new double[nrows];
	for (int i = 0; i < len(columnWidths); i++)
	    colMin[i] = columnWidths[i];
	for (int i = 0; i < len(rowHeights); i++)
	    rowMin[i] = rowHeights[i];
	for (int i = 0; i < len(columnWeights); i++)
	    colWeight[i] = columnWeights[i];
	for (int i = 0; i < len(rowWeights); i++)
	    rowWeight[i] = rowWeights[i];

	// Single-line components first, then spanning ones add what is still missing to their
	// last line.
	for (int pass = 0; pass < 2; pass++) {
	    for (int i = 0; i < count; i++) {
		GBConstraints c = cons[i];
		Insets ci = (c.insets == null) ? new Insets(0, 0, 0, 0) : c.insets;
		Dimension m = comps[i].minimumSize();
		int w = m.width + c.ipadx + ci.left + ci.right;
		int h = m.height + c.ipady + ci.top + ci.bottom;
		if ((cw[i] == 1) == (pass == 0))
		    grow(colMin, colWeight, cx[i], cw[i], w, c.weightx);
		if ((ch[i] == 1) == (pass == 0))
		    grow(rowMin, rowWeight, cy[i], ch[i], h, c.weighty);
	    }
	}
    }

    private static void grow(int[] mins, double[] weights, int from, int span, int size, double weight) {
	int last = from + span - 1;
	int have = sum(mins, from, from + span);
	if (size > have)
	    mins[last] += size - have;
	double w = 0;
	for (int i = from; i <= last; i++)
	    w += weights[i];
	if (weight > w)
	    weights[last] += weight - w;
    }
}
