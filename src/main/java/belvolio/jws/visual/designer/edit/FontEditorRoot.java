/*
 * Builds the font editor's window as a tree of shadow components: a frame holding one grid panel,
 * with the controls on top and a row of buttons below. The control grid puts labels in column 0,
 * text fields in column 1 and choice lists in column 2 for name, style and point size. Below these
 * rows come a preview panel, the default-font button and a divider. Every component is a public
 * field, so FontEditor reads and sets its attributes by name. The group passed to the constructor
 * is set before any child is added.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ChoiceShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ReliefEnum;

/**
 * Each component goes through the same steps: it is created, given a name, added to its parent,
 * and then given its layout and display attributes.
 */
public class FontEditorRoot extends Root
{
    public FrameShadow          frame;
    public GBPanelShadow        gbpanel1;
    public GBPanelShadow        gbpanel3;
    public GBPanelShadow        controlPanel;
    public TextFieldShadow      nameText;
    public TextFieldShadow      styleText;
    public ChoiceShadow         nameChoice;
    public LabelShadow          nameLabel;
    public LabelShadow          styleLabel;
    public LabelShadow          pointsizeLabel;
    public TextFieldShadow      pointsizeText;
    public ChoiceShadow         styleChoice;
    public ChoiceShadow         pointsizeChoice;
    public LabelBarShadow       dividerLabel;
    public ButtonShadow         defaultButton;
    public LabelShadow          sampleTextLabel;
    public GBPanelShadow        buttonPanel;
    public ButtonShadow         ok;
    public ButtonShadow         apply;
    public ButtonShadow         reset;
    public ButtonShadow         cancel;
    public ButtonShadow         help;
    public Root root1;

    public FontEditorRoot (Group group)
    {
        super();

        // The group is the FontEditor that initRoot passes in, and it is set before the first add.
        setGroup(group);
        
        
        frame = new FrameShadow();
        frame.set("name", "frame");
        this.add(frame);
        
        // location places the window, and the title is its caption; layoutSize and layoutLocation
        // are set as separate attributes from location.
        frame.set("location", new Point(309, 40));
        frame.set("title", "Visual Java: Font Chooser");
        frame.set("layoutSize", new Dimension(929, 856));
        frame.set("layoutLocation", new Point(315, 35));
        
        gbpanel1 = new GBPanelShadow();
        gbpanel1.set("name", "gbpanel1");
        frame.add(gbpanel1);
        
        // gbpanel1 is one column by two rows, with controlPanel in row 0 and buttonPanel in row 1.
        int[] gbpanel1RowHeights = { 14,14 };
        gbpanel1.set("rowHeights", gbpanel1RowHeights);
        int[] gbpanel1ColumnWidths = { 14 };
        gbpanel1.set("columnWidths", gbpanel1ColumnWidths);
        // Row weights 1.0 and 0.0 give all extra height to the controls, so the button row keeps
        // its natural height.
        double[] gbpanel1RowWeights = { 1.0,0.0 };
        gbpanel1.set("rowWeights", gbpanel1RowWeights);
        double[] gbpanel1ColumnWeights = { 1.0 };
        gbpanel1.set("columnWeights", gbpanel1ColumnWeights);
        
        controlPanel = new GBPanelShadow();
        controlPanel.set("name", "controlPanel");
        gbpanel1.add(controlPanel);
        
        // Six rows: rows 0 to 2 hold name, style and size, row 3 the preview, row 4 the default
        // button and row 5 the divider.
        int[] controlPanelRowHeights = { 14,14,14,14,14,14 };
        controlPanel.set("rowHeights", controlPanelRowHeights);
        controlPanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
        int[] controlPanelColumnWidths = { 14,14,14 };
        controlPanel.set("columnWidths", controlPanelColumnWidths);
        // Only row 3 carries weight, so resizing the window grows the preview while the entry rows
        // and the default button keep their height.
        double[] controlPanelRowWeights = { 0.0,0.0,0.0,1.0,0.0,0.0 };
        controlPanel.set("rowWeights", controlPanelRowWeights);
        // Column 0 of labels keeps its width while columns 1 and 2 share extra width equally; for
        // example, 100 extra pixels gives each 50.
        double[] controlPanelColumnWeights = { 0.0,1.0,1.0 };
        controlPanel.set("columnWeights", controlPanelColumnWeights);
        
        nameLabel = new LabelShadow();
        nameLabel.set("name", "nameLabel");
        controlPanel.add(nameLabel);
        
        nameLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
        nameLabel.set("text", "Name");
        // Anchoring west lines the three label texts up on the left edge of column 0.
        nameLabel.set("anchor", new AnchorEnum("west"));
        
        styleLabel = new LabelShadow();
        styleLabel.set("name", "styleLabel");
        controlPanel.add(styleLabel);
        
        styleLabel.set("GBConstraints", new GBConstraints("x=0;y=1"));
        styleLabel.set("text", "Style");
        styleLabel.set("anchor", new AnchorEnum("west"));
        
        pointsizeLabel = new LabelShadow();
        pointsizeLabel.set("name", "pointsizeLabel");
        controlPanel.add(pointsizeLabel);
        
        pointsizeLabel.set("GBConstraints", new GBConstraints("x=0;y=2"));
        pointsizeLabel.set("text", "Point Size");
        pointsizeLabel.set("anchor", new AnchorEnum("west"));
        
        nameText = new TextFieldShadow();
        nameText.set("name", "nameText");
        controlPanel.add(nameText);
        
        nameText.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
        
        styleText = new TextFieldShadow();
        styleText.set("name", "styleText");
        controlPanel.add(styleText);
        
        styleText.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
        
        nameChoice = new ChoiceShadow();
        nameChoice.set("name", "nameChoice");
        controlPanel.add(nameChoice);
        
        // FontEditor.initRoot replaces this item list with the toolkit's font names.
        nameChoice.set("items", convert("[Ljava.lang.String;", "     "));
        nameChoice.set("GBConstraints", new GBConstraints("x=2;y=0;fill=horizontal"));
        nameChoice.set("selectedItem", "     ");
        
        styleChoice = new ChoiceShadow();
        styleChoice.set("name", "styleChoice");
        controlPanel.add(styleChoice);
        
        // Only three styles are offered here; "bolditalic" can still be typed into styleText, and
        // FontEditor accepts it.
        styleChoice.set("items", convert("[Ljava.lang.String;", "plain,bold,italic"));
        styleChoice.set("GBConstraints", new GBConstraints("x=2;y=1;fill=horizontal"));
        styleChoice.set("selectedItem", "plain");
        
        pointsizeText = new TextFieldShadow();
        pointsizeText.set("name", "pointsizeText");
        controlPanel.add(pointsizeText);
        
        pointsizeText.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
        
        pointsizeChoice = new ChoiceShadow();
        pointsizeChoice.set("name", "pointsizeChoice");
        controlPanel.add(pointsizeChoice);
        
        // Every listed size lies in the 1 to 256 range that FontEditor accepts; "8" stays selected
        // until resetFromValue loads a value.
        pointsizeChoice.set("items", convert("[Ljava.lang.String;", "8,10,12,14,16,18,24,36,48,96,128"));
        pointsizeChoice.set("GBConstraints", new GBConstraints("x=2;y=2;fill=horizontal"));
        pointsizeChoice.set("selectedItem", "8");
        
        dividerLabel = new LabelBarShadow();
        dividerLabel.set("name", "dividerLabel");
        controlPanel.add(dividerLabel);
        
        // width=3 spans all three columns; the divider sits in row 5, under the default button in
        // row 4.
        dividerLabel.set("GBConstraints", new GBConstraints("x=0;y=5;width=3;fill=horizontal"));
        
        defaultButton = new ButtonShadow();
        defaultButton.set("name", "defaultButton");
        controlPanel.add(defaultButton);
        
        // Pressing this makes FontEditor apply a null value instead of a font built from the
        // fields.
        defaultButton.set("GBConstraints", new GBConstraints("x=0;y=4;width=3;fill=both"));
        defaultButton.set("text", "Reset to default font");
        
        gbpanel3 = new GBPanelShadow();
        gbpanel3.set("name", "gbpanel3");
        controlPanel.add(gbpanel3);
        
        int[] gbpanel3RowHeights = { 14 };
        gbpanel3.set("rowHeights", gbpanel3RowHeights);
        // The preview spans all three columns in row 3 and, with fill=both, takes the extra height
        // that the row's weight gives it.
        gbpanel3.set("GBConstraints", new GBConstraints("x=0;y=3;width=3;fill=both"));
        int[] gbpanel3ColumnWidths = { 14 };
        gbpanel3.set("columnWidths", gbpanel3ColumnWidths);
        // The groove relief with the "Preview" label frames the sample, and the insets add 4
        // pixels above and below it.
        gbpanel3.set("borderRelief", new ReliefEnum("groove"));
        gbpanel3.set("borderLabel", "Preview");
        gbpanel3.set("insets", new Insets(4, 0, 4, 0));
        double[] gbpanel3RowWeights = { 1.0 };
        gbpanel3.set("rowWeights", gbpanel3RowWeights);
        double[] gbpanel3ColumnWeights = { 1.0 };
        gbpanel3.set("columnWeights", gbpanel3ColumnWeights);
        
        sampleTextLabel = new LabelShadow();
        sampleTextLabel.set("name", "sampleTextLabel");
        gbpanel3.add(sampleTextLabel);
        
        // ipady adds inner vertical padding and fill=both stretches the label over the panel;
        // FontEditor changes only this label's font, never its text.
        sampleTextLabel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both;ipady=58"));
        sampleTextLabel.set("text", "Sample Text");
        
        buttonPanel = new GBPanelShadow();
        buttonPanel.set("name", "buttonPanel");
        gbpanel1.add(buttonPanel);
        
        int[] buttonPanelRowHeights = { 14 };
        buttonPanel.set("rowHeights", buttonPanelRowHeights);
        // The buttons sit in row 1 of gbpanel1, under the controls.
        buttonPanel.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
        int[] buttonPanelColumnWidths = { 14,14,14,14,0 };
        buttonPanel.set("columnWidths", buttonPanelColumnWidths);
        double[] buttonPanelRowWeights = { 0.0 };
        buttonPanel.set("rowWeights", buttonPanelRowWeights);
        // All five column weights are 0.0, so no button column receives extra width and each
        // button keeps its preferred size.
        double[] buttonPanelColumnWeights = { 0.0,0.0,0.0,0.0,0.0 };
        buttonPanel.set("columnWeights", buttonPanelColumnWeights);
        
        ok = new ButtonShadow();
        ok.set("name", "ok");
        buttonPanel.add(ok);
        
        // Columns 0 to 4 hold Ok, Apply, Reset, Cancel and Help in that order; FontEditor.action
        // tells them apart by these fields, not by position.
        ok.set("GBConstraints", new GBConstraints("x=0;y=0"));
        ok.set("text", "Ok");
        
        apply = new ButtonShadow();
        apply.set("name", "apply");
        buttonPanel.add(apply);
        
        apply.set("GBConstraints", new GBConstraints("x=1;y=0"));
        apply.set("text", "Apply");
        
        reset = new ButtonShadow();
        reset.set("name", "reset");
        buttonPanel.add(reset);
        
        reset.set("GBConstraints", new GBConstraints("x=2;y=0"));
        reset.set("text", "Reset");
        
        cancel = new ButtonShadow();
        cancel.set("name", "cancel");
        buttonPanel.add(cancel);
        
        cancel.set("GBConstraints", new GBConstraints("x=3;y=0"));
        cancel.set("text", "Cancel");
        
        help = new ButtonShadow();
        help.set("name", "help");
        buttonPanel.add(help);
        
        help.set("GBConstraints", new GBConstraints("x=4;y=0"));
        help.set("text", "Help");
    }

    //////// String -> Object conversion:

    private Object convert(String className, String str)
    {
        // Looks up the converter registered under className and parses str with it;
        // "[Ljava.lang.String;" is the JVM name of String[], and the result is set as a choice's
        // items.
        return ( Converter.getConverter(className) ).convertFromString(str);
    }

}
