/*
 * Builds, in its constructor, the shadow tree for an operations editor window: a frame holding one
 * grid-bag panel whose eight rows hold, top to bottom, a title bar, a name row, Filter and Action
 * buttons, a separator bar, list control buttons, the list, another bar and a row of dialog
 * buttons. Each shadow is created, named, attached to its parent and then given its remaining
 * attributes through string-keyed set calls. Two more top-level windows, a filter editor and an
 * action editor, are added to the root beside the frame and start hidden.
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

public class OpsEditorRoot extends Root
  {

  /**
   * Top-level window; every visible control below is nested inside it through gbpanel3.
   */
  public FrameShadow opframe;
  public OpFilterEditor filterEditor;
  public OpActionEditor actionEditor;
  /**
   * Outer grid-bag panel of the frame, one column by eight rows; each child's GBConstraints y
   * value picks its row.
   */
  public GBPanelShadow gbpanel3;
  public GenericComponentShadow list;
  public GBPanelShadow gbpanel4;
  public ButtonShadow insert;
  public ButtonShadow delete;
  public ImageButtonShadow uparrow;
  public ImageButtonShadow downarrow;
  public LabelBarShadow labelbar1;
  public GBPanelShadow gbpanel1;
  public ButtonShadow filterButton;
  public ButtonShadow actionButton;
  public GBPanelShadow gbpanel2;
  public LabelShadow nameLabel;
  public TextFieldShadow nameField;
  public LabelBarShadow nameBar;
  public GBPanelShadow gbpanel5;
  public ButtonShadow help;
  public ButtonShadow ok;
  public ButtonShadow apply;
  public ButtonShadow reset;
  public ButtonShadow cancel;
  public LabelBarShadow labelbar2;
  public Root root1;

  public OpsEditorRoot(Group group)
    {
    // Records the owning group before any child shadow is created or added.
    setGroup(group);
    opframe = new FrameShadow();
    opframe.set("name", "opframe");
    this.add(this.opframe);
    opframe.set("location", new Point(20, 660));
    opframe.set("title", "Visual Java: Operations");
    opframe.set("layoutSize", new Dimension(796, 878));
    opframe.set("layoutLocation", new Point(306, 35));
    gbpanel3 = new GBPanelShadow();
    gbpanel3.set("name", "gbpanel3");
    opframe.add(this.gbpanel3);
    // Eight rows of height 14 in a single column of width 14; these act as minimum sizes, and the
    // weights below decide who gets extra space.
    int[] sizes = {14, 14, 14, 14, 14, 14, 14, 14};
    gbpanel3.set("rowHeights", sizes);
    // Each reuse of sizes and weights assigns a fresh array instead of overwriting elements, so no
    // two set calls are handed the same array instance.
    sizes = new int[] {14};
    gbpanel3.set("columnWidths", sizes);
    // Only row 5 has weight 1, and that row holds the list (y=5), so when the frame grows taller
    // the list takes all the extra height while the bars and button rows keep their size.
    double[] weights = {0, 0, 0, 0, 0, 1, 0, 0};
    gbpanel3.set("rowWeights", weights);
    // The single column has weight 1.0, so every row stretches across the full width of the frame.
    weights = new double[] {1.0};
    gbpanel3.set("columnWeights", weights);
    list = new GenericComponentShadow();
    list.set("name", "list");
    gbpanel3.add(this.list);
    list.set("GBConstraints", new GBConstraints("x=0;y=5;fill=both"));
    // The list's concrete component is named by a class-name string rather than by a dedicated
    // shadow type.
    list.set("class", "belvolio.jws.visual.rt.awt.TextList");
    gbpanel4 = new GBPanelShadow();
    gbpanel4.set("name", "gbpanel4");
    gbpanel3.add(this.gbpanel4);
    sizes = new int[] {14};
    gbpanel4.set("rowHeights", sizes);
    gbpanel4.set("GBConstraints", new GBConstraints("x=0;y=4;fill=both"));
    // Five columns for the list controls: Insert at x=0, Delete at x=1, the two arrows at x=3 and
    // x=4.
    sizes = new int[] {14, 14, 14, 14, 0};
    gbpanel4.set("columnWidths", sizes);
    weights = new double[] {0.0};
    gbpanel4.set("rowWeights", weights);
    // Column 2 holds no component and is the only column with weight, so spare width collects
    // between Delete and the arrow buttons, pushing the arrows to the right edge.
    weights = new double[] {0.0, 0.0, 1.0, 0.0, 0.0};
    gbpanel4.set("columnWeights", weights);
    insert = new ButtonShadow();
    insert.set("name", "insert");
    gbpanel4.add(this.insert);
    insert.set("GBConstraints", new GBConstraints("x=0;y=0"));
    insert.set("text", "Insert");
    delete = new ButtonShadow();
    delete.set("name", "delete");
    gbpanel4.add(this.delete);
    delete.set("GBConstraints", new GBConstraints("x=1;y=0"));
    // Delete and both arrow buttons start disabled, and nothing in this constructor enables them.
    delete.set("enabled", Boolean.FALSE);
    delete.set("text", "Delete");
    uparrow = new ImageButtonShadow();
    uparrow.set("name", "uparrow");
    gbpanel4.add(this.uparrow);
    uparrow.set("GBConstraints", new GBConstraints("x=3;y=0"));
    uparrow.set("enabled", Boolean.FALSE);
    uparrow.set("image", new ImageRef("../lib/visual/images/designer/uparrow.gif;16x16"));
    downarrow = new ImageButtonShadow();
    downarrow.set("name", "downarrow");
    gbpanel4.add(this.downarrow);
    downarrow.set("GBConstraints", new GBConstraints("x=4;y=0"));
    downarrow.set("enabled", Boolean.FALSE);
    downarrow.set("image", new ImageRef("../lib/visual/images/designer/downarrow.gif;16x16"));
    labelbar1 = new LabelBarShadow();
    labelbar1.set("name", "labelbar1");
    gbpanel3.add(this.labelbar1);
    // ipady=6 adds internal vertical padding so this bar is taller than its content; labelbar2 at
    // row 6 has no such padding.
    labelbar1.set("GBConstraints", new GBConstraints("x=0;y=3;fill=horizontal;ipady=6"));
    gbpanel1 = new GBPanelShadow();
    gbpanel1.set("name", "gbpanel1");
    gbpanel3.add(this.gbpanel1);
    sizes = new int[] {14};
    gbpanel1.set("rowHeights", sizes);
    gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
    sizes = new int[] {14, 14};
    gbpanel1.set("columnWidths", sizes);
    weights = new double[] {0.0};
    gbpanel1.set("rowWeights", weights);
    // Both columns weigh 1.0 and both buttons fill horizontally, so Filter and Action split the
    // row width equally.
    weights = new double[] {1.0, 1.0};
    gbpanel1.set("columnWeights", weights);
    filterButton = new ButtonShadow();
    filterButton.set("name", "filterButton");
    gbpanel1.add(this.filterButton);
    filterButton.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
    filterButton.set("text", "Filter...");
    actionButton = new ButtonShadow();
    actionButton.set("name", "actionButton");
    gbpanel1.add(this.actionButton);
    actionButton.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
    actionButton.set("text", "Action...");
    gbpanel2 = new GBPanelShadow();
    gbpanel2.set("name", "gbpanel2");
    gbpanel3.add(this.gbpanel2);
    sizes = new int[] {14};
    gbpanel2.set("rowHeights", sizes);
    gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
    sizes = new int[] {14, 14};
    gbpanel2.set("columnWidths", sizes);
    weights = new double[] {0.0};
    gbpanel2.set("rowWeights", weights);
    // The label column has weight 0 and the text field column weight 1, so only the field widens
    // when the frame does.
    weights = new double[] {0.0, 1.0};
    gbpanel2.set("columnWeights", weights);
    nameLabel = new LabelShadow();
    nameLabel.set("name", "nameLabel");
    gbpanel2.add(this.nameLabel);
    nameLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
    // The name label and field start disabled, in step with the bar text saying no object is
    // selected.
    nameLabel.set("enabled", Boolean.FALSE);
    nameLabel.set("text", "Op Name");
    nameField = new TextFieldShadow();
    nameField.set("name", "nameField");
    gbpanel2.add(this.nameField);
    nameField.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
    nameField.set("enabled", Boolean.FALSE);
    nameBar = new LabelBarShadow();
    nameBar.set("name", "nameBar");
    gbpanel3.add(this.nameBar);
    nameBar.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal;ipady=6"));
    nameBar.set("text", "no object selected");
    gbpanel5 = new GBPanelShadow();
    gbpanel5.set("name", "gbpanel5");
    gbpanel3.add(this.gbpanel5);
    sizes = new int[] {14};
    gbpanel5.set("rowHeights", sizes);
    gbpanel5.set("GBConstraints", new GBConstraints("x=0;y=7;fill=both"));
    sizes = new int[] {14, 14, 14, 14, 0};
    gbpanel5.set("columnWidths", sizes);
    weights = new double[] {0.0};
    gbpanel5.set("rowWeights", weights);
    // All five column weights are 0, so no button column absorbs spare width.
    weights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0};
    gbpanel5.set("columnWeights", weights);
    help = new ButtonShadow();
    help.set("name", "help");
    gbpanel5.add(this.help);
    // Help is added first, but its x=4 places it last; grid position, not add order, sets the
    // left-to-right order OK, Apply, Reset, Cancel, Help.
    help.set("GBConstraints", new GBConstraints("x=4;y=0"));
    help.set("text", "Help");
    ok = new ButtonShadow();
    ok.set("name", "ok");
    gbpanel5.add(this.ok);
    ok.set("GBConstraints", new GBConstraints("x=0;y=0"));
    ok.set("text", "OK");
    apply = new ButtonShadow();
    apply.set("name", "apply");
    gbpanel5.add(this.apply);
    apply.set("GBConstraints", new GBConstraints("x=1;y=0"));
    apply.set("text", "Apply");
    reset = new ButtonShadow();
    reset.set("name", "reset");
    gbpanel5.add(this.reset);
    reset.set("GBConstraints", new GBConstraints("x=2;y=0"));
    reset.set("text", "Reset");
    cancel = new ButtonShadow();
    cancel.set("name", "cancel");
    gbpanel5.add(this.cancel);
    cancel.set("GBConstraints", new GBConstraints("x=3;y=0"));
    cancel.set("text", "Cancel");
    labelbar2 = new LabelBarShadow();
    labelbar2.set("name", "labelbar2");
    gbpanel3.add(this.labelbar2);
    labelbar2.set("GBConstraints", new GBConstraints("x=0;y=6;fill=horizontal"));
    // The filter and action editors are added to the root itself, not inside opframe, so each is
    // its own window with its own location, title and layout size.
    filterEditor = new OpFilterEditor();
    filterEditor.set("name", "filterEditor");
    this.add(this.filterEditor);
    filterEditor.set("location", new Point(274, 659));
    filterEditor.set("title", "Operations: Filter");
    // Both sub-editors start invisible.
    filterEditor.set("visible", Boolean.FALSE);
    filterEditor.set("layoutSize", new Dimension(618, 731));
    actionEditor = new OpActionEditor();
    actionEditor.set("name", "actionEditor");
    this.add(this.actionEditor);
    actionEditor.set("location", new Point(570, 660));
    actionEditor.set("title", "Operations: Action");
    actionEditor.set("visible", Boolean.FALSE);
    actionEditor.set("layoutSize", new Dimension(747, 892));
    }

  /**
   * Looks up the converter registered for the type name and parses the string with it.
   */
  private Object convert(String type, String value)
    {
    return Converter.getConverter(type).convertFromString(value);
    }

  }
