package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.designer.dialog.ChoiceDialog;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.GenericComponentShadow;
import belvolio.jws.visual.rt.shadow.ImageButtonShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;

/**
 * 
 * <code>MenuBarEditorRoot</code> is the shadow of the Menu Bar Editor dialog 
 * box in Visual Java.
 */

public class MenuBarEditorRoot extends Root {

    /** Object that points to the namefield instance of TextField */
    public TextFieldShadow namefield;

    /** Object that points to the warning dialog */
    public ChoiceDialog deleteWarningDialog;

    /** Object that points to the gbpanel6 instance of GBPanel */
    public GBPanelShadow gbpanel6;

    /** Object that points to the enablecheckbox instance of Checkbox */
    public CheckboxShadow enablecheckbox;

    /** Object that points to the root1 instance of Root */
    public Root root1;

    /** Object that points to the labelbar3 instance of LabelBar */
    public LabelBarShadow labelbar3;

    /** Object that points to the labelbar1 instance of LabelBar */
    public LabelBarShadow labelbar1;

    /** Object that points to the insertbutton instance of Button */
    public ButtonShadow insertbutton;

    /** Object that points to the textlabel instance of Label */
    public LabelShadow textlabel;

    /** Object that points to the addhelp instance of Button */
    public ButtonShadow addhelp;

    /** Object that points to the gbpanel3 instance of GBPanel */
    public GBPanelShadow gbpanel3;

    /** Object that points to the menulist instance of GenericComponent */
    public GenericComponentShadow menulist;

    /** Object that points to the shiftleft instance of ImageButton */
    public ImageButtonShadow shiftleft;

    /** Object that points to the gbpanel7 instance of GBPanel */
    public GBPanelShadow gbpanel7;

    /** Object that points to the gbpanel2 instance of GBPanel */
    public GBPanelShadow gbpanel2;

    /** Object that points to the shiftright instance of ImageButton */
    public ImageButtonShadow shiftright;

    /** Object that points to the resetbutton instance of Button */
    public ButtonShadow resetbutton;

    /** Object that points to the labelbar5 instance of LabelBar */
    public LabelBarShadow labelbar5;

    /** Object that points to the gbpanel5 instance of GBPanel */
    public GBPanelShadow gbpanel5;

    /** Object that points to the applybutton instance of Button */
    public ButtonShadow applybutton;

    /** Object that points to the okbutton instance of Button */
    public ButtonShadow okbutton;

    /** Object that points to the tearoffcheckbox instance of Checkbox */
    public CheckboxShadow tearoffcheckbox;

    /** Object that points to the namelabel instance of Label */
    public LabelShadow namelabel;

    /** Object that points to the fontSlot instance of Slot */
    public Slot fontSlot;

    /** Object that points to the labelbar2 instance of LabelBar */
    public LabelBarShadow labelbar2;

    /** Object that points to the help instance of Button */
    public ButtonShadow help;

    /** Object that points to the cancelbutton instance of Button */
    public ButtonShadow cancelbutton;

    /** Object that points to the gbpanel4 instance of GBPanel */
    public GBPanelShadow gbpanel4;

    /** Object that points to the separatorcheckbox instance of Checkbox */
    public CheckboxShadow separatorcheckbox;

    /** Object that points to the gbpanel8 instance of GBPanel */
    public GBPanelShadow gbpanel8;

    /** Object that points to the gbpanel1 instance of GBPanel */
    public GBPanelShadow gbpanel1;

    /** Object that points to the shiftup instance of ImageButton */
    public ImageButtonShadow shiftup;

    /** Object that points to the deletebutton instance of Button */
    public ButtonShadow deletebutton;

    /** Object that points to the textfield instance of TextField */
    public TextFieldShadow textfield;

    /** Object that points to the nextbutton instance of Button */
    public ButtonShadow nextbutton;

    /** Object that points to the menuframe instance of Frame */
    public FrameShadow menuframe;

    /** Object that points to the shiftdown instance of ImageButton */
    public ImageButtonShadow shiftdown;

    /**  Method to create the application containment hierarchy.
     */
    public MenuBarEditorRoot(Group group) {
        // This runs before any child is added. The frame and the warning dialog below are both
        // added to this root directly, not to each other.
        setGroup(group);
        menuframe = new FrameShadow();
        menuframe.set("name", "menuframe");
        // Each shadow gets its name, is added to its parent, and only then gets its layout
        // attributes. Every block below keeps this name, add, attributes order.
        this.add(menuframe);
        menuframe.set("location", new Point(305, 45));
        menuframe.set("title", "Visual Java: Menu Editor");
        menuframe.set("layoutSize", new Dimension(700, 786));
        menuframe.set("layoutLocation", new Point(315, 35));
        gbpanel1 = new GBPanelShadow();
        gbpanel1.set("name", "gbpanel1");
        menuframe.add(gbpanel1);
        // gbpanel1 is a single column of nine rows, y=0 to y=8: name fields, bar, options, bar,
        // move and edit buttons, bar, menu list, bar, dialog buttons. The height and weight arrays
        // must both keep nine entries.
        int[] rowHeights1 = {14, 14, 14, 14, 14, 14, 14, 14, 14};
        gbpanel1.set("rowHeights", rowHeights1);
        gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
        int[] columnWidths1 = {14};
        gbpanel1.set("columnWidths", columnWidths1);
        // Only row 6, the panel holding the menu list, has weight 1. When the frame is resized,
        // all spare height goes to the list and the other rows keep their size.
        double[] rowWeights1 = {0.000000, 0.000000, 0.000000, 0.000000, 
                                0.000000, 0.000000, 1.000000, 0.000000, 
                                0.000000};
        gbpanel1.set("rowWeights", rowWeights1);
        // Weight 1 on the one column lets every section stretch to the frame width.
        double[] columnWeights1 = {1.000000};
        gbpanel1.set("columnWeights", columnWeights1);
        gbpanel2 = new GBPanelShadow();
        gbpanel2.set("name", "gbpanel2");
        gbpanel1.add(gbpanel2);
        int[] rowHeights2 = {14, 14};
        gbpanel2.set("rowHeights", rowHeights2);
        gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
        int[] columnWidths2 = {14, 14};
        gbpanel2.set("columnWidths", columnWidths2);
        double[] rowWeights2 = {0.000000, 0.000000};
        gbpanel2.set("rowWeights", rowWeights2);
        // The label column has weight 0 and the field column weight 1, so the Name and Text fields
        // take all the extra width.
        double[] columnWeights2 = {0.000000, 1.000000};
        gbpanel2.set("columnWeights", columnWeights2);
        namelabel = new LabelShadow();
        namelabel.set("name", "namelabel");
        gbpanel2.add(namelabel);
        namelabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
        namelabel.set("text", "Name:");
        textlabel = new LabelShadow();
        textlabel.set("name", "textlabel");
        gbpanel2.add(textlabel);
        textlabel.set("GBConstraints", new GBConstraints("x=0;y=1"));
        textlabel.set("text", "Text:");
        namefield = new TextFieldShadow();
        namefield.set("name", "namefield");
        gbpanel2.add(namefield);
        namefield.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
        textfield = new TextFieldShadow();
        textfield.set("name", "textfield");
        gbpanel2.add(textfield);
        textfield.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
        gbpanel3 = new GBPanelShadow();
        gbpanel3.set("name", "gbpanel3");
        gbpanel1.add(gbpanel3);
        int[] rowHeights3 = {14, 14};
        gbpanel3.set("rowHeights", rowHeights3);
        gbpanel3.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
        int[] columnWidths3 = {14, 14, 14, 14};
        gbpanel3.set("columnWidths", columnWidths3);
        double[] rowWeights3 = {0.000000, 0.000000};
        gbpanel3.set("rowWeights", rowWeights3);
        // Column 0 has weight 1 but holds nothing on row 0. Spare width therefore opens to the
        // left of the three checkboxes in columns 1 to 3.
        double[] columnWeights3 = {1.000000, 0.000000, 0.000000, 0.000000};
        gbpanel3.set("columnWeights", columnWeights3);
        enablecheckbox = new CheckboxShadow();
        enablecheckbox.set("name", "enablecheckbox");
        gbpanel3.add(enablecheckbox);
        enablecheckbox.set("GBConstraints", new GBConstraints("x=1;y=0"));
        enablecheckbox.set("text", "Enabled");
        // Enabled starts checked; Tearoff Menu and Separator start unchecked.
        enablecheckbox.set("state", Boolean.TRUE);
        // The west anchor holds each checkbox at the left edge of its cell.
        enablecheckbox.set("anchor", new AnchorEnum("west"));
        tearoffcheckbox = new CheckboxShadow();
        tearoffcheckbox.set("name", "tearoffcheckbox");
        gbpanel3.add(tearoffcheckbox);
        tearoffcheckbox.set("GBConstraints", new GBConstraints("x=2;y=0"));
        tearoffcheckbox.set("text", "Tearoff Menu");
        tearoffcheckbox.set("anchor", new AnchorEnum("west"));
        separatorcheckbox = new CheckboxShadow();
        separatorcheckbox.set("name", "separatorcheckbox");
        gbpanel3.add(separatorcheckbox);
        separatorcheckbox.set("GBConstraints", new GBConstraints("x=3;y=0"));
        separatorcheckbox.set("text", "Separator");
        separatorcheckbox.set("anchor", new AnchorEnum("west"));
        fontSlot = new Slot();
        fontSlot.set("name", "fontSlot");
        gbpanel3.add(fontSlot);
        // width=4 spans all four columns of row 1, including the weighted column 0, so fontSlot
        // takes the full panel width.
        fontSlot.set("GBConstraints", new GBConstraints("x=0;y=1;width=4;fill=horizontal"));
        gbpanel4 = new GBPanelShadow();
        gbpanel4.set("name", "gbpanel4");
        gbpanel1.add(gbpanel4);
        // gbpanel4 has two rows: the arrow buttons in gbpanel7 at y=0 and the Next, Insert, Delete
        // and Add Help buttons in gbpanel8 at y=1.
        int[] rowHeights4 = {14, 14};
        gbpanel4.set("rowHeights", rowHeights4);
        gbpanel4.set("GBConstraints", new GBConstraints("x=0;y=4;fill=both"));
        int[] columnWidths4 = {14};
        gbpanel4.set("columnWidths", columnWidths4);
        double[] rowWeights4 = {0.000000, 0.000000};
        gbpanel4.set("rowWeights", rowWeights4);
        double[] columnWeights4 = {1.000000};
        gbpanel4.set("columnWeights", columnWeights4);
        gbpanel8 = new GBPanelShadow();
        gbpanel8.set("name", "gbpanel8");
        gbpanel4.add(gbpanel8);
        int[] rowHeights8 = {14};
        gbpanel8.set("rowHeights", rowHeights8);
        gbpanel8.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
        int[] columnWidths8 = {14, 14, 14, 14};
        gbpanel8.set("columnWidths", columnWidths8);
        double[] rowWeights8 = {0.000000};
        gbpanel8.set("rowWeights", rowWeights8);
        // All weights are zero, so the four buttons keep their natural widths and stay together
        // instead of spreading across the row.
        double[] columnWeights8 = {0.000000, 0.000000, 0.000000, 0.000000};
        gbpanel8.set("columnWeights", columnWeights8);
        nextbutton = new ButtonShadow();
        nextbutton.set("name", "nextbutton");
        gbpanel8.add(nextbutton);
        nextbutton.set("GBConstraints", new GBConstraints("x=0;y=0"));
        nextbutton.set("text", "Next");
        insertbutton = new ButtonShadow();
        insertbutton.set("name", "insertbutton");
        gbpanel8.add(insertbutton);
        insertbutton.set("GBConstraints", new GBConstraints("x=1;y=0"));
        insertbutton.set("text", "Insert");
        deletebutton = new ButtonShadow();
        deletebutton.set("name", "deletebutton");
        gbpanel8.add(deletebutton);
        deletebutton.set("GBConstraints", new GBConstraints("x=2;y=0;fill=horizontal"));
        deletebutton.set("text", "Delete");
        addhelp = new ButtonShadow();
        addhelp.set("name", "addhelp");
        gbpanel8.add(addhelp);
        addhelp.set("GBConstraints", new GBConstraints("x=3;y=0;fill=horizontal"));
        addhelp.set("text", "Add Help Menu");
        gbpanel7 = new GBPanelShadow();
        gbpanel7.set("name", "gbpanel7");
        gbpanel4.add(gbpanel7);
        int[] rowHeights7 = {14};
        gbpanel7.set("rowHeights", rowHeights7);
        gbpanel7.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
        int[] columnWidths7 = {14, 14, 14, 14};
        gbpanel7.set("columnWidths", columnWidths7);
        double[] rowWeights7 = {0.000000};
        gbpanel7.set("rowWeights", rowWeights7);
        double[] columnWeights7 = {0.000000, 0.000000, 0.000000, 0.000000};
        gbpanel7.set("columnWeights", columnWeights7);
        shiftleft = new ImageButtonShadow();
        shiftleft.set("name", "shiftleft");
        gbpanel7.add(shiftleft);
        // ipadx and ipady enlarge each arrow button beyond its image. Giving all four the same
        // padding keeps them equal in size.
        shiftleft.set("GBConstraints", new GBConstraints("x=0;y=0;ipadx=2;ipady=6"));
        shiftleft.set("image", new ImageRef("../lib/visual/images/designer/leftarrow.gif;16x16"));
        shiftright = new ImageButtonShadow();
        shiftright.set("name", "shiftright");
        gbpanel7.add(shiftright);
        shiftright.set("GBConstraints", new GBConstraints("x=1;y=0;ipadx=2;ipady=6"));
        shiftright.set("image", new ImageRef("../lib/visual/images/designer/rightarrow.gif;16x16"));
        shiftdown = new ImageButtonShadow();
        shiftdown.set("name", "shiftdown");
        gbpanel7.add(shiftdown);
        shiftdown.set("GBConstraints", new GBConstraints("x=2;y=0;ipadx=2;ipady=6"));
        shiftdown.set("image", new ImageRef("../lib/visual/images/designer/downarrow.gif;16x16"));
        shiftup = new ImageButtonShadow();
        shiftup.set("name", "shiftup");
        gbpanel7.add(shiftup);
        shiftup.set("GBConstraints", new GBConstraints("x=3;y=0;ipadx=2;ipady=6"));
        shiftup.set("image", new ImageRef("../lib/visual/images/designer/uparrow.gif;16x16"));
        gbpanel5 = new GBPanelShadow();
        gbpanel5.set("name", "gbpanel5");
        gbpanel1.add(gbpanel5);
        int[] rowHeights5 = {14};
        gbpanel5.set("rowHeights", rowHeights5);
        gbpanel5.set("GBConstraints", new GBConstraints("x=0;y=6;fill=both"));
        int[] columnWidths5 = {14};
        gbpanel5.set("columnWidths", columnWidths5);
        double[] rowWeights5 = {1.000000};
        gbpanel5.set("rowWeights", rowWeights5);
        double[] columnWeights5 = {1.000000};
        gbpanel5.set("columnWeights", columnWeights5);
        menulist = new GenericComponentShadow();
        menulist.set("name", "menulist");
        gbpanel5.add(menulist);
        menulist.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
        // The list's class is named by a string. A renamed or moved TextList class is therefore
        // not caught by the compiler.
        menulist.set("class", "belvolio.jws.visual.rt.awt.TextList");
        gbpanel6 = new GBPanelShadow();
        gbpanel6.set("name", "gbpanel6");
        gbpanel1.add(gbpanel6);
        int[] rowHeights6 = {14};
        gbpanel6.set("rowHeights", rowHeights6);
        gbpanel6.set("GBConstraints", new GBConstraints("x=0;y=8;fill=both"));
        // Five columns hold the five buttons at x=0 to x=4. The Help column's width entry is 0
        // where the others are 14, and columnWeights6 must keep five entries to match.
        int[] columnWidths6 = {14, 14, 14, 14, 0};
        gbpanel6.set("columnWidths", columnWidths6);
        double[] rowWeights6 = {0.000000};
        gbpanel6.set("rowWeights", rowWeights6);
        // Zero weights keep Ok, Apply, Reset, Cancel and Help at their natural widths.
        double[] columnWeights6 = {0.000000, 0.000000, 0.000000, 
                                   0.000000, 0.000000};
        gbpanel6.set("columnWeights", columnWeights6);
        okbutton = new ButtonShadow();
        okbutton.set("name", "okbutton");
        gbpanel6.add(okbutton);
        okbutton.set("GBConstraints", new GBConstraints("x=0;y=0"));
        okbutton.set("text", "Ok");
        applybutton = new ButtonShadow();
        applybutton.set("name", "applybutton");
        gbpanel6.add(applybutton);
        applybutton.set("GBConstraints", new GBConstraints("x=1;y=0"));
        applybutton.set("text", "Apply");
        resetbutton = new ButtonShadow();
        resetbutton.set("name", "resetbutton");
        gbpanel6.add(resetbutton);
        resetbutton.set("GBConstraints", new GBConstraints("x=2;y=0"));
        resetbutton.set("text", "Reset");
        cancelbutton = new ButtonShadow();
        cancelbutton.set("name", "cancelbutton");
        gbpanel6.add(cancelbutton);
        cancelbutton.set("GBConstraints", new GBConstraints("x=3;y=0"));
        cancelbutton.set("text", "Cancel");
        help = new ButtonShadow();
        help.set("name", "help");
        gbpanel6.add(help);
        help.set("GBConstraints", new GBConstraints("x=4;y=0"));
        help.set("text", "Help");
        // The label bars take the odd rows 1, 3, 5 and 7 of gbpanel1, between the sections. Their
        // numbers and creation order do not follow the rows; only their y values place them.
        labelbar1 = new LabelBarShadow();
        labelbar1.set("name", "labelbar1");
        gbpanel1.add(labelbar1);
        labelbar1.set("GBConstraints", new GBConstraints("x=0;y=5;fill=horizontal"));
        labelbar2 = new LabelBarShadow();
        labelbar2.set("name", "labelbar2");
        gbpanel1.add(labelbar2);
        labelbar2.set("GBConstraints", new GBConstraints("x=0;y=7;fill=horizontal"));
        labelbar3 = new LabelBarShadow();
        labelbar3.set("name", "labelbar3");
        gbpanel1.add(labelbar3);
        labelbar3.set("GBConstraints", new GBConstraints("x=0;y=3;fill=horizontal"));
        labelbar5 = new LabelBarShadow();
        labelbar5.set("name", "labelbar5");
        gbpanel1.add(labelbar5);
        labelbar5.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
        // The warning dialog is added to this root as a sibling of menuframe, not as a child of
        // it.
        deleteWarningDialog = new ChoiceDialog();
        deleteWarningDialog.set("name", "deleteWarningDialog");
        this.add(deleteWarningDialog);
        deleteWarningDialog.set("title", "Visual Java: Warning");
        // It starts hidden and is modal. It stays out of sight until shown, and while shown it
        // blocks input to the application's other windows.
        deleteWarningDialog.set("visible", Boolean.FALSE);
        deleteWarningDialog.set("modal", Boolean.TRUE);
        deleteWarningDialog.set("layoutSize", new Dimension(700, 500));
        deleteWarningDialog.set("layoutLocation", new Point(72, 288));
    }

    /** Converts a string to a value of the named type. */
    private Object convert(String type, String value) {
        return Converter.getConverter(type).convertFromString(value);
    }

}
