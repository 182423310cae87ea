/*
 * Builds, in one constructor, the fixed widget tree of an RGB colour editor window out of shadow
 * objects: a frame holding an outer grid with a control area above a row of dialog buttons. Each
 * widget is created, named, attached to its parent and then given its properties through
 * string-keyed set calls. Placement is given as GBConstraints strings naming the grid cell, span
 * and fill. The control area holds red, green and blue scrollbars with a numeric text field beside
 * each, read-only closest and real colour fields, a reset-to-default button and a preview canvas.
 * The public fields expose the widgets so other code can read and drive them after construction.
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
import belvolio.jws.visual.rt.shadow.VJCanvasShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ScrollbarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.OrientationEnum;
import belvolio.jws.visual.rt.type.ReliefEnum;

public class ColorEditorRoot extends Root {

  public ButtonShadow cancel;
  public ButtonShadow help;
  public ScrollbarShadow redScrollbar;
  public ScrollbarShadow greenScrollbar;
  public ScrollbarShadow blueScrollbar;
  public ButtonShadow reset;
  public LabelBarShadow labelbar1;
  public ButtonShadow apply;
  public TextFieldShadow closestColor;
  public FrameShadow frame;
  public ButtonShadow moreButton;
  public LabelBarShadow realLabel;
  public GBPanelShadow centerPanel;
  /**
   * Canvas inside the groove-bordered Preview panel, filling that panel's single cell.
   */
  public VJCanvasShadow colorCanvas;
  public TextFieldShadow redText;
  public TextFieldShadow blueText;
  public TextFieldShadow greenText;
  public GBPanelShadow gbpanel3;
  public Root root1;
  public TextFieldShadow realColor;
  public ButtonShadow ok;
  public LabelBarShadow closestLabel;
  public GBPanelShadow bottomPanel;
  public GBPanelShadow sidePanel;
  public GBPanelShadow controlPanel;
  public GBPanelShadow topPanel;
  public GBPanelShadow gbpanel1;
  public GBPanelShadow buttonPanel;
  public ButtonShadow defaultButton;

	/**
	 * The group is set first, so it is in place before any child widget is created or added.
	 */
	public ColorEditorRoot(Group group) {
		setGroup(group);

		frame = new FrameShadow();
		frame.set("name", "frame");
		add(frame);
		frame.set("location", new Point(310, 40));
		frame.set("title", "Visual Java: color editor");
		frame.set("layoutSize", new Dimension(950, 978));
		frame.set("layoutLocation", new Point(232, 40));

		// Outer grid of one column and two rows: row weights 1.0 and 0.0 give all extra window
		// height to row 0, the control panel, while row 1, the button bar, keeps its preferred
		// height.
		gbpanel1 = new GBPanelShadow();
		gbpanel1.set("name", "gbpanel1");
		frame.add(gbpanel1);
		gbpanel1.set("rowHeights", new int[] { 14, 14 });
		gbpanel1.set("columnWidths", new int[] { 14 });
		gbpanel1.set("rowWeights", new double[] { 1.0, 0.0 });
		gbpanel1.set("columnWeights", new double[] { 1.0 });

		// Two-column grid. Column 0 (weight 1.0) holds the scrollbars, colour fields and preview
		// and stretches with the window, while column 1 (weight 0.0) holds the numeric fields at a
		// fixed width. Row 0 has weight 0, so the scrollbar row keeps its natural height, and rows
		// 1 and 2 split any extra height evenly.
		controlPanel = new GBPanelShadow();
		controlPanel.set("name", "controlPanel");
		gbpanel1.add(controlPanel);
		controlPanel.set("rowHeights", new int[] { 14, 14, 14 });
		controlPanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		controlPanel.set("columnWidths", new int[] { 14, 14 });
		controlPanel.set("rowWeights", new double[] { 0.0, 1.0, 1.0 });
		controlPanel.set("columnWeights", new double[] { 1.0, 0.0 });

		topPanel = new GBPanelShadow();
		topPanel.set("name", "topPanel");
		controlPanel.add(topPanel);
		topPanel.set("rowHeights", new int[] { 14, 14, 14 });
		topPanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		topPanel.set("columnWidths", new int[] { 14 });
		// A right inset of 6 leaves a gap between the scrollbars and the numeric fields in column
		// 1.
		topPanel.set("insets", new Insets(0, 0, 0, 6));
		topPanel.set("rowWeights", new double[] { 1.0, 1.0, 1.0 });
		topPanel.set("columnWeights", new double[] { 1.0 });

		// Each channel scrollbar steps by 1 per line and 100 per page up to a maximum of 255, so
		// two page steps from 0 land on 200. Its background colour is parsed from a colour name
		// through convert.
		redScrollbar = new ScrollbarShadow();
		redScrollbar.set("name", "redScrollbar");
		topPanel.add(redScrollbar);
		redScrollbar.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
		redScrollbar.set("lineIncrement", new Integer(1));
		redScrollbar.set("background", convert("java.awt.Color", "red"));
		redScrollbar.set("pageIncrement", new Integer(100));
		redScrollbar.set("maximum", new Integer(255));
		redScrollbar.set("orientation", new OrientationEnum("horizontal"));

		greenScrollbar = new ScrollbarShadow();
		greenScrollbar.set("name", "greenScrollbar");
		topPanel.add(greenScrollbar);
		greenScrollbar.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
		greenScrollbar.set("lineIncrement", new Integer(1));
		greenScrollbar.set("background", convert("java.awt.Color", "green"));
		greenScrollbar.set("pageIncrement", new Integer(100));
		greenScrollbar.set("maximum", new Integer(255));
		greenScrollbar.set("orientation", new OrientationEnum("horizontal"));

		blueScrollbar = new ScrollbarShadow();
		blueScrollbar.set("name", "blueScrollbar");
		topPanel.add(blueScrollbar);
		blueScrollbar.set("GBConstraints", new GBConstraints("x=0;y=2;fill=horizontal"));
		blueScrollbar.set("lineIncrement", new Integer(1));
		blueScrollbar.set("background", convert("java.awt.Color", "blue"));
		blueScrollbar.set("pageIncrement", new Integer(100));
		blueScrollbar.set("maximum", new Integer(255));
		blueScrollbar.set("orientation", new OrientationEnum("horizontal"));

		centerPanel = new GBPanelShadow();
		centerPanel.set("name", "centerPanel");
		controlPanel.add(centerPanel);
		centerPanel.set("rowHeights", new int[] { 14, 14, 14, 14 });
		// width=2 spans both controlPanel columns, so this panel also runs under the numeric
		// fields of column 1.
		centerPanel.set("GBConstraints", new GBConstraints("x=0;y=1;width=2;fill=both"));
		centerPanel.set("columnWidths", new int[] { 14, 14 });
		// Rows 0, 2 and 3 (the two labels and the real colour field) share extra height, while row
		// 1, with the closest-colour field and its button, stays fixed. Column 0 stretches and
		// column 1 does not.
		centerPanel.set("rowWeights", new double[] { 1.0, 0.0, 1.0, 1.0 });
		centerPanel.set("columnWeights", new double[] { 1.0, 0.0 });

		closestColor = new TextFieldShadow();
		closestColor.set("name", "closestColor");
		centerPanel.add(closestColor);
		closestColor.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
		closestColor.set("numColumns", new Integer(20));
		// Display-only: with editable false the user cannot type into this field.
		closestColor.set("editable", Boolean.FALSE);

		moreButton = new ButtonShadow();
		moreButton.set("name", "moreButton");
		centerPanel.add(moreButton);
		// Sits beside the closest-colour field in column 1; fill=vertical stretches it to the row
		// height without widening it.
		moreButton.set("GBConstraints", new GBConstraints("x=1;y=1;fill=vertical"));
		moreButton.set("standard", Boolean.FALSE);
		moreButton.set("text", "...");

		closestLabel = new LabelBarShadow();
		closestLabel.set("name", "closestLabel");
		centerPanel.add(closestLabel);
		// The label spans both columns, above the field and button of row 1.
		closestLabel.set("GBConstraints", new GBConstraints("x=0;y=0;width=2;fill=horizontal"));
		closestLabel.set("text", "closest color");

		realColor = new TextFieldShadow();
		realColor.set("name", "realColor");
		centerPanel.add(realColor);
		// 25 columns against 20 for the closest-colour field, and it spans both columns because
		// nothing sits beside it in row 3.
		realColor.set("GBConstraints", new GBConstraints("x=0;y=3;width=2;fill=horizontal"));
		realColor.set("numColumns", new Integer(25));
		realColor.set("editable", Boolean.FALSE);

		realLabel = new LabelBarShadow();
		realLabel.set("name", "realLabel");
		centerPanel.add(realLabel);
		realLabel.set("GBConstraints", new GBConstraints("x=0;y=2;width=2;fill=horizontal"));
		realLabel.set("text", "real color");

		bottomPanel = new GBPanelShadow();
		bottomPanel.set("name", "bottomPanel");
		controlPanel.add(bottomPanel);
		bottomPanel.set("rowHeights", new int[] { 14, 14, 14 });
		// Spans both controlPanel columns in row 2. Row weights 1.0, 0.0, 0.0 give extra height
		// only to row 0, while the default-colour button in row 1 and the label bar in row 2 keep
		// their preferred height.
		bottomPanel.set("GBConstraints", new GBConstraints("x=0;y=2;width=2;fill=both"));
		bottomPanel.set("columnWidths", new int[] { 14 });
		bottomPanel.set("rowWeights", new double[] { 1.0, 0.0, 0.0 });
		bottomPanel.set("columnWeights", new double[] { 1.0 });

		defaultButton = new ButtonShadow();
		defaultButton.set("name", "defaultButton");
		bottomPanel.add(defaultButton);
		defaultButton.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
		defaultButton.set("text", "Reset to default color");

		labelbar1 = new LabelBarShadow();
		labelbar1.set("name", "labelbar1");
		bottomPanel.add(labelbar1);
		labelbar1.set("GBConstraints", new GBConstraints("x=0;y=2;fill=horizontal"));

		gbpanel3 = new GBPanelShadow();
		gbpanel3.set("name", "gbpanel3");
		bottomPanel.add(gbpanel3);
		gbpanel3.set("rowHeights", new int[] { 14 });
		gbpanel3.set("columnWidths", new int[] { 14 });
		// Groove border labelled Preview with 6-pixel top and bottom insets. Its single cell has
		// weight 1 in both directions, so the canvas grows with whatever space the panel gets.
		gbpanel3.set("borderRelief", new ReliefEnum("groove"));
		gbpanel3.set("borderLabel", "Preview");
		gbpanel3.set("insets", new Insets(6, 0, 6, 0));
		gbpanel3.set("rowWeights", new double[] { 1.0 });
		gbpanel3.set("columnWeights", new double[] { 1.0 });

		colorCanvas = new VJCanvasShadow();
		colorCanvas.set("name", "colorCanvas");
		gbpanel3.add(colorCanvas);
		colorCanvas.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));

		sidePanel = new GBPanelShadow();
		sidePanel.set("name", "sidePanel");
		controlPanel.add(sidePanel);
		sidePanel.set("rowHeights", new int[] { 14, 14, 14 });
		// fill=vertical lets the column of numeric fields take the height of controlPanel row 0
		// while keeping its own width; the inset adds a right-hand gap of 10.
		sidePanel.set("GBConstraints", new GBConstraints("x=1;y=0;fill=vertical"));
		sidePanel.set("columnWidths", new int[] { 14 });
		sidePanel.set("insets", new Insets(0, 0, 0, 10));
		// Every weight is 0, so no row or column of this panel takes extra space and the fields
		// keep their preferred size.
		sidePanel.set("rowWeights", new double[] { 0.0, 0.0, 0.0 });
		sidePanel.set("columnWeights", new double[] { 0.0 });

		// redText, greenText and blueText occupy rows 0 to 2 here, the same row index as their
		// scrollbar in topPanel. Each starts with padded text around 0 and is 5 columns wide.
		redText = new TextFieldShadow();
		redText.set("name", "redText");
		sidePanel.add(redText);
		redText.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
		redText.set("text", " 0    ");
		redText.set("numColumns", new Integer(5));

		greenText = new TextFieldShadow();
		greenText.set("name", "greenText");
		sidePanel.add(greenText);
		greenText.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
		greenText.set("text", " 0    ");
		greenText.set("numColumns", new Integer(5));

		blueText = new TextFieldShadow();
		blueText.set("name", "blueText");
		sidePanel.add(blueText);
		blueText.set("GBConstraints", new GBConstraints("x=0;y=2;fill=horizontal"));
		blueText.set("text", " 0    ");
		blueText.set("numColumns", new Integer(5));

		buttonPanel = new GBPanelShadow();
		buttonPanel.set("name", "buttonPanel");
		gbpanel1.add(buttonPanel);
		buttonPanel.set("rowHeights", new int[] { 14 });
		buttonPanel.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
		// Five columns for the Ok, Apply, Reset, Cancel and Help buttons at x=0 to 4. With every
		// column weight 0, the buttons keep their natural width.
		buttonPanel.set("columnWidths", new int[] { 14, 14, 14, 14, 0 });
		buttonPanel.set("rowWeights", new double[] { 0.0 });
		buttonPanel.set("columnWeights", new double[] { 0.0, 0.0, 0.0, 0.0, 0.0 });

		ok = new ButtonShadow();
		ok.set("name", "ok");
		buttonPanel.add(ok);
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

	/**
	 * Looks up the Converter registered for the type name and parses the string with it; here it
	 * is used only for the three scrollbar background colours.
	 */
	private Object convert(String type, String value) {
		return Converter.getConverter(type).convertFromString(value);
	}
}
