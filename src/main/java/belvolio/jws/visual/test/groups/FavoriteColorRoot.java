/*
 * Builds the FavoriteColor screen as a tree of shadows: a grid panel holding a title bar, a panel
 * of three colored checkboxes and an output label. Each shadow is created, named, added to its
 * parent and then given its GBConstraints and other attributes. FavoriteColorTest looks up the
 * names set here with find and checks that each checkbox's text equals its name, so renaming
 * either one breaks that test.
 */
package belvolio.jws.visual.test.groups;

import java.awt.Dimension;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.CheckboxPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.type.AlignmentEnum;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

public class FavoriteColorRoot extends Root {
    public CheckboxShadow almond;
    public CheckboxPanelShadow checkboxpanel1;
    public CheckboxShadow chocolate;
    public GBPanelShadow gbpanel1;
    public LabelBarShadow labelbar1;
    public LabelShadow output;
    public Root root1;
    public CheckboxShadow violet;

    public FavoriteColorRoot(Group group) {
	setGroup(group);
	gbpanel1 = new GBPanelShadow();
	gbpanel1.set("name", "gbpanel1");
	add(gbpanel1);
	// The outer grid has three rows of 14 and four columns of 14. Every child sits at x=1 with
	// width 2, one per row, from the title at y=0 to the output at y=2, so columns 0 and 3 hold no
	// child.
	int garray[] = new int[3];
	garray[0] = 14;
	garray[1] = 14;
	garray[2] = 14;
	gbpanel1.set("rowHeights", garray);
	gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;weightx=1;weighty=1;fill=both"));
	garray = new int[4];
	garray[0] = 14;
	garray[1] = 14;
	garray[2] = 14;
	garray[3] = 14;
	gbpanel1.set("columnWidths", garray);
	gbpanel1.set("layoutSize", new Dimension(700, 500));
	double darray[] = new double[3];
	darray[0] = 0.0;
	darray[1] = 0.0;
	darray[2] = 0.0;
	gbpanel1.set("rowWeights", darray);
	darray = new double[4];
	darray[0] = 0.0;
	darray[1] = 0.0;
	darray[2] = 0.0;
	darray[3] = 0.0;
	gbpanel1.set("columnWeights", darray);
	labelbar1 = new LabelBarShadow();
	labelbar1.set("name", "labelbar1");
	gbpanel1.add(labelbar1);
	labelbar1.set("GBConstraints", new GBConstraints("x=1;y=0;width=2;fill=horizontal"));
	labelbar1.set("text", "Color Test");
	output = new LabelShadow();
	output.set("name", "output");
	gbpanel1.add(output);
	output.set("GBConstraints", new GBConstraints("x=1;y=2;width=2"));
	output.set("text", "What color do you like best?");
	output.set("alignment", new AlignmentEnum("left"));
	output.set("anchor", new AnchorEnum("west"));
	checkboxpanel1 = new CheckboxPanelShadow();
	checkboxpanel1.set("name", "checkboxpanel1");
	gbpanel1.add(checkboxpanel1);
	// The checkbox panel is one row by three columns, one cell per checkbox.
	garray = new int[1];
	garray[0] = 14;
	checkboxpanel1.set("rowHeights", garray);
	checkboxpanel1.set("GBConstraints", new GBConstraints("x=1;y=1;width=2;fill=both"));
	garray = new int[3];
	garray[0] = 14;
	garray[1] = 14;
	garray[2] = 14;
	checkboxpanel1.set("columnWidths", garray);
	darray = new double[1];
	darray[0] = 0.0;
	checkboxpanel1.set("rowWeights", darray);
	darray = new double[3];
	darray[0] = 0.0;
	darray[1] = 0.0;
	darray[2] = 0.0;
	checkboxpanel1.set("columnWeights", darray);
	chocolate = new CheckboxShadow();
	chocolate.set("name", "chocolate");
	checkboxpanel1.add(chocolate);
	chocolate.set("GBConstraints", new GBConstraints("x=1;y=0"));
	chocolate.set("text", "chocolate");
	// Colors are given by name and turned into values by convert, using the converter registered
	// for java.awt.Color.
	chocolate.set("foreground", convert("java.awt.Color", "chocolate"));
	almond = new CheckboxShadow();
	almond.set("name", "almond");
	checkboxpanel1.add(almond);
	almond.set("GBConstraints", new GBConstraints("x=2;y=0"));
	almond.set("text", "almond");
	almond.set("foreground", convert("java.awt.Color", "blanched almond"));
	violet = new CheckboxShadow();
	violet.set("name", "violet");
	checkboxpanel1.add(violet);
	// Violet is added last but placed at x=0, so the row reads violet, chocolate, almond, the same
	// order the test loop uses.
	violet.set("GBConstraints", new GBConstraints("x=0;y=0"));
	violet.set("text", "violet");
	violet.set("foreground", convert("java.awt.Color", "blueviolet"));
    }

    /**
     * Looks up the converter for the type name and parses value with it.
     */
    private Object convert(String type, String value) {
	return Converter.getConverter(type).convertFromString(value);
    }

}
