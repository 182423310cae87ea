/*
 * Builds the widget tree behind a ChoiceDialog. It is a dialog holding one grid panel, and the
 * panel's three rows stack the message label, a separator bar and the panel that receives the
 * choice buttons. ChoiceDialog keeps this Root in its gui field and writes its message attribute
 * to message's text. It fills choices with one button per label and packs dialog when either
 * changes while the group is showing.
 */
package belvolio.jws.visual.designer.dialog;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.MultiLineLabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.type.Converter;

/** 
 * The GUI view of the object tree for the dialog.
 */
public class ChoiceDialogRoot extends Root {
	public LabelBarShadow labelbar1;
	public DialogShadow dialog;
	public GBPanelShadow choices;
	public MultiLineLabelShadow message;
	public GBPanelShadow gbpanel2;
	public Root root1;
/**
 * Create an instance of the GUI view of a ChoiceDialog group.
 */
public ChoiceDialogRoot(Group parent) {
	// Ties this Root to the owning ChoiceDialog before any shadow is built or added.
	setGroup(parent);

	int tempIntArray[];
	double tempDoubleArray[];

	dialog = new DialogShadow();
	dialog.set("name", "dialog");
	add(dialog);
	dialog.set("title", "Unnamed Choice Dialog");
	dialog.set("layoutSize", new java.awt.Dimension(700,500));
	dialog.set("layoutLocation", new java.awt.Point(315,35));

	gbpanel2 = new GBPanelShadow();
	gbpanel2.set("name", "gbpanel2");
	dialog.add(gbpanel2);
	// Three entries, one for each of the rows y=0..2 used below; the row weights 1.0, 0, 0 give
	// any extra height to row 0, the message, while the bar and buttons keep their size.
	tempIntArray = new int[3];
	tempIntArray[0] = 14; tempIntArray[1] = 14; tempIntArray[2] = 14;
	gbpanel2.set("rowHeights", tempIntArray);
	gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
	tempIntArray = new int[1];
	tempIntArray[0] = 14;
	gbpanel2.set("columnWidths", tempIntArray);
	tempDoubleArray = new double[3];
	tempDoubleArray[0] = 1.0; tempDoubleArray[1] = 0;
	tempDoubleArray[2] = 0;
	gbpanel2.set("rowWeights", tempDoubleArray);
	tempDoubleArray = new double[1];
	tempDoubleArray[0] = 1.0;
	gbpanel2.set("columnWeights", tempDoubleArray);

	labelbar1 = new LabelBarShadow();
	labelbar1.set("name", "labelbar1");
	gbpanel2.add(labelbar1);
	labelbar1.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));

	// This grid declares one column with zero weight, yet ChoiceDialog.setOnGroup places button i
	// at gridx i, so three labels end up in columns 0, 1 and 2 of its single row.
	choices = new GBPanelShadow();
	choices.set("name", "choices");
	gbpanel2.add(choices);
	tempIntArray = new int[1];
	tempIntArray[0] = 14;
	choices.set("rowHeights", tempIntArray);
	choices.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
	tempIntArray = new int[1];
	tempIntArray[0] = 14;
	choices.set("columnWidths", tempIntArray);
	tempDoubleArray = new double[1];
	tempDoubleArray[0] = 0;
	choices.set("rowWeights", tempDoubleArray);
	tempDoubleArray = new double[1];
	tempDoubleArray[0] = 0;
	choices.set("columnWeights", tempDoubleArray);

	message = new MultiLineLabelShadow();
	message.set("name", "message");
	gbpanel2.add(message);
	message.set("GBConstraints", new GBConstraints("x=0;y=0"));

}

	/**
	 * Looks up the converter for the type name and parses txt into a value of that type.
	 */
	private Object convert(String type, String txt) {
		return Converter.getConverter(type).convertFromString(txt);
	}
}
