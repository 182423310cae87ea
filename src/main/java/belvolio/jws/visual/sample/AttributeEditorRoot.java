/*
 * Builds the AttributeEditor widget tree in the constructor. A frame holds a grid-bag panel with a
 * sample label and three buttons, and two hidden color editors are tied to that frame. Each widget
 * is named, added to a parent and configured by attribute name. Public fields give the group
 * direct access for updates and target checks.
 */
package belvolio.jws.visual.sample;

import java.awt.Dimension;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.Converter;

public
class AttributeEditorRoot extends Root
{
    public GBPanelShadow	panel1;
    public ButtonShadow		foreground;
    public LabelShadow		sample;
    public ButtonShadow		quit;
    public ButtonShadow		background;
    public FrameShadow		frame1;
    public Root	        	root1;
    public ColorEditor  	fgcoloredit;
    public ColorEditor  	bgcoloredit;

    public
    AttributeEditorRoot(Group group)
    {
	setGroup(group);

	frame1 = new FrameShadow();
	frame1.set("name", "frame1");
	add(frame1);

	// Unlike AttrEditRoot, no location is set on the frame.
	frame1.set("title", "Sample Editor");
	frame1.set("layoutSize", new Dimension(700, 500));
	panel1 = new GBPanelShadow();
	panel1.set("name", "panel1");
	frame1.add(panel1);

	// The grid has six rows of 14 and three columns of 14 as minimums. Zero row weights stop rows
	// from growing, while the 1/0/1 column weights give extra width to the outer columns and keep
	// column 1 centred.
	int[] rowheights = new int[] { 14, 14, 14,
				       14, 14, 14 };
	panel1.set("rowHeights", rowheights);
	panel1.set("GBConstraints",
		   new GBConstraints("x=0;y=0;fill=both"));

	int[] colwidths = new int[] { 14, 14, 14 };
	panel1.set("columnWidths", colwidths);

	double[] rowweights = new double[] { 0, 0, 0,
					     0, 0, 0 };
	panel1.set("rowWeights", rowweights);

	double[] colweights = new double[] { 1, 0, 1 };
	panel1.set("columnWeights", colweights);

	sample = new LabelShadow();
	sample.set("name", "sample");
	panel1.add(sample);

	// The label takes row 3 across all three columns; the buttons sit in column 1 on rows 1, 2 and
	// 4.
	sample.set("GBConstraints", new GBConstraints("x=0;y=3;width=3"));
	sample.set("text", "Sample Text");
	sample.set("font", convert("java.awt.Font", "name=Helvetica;style=bold;size=32"));

	quit = new ButtonShadow();
	quit.set("name", "quit");
	panel1.add(quit);

	quit.set("GBConstraints", new GBConstraints("x=1;y=4"));
	quit.set("text", "Quit");

	background = new ButtonShadow();
	background.set("name", "background");
	panel1.add(background);

	background.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
	background.set("text", "Set background...");

	foreground = new ButtonShadow();
	foreground.set("name", "foreground");
	panel1.add(foreground);

	foreground.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
	foreground.set("text", "Set foreground...");

	// The editors are added to the root rather than the panel. They start hidden and reach frame1
	// by name through an AMRef.
	fgcoloredit = new ColorEditor();
	fgcoloredit.set("name", "fgcoloredit");
	add(fgcoloredit);
	
	fgcoloredit.set("title", "Foreground Color");
	fgcoloredit.set("visible", Boolean.FALSE);
	fgcoloredit.set("frame", new AMRef("frame1"));

	bgcoloredit = new ColorEditor();
	bgcoloredit.set("name", "bgcoloredit");
	add(bgcoloredit);

	bgcoloredit.set("title", "Background Color");
	bgcoloredit.set("visible", Boolean.FALSE);
	bgcoloredit.set("frame", new AMRef("frame1"));
    }

    /**
     * Parses value with the converter registered for className; here it is used only for the label
     * font.
     */
    private
    Object  convert(String className, String value)
    {
	return Converter.getConverter(className).convertFromString(value);
    }
}
