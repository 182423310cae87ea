/*
 * Builds, in its constructor, the shadow tree for an import-resolution dialog. The tree is a
 * dialog holding one grid panel whose eleven rows stack explanatory labels, separator bars, a
 * conflict-editing panel, a button row and a status bar. Each shadow is named, added to its
 * parent, given grid constraints and other attributes through string-keyed set calls, and stored
 * in a public field so code outside the constructor can reach it. Only row 7, the conflict panel,
 * has vertical weight, so any extra dialog height goes there.
 */
package belvolio.jws.visual.designer.dialog;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.CheckboxPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.GenericComponentShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AlignmentEnum;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

public class MergeDialogRoot extends Root {
    /**
     * Shadows for the conflict-editing area and the explanatory text, all assigned in the
     * constructor. The fields for the dialog, outer panel, button row, status bar and buttons are
     * declared at the end of the class.
     */
    public GBPanelShadow gbpanel5;
    public CheckboxPanelShadow checkboxpanel1;
    public CheckboxShadow autoCheck;
    public CheckboxShadow renameCheck;
    public GBPanelShadow gbpanel4;
    public TextFieldShadow renameField;
    public LabelShadow nameLabel;
    public LabelShadow conflictLabel;
    public LabelShadow numberLabel;
    /**
     * The three separator bars sit in rows 3, 6 and 8 of the outer panel. They split the header
     * text, the renaming hint, the conflict panel and the button row from each other.
     */
    public LabelBarShadow labelbar3;
    public LabelShadow label4;
    public LabelShadow label3;
    public LabelBarShadow labelbar2;
    public LabelBarShadow labelbar1;
    public LabelShadow label1;
    public LabelShadow label2;

    /**
     * Builds the tree top-down: setGroup runs before any shadow is added, then the dialog, then
     * its single outer panel, then each nested panel with its contents.
     */
    public MergeDialogRoot(Group myGroup) {
	setGroup(myGroup);
	DialogShadow dialog = new DialogShadow();
	dialog.set("name", "mergeDialog");
	// mergeDialog is declared near the end of the class, and this assignment is what gives it a
	// value.
	this.mergeDialog = dialog;
	add(dialog);
	// The location and the 845 by 500 layout size are fixed numbers; nothing here adapts them to
	// the screen.
	dialog.set("location", new Point(311, 44));
	dialog.set("title", "Visual Java: Import Resolution");
	dialog.set("layoutSize", new Dimension(845, 500));
	GBPanelShadow gbpanel2 = new GBPanelShadow();
	gbpanel2.set("name", "gbpanel2");
	// The local gbpanel2 hides the field of the same name, so the field is reached through this.
	// The same pattern recurs for statusBar, gbpanel3, gbpanel4 and gbpanel5.
	this.gbpanel2 = gbpanel2;
	dialog.add(gbpanel2);
	// Eleven rows of minimum height 14 in one column. In rowWeights only index 7 is 1.0, so the
	// conflict panel at y=7 takes all spare height while every other row keeps its preferred size.
	int[] rowHeights = { 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14 };
		gbpanel2.set("rowHeights", rowHeights);
		gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] columnWidths = { 14 };
		gbpanel2.set("columnWidths", columnWidths);
		double[] rowWeights = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0 };
		gbpanel2.set("rowWeights", rowWeights);
		// A column weight of 1.0 lets every horizontally filled child stretch to the width of the
		// dialog.
		double[] columnWeights = { 1.0 };
		gbpanel2.set("columnWeights", columnWeights);
		// The status bar is a generic shadow whose component class is named by string in the class
		// attribute. It occupies the last row, y=10.
		GenericComponentShadow statusBar = new GenericComponentShadow();
		statusBar.set("name", "statusBar");
		this.statusBar = statusBar;
		gbpanel2.add(statusBar);
		statusBar.set("GBConstraints", new GBConstraints("x=0;y=10;fill=horizontal"));
		statusBar.set("class", "belvolio.jws.visual.rt.awt.StatusBar");
		GBPanelShadow gbpanel3 = new GBPanelShadow();
		gbpanel3.set("name", "gbpanel3");
		this.gbpanel3 = gbpanel3;
		gbpanel2.add(gbpanel3);
		// A fresh array is allocated here rather than overwriting rowHeights in place, so the
		// array already passed to gbpanel2 is left exactly as it was handed over. Every later
		// panel does the same with all four arrays.
		rowHeights = new int[1];
		rowHeights[0] = 14;
		gbpanel3.set("rowHeights", rowHeights);
		gbpanel3.set("GBConstraints", new GBConstraints("x=0;y=9;fill=both"));
		// Five columns for the button row with every weight 0.0, so the buttons keep their
		// preferred widths. The last column, which holds Help, has a minimum width of 0 instead of
		// 14.
		columnWidths = new int[5];
		columnWidths[0] = 14;
		columnWidths[1] = 14;
		columnWidths[2] = 14;
		columnWidths[3] = 14;
		columnWidths[4] = 0;
		gbpanel3.set("columnWidths", columnWidths);
		rowWeights = new double[1];
		rowWeights[0] = 0.0;
		gbpanel3.set("rowWeights", rowWeights);
		columnWeights = new double[5];
		columnWeights[0] = 0.0;
		columnWeights[1] = 0.0;
		columnWeights[2] = 0.0;
		columnWeights[3] = 0.0;
		columnWeights[4] = 0.0;
		gbpanel3.set("columnWeights", columnWeights);
		// One local variable is reused for all five buttons. They are added as Proceed, Cancel,
		// Back, Next, Help, but their x constraints lay them out left to right as Back (0), Next
		// (1), Proceed (2), Cancel (3), Help (4).
		ButtonShadow button = new ButtonShadow();
		button.set("name", "proceedButton");
		this.proceedButton = button;
		gbpanel3.add(button);
		button.set("GBConstraints", new GBConstraints("x=2;y=0"));
		button.set("text", "Proceed with Import");
		button = new ButtonShadow();
		button.set("name", "cancelButton");
		this.cancelButton = button;
		gbpanel3.add(button);
		button.set("GBConstraints", new GBConstraints("x=3;y=0;fill=vertical"));
		button.set("text", "Cancel");
		button = new ButtonShadow();
		button.set("name", "backButton");
		this.backButton = button;
		gbpanel3.add(button);
		button.set("GBConstraints", new GBConstraints("x=0;y=0;fill=vertical"));
		button.set("text", "<< Back");
		button = new ButtonShadow();
		button.set("name", "nextButton");
		this.nextButton = button;
		gbpanel3.add(button);
		button.set("GBConstraints", new GBConstraints("x=1;y=0;fill=vertical"));
		button.set("text", "Next >>");
		button = new ButtonShadow();
		button.set("name", "help");
		this.help = button;
		gbpanel3.add(button);
		button.set("GBConstraints", new GBConstraints("x=4;y=0"));
		button.set("text", "Help");
		// The header sentence is split across two labels at y=0 and y=1, each filled horizontally
		// and left aligned.
		LabelShadow label = new LabelShadow();
		label.set("name", "label1");
		this.label1 = label;
		gbpanel2.add(label);
		label.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
		label.set("text", "The imported interface contains components with");
		label.set("alignment", new AlignmentEnum("left"));
		label = new LabelShadow();
		label.set("name", "label2");
		this.label2 = label;
		gbpanel2.add(label);
		label.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
		label.set("text", "names that collide with those in the current interface.");
		label.set("alignment", new AlignmentEnum("left"));
		label = new LabelShadow();
		label.set("name", "label3");
		this.label3 = label;
		gbpanel2.add(label);
		label.set("GBConstraints", new GBConstraints("x=0;y=4;fill=horizontal"));
		label.set("text", "Unique names for the new components will be");
		label.set("alignment", new AlignmentEnum("left"));
		label = new LabelShadow();
		label.set("name", "label4");
		this.label4 = label;
		gbpanel2.add(label);
		label.set("GBConstraints", new GBConstraints("x=0;y=5;fill=horizontal"));
		label.set("text", "automatically chosen unless you rename them below.");
		label.set("alignment", new AlignmentEnum("left"));
		LabelBarShadow lineBar = new LabelBarShadow();
		lineBar.set("name", "labelbar1");
		this.labelbar1 = lineBar;
		gbpanel2.add(lineBar);
		lineBar.set("GBConstraints", new GBConstraints("x=0;y=3;fill=horizontal"));
		lineBar = new LabelBarShadow();
		lineBar.set("name", "labelbar2");
		this.labelbar2 = lineBar;
		gbpanel2.add(lineBar);
		lineBar.set("GBConstraints", new GBConstraints("x=0;y=6;fill=horizontal"));
		lineBar = new LabelBarShadow();
		lineBar.set("name", "labelbar3");
		this.labelbar3 = lineBar;
		gbpanel2.add(lineBar);
		lineBar.set("GBConstraints", new GBConstraints("x=0;y=8;fill=horizontal"));
		// Conflict panel at y=7: a 2 by 2 grid where only column 1 has weight. The name label in
		// row 0 and the checkbox panel spanning both columns in row 1 therefore take the extra
		// width, while column 0 stays as wide as the number label needs.
		GBPanelShadow gbpanel5 = new GBPanelShadow();
		gbpanel5.set("name", "gbpanel5");
		this.gbpanel5 = gbpanel5;
		gbpanel2.add(gbpanel5);
		rowHeights = new int[2];
		rowHeights[0] = 14;
		rowHeights[1] = 14;
		gbpanel5.set("rowHeights", rowHeights);
		gbpanel5.set("GBConstraints", new GBConstraints("x=0;y=7;fill=both"));
		columnWidths = new int[2];
		columnWidths[0] = 14;
		columnWidths[1] = 14;
		gbpanel5.set("columnWidths", columnWidths);
		rowWeights = new double[2];
		rowWeights[0] = 0.0;
		rowWeights[1] = 0.0;
		gbpanel5.set("rowWeights", rowWeights);
		columnWeights = new double[2];
		columnWeights[0] = 0.0;
		columnWeights[1] = 1.0;
		gbpanel5.set("columnWeights", columnWeights);
		// Checkbox panel in row 1 of gbpanel5. In its 3-column grid, autoCheck spans two columns
		// of row 0, and row 1 pairs renameCheck in column 0 with gbpanel4 in column 1.
		CheckboxPanelShadow checkboxPanel = new CheckboxPanelShadow();
		checkboxPanel.set("name", "checkboxpanel1");
		this.checkboxpanel1 = checkboxPanel;
		gbpanel5.add(checkboxPanel);
		rowHeights = new int[2];
		rowHeights[0] = 14;
		rowHeights[1] = 14;
		checkboxPanel.set("rowHeights", rowHeights);
		checkboxPanel.set("GBConstraints", new GBConstraints("x=0;y=1;width=2;fill=both"));
		columnWidths = new int[3];
		columnWidths[0] = 14;
		columnWidths[1] = 14;
		columnWidths[2] = 14;
		checkboxPanel.set("columnWidths", columnWidths);
		checkboxPanel.set("anchor", new AnchorEnum("east"));
		rowWeights = new double[2];
		rowWeights[0] = 0.0;
		rowWeights[1] = 0.0;
		checkboxPanel.set("rowWeights", rowWeights);
		columnWeights = new double[3];
		columnWeights[0] = 0.0;
		columnWeights[1] = 0.0;
		columnWeights[2] = 0.0;
		checkboxPanel.set("columnWeights", columnWeights);
		// Both checkboxes are anchored west, so they sit at the left edge of their cells.
		CheckboxShadow checkbox = new CheckboxShadow();
		checkbox.set("name", "autoCheck");
		this.autoCheck = checkbox;
		checkboxPanel.add(checkbox);
		checkbox.set("GBConstraints", new GBConstraints("x=0;y=0;width=2"));
		checkbox.set("text", "Automatically generate a new name during the merge");
		checkbox.set("anchor", new AnchorEnum("west"));
		checkbox = new CheckboxShadow();
		checkbox.set("name", "renameCheck");
		this.renameCheck = checkbox;
		checkboxPanel.add(checkbox);
		checkbox.set("GBConstraints", new GBConstraints("x=0;y=1"));
		checkbox.set("text", "Use this name:");
		checkbox.set("anchor", new AnchorEnum("west"));
		// gbpanel4's single column has weight 1.0, so the horizontally filled rename field widens
		// with the panel beyond its 25-column preferred size.
		GBPanelShadow gbpanel4 = new GBPanelShadow();
		gbpanel4.set("name", "gbpanel4");
		this.gbpanel4 = gbpanel4;
		checkboxPanel.add(gbpanel4);
		rowHeights = new int[1];
		rowHeights[0] = 14;
		gbpanel4.set("rowHeights", rowHeights);
		gbpanel4.set("GBConstraints", new GBConstraints("x=1;y=1;fill=both"));
		columnWidths = new int[1];
		columnWidths[0] = 14;
		gbpanel4.set("columnWidths", columnWidths);
		gbpanel4.set("anchor", new AnchorEnum("west"));
		rowWeights = new double[1];
		rowWeights[0] = 0.0;
		gbpanel4.set("rowWeights", rowWeights);
		columnWeights = new double[1];
		columnWeights[0] = 1.0;
		gbpanel4.set("columnWeights", columnWeights);
		TextFieldShadow text = new TextFieldShadow();
		text.set("name", "renameField");
		this.renameField = text;
		gbpanel4.add(text);
		text.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
		text.set("numColumns", new Integer(25));
		label = new LabelShadow();
		label.set("name", "nameLabel");
		this.nameLabel = label;
		gbpanel5.add(label);
		label.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
		// nameLabel and numberLabel start with the placeholder text set here; nothing in this
		// class sets them again.
		label.set("text", "<name>");
		label.set("alignment", new AlignmentEnum("left"));
		label.set("anchor", new AnchorEnum("west"));
		label = new LabelShadow();
		label.set("name", "numberLabel");
		this.numberLabel = label;
		gbpanel5.add(label);
		label.set("GBConstraints", new GBConstraints("x=0;y=0"));
		label.set("text", "<#>");
		label.set("alignment", new AlignmentEnum("left"));
		label = new LabelShadow();
		label.set("name", "conflictLabel");
		this.conflictLabel = label;
		gbpanel2.add(label);
		label.set("GBConstraints", new GBConstraints("x=0;y=2;fill=horizontal"));
		// conflictLabel fills row 2 under the two header labels and is anchored northwest. Its
		// text holds # literally as written here.
		label.set("text", "There are # names in conflict.");
		label.set("alignment", new AlignmentEnum("left"));
		label.set("anchor", new AnchorEnum("northwest"));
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
	 * These fields are declared after the constructor but assigned by it. They have no
	 * initializers, so nothing resets them once the constructor body has run.
	 */
	public DialogShadow mergeDialog;
	public GBPanelShadow gbpanel2;
	public GBPanelShadow gbpanel3;
	public GenericComponentShadow statusBar;
	public ButtonShadow proceedButton;
	public ButtonShadow cancelButton;
	public ButtonShadow backButton;
	public ButtonShadow nextButton;
	public ButtonShadow help;
}
