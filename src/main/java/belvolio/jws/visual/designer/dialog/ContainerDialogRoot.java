/*
 * Builds the widget tree for ContainerDialog's main-container chooser. It is a dialog whose
 * four-row grid holds the list of top-level objects, a Frame/Panel checkbox pair, a separator bar
 * and a row of five buttons. A ChoiceDialog warning is added to this Root as a second child next
 * to the dialog. ContainerDialog reaches every widget through these public fields: it matches
 * action targets against ok, apply, reset, cancel, help and panelBox, and reads the warning's
 * answer through its selectedChoiceIndex.
 */
package belvolio.jws.visual.designer.dialog;

import belvolio.jws.visual.designer.shadow.FrameListShadow;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.CheckboxPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

/** 
 * The GUI view of the object tree for the dialog.
 *
 * @see belvolio.jws.visual.designer.dialog.ContainerDialog
 */

public class ContainerDialogRoot extends Root {
	public ButtonShadow cancel;
	public DialogShadow dialog;
	/**
	 * ContainerDialog.createGroup casts this shadow's body to FrameList and keeps that list's
	 * items vector, so its reset, add and remove edit the list shown here.
	 */
	public FrameListShadow containerList;
	/**
	 * ContainerDialog.apply reads this state to make a window shadow a panel or a frame;
	 * ContainerDialog sets the state of both boxes itself and disables them when the selected item
	 * is a group.
	 */
	public CheckboxShadow panelBox;
	public ButtonShadow apply;
	public GBPanelShadow gbpanel4;
	public GBPanelShadow gbpanel5;
	public ButtonShadow ok;
	public ButtonShadow help;
	public LabelBarShadow labelbar1;
	public ChoiceDialog warningDialog;
	public CheckboxPanelShadow checkboxpanel1;
	public ButtonShadow reset;
	public CheckboxShadow frameBox;
	public Root root1;
/**
 * Create an instance of the GUI view of a ContainerDialog group.
 */
public ContainerDialogRoot(Group parent) {
	setGroup(parent);

	int tempIntArray[];
	double tempDoubleArray[];

	dialog = new DialogShadow();
	dialog.set("name", "dialog");
	add(dialog);
	dialog.set("location", new java.awt.Point(308,38));
	dialog.set("title", "Main Container");
	dialog.set("layoutSize", new java.awt.Dimension(700,500));
	dialog.set("layoutLocation", new java.awt.Point(315,35));
	
	gbpanel4 = new GBPanelShadow();
	gbpanel4.set("name", "gbpanel4");
	dialog.add(gbpanel4);
	tempIntArray = new int[4];
	tempIntArray[0] = 14; tempIntArray[1] = 14; tempIntArray[2] = 14;
	tempIntArray[3] = 14;
	gbpanel4.set("rowHeights", tempIntArray);
	gbpanel4.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
	tempIntArray = new int[1];
	tempIntArray[0] = 14;
	gbpanel4.set("columnWidths", tempIntArray);
	// Row weights 1.0, 0, 0, 0 give all extra height to row 0, the container list, so the
	// checkboxes, bar and buttons keep their sizes.
	tempDoubleArray = new double[4];
	tempDoubleArray[0] = 1.0; tempDoubleArray[1] = 0;
	tempDoubleArray[2] = 0; tempDoubleArray[3] = 0;
	gbpanel4.set("rowWeights", tempDoubleArray);
	tempDoubleArray = new double[1];
	tempDoubleArray[0] = 1.0;
	gbpanel4.set("columnWeights", tempDoubleArray);
	
	containerList = new FrameListShadow();
	containerList.set("name", "containerList");
	gbpanel4.add(containerList);
	// Fill both in the only row and column with weight 1.0 lets the list grow with the dialog; the
	// 4-pixel insets keep a margin around it.
	containerList.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both;shrinkx=true;shrinky=true"));
	containerList.set("insets", new java.awt.Insets(4,4,4,4));
	
	checkboxpanel1 = new CheckboxPanelShadow();
	checkboxpanel1.set("name", "checkboxpanel1");
	gbpanel4.add(checkboxpanel1);
	tempIntArray = new int[1];
	tempIntArray[0] = 14;
	checkboxpanel1.set("rowHeights", tempIntArray);
	checkboxpanel1.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
	tempIntArray = new int[2];
	tempIntArray[0] = 14; tempIntArray[1] = 14;
	checkboxpanel1.set("columnWidths", tempIntArray);
	tempDoubleArray = new double[1];
	tempDoubleArray[0] = 0;
	checkboxpanel1.set("rowWeights", tempDoubleArray);
	tempDoubleArray = new double[2];
	tempDoubleArray[0] = 0; tempDoubleArray[1] = 0;
	checkboxpanel1.set("columnWeights", tempDoubleArray);
	
	frameBox = new CheckboxShadow();
	frameBox.set("name", "frameBox");
	checkboxpanel1.add(frameBox);
	frameBox.set("GBConstraints", new GBConstraints("x=0;y=0"));
	frameBox.set("text", "Frame");
	frameBox.set("anchor", new AnchorEnum("west"));
	
	panelBox = new CheckboxShadow();
	panelBox.set("name", "panelBox");
	checkboxpanel1.add(panelBox);
	panelBox.set("GBConstraints", new GBConstraints("x=1;y=0"));
	panelBox.set("text", "Panel");
	panelBox.set("anchor", new AnchorEnum("west"));
	
	gbpanel5 = new GBPanelShadow();
	gbpanel5.set("name", "gbpanel5");
	gbpanel4.add(gbpanel5);
	tempIntArray = new int[1];
	tempIntArray[0] = 14;
	gbpanel5.set("rowHeights", tempIntArray);
	gbpanel5.set("GBConstraints", new GBConstraints("x=0;y=3;fill=both"));
	// Five columns for the buttons placed at gridx 0 to 4: ok, apply, reset, cancel, help. Reset
	// is added after cancel, but its gridx of 2 puts it before cancel on screen.
	tempIntArray = new int[5];
	tempIntArray[0] = 14; tempIntArray[1] = 14; tempIntArray[2] = 14;
	tempIntArray[3] = 14; tempIntArray[4] = 0;
	gbpanel5.set("columnWidths", tempIntArray);
	tempDoubleArray = new double[1];
	tempDoubleArray[0] = 0;
	gbpanel5.set("rowWeights", tempDoubleArray);
	tempDoubleArray = new double[5];
	tempDoubleArray[0] = 0; tempDoubleArray[1] = 0; tempDoubleArray[2] = 0;
	tempDoubleArray[3] = 0; tempDoubleArray[4] = 0;
	gbpanel5.set("columnWeights", tempDoubleArray);
	
	ok = new ButtonShadow();
	ok.set("name", "ok");
	gbpanel5.add(ok);
	ok.set("GBConstraints", new GBConstraints("x=0;y=0"));
	ok.set("text", "Ok");
	
	apply = new ButtonShadow();
	apply.set("name", "apply");
	gbpanel5.add(apply);
	apply.set("GBConstraints", new GBConstraints("x=1;y=0;fill=vertical"));
	apply.set("text", "Apply");
	
	cancel = new ButtonShadow();
	cancel.set("name", "cancel");
	gbpanel5.add(cancel);
	cancel.set("GBConstraints", new GBConstraints("x=3;y=0;fill=vertical"));
	cancel.set("text", "Cancel");
	
	reset = new ButtonShadow();
	reset.set("name", "reset");
	gbpanel5.add(reset);
	reset.set("GBConstraints", new GBConstraints("x=2;y=0;fill=vertical"));
	reset.set("text", "Reset");
	
	help = new ButtonShadow();
	help.set("name", "help");
	gbpanel5.add(help);
	help.set("GBConstraints", new GBConstraints("x=4;y=0"));
	help.set("text", "Help");
	
	labelbar1 = new LabelBarShadow();
	labelbar1.set("name", "labelbar1");
	gbpanel4.add(labelbar1);
	labelbar1.set("GBConstraints", new GBConstraints("x=0;y=2;fill=horizontal"));
	
	// The warning is a separate group added to this Root, not inside dialog.
	// ContainerDialog.action unchecks panelBox and shows it when panelBox is checked for a frame
	// that has a menubar.
	warningDialog = new ChoiceDialog();
	warningDialog.set("name", "warningDialog");
	add(warningDialog);
	warningDialog.set("message", "You have selected a frame with a menubar.\nWhen you switch it to a panel the menubar will be lost.\n");
	// ChoiceDialog.setOnGroup casts the converted value to String[] and makes one button per
	// entry. ContainerDialog.handleMessage treats selectedChoiceIndex 0, the first label, as the
	// switch to a panel, so the order of these labels matters.
	warningDialog.set("choices", convert("[Ljava.lang.String;","Switch To Panel,Cancel"));
	// Title, visible, modal and the layout attributes are not among the names
	// ChoiceDialog.setOnGroup handles itself, so it passes them to the Group superclass.
	warningDialog.set("title", "Visual Java: Warning");
	warningDialog.set("visible", Boolean.FALSE);
	warningDialog.set("modal", Boolean.TRUE);
	warningDialog.set("layoutSize", new java.awt.Dimension(700,500));
	warningDialog.set("layoutLocation", new java.awt.Point(72,288));

}

	/**
	 * Looks up the converter for the type name and parses txt into that type; here it turns the
	 * warning's label text into the choices value.
	 */
	private Object convert(String type, String txt) {
		return Converter.getConverter(type).convertFromString(txt);
	}
}
