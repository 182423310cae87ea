/*
 * Builds, in code, the shadow tree for two windows under the group passed in: a code-generation
 * options dialog and a hidden overwrite-warning dialog. Every component follows one pattern:
 * create the shadow, set its name, add it to its parent, then set layout constraints and other
 * properties through string keys. Layout is grid-bag style: each child's GBConstraints gives its
 * x/y cell and span, and each panel's row and column arrays size the grid those cells fall in.
 * Each widget is kept in a public field so code holding this root can read and change its
 * properties after construction.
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

/**
 * Has no behaviour beyond construction; the shadows in its fields are its state, and the
 * constructor creates and attaches each one exactly once.
 */
public class GenerateDialogRoot extends Root {

	// Constructors for class belvolio.jws.visual.designer.dialog.GenerateDialogRoot
	public GenerateDialogRoot(Group aGroup) {

		// The group is set before any shadow is created or added to this root.
		setGroup(aGroup);
		// generateDialog is the first top-level window; like overwriteWarning further down, it is
		// added straight to the root rather than to a panel.
		generateDialog = new DialogShadow();
		generateDialog.set("name", "generateDialog");
		add(generateDialog);
		generateDialog.set("location", new Point(306, 41));
		generateDialog.set("title", "Visual Java: Code Generation Options");
		generateDialog.set("layoutSize", new Dimension(830, 798));
		generateDialog.set("layoutLocation", new Point(320, 60));
		// gbpanel1 fills the whole dialog (fill=both at cell 0,0) and holds every other control of
		// the main window, in a grid of 15 rows and 2 columns.
		gbpanel1 = new GBPanelShadow();
		gbpanel1.set("name", "gbpanel1");
		generateDialog.add(gbpanel1);
		// One height per grid row, rows 0 through 14, matching the y values its children use
		// below.
		int[] l_gbpanel1RowHeights = { 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14 };
		gbpanel1.set("rowHeights", l_gbpanel1RowHeights);
		gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] l_gbpanel1ColumnWidths = { 14, 14 };
		gbpanel1.set("columnWidths", l_gbpanel1ColumnWidths);
		// Only row 12 has weight, so when the dialog is taller than needed all extra height goes
		// to that row; labelbar2 there is anchored south, which keeps it on the button row at 13
		// and pushes the buttons and status bar to the bottom.
		double[] l_gbpanel1RowWeights = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0 };
		gbpanel1.set("rowWeights", l_gbpanel1RowWeights);
		// Column 0, holding labels and checkboxes, keeps its natural width; column 1 takes all
		// extra width, which is what lets the fill=horizontal text fields stretch.
		double[] l_gbpanel1ColumnWeights = { 0.0, 1.0 };
		gbpanel1.set("columnWeights", l_gbpanel1ColumnWeights);
		label1 = new LabelShadow();
		label1.set("name", "label1");
		gbpanel1.add(label1);
		// Destination sits at row 11 beside checkboxpanel1, which also uses y=11; the northwest
		// anchor puts the label level with that panel's top row rather than its middle.
		label1.set("GBConstraints", new GBConstraints("x=0;y=11"));
		label1.set("text", "Destination:");
		label1.set("alignment", new AlignmentEnum("left"));
		label1.set("anchor", new AnchorEnum("northwest"));
		label2 = new LabelShadow();
		label2.set("name", "label2");
		gbpanel1.add(label2);
		label2.set("GBConstraints", new GBConstraints("x=0;y=1"));
		label2.set("text", "Package:");
		label2.set("alignment", new AlignmentEnum("left"));
		label2.set("anchor", new AnchorEnum("west"));
		// Each text field in column 1 pairs with the label or checkbox at the same y in column 0;
		// the 30 columns set packageField's preferred width, which feeds the natural width of
		// column 1.
		packageField = new TextFieldShadow();
		packageField.set("name", "packageField");
		gbpanel1.add(packageField);
		packageField.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
		packageField.set("numColumns", new Integer(30));
		label3 = new LabelShadow();
		label3.set("name", "label3");
		gbpanel1.add(label3);
		label3.set("GBConstraints", new GBConstraints("x=0;y=2"));
		label3.set("text", "Class:");
		label3.set("alignment", new AlignmentEnum("left"));
		label3.set("anchor", new AnchorEnum("west"));
		classField = new TextFieldShadow();
		classField.set("name", "classField");
		gbpanel1.add(classField);
		classField.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
		// The four checkboxes fill rows 4 to 7 of column 0; rows 5 to 7 have a single read-only
		// field beside them, while row 4 has gbpanel5 with two fields.
		guiCheck = new CheckboxShadow();
		guiCheck.set("name", "guiCheck");
		gbpanel1.add(guiCheck);
		guiCheck.set("GBConstraints", new GBConstraints("x=0;y=4"));
		guiCheck.set("text", "GUI:");
		guiCheck.set("anchor", new AnchorEnum("west"));
		mainCheck = new CheckboxShadow();
		mainCheck.set("name", "mainCheck");
		gbpanel1.add(mainCheck);
		mainCheck.set("GBConstraints", new GBConstraints("x=0;y=5"));
		mainCheck.set("text", "Main:");
		mainCheck.set("anchor", new AnchorEnum("west"));
		groupCheck = new CheckboxShadow();
		groupCheck.set("name", "groupCheck");
		gbpanel1.add(groupCheck);
		groupCheck.set("GBConstraints", new GBConstraints("x=0;y=6"));
		groupCheck.set("text", "Group (once):");
		groupCheck.set("anchor", new AnchorEnum("west"));
		htmlCheck = new CheckboxShadow();
		htmlCheck.set("name", "htmlCheck");
		gbpanel1.add(htmlCheck);
		htmlCheck.set("GBConstraints", new GBConstraints("x=0;y=7"));
		htmlCheck.set("text", "HTML:");
		htmlCheck.set("anchor", new AnchorEnum("west"));
		mainField = new TextFieldShadow();
		mainField.set("name", "mainField");
		gbpanel1.add(mainField);
		mainField.set("GBConstraints", new GBConstraints("x=1;y=5;fill=horizontal"));
		// Read-only, so this text can only be changed by code, not typed in; groupField,
		// htmlField, rootField and opsField are set the same way.
		mainField.set("editable", Boolean.FALSE);
		groupField = new TextFieldShadow();
		groupField.set("name", "groupField");
		gbpanel1.add(groupField);
		groupField.set("GBConstraints", new GBConstraints("x=1;y=6;fill=horizontal"));
		groupField.set("editable", Boolean.FALSE);
		htmlField = new TextFieldShadow();
		htmlField.set("name", "htmlField");
		gbpanel1.add(htmlField);
		htmlField.set("GBConstraints", new GBConstraints("x=1;y=7;fill=horizontal"));
		htmlField.set("editable", Boolean.FALSE);
		// labelbar2 has no text and spans both columns; it occupies the weighted row 12 and so
		// takes the spare height.
		labelbar2 = new LabelBarShadow();
		labelbar2.set("name", "labelbar2");
		gbpanel1.add(labelbar2);
		labelbar2.set("GBConstraints", new GBConstraints("x=0;y=12;width=2;fill=horizontal"));
		labelbar2.set("anchor", new AnchorEnum("south"));
		// gbpanel2 is the button row: one row of five unweighted columns, spanning both columns of
		// gbpanel1 at y=13, so the buttons keep their natural widths.
		gbpanel2 = new GBPanelShadow();
		gbpanel2.set("name", "gbpanel2");
		gbpanel1.add(gbpanel2);
		int[] l_gbpanel2RowHeights = { 14 };
		gbpanel2.set("rowHeights", l_gbpanel2RowHeights);
		gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=13;width=2;fill=both"));
		int[] l_gbpanel2ColumnWidths = { 14, 14, 14, 14, 14 };
		gbpanel2.set("columnWidths", l_gbpanel2ColumnWidths);
		double[] l_gbpanel2RowWeights = { 0.0 };
		gbpanel2.set("rowWeights", l_gbpanel2RowWeights);
		double[] l_gbpanel2ColumnWeights = { 0.0, 0.0, 0.0, 0.0, 0.0 };
		gbpanel2.set("columnWeights", l_gbpanel2ColumnWeights);
		// Buttons are added in a different order from how they appear; the x values decide
		// placement, giving Ok, Apply, Generate, Reset, Cancel from left to right. Only Reset and
		// Cancel fill their cells vertically.
		reset = new ButtonShadow();
		reset.set("name", "reset");
		gbpanel2.add(reset);
		reset.set("GBConstraints", new GBConstraints("x=3;y=0;fill=vertical"));
		reset.set("text", "Reset");
		cancel = new ButtonShadow();
		cancel.set("name", "cancel");
		gbpanel2.add(cancel);
		cancel.set("GBConstraints", new GBConstraints("x=4;y=0;fill=vertical"));
		cancel.set("text", "Cancel");
		ok = new ButtonShadow();
		ok.set("name", "ok");
		gbpanel2.add(ok);
		ok.set("GBConstraints", new GBConstraints("x=0;y=0"));
		ok.set("text", "Ok");
		apply = new ButtonShadow();
		apply.set("name", "apply");
		gbpanel2.add(apply);
		apply.set("GBConstraints", new GBConstraints("x=1;y=0"));
		apply.set("text", "Apply");
		generate = new ButtonShadow();
		generate.set("name", "generate");
		gbpanel2.add(generate);
		generate.set("GBConstraints", new GBConstraints("x=2;y=0"));
		generate.set("text", "Generate");
		// A generic shadow whose class property names the AWT component to create, so its body can
		// be cast to StatusBar, as MergeDialog does with its own status bar.
		statusBar = new GenericComponentShadow();
		statusBar.set("name", "statusBar");
		gbpanel1.add(statusBar);
		statusBar.set("GBConstraints", new GBConstraints("x=0;y=14;width=2;fill=horizontal"));
		statusBar.set("class", "belvolio.jws.visual.rt.awt.StatusBar");
		// checkboxpanel1 holds the two destination choices and the directory field in 3 rows and 7
		// columns; only the last column is weighted, so it absorbs the spare width.
		checkboxpanel1 = new CheckboxPanelShadow();
		checkboxpanel1.set("name", "checkboxpanel1");
		gbpanel1.add(checkboxpanel1);
		int[] l_checkboxpanel1RowHeights = { 14, 14, 14 };
		checkboxpanel1.set("rowHeights", l_checkboxpanel1RowHeights);
		checkboxpanel1.set("GBConstraints", new GBConstraints("x=1;y=11;fill=both"));
		int[] l_checkboxpanel1ColumnWidths = { 14, 14, 14, 14, 14, 14, 14 };
		checkboxpanel1.set("columnWidths", l_checkboxpanel1ColumnWidths);
		checkboxpanel1.set("anchor", new AnchorEnum("west"));
		double[] l_checkboxpanel1RowWeights = { 0.0, 0.0, 0.0 };
		checkboxpanel1.set("rowWeights", l_checkboxpanel1RowWeights);
		double[] l_checkboxpanel1ColumnWeights = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0 };
		checkboxpanel1.set("columnWeights", l_checkboxpanel1ColumnWeights);
		sameDirCheck = new CheckboxShadow();
		sameDirCheck.set("name", "sameDirCheck");
		checkboxpanel1.add(sameDirCheck);
		// width=6 spans columns 0 to 5, so the checkbox text does not reach into the weighted
		// column 6.
		sameDirCheck.set("GBConstraints", new GBConstraints("x=0;y=0;width=6"));
		sameDirCheck.set("text", "same directory as description file");
		// Of the two destination choices, only this one is given an initial state here.
		sameDirCheck.set("state", Boolean.TRUE);
		sameDirCheck.set("anchor", new AnchorEnum("west"));
		pkgDirCheck = new CheckboxShadow();
		pkgDirCheck.set("name", "pkgDirCheck");
		checkboxpanel1.add(pkgDirCheck);
		pkgDirCheck.set("GBConstraints", new GBConstraints("x=0;y=1;width=6"));
		pkgDirCheck.set("text", "package-specific, from the following directory:");
		directoryField = new TextFieldShadow();
		directoryField.set("name", "directoryField");
		checkboxpanel1.add(directoryField);
		// Starting at column 1 indents the field one column under the package-specific choice;
		// width=6 then covers columns 1 to 6, including the weighted one, so it stretches.
		directoryField.set("GBConstraints", new GBConstraints("x=1;y=2;width=6;fill=horizontal"));
		// The three section headers (Names at row 0, Output Files at row 3, Output Options at row
		// 8) span both columns and use ipady=12 for extra internal height, setting each section
		// apart from the rows around it.
		labelbar3 = new LabelBarShadow();
		labelbar3.set("name", "labelbar3");
		gbpanel1.add(labelbar3);
		labelbar3.set("GBConstraints", new GBConstraints("x=0;y=3;width=2;fill=horizontal;ipady=12"));
		labelbar3.set("text", "Output Files");
		labelbar4 = new LabelBarShadow();
		labelbar4.set("name", "labelbar4");
		gbpanel1.add(labelbar4);
		labelbar4.set("GBConstraints", new GBConstraints("x=0;y=0;width=2;fill=horizontal;ipady=12"));
		labelbar4.set("text", "Names");
		labelbar5 = new LabelBarShadow();
		labelbar5.set("name", "labelbar5");
		gbpanel1.add(labelbar5);
		labelbar5.set("GBConstraints", new GBConstraints("x=0;y=8;width=2;fill=horizontal;ipady=12"));
		labelbar5.set("text", "Output Options");
		// gbpanel5 sits in row 4 beside the GUI checkbox and splits its width evenly between
		// rootField and opsField, since both of its columns weigh 1.0.
		gbpanel5 = new GBPanelShadow();
		gbpanel5.set("name", "gbpanel5");
		gbpanel1.add(gbpanel5);
		int[] l_gbpanel5RowHeights = { 14 };
		gbpanel5.set("rowHeights", l_gbpanel5RowHeights);
		gbpanel5.set("GBConstraints", new GBConstraints("x=1;y=4;fill=both"));
		int[] l_gbpanel5ColumnWidths = { 14, 14 };
		gbpanel5.set("columnWidths", l_gbpanel5ColumnWidths);
		double[] l_gbpanel5RowWeights = { 0.0 };
		gbpanel5.set("rowWeights", l_gbpanel5RowWeights);
		double[] l_gbpanel5ColumnWeights = { 1.0, 1.0 };
		gbpanel5.set("columnWeights", l_gbpanel5ColumnWeights);
		rootField = new TextFieldShadow();
		rootField.set("name", "rootField");
		gbpanel5.add(rootField);
		rootField.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
		rootField.set("editable", Boolean.FALSE);
		opsField = new TextFieldShadow();
		opsField.set("name", "opsField");
		gbpanel5.add(opsField);
		opsField.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
		opsField.set("editable", Boolean.FALSE);
		label4 = new LabelShadow();
		label4.set("name", "label4");
		gbpanel1.add(label4);
		label4.set("GBConstraints", new GBConstraints("x=0;y=9"));
		label4.set("text", "Console:");
		label4.set("alignment", new AlignmentEnum("left"));
		label4.set("anchor", new AnchorEnum("west"));
		showConsoleCheck = new CheckboxShadow();
		showConsoleCheck.set("name", "showConsoleCheck");
		gbpanel1.add(showConsoleCheck);
		showConsoleCheck.set("GBConstraints", new GBConstraints("x=1;y=9"));
		showConsoleCheck.set("text", "show console automatically during code generation");
		// Also starts checked; unlike the section rows it spans only column 1, beside the Console
		// label in row 9.
		showConsoleCheck.set("state", Boolean.TRUE);
		showConsoleCheck.set("anchor", new AnchorEnum("west"));
		// Second top-level window; it starts hidden and, unlike generateDialog, is given no
		// location property, only a layout size and layout location.
		overwriteWarning = new DialogShadow();
		overwriteWarning.set("name", "overwriteWarning");
		add(overwriteWarning);
		overwriteWarning.set("title", "Visual Java: Overwrite Warning");
		overwriteWarning.set("visible", Boolean.FALSE);
		overwriteWarning.set("layoutSize", new Dimension(700, 500));
		overwriteWarning.set("layoutLocation", new Point(315, 35));
		// gbpanel3 stacks four rows in one column: message, question, separator, buttons; with
		// every weight at zero the rows keep their natural heights.
		gbpanel3 = new GBPanelShadow();
		gbpanel3.set("name", "gbpanel3");
		overwriteWarning.add(gbpanel3);
		int[] l_gbpanel3RowHeights = { 14, 14, 14, 14 };
		gbpanel3.set("rowHeights", l_gbpanel3RowHeights);
		gbpanel3.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] l_gbpanel3ColumnWidths = { 14 };
		gbpanel3.set("columnWidths", l_gbpanel3ColumnWidths);
		double[] l_gbpanel3RowWeights = { 0.0, 0.0, 0.0, 0.0 };
		gbpanel3.set("rowWeights", l_gbpanel3RowWeights);
		double[] l_gbpanel3ColumnWeights = { 0.0 };
		gbpanel3.set("columnWeights", l_gbpanel3ColumnWeights);
		overwriteMessage = new LabelShadow();
		overwriteMessage.set("name", "overwriteMessage");
		gbpanel3.add(overwriteMessage);
		overwriteMessage.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
		// Angle-bracketed placeholder, shown as is unless the text property is set again.
		overwriteMessage.set("text", "<name of group file>");
		label5 = new LabelShadow();
		label5.set("name", "label5");
		gbpanel3.add(label5);
		label5.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
		label5.set("text", "Do you wish to overwite the existing group file?");
		gbpanel4 = new GBPanelShadow();
		gbpanel4.set("name", "gbpanel4");
		gbpanel3.add(gbpanel4);
		int[] l_gbpanel4RowHeights = { 14 };
		gbpanel4.set("rowHeights", l_gbpanel4RowHeights);
		gbpanel4.set("GBConstraints", new GBConstraints("x=0;y=3;fill=both"));
		int[] l_gbpanel4ColumnWidths = { 14, 14 };
		gbpanel4.set("columnWidths", l_gbpanel4ColumnWidths);
		double[] l_gbpanel4RowWeights = { 0.0 };
		gbpanel4.set("rowWeights", l_gbpanel4RowWeights);
		double[] l_gbpanel4ColumnWeights = { 0.0, 0.0 };
		gbpanel4.set("columnWeights", l_gbpanel4ColumnWeights);
		overwriteGroup = new ButtonShadow();
		overwriteGroup.set("name", "overwriteGroup");
		gbpanel4.add(overwriteGroup);
		overwriteGroup.set("GBConstraints", new GBConstraints("x=0;y=0"));
		overwriteGroup.set("text", "Overwrite Group File");
		cancelOverwrite = new ButtonShadow();
		cancelOverwrite.set("name", "cancelOverwrite");
		gbpanel4.add(cancelOverwrite);
		cancelOverwrite.set("GBConstraints", new GBConstraints("x=1;y=0;fill=vertical"));
		cancelOverwrite.set("text", "Cancel");
		// labelbar1 is added last but placed at y=2, between the question at y=1 and the button
		// row at y=3.
		labelbar1 = new LabelBarShadow();
		labelbar1.set("name", "labelbar1");
		gbpanel3.add(labelbar1);
		labelbar1.set("GBConstraints", new GBConstraints("x=0;y=2;fill=horizontal"));

	};

	/**
	 * Looks up the converter registered for the property name and returns the string parsed into
	 * that property's value type; nothing is caught here, so any failure in the lookup or the
	 * parse reaches the caller.
	 */
	private Object convert(String propertyName, String value) {
		return Converter.getConverter(propertyName).convertFromString(value);
	}

	// Class Root
	public Root root1;

	/**
	 * Main grid of generateDialog; its direct children are the labels, checkboxes, text fields,
	 * label bars and the nested panels gbpanel2, gbpanel5 and checkboxpanel1.
	 */
	public GBPanelShadow gbpanel1;

	/**
	 * The fields are public so code holding this root can reach each control by name and get or
	 * set its properties, the way MergeDialog works through its gui field.
	 */
	public LabelShadow label1;
	public LabelShadow label2;
	public LabelShadow label3;
	public LabelShadow label4;
	public LabelShadow label5;
	public TextFieldShadow packageField;
	public TextFieldShadow classField;
	public TextFieldShadow mainField;
	public TextFieldShadow groupField;
	public TextFieldShadow htmlField;
	public LabelBarShadow labelbar2;
	public TextFieldShadow rootField;
	public TextFieldShadow opsField;
	public LabelBarShadow labelbar3;
	public CheckboxShadow guiCheck;
	public CheckboxShadow mainCheck;
	public CheckboxShadow groupCheck;
	public CheckboxShadow htmlCheck;
	public GBPanelShadow gbpanel3;
	public GBPanelShadow gbpanel5;
	public CheckboxShadow showConsoleCheck;
	public GenericComponentShadow statusBar;
	public CheckboxPanelShadow checkboxpanel1;
	public TextFieldShadow directoryField;
	public CheckboxShadow sameDirCheck;
	public CheckboxShadow pkgDirCheck;
	public GBPanelShadow gbpanel2;
	public ButtonShadow generate;
	public ButtonShadow reset;
	public ButtonShadow cancel;
	public ButtonShadow apply;
	public ButtonShadow ok;
	public LabelBarShadow labelbar4;
	public LabelBarShadow labelbar5;
	/**
	 * The two top-level windows; every other shadow field is nested inside one of them.
	 */
	public DialogShadow generateDialog;
	public DialogShadow overwriteWarning;
	public LabelShadow overwriteMessage;
	public LabelBarShadow labelbar1;
	public GBPanelShadow gbpanel4;
	public ButtonShadow overwriteGroup;
	public ButtonShadow cancelOverwrite;
}
