/*
 * Builds the editor window's component tree in code: a frame holding grid-bag panel gbpanel2,
 * whose six rows hold, from top, the name and label fields, a label bar, the Insert/Delete/arrow
 * row, the list, a second bar and the OK/Apply/Reset/Cancel/Help row. Each shadow is created,
 * named, added to its parent and then given constraints and attributes. The public fields let
 * GBPanelArrayEditor reach each control by name. Delete, the arrows, and the name and label
 * controls start disabled, matching an editor with nothing selected.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.GenericComponentShadow;
import belvolio.jws.visual.rt.shadow.ImageButtonShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;

public class GBPanelArrayEditorRoot extends Root
{
    public FrameShadow frame;
    public GBPanelShadow gbpanel2;
    public LabelBarShadow labelbar1;
    public GBPanelShadow gbpanel4;
    public ButtonShadow insert;
    public ButtonShadow delete;
    public ImageButtonShadow uparrow;
    public ImageButtonShadow downarrow;
    public GBPanelShadow gbpanel1;
    public ButtonShadow ok;
    public ButtonShadow apply;
    public ButtonShadow reset;
    public ButtonShadow cancel;
    public ButtonShadow help;
    public GenericComponentShadow list;
    public LabelBarShadow labelbar2;
    public GBPanelShadow gbpanel3;
    public LabelShadow nameLabel;
    public LabelShadow labelLabel;
    public TextFieldShadow nameField;
    public TextFieldShadow labelField;
    public Root root1;

    public GBPanelArrayEditorRoot(Group group)
    {
	// Links this root to the group passed in; GBPanelArrayEditor passes itself.
	setGroup(group);

	frame = new FrameShadow();
	frame.set("name", "frame");
	add(frame);
	frame.set("location", new Point(313,82));
	frame.set("title", "Visual Java: Panels");
	frame.set("layoutSize", new Dimension(753,802));

	gbpanel2 = new GBPanelShadow();
	gbpanel2.set("name", "gbpanel2");
	frame.add(gbpanel2);
	// Six rows match the y values 0 to 5 used by gbpanel2's children; only row 3, the list, has
	// weight 1.0 and so takes all spare height.
	int[] attrgbpanel2rowHeights = {14, 14, 14, 14, 14, 14};
	gbpanel2.set("rowHeights", attrgbpanel2rowHeights);
	gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
	int[] attrgbpanel2columnWidths = {14};
	gbpanel2.set("columnWidths", attrgbpanel2columnWidths);
	double[] attrgbpanel2rowWeights = {0.0, 0.0, 0.0, 1.0, 0.0, 0.0};
	gbpanel2.set("rowWeights", attrgbpanel2rowWeights);
	double[] attrgbpanel2columnWeights = {1.0};
	gbpanel2.set("columnWeights", attrgbpanel2columnWeights);

	list = new GenericComponentShadow();
	list.set("name", "list");
	gbpanel2.add(list);
	list.set("GBConstraints", new GBConstraints("x=0;y=3;fill=both"));
	// The body is created as a TextList, which GBPanelArrayEditor.createGroup casts it to.
	list.set("class", "belvolio.jws.visual.rt.awt.TextList");

	gbpanel4 = new GBPanelShadow();
	gbpanel4.set("name", "gbpanel4");
	gbpanel2.add(gbpanel4);
	int[] attrgbpanel4rowHeights = {14};
	gbpanel4.set("rowHeights", attrgbpanel4rowHeights);
	gbpanel4.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
	int[] attrgbpanel4columnWidths = {14, 14, 14, 14, 14};
	gbpanel4.set("columnWidths", attrgbpanel4columnWidths);
	double[] attrgbpanel4rowWeights = {0.0};
	gbpanel4.set("rowWeights", attrgbpanel4rowWeights);
	// Column 2 holds no child (buttons sit at x 0, 1, 3 and 4) and alone has weight 1.0, so it
	// pushes the arrow buttons to the right edge.
	double[] attrgbpanel4columnWeights = {0.0, 0.0, 1.0, 0.0, 0.0};
	gbpanel4.set("columnWeights", attrgbpanel4columnWeights);

	insert = new ButtonShadow();
	insert.set("name", "insert");
	gbpanel4.add(insert);
	insert.set("GBConstraints", new GBConstraints("x=0;y=0"));
	insert.set("text", "Insert");

	delete = new ButtonShadow();
	delete.set("name", "delete");
	gbpanel4.add(delete);
	delete.set("GBConstraints", new GBConstraints("x=1;y=0"));
	// Delete and the arrows stay disabled until the editor selects a list item.
	delete.set("enabled", Boolean.FALSE);
	delete.set("text", "Delete");

	uparrow = new ImageButtonShadow();
	uparrow.set("name", "uparrow");
	gbpanel4.add(uparrow);
	uparrow.set("GBConstraints", new GBConstraints("x=3;y=0"));
	uparrow.set("enabled", Boolean.FALSE);
	// The image reference gives a relative path followed by a 16x16 size.
	uparrow.set("image", new ImageRef("../lib/visual/images/designer/uparrow.gif;16x16"));

	downarrow = new ImageButtonShadow();
	downarrow.set("name", "downarrow");
	gbpanel4.add(downarrow);
	downarrow.set("GBConstraints", new GBConstraints("x=4;y=0"));
	downarrow.set("enabled", Boolean.FALSE);
	downarrow.set("image", new ImageRef("../lib/visual/images/designer/downarrow.gif;16x16"));

	gbpanel1 = new GBPanelShadow();
	gbpanel1.set("name", "gbpanel1");
	gbpanel2.add(gbpanel1);
	int[] attrgbpanel1rowHeights = {14};
	gbpanel1.set("rowHeights", attrgbpanel1rowHeights);
	gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=5;fill=both"));
	// Five columns for the five buttons at x 0 to 4; all weights are zero, so the row does not
	// stretch.
	int[] attrgbpanel1columnWidths = {14, 14, 14, 14, 0};
	gbpanel1.set("columnWidths", attrgbpanel1columnWidths);
	double[] attrgbpanel1rowWeights = {0.0};
	gbpanel1.set("rowWeights", attrgbpanel1rowWeights);
	double[] attrgbpanel1columnWeights = {0.0, 0.0, 0.0, 0.0, 0.0};
	gbpanel1.set("columnWeights", attrgbpanel1columnWeights);

	ok = new ButtonShadow();
	ok.set("name", "ok");
	gbpanel1.add(ok);
	ok.set("GBConstraints", new GBConstraints("x=0;y=0"));
	ok.set("text", "OK");

	apply = new ButtonShadow();
	apply.set("name", "apply");
	gbpanel1.add(apply);
	apply.set("GBConstraints", new GBConstraints("x=1;y=0"));
	apply.set("text", "Apply");

	reset = new ButtonShadow();
	reset.set("name", "reset");
	gbpanel1.add(reset);
	reset.set("GBConstraints", new GBConstraints("x=2;y=0"));
	reset.set("text", "Reset");

	cancel = new ButtonShadow();
	cancel.set("name", "cancel");
	gbpanel1.add(cancel);
	cancel.set("GBConstraints", new GBConstraints("x=3;y=0"));
	cancel.set("text", "Cancel");

	help = new ButtonShadow();
	help.set("name", "help");
	gbpanel1.add(help);
	help.set("GBConstraints", new GBConstraints("x=4;y=0"));
	// Whether Help is visible is decided later in initRoot, from whether help is available.
	help.set("text", "Help");

	gbpanel3 = new GBPanelShadow();
	gbpanel3.set("name", "gbpanel3");
	gbpanel2.add(gbpanel3);
	// Two rows, names at y=0 and labels at y=1; column 1 has weight 1.0 and the fields fill
	// horizontally, so they widen with the window.
	int[] attrgbpanel3rowHeights = {0, 0};
	gbpanel3.set("rowHeights", attrgbpanel3rowHeights);
	gbpanel3.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
	int[] attrgbpanel3columnWidths = {14, 14};
	gbpanel3.set("columnWidths", attrgbpanel3columnWidths);
	double[] attrgbpanel3rowWeights = {0.0, 0.0};
	gbpanel3.set("rowWeights", attrgbpanel3rowWeights);
	double[] attrgbpanel3columnWeights = {0.0, 1.0};
	gbpanel3.set("columnWeights", attrgbpanel3columnWeights);

	nameLabel = new LabelShadow();
	nameLabel.set("name", "nameLabel");
	gbpanel3.add(nameLabel);
	nameLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
	nameLabel.set("enabled", Boolean.FALSE);
	nameLabel.set("text", "Name");

	// For a FlowPanelShadow selection the editor hides this label and labelField.
	labelLabel = new LabelShadow();
	labelLabel.set("name", "labelLabel");
	gbpanel3.add(labelLabel);
	labelLabel.set("GBConstraints", new GBConstraints("x=0;y=1"));
	labelLabel.set("enabled", Boolean.FALSE);
	labelLabel.set("text", "Label");

	nameField = new TextFieldShadow();
	nameField.set("name", "nameField");
	gbpanel3.add(nameField);
	nameField.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
	nameField.set("enabled", Boolean.FALSE);

	labelField = new TextFieldShadow();
	labelField.set("name", "labelField");
	gbpanel3.add(labelField);
	labelField.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
	labelField.set("enabled", Boolean.FALSE);

	// labelbar1 at y=1 sits between the fields and the button row; labelbar2 at y=4 sits between
	// the list and the bottom buttons.
	labelbar1 = new LabelBarShadow();
	labelbar1.set("name", "labelbar1");
	gbpanel2.add(labelbar1);
	labelbar1.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));

	labelbar2 = new LabelBarShadow();
	labelbar2.set("name", "labelbar2");
	gbpanel2.add(labelbar2);
	labelbar2.set("GBConstraints", new GBConstraints("x=0;y=4;fill=horizontal"));

    }
  
    /**
     * Looks up the Converter for the type name and parses value with it.
     */
    private Object convert(String type, String value)
    {
	return Converter.getConverter(type).convertFromString(value);
    }

}
