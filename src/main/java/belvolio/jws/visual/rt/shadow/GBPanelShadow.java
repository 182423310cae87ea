/*
 * Builds a grid bag panel body and maps panel attributes onto it. createBody gets the panel from
 * newPanel, which subclasses override, and in a loaded design root may give it a container made
 * from the designer's registered class. setOnBody and getOnBody route the row and column sizes and
 * weights to the panel and its layout, and send other keys to ComponentShadow. addChildBody places
 * each child with constraintsOf before adding it.
 */
package belvolio.jws.visual.rt.shadow;

import java.awt.Component;

import belvolio.jws.visual.rt.awt.GBContainer;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.type.ReliefEnum;

/**
 * A grid bag panel. Each child body is placed with the child's "GBConstraints", merged with its
 * "anchor" and "insets".
 */
public class GBPanelShadow extends ComponentShadow {

    public GBPanelShadow() {
	attributes.add("rowHeights", "[I", null, 0);
	attributes.add("columnWidths", "[I", null, 0);
	attributes.add("rowWeights", "[D", null, 0);
	attributes.add("columnWeights", "[D", null, 0);
	attributes.add("layoutSize", "java.awt.Dimension", null, 0);
	attributes.add("layoutLocation", "java.awt.Point", null, 0);
	attributes.add("layoutName", "java.lang.String", null, 0);
	attributes.add("borderRelief", "belvolio.jws.visual.rt.type.ReliefEnum", null, 0);
	attributes.add("borderLabel", "java.lang.String", null, 0);
	attributes.add("borderLabelAlignment", "belvolio.jws.visual.rt.type.AlignmentEnum", null, 0);
    }

    /**
     * The hook createBody calls for the panel; CheckboxPanelShadow returns a CheckboxPanel here.
     */
    protected GBPanel newPanel() {
	return new GBPanel();
    }

    public void createBody() {
	GBPanel panel = newPanel();
	Root r = getRoot();
	// In a design being edited, the designer's registered class builds the panel's container.
	if (r != null && r.isLoadedRoot() && DesignerAccess.getGBPanelClass() != null) {
	    try {
		panel.setGBContainer((GBContainer)DesignerAccess.getGBPanelClass().newInstance());
	    } catch (Exception e) {
		// Any failure to instantiate the registered class is rethrown as an Error with the
		// exception's text, so creation stops.
		throw new Error(e.toString());
	    }
	}
	body = panel;
    }

    protected void setOnBody(String key, Object value) {
	GBPanel panel = (GBPanel)body;

	// A null borderRelief is passed to the panel as relief 0.
	if (key.equals("rowHeights"))
	    panel.setRowHeights((int[])value);
	else if (key.equals("columnWidths"))
	    panel.setColumnWidths((int[])value);
	else if (key.equals("rowWeights"))
	    panel.setRowWeights((double[])value);
	else if (key.equals("columnWeights"))
	    panel.setColumnWeights((double[])value);
	else if (key.equals("borderRelief"))
	    panel.setBorderRelief(value == null ? 0 : ((ReliefEnum)value).intValue());
	else if (key.equals("borderLabel"))
	    panel.setBorderLabel((String)value);
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	// The layout's arrays are read live: the layout builder changes them.
	GBLayout layout = ((GBPanel)body).getGBLayout();
	if (key.equals("rowHeights"))
	    return layout.rowHeights;
	if (key.equals("columnWidths"))
	    return layout.columnWidths;
	if (key.equals("rowWeights"))
	    return layout.rowWeights;
	if (key.equals("columnWeights"))
	    return layout.columnWeights;
	return super.getOnBody(key);
    }

    protected void addChildBody(Shadow child) {
	GBPanel panel = (GBPanel)body;
	Component comp = (Component)child.getBody();
	// The constraints are a merged copy, so later edits of the child's GBConstraints object do not
	// reach the panel until that attribute is set again.
	panel.setConstraints(comp, constraintsOf(child));
	panel.add(comp);
	// A panel not yet showing is left to be laid out when it is first shown.
	if (panel.isShowing())
	    panel.validate();
    }
}
