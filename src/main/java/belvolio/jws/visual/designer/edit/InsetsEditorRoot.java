/*
 * Builds the Insets Editor dialog as a tree of shadow components: a frame holds gbpanel1, a grid
 * with labels in column 0 and text fields in column 1, then a label bar and a nested gbpanel2
 * holding the five buttons. Each component is created, named, added to its parent, and then given
 * grid constraints and properties through string keys. The public fields let InsetsEditor reach
 * the fields and buttons directly. convert turns a string into a typed value through the Converter
 * registered for a type name.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

public
class InsetsEditorRoot extends Root
{
    /**
     * These fields are assigned once in the constructor; root1 is never assigned there and stays
     * null.
     */
    public FrameShadow         frame;
    public Root                root1;
    public GBPanelShadow       gbpanel1;
    public TextFieldShadow     top;
    public ButtonShadow        ok;
    public ButtonShadow        cancel;
    public ButtonShadow        apply;
    public LabelShadow         leftLabel;
    public LabelShadow         bottomLabel;
    public LabelShadow         topLabel;
    public LabelShadow         rightLabel;
    public TextFieldShadow     right;
    public TextFieldShadow     left;
    public TextFieldShadow     bottom;
    public ButtonShadow        help;
    public ButtonShadow        reset;
    public LabelBarShadow      labelbar;
    public GBPanelShadow       gbpanel2;

    public InsetsEditorRoot(Group group)	// generated
    {
	// This ties the root to the group passed in, which is the InsetsEditor when it is built from
	// initRoot.
	setGroup(group);
	frame = new FrameShadow();
	frame.set("name", "frame");
	add(frame);
	frame.set("title", "Insets Editor"); // property title
	frame.set("layoutSize", new Dimension(874, 605)); // property size
	frame.set("layoutLocation", new Point(315, 35)); // property location
	gbpanel1 = new GBPanelShadow();
	gbpanel1.set("name", "gbpanel1");
	frame.add(gbpanel1);

	// There are six rows: Top, Bottom, Left and Right at y=0 to 3, the label bar at y=4, and the
	// buttons at y=5.
	int[] rowHeights1 = {
	    14, 14, 14, 14, 14, 14
	};
	gbpanel1.set("rowHeights", rowHeights1); // property rowHeights

	gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));

	int[] columnWidths1 = {
	    14, 14
	};
	gbpanel1.set("columnWidths", columnWidths1); // property columnWidths
	gbpanel1.set("layoutSize", new Dimension(700, 500)); // property size

	// Only row 4 has weight, so extra height goes to the label bar's row and the field and button
	// rows keep their natural height.
	double[] rowWeights1 = {
	    0.0, 0.0, 0.0, 0.0, 1.0, 0.0
	};
	gbpanel1.set("rowWeights", rowWeights1); // property rowWeights

	// Column 1 takes all extra width, so the fields stretch while the labels in column 0 keep
	// their natural width.
	double[] columnWeights1 = {
	    0.0, 1.0
	};
	gbpanel1.set("columnWeights", columnWeights1); // property columnWeights
	gbpanel1.set("layoutLocation", new Point(320, 61)); // property location
	left = new TextFieldShadow();
	left.set("name", "left");
	gbpanel1.add(left);

	// The field order is top, bottom, left, right down the rows, not clockwise; each field is on
	// the same y as its label.
	left.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));

	bottom = new TextFieldShadow();
	bottom.set("name", "bottom");
	gbpanel1.add(bottom);

	bottom.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));

	top = new TextFieldShadow();
	top.set("name", "top");
	gbpanel1.add(top);

	top.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));

	leftLabel = new LabelShadow();
	leftLabel.set("name", "leftLabel");
	gbpanel1.add(leftLabel);

	leftLabel.set("GBConstraints", new GBConstraints("x=0;y=2"));

	leftLabel.set("text", "Left");
	rightLabel = new LabelShadow();
	rightLabel.set("name", "rightLabel");
	gbpanel1.add(rightLabel);

	rightLabel.set("GBConstraints", new GBConstraints("x=0;y=3"));

	rightLabel.set("text", "Right");
	topLabel = new LabelShadow();
	topLabel.set("name", "topLabel");
	gbpanel1.add(topLabel);

	topLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));

	topLabel.set("text", "Top");
	bottomLabel = new LabelShadow();
	bottomLabel.set("name", "bottomLabel");
	gbpanel1.add(bottomLabel);

	bottomLabel.set("GBConstraints", new GBConstraints("x=0;y=1"));

	bottomLabel.set("text", "Bottom");
	right = new TextFieldShadow();
	right.set("name", "right");
	gbpanel1.add(right);

	right.set("GBConstraints", new GBConstraints("x=1;y=3;fill=horizontal"));

	labelbar = new LabelBarShadow();
	labelbar.set("name", "labelbar");
	gbpanel1.add(labelbar);

	// width=2 makes the bar span both the label column and the field column.
	labelbar.set("GBConstraints", new GBConstraints("x=0;y=4;width=2;fill=horizontal"));

	// Within its stretched row the bar sits at the south edge, just above the buttons.
	labelbar.set("anchor", new AnchorEnum("south"));
	gbpanel2 = new GBPanelShadow();
	gbpanel2.set("name", "gbpanel2");
	gbpanel1.add(gbpanel2);

	int[] rowHeights2 = {
	    14
	};
	gbpanel2.set("rowHeights", rowHeights2); // property rowHeights

	// The button panel also spans both columns and fills its cell.
	gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=5;width=2;fill=both"));

	// There is one column for each of the five buttons, ok through help at x=0 to 4; all of their
	// weights are 0.0, so no button column takes extra width.
	int[] columnWidths2 = {
	    14, 14, 14, 14, 0
	};
	gbpanel2.set("columnWidths", columnWidths2); // property columnWidths

	double[] rowWeights2 = {
	    0.0
	};
	gbpanel2.set("rowWeights", rowWeights2); // property rowWeights

	double[] columnWeights2 = {
	    0.0, 0.0, 0.0, 0.0, 0.0
	};
	gbpanel2.set("columnWeights", columnWeights2); // property columnWeights
	ok = new ButtonShadow();
	ok.set("name", "ok");
	gbpanel2.add(ok);

	ok.set("GBConstraints", new GBConstraints("x=0;y=0"));

	ok.set("text", "OK");
	apply = new ButtonShadow();
	apply.set("name", "apply");
	gbpanel2.add(apply);

	apply.set("GBConstraints", new GBConstraints("x=1;y=0"));

	apply.set("text", "Apply");
	reset = new ButtonShadow();
	reset.set("name", "reset");
	gbpanel2.add(reset);

	reset.set("GBConstraints", new GBConstraints("x=2;y=0"));

	reset.set("text", "Reset");
	cancel = new ButtonShadow();
	cancel.set("name", "cancel");
	gbpanel2.add(cancel);

	cancel.set("GBConstraints", new GBConstraints("x=3;y=0"));

	cancel.set("text", "Cancel");
	help = new ButtonShadow();
	help.set("name", "help");
	gbpanel2.add(help);

	help.set("GBConstraints", new GBConstraints("x=4;y=0"));

	help.set("text", "Help");
    }

	/**
	 * This looks up the Converter for the type name and returns the string converted by it.
	 */
	private
	Object convert(String type, String str)
	{
		Converter converter = Converter.getConverter(type);
		return converter.convertFromString(str);
	}
}
