package belvolio.jws.visual.rt.awt;

import java.awt.Component;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;

/**
 * The grid of a GBPanel as seen by an editor. addRow/addColumn insert a line (minimum size 14,
 * weight 0) and move the components at or after it by one; the panel shadow's row and column
 * attributes follow.
 */
public class GBContainer {
    public GBPanel gbpanel;

    public GBContainer() {
    }

    public void addRow(int row) {
	GBLayout l = gbpanel.getGBLayout();
	l.rowHeights = insert(l.rowHeights, row);
	l.rowWeights = insert(l.rowWeights, row);
	shift(row, false);
	AttributeManager s = (AttributeManager) DesignerAccess.getShadowTable().get(gbpanel);
	if (s != null) {
	    s.set("rowHeights", l.rowHeights);
	    s.set("rowWeights", l.rowWeights);
	}
	gbpanel.invalidate();
    }

    public void addColumn(int col) {
	GBLayout l = gbpanel.getGBLayout();
	l.columnWidths = insert(l.columnWidths, col);
	l.columnWeights = insert(l.columnWeights, col);
	shift(col, true);
	AttributeManager s = (AttributeManager) DesignerAccess.getShadowTable().get(gbpanel);
	if (s != null) {
	    s.set("columnWidths", l.columnWidths);
	    s.set("columnWeights", l.columnWeights);
	}
	gbpanel.invalidate();
    }

    private void shift(int at, boolean columns) {
	GBLayout l = gbpanel.getGBLayout();
	int n = gbpanel.countComponents();
	for (int i = 0; i < n; i++) {
	    Component comp = gbpanel.getComponent(i);
	    GBConstraints c = l.getConstraints(comp);
	    if (columns ? c.gridx >= at : c.gridy >= at) {
		if (columns)
		    c.gridx++;
		else
		    c.gridy++;
		AttributeManager s = (AttributeManager) DesignerAccess.getShadowTable().get(comp);
		if (s != null)
		    s.set("GBConstraints", c);
		l.setConstraints(comp, c);
	    }
	}
    }

    // Missing entries up to the new line get the defaults too.
    private static int[] insert(int[] a, int at) {
	int len = (a == null) ? 0 : a.length;
	int[] b = new int[Math.max(len, at) + 1];
	for (int i = 0; i < b.length; i++) {
	    if (i < at)
		b[i] = (i < len) ? a[i] : 14;
	    else if (i == at)
		b[i] = 14;
	    else
		b[i] = a[i - 1];
	}
	return b;
    }

    private static double[] insert(double[] a, int at) {
	int len = (a == null) ? 0 : a.length;
	double[] b = new double[Math.max(len, at) + 1];
	for (int i = 0; i < b.length; i++) {
	    if (i < at)
		b[i] = (i < len) ? a[i] : 0.0;
	    else if (i > at)
		b[i] = a[i - 1];
	}
	return b;
    }
}
