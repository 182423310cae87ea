/*
 * Builds, in one constructor, the widget tree for a palette editing window and its three pop-up
 * dialogs, as shadow objects added to this Root. The frame is a single column of four rows: a
 * toolbar with a selector and up/down arrow buttons, a list, a separator bar and a row of action
 * buttons. A second, modal dialog holds three labelled text fields with Modify and Cancel buttons.
 * Two ChoiceDialog instances serve for errors and for confirming a deletion. Each widget is
 * created, named, added to its parent and then given its layout constraints and attributes;
 * nothing here handles events.
 */
package belvolio.jws.visual.designer.dialog;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.ImageButtonShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.TextListShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ChoiceShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;

public class PaletteEditorRoot extends Root {
  public Root                root1;
  public FrameShadow         frame;
  public GBPanelShadow       gbpanel1;
  public GBPanelShadow       gbpanel2;
  public ButtonShadow        add;
  public ButtonShadow        delete;
  public ButtonShadow        close;
  public LabelBarShadow      labelbar1;
  public TextListShadow      list;
  public ChoiceShadow        choice;
  public ImageButtonShadow   up;
  public ImageButtonShadow   down;
  public DialogShadow        dialog;
  public GBPanelShadow       gbpanel3;
  public TextFieldShadow     classtext;
  public TextFieldShadow     description;
  public TextFieldShadow     icon;
  public LabelShadow         classLabel;
  public LabelShadow         descriptionLabel;
  public LabelShadow         iconLabel;
  public LabelBarShadow      labelbar2;
  public GBPanelShadow       gbpanel4;
  public ButtonShadow        modify;
  public ButtonShadow        cancel;
  public ButtonShadow        edit;
  public ChoiceDialog        errorDialog;
  public ChoiceDialog        deleteDialog;
  public GBPanelShadow       gbpanel6;
  public ButtonShadow        help;

	public PaletteEditorRoot(Group _uiGroup) {
  
  	setGroup (_uiGroup);
  
    frame = new FrameShadow();
    frame.set ("name", "frame");
    add (frame);
    frame.set ("location", new java.awt.Point(310, 52));
    frame.set ("title", "Palette Editor");
    frame.set ("layoutSize", new java.awt.Dimension(700, 500));
    frame.set ("layoutLocation", new java.awt.Point(315, 35));
  
    gbpanel1 = new GBPanelShadow();
    gbpanel1.set ("name", "gbpanel1");
    frame.add (gbpanel1);
    
    // gbpanel1 has one column and four rows, which the children's y constraints fill as toolbar
    // (y=0), list (y=1), separator bar (y=2) and buttons (y=3).
    int[] gbpanel1RowHeights = {14, 14, 14, 14};
    gbpanel1.set ("rowHeights", gbpanel1RowHeights);
    
    gbpanel1.set ("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    
    int[] gbpanel1ColumnWidths = {14};
    gbpanel1.set ("columnWidths", gbpanel1ColumnWidths);
    
    // Only row 1, the list, has nonzero weight, so it takes all extra height when the frame grows
    // while the toolbar, bar and button rows keep their height.
    double[] gbpanel1RowWeights = {0.0, 1.0, 0.0, 0.0};
    gbpanel1.set ("rowWeights", gbpanel1RowWeights);
    
    // The single column has weight 1, so every row spans the full width of the frame.
    double[] gbpanel1ColumnWeights = {1.0};
    gbpanel1.set ("columnWeights", gbpanel1ColumnWeights);
  
    labelbar1 = new LabelBarShadow();
    labelbar1.set ("name", "labelbar1");
    gbpanel1.add (labelbar1);
    labelbar1.set ("GBConstraints", new GBConstraints("x=0;y=2;fill=horizontal"));
  
    gbpanel2 = new GBPanelShadow();
    gbpanel2.set ("name", "gbpanel2");
    gbpanel1.add (gbpanel2);
    
    int[] gbpanel2RowHeights = {14};
    gbpanel2.set ("rowHeights", gbpanel2RowHeights);
    
    gbpanel2.set ("GBConstraints", new GBConstraints("x=0;y=3;fill=both"));
    
    // Five columns, one per button in x order Add, Edit, Delete, Close, Help; the last is given
    // width 0 rather than 14.
    int[] gbpanel2ColumnWidths = {14, 14, 14, 14, 0};
    gbpanel2.set ("columnWidths", gbpanel2ColumnWidths);
    
    double[] gbpanel2RowWeights = {0.0};
    gbpanel2.set ("rowWeights", gbpanel2RowWeights);
    
    // All column weights are zero, so the buttons keep their size and extra width is not spread
    // among them.
    double[] gbpanel2ColumnWeights = {0.0, 0.0, 0.0, 0.0, 0.0};
    gbpanel2.set ("columnWeights", gbpanel2ColumnWeights);
  
    // Buttons are not created in screen order (edit is made after close); their x constraints, not
    // creation order, place them left to right.
    add = new ButtonShadow();
    add.set ("name", "add");
    gbpanel2.add (add);
    add.set ("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    add.set ("text", "Add...");
  
    delete = new ButtonShadow();
    delete.set ("name", "delete");
    gbpanel2.add (delete);
    delete.set ("GBConstraints", new GBConstraints("x=2;y=0;fill=both"));
    // Delete and Edit are built disabled; nothing in this constructor enables them.
    delete.set ("enabled", Boolean.FALSE);
    delete.set ("text", "Delete");
  
    close = new ButtonShadow();
    close.set ("name", "close");
    gbpanel2.add (close);
    close.set ("GBConstraints", new GBConstraints("x=3;y=0;fill=both"));
    close.set ("text", "Close");
  
    edit = new ButtonShadow();
    edit.set ("name", "edit");
    gbpanel2.add (edit);
    edit.set ("GBConstraints", new GBConstraints("x=1;y=0;fill=both"));
    edit.set ("enabled", Boolean.FALSE);
    edit.set ("text", "Edit...");
  
    help = new ButtonShadow();
    help.set ("name", "help");
    gbpanel2.add (help);
    // Unlike the other four buttons, Help has no fill, so it keeps its own size within its cell.
    help.set ("GBConstraints", new GBConstraints("x=4;y=0"));
    help.set ("text", "Help");
  
    list = new TextListShadow();
    list.set ("name", "list");
    gbpanel1.add (list);
    list.set ("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
    // Insets of 4 on every side keep the list apart from the panel edges and from the rows above
    // and below it.
    list.set ("insets", new java.awt.Insets(4, 4, 4, 4));
  
    gbpanel6 = new GBPanelShadow();
    gbpanel6.set ("name", "gbpanel6");
    gbpanel1.add (gbpanel6);
    
    int[] gbpanel6RowHeights = {14};
    gbpanel6.set ("rowHeights", gbpanel6RowHeights);
    
    gbpanel6.set ("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    
    // Six columns, of which only 1, 3 and 4 hold widgets; 0, 2 and 5 are empty.
    int[] gbpanel6ColumnWidths = {14, 14, 14, 14, 14, 14};
    gbpanel6.set ("columnWidths", gbpanel6ColumnWidths);
    
    // A 4-pixel top inset separates the toolbar from the top of gbpanel1.
    gbpanel6.set ("insets", new java.awt.Insets(4, 0, 0, 0));
    
    double[] gbpanel6RowWeights = {0.0};
    gbpanel6.set ("rowWeights", gbpanel6RowWeights);
    
    // Only the empty column 2 has weight, so it absorbs extra width, keeping the selector at the
    // left and pushing the arrows in columns 3 and 4 to the right.
    double[] gbpanel6ColumnWeights = {0.0, 0.0, 1.0, 0.0, 0.0, 0.0};
    gbpanel6.set ("columnWeights", gbpanel6ColumnWeights);
  
    choice = new ChoiceShadow();
    choice.set ("name", "choice");
    gbpanel6.add (choice);
    // The item list is given as one text and turned into a String[] by convert;
    // "[Ljava.lang.String;" is the JVM's binary name for String[].
    choice.set ("items", convert("[Ljava.lang.String;", "Palette,Custom Menu,Windows"));
    choice.set ("GBConstraints", new GBConstraints("x=1;y=0"));
    choice.set ("selectedItem", "Palette");
  
    down = new ImageButtonShadow();
    down.set ("name", "down");
    gbpanel6.add (down);
    down.set ("GBConstraints", new GBConstraints("x=4;y=0"));
    down.set ("image", new ImageRef("../lib/visual/images/designer/downarrow.gif;16x16"));
  
    up = new ImageButtonShadow();
    up.set ("name", "up");
    gbpanel6.add (up);
    up.set ("GBConstraints", new GBConstraints("x=3;y=0"));
    up.set ("image", new ImageRef("../lib/visual/images/designer/uparrow.gif;16x16"));
    // Two pixels on the right of the up arrow keep it from touching the down arrow in the next
    // column.
    up.set ("insets", new java.awt.Insets(0, 0, 0, 2));
  
    dialog = new DialogShadow();
    dialog.set ("name", "dialog");
    add (dialog);
    dialog.set ("title", "Edit Palette Item");
    // The edit dialog starts hidden and is modal, so while shown it blocks input to the
    // application's other windows.
    dialog.set ("visible", Boolean.FALSE);
    dialog.set ("modal", Boolean.TRUE);
  
    gbpanel3 = new GBPanelShadow();
    gbpanel3.set ("name", "gbpanel3");
    dialog.add (gbpanel3);
    
    int[] gbpanel3RowHeights = {14, 14, 14, 14, 14, 14, 14};
    gbpanel3.set ("rowHeights", gbpanel3RowHeights);
    
    gbpanel3.set ("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    
    int[] gbpanel3ColumnWidths = {14, 14, 14};
    gbpanel3.set ("columnWidths", gbpanel3ColumnWidths);
    
    // Rows 0 and 4 hold no widgets and are the only weighted rows, so extra height is split
    // between them: with 40 spare pixels, 20 go above the three fields and 20 below, and the
    // separator and buttons stay at the bottom.
    double[] gbpanel3RowWeights = {1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0};
    gbpanel3.set ("rowWeights", gbpanel3RowWeights);
    
    // Column 1 holds the text fields and alone has weight, so the fields widen with the dialog
    // while label column 0 and empty column 2 keep their width.
    double[] gbpanel3ColumnWeights = {0.0, 1.0, 0.0};
    gbpanel3.set ("columnWeights", gbpanel3ColumnWeights);
  
    classtext = new TextFieldShadow();
    classtext.set ("name", "classtext");
    gbpanel3.add (classtext);
    // Each text field asks for 50 columns and fills its cell across; each label shares its field's
    // row, y=1 to 3.
    classtext.set ("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
    classtext.set ("numColumns", new Integer(50));
  
    description = new TextFieldShadow();
    description.set ("name", "description");
    gbpanel3.add (description);
    description.set ("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
    description.set ("numColumns", new Integer(50));
  
    icon = new TextFieldShadow();
    icon.set ("name", "icon");
    gbpanel3.add (icon);
    icon.set ("GBConstraints", new GBConstraints("x=1;y=3;fill=horizontal"));
    icon.set ("numColumns", new Integer(50));
  
    classLabel = new LabelShadow();
    classLabel.set ("name", "classLabel");
    gbpanel3.add (classLabel);
    classLabel.set ("GBConstraints", new GBConstraints("x=0;y=1"));
    classLabel.set ("text", "Class");
  
    descriptionLabel = new LabelShadow();
    descriptionLabel.set ("name", "descriptionLabel");
    gbpanel3.add (descriptionLabel);
    descriptionLabel.set ("GBConstraints", new GBConstraints("x=0;y=2"));
    descriptionLabel.set ("text", "Description");
  
    iconLabel = new LabelShadow();
    iconLabel.set ("name", "iconLabel");
    gbpanel3.add (iconLabel);
    iconLabel.set ("GBConstraints", new GBConstraints("x=0;y=3"));
    iconLabel.set ("text", "Menu Label");
  
    labelbar2 = new LabelBarShadow();
    labelbar2.set ("name", "labelbar2");
    gbpanel3.add (labelbar2);
    // The separator and the button panel below it each span all three columns (width=3).
    labelbar2.set ("GBConstraints", new GBConstraints("x=0;y=5;width=3;fill=horizontal"));
  
    gbpanel4 = new GBPanelShadow();
    gbpanel4.set ("name", "gbpanel4");
    gbpanel3.add (gbpanel4);
    gbpanel4.set ("GBConstraints", new GBConstraints("x=0;y=6;width=3;fill=both"));
    
    int[] gbpanel4ColumnWidths = {14, 14};
    gbpanel4.set ("columnWidths", gbpanel4ColumnWidths);
    
    // Both columns have zero weight, so Modify and Cancel keep their own width.
    double[] gbpanel4ColumnWeights = {0.0, 0.0};
    gbpanel4.set ("columnWeights", gbpanel4ColumnWeights);
  
    modify = new ButtonShadow();
    modify.set ("name", "modify");
    gbpanel4.add (modify);
    modify.set ("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    modify.set ("text", "Modify");
  
    cancel = new ButtonShadow();
    cancel.set ("name", "cancel");
    gbpanel4.add (cancel);
    cancel.set ("GBConstraints", new GBConstraints("x=1;y=0;fill=both"));
    cancel.set ("text", "Cancel");
  
    // The error dialog is hidden and modal; unlike deleteDialog, it is given no choices here.
    errorDialog = new ChoiceDialog();
    errorDialog.set ("name", "errorDialog");
    add (errorDialog);
    errorDialog.set ("title", "Visual Java: Error");
    errorDialog.set ("visible", Boolean.FALSE);
    errorDialog.set ("modal", Boolean.TRUE);
    errorDialog.set ("layoutSize", new java.awt.Dimension(700, 500));
    errorDialog.set ("layoutLocation", new java.awt.Point(70, 272));
  
    deleteDialog = new ChoiceDialog();
    deleteDialog.set ("name", "deleteDialog");
    add (deleteDialog);
    // The two button labels come from one text converted to a String[], the same way as the
    // selector items.
    deleteDialog.set ("choices", convert("[Ljava.lang.String;", "Delete,Cancel"));
    deleteDialog.set ("title", "Visual Java: Confirm Deletion");
    deleteDialog.set ("visible", Boolean.FALSE);
    deleteDialog.set ("layoutSize", new java.awt.Dimension(700, 500));
    deleteDialog.set ("layoutLocation", new java.awt.Point(72, 288));
	}

  /**
   * Looks up the converter registered under the given type name and parses the text with it;
   * nothing here catches what the lookup or the parse throws, so that reaches the constructor.
   */
  private Object convert(String type, String value) {
    return Converter.getConverter(type).convertFromString(value);
  }
}
