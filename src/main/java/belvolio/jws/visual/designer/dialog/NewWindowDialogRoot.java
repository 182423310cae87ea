/*
 * Builds, in its constructor, the shadow tree for the new-window dialog. The tree is a 700 by 500
 * dialog holding one grid panel: the TextList on top, a separator bar, and a row of Create, Cancel
 * and Help buttons. Each shadow is stored in a public field, which NewWindowDialog reads to reach
 * the list body and to match button messages.
 */
package belvolio.jws.visual.designer.dialog;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.GenericComponentShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.type.Converter;

public class NewWindowDialogRoot extends Root {
    public NewWindowDialogRoot(Group myGroup) {
		setGroup(myGroup);
		DialogShadow dialog = new DialogShadow();
		dialog.set("name", "dialog");
		this.dialog = dialog;
		add(dialog);
		dialog.set("location", new Point(309, 52));
		dialog.set("title", "New Window");
		dialog.set("layoutSize", new Dimension(700, 500));
		// The local panel first holds the shadow named gbpanel1. It is reassigned to the button
		// panel below.
		GBPanelShadow panel = new GBPanelShadow();
		panel.set("name", "gbpanel1");
		this.gbpanel1 = panel;
		dialog.add(panel);
		// Three rows in one column. Only row 0 has weight 1.0, so the list takes all spare height
		// while the bar and the buttons keep their preferred height.
		int[] rowHeights = new int[3];
		rowHeights[0] = 14;
		rowHeights[1] = 14;
		rowHeights[2] = 14;
		panel.set("rowHeights", rowHeights);
		panel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] columnWidths = new int[1];
		columnWidths[0] = 14;
		panel.set("columnWidths", columnWidths);
		double[] rowWeights = new double[3];
		rowWeights[0] = 1.0;
		rowWeights[1] = 0.0;
		rowWeights[2] = 0.0;
		panel.set("rowWeights", rowWeights);
		double[] columnWeights = new double[1];
		columnWeights[0] = 1.0;
		panel.set("columnWeights", columnWeights);
		GenericComponentShadow comp = new GenericComponentShadow();
		comp.set("name", "list");
		this.list = comp;
		panel.add(comp);
		comp.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		// Leaves 4 pixels on every side between the list and its cell.
		comp.set("insets", new Insets(4, 4, 4, 4));
		comp.set("class", "belvolio.jws.visual.rt.awt.TextList");
		panel = new GBPanelShadow();
		panel.set("name", "gbpanel2");
		this.gbpanel2 = panel;
		// The local panel now points to gbpanel2, so the outer panel is reached through the
		// gbpanel1 field assigned earlier.
		gbpanel1.add(panel);
		rowHeights = new int[1];
		rowHeights[0] = 14;
		panel.set("rowHeights", rowHeights);
		panel.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
		// All column weights are 0.0, so the buttons keep their preferred widths. The Help column
		// alone has a minimum width of 0.
		columnWidths = new int[3];
		columnWidths[0] = 14;
		columnWidths[1] = 14;
		columnWidths[2] = 0;
		panel.set("columnWidths", columnWidths);
		rowWeights = new double[1];
		rowWeights[0] = 0.0;
		panel.set("rowWeights", rowWeights);
		columnWeights = new double[3];
		columnWeights[0] = 0.0;
		columnWeights[1] = 0.0;
		columnWeights[2] = 0.0;
		panel.set("columnWeights", columnWeights);
		ButtonShadow button = new ButtonShadow();
		button.set("name", "create");
		this.create = button;
		panel.add(button);
		button.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		// Create starts disabled; NewWindowDialog.handleEvent enables it when an entry is
		// selected.
		button.set("enabled", Boolean.FALSE);
		button.set("text", "Create");
		button = new ButtonShadow();
		button.set("name", "cancel");
		this.cancel = button;
		panel.add(button);
		button.set("GBConstraints", new GBConstraints("x=1;y=0;fill=both"));
		button.set("text", "Cancel");
		button = new ButtonShadow();
		button.set("name", "help");
		this.help = button;
		panel.add(button);
		button.set("GBConstraints", new GBConstraints("x=2;y=0"));
		button.set("text", "Help");
		LabelBarShadow lineBar = new LabelBarShadow();
		lineBar.set("name", "labelbar");
		this.labelbar = lineBar;
		gbpanel1.add(lineBar);
		// The separator fills row 1, between the list and the buttons.
		lineBar.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
	}

	//
	// Support for initialization values for properties.
	//
	private Object convert(String type, String value) {
		// Looks up the Converter for the given type name and returns the value it parses from the
		// string.
		return Converter.getConverter(type).convertFromString(value);
	}

	//
	// Declare all the shadows.
	//
	public Root root1;
	/**
	 * Assigned in the constructor; these fields have no initializers, so nothing resets them
	 * afterward.
	 */
	public DialogShadow dialog;
	public GBPanelShadow gbpanel1;
	public GBPanelShadow gbpanel2;
	public GenericComponentShadow list;
	public ButtonShadow create;
	public ButtonShadow cancel;
	public ButtonShadow help;
	public LabelBarShadow labelbar;
}
