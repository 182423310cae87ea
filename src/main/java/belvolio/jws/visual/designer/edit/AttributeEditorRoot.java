/*
 * Builds the widget tree for the attribute editor window: a frame holding a grid panel whose row 0
 * is a scrolling area for attribute slots, row 1 a label bar and row 2 a strip of five buttons.
 * Each shadow is created, named, added to its parent and then given its layout attributes, so the
 * tree is complete before any body exists. The public fields let AttributeEditor reach individual
 * shadows after construction, for example to add Slot rows to slotPanel, toggle the buttons and
 * resize panels when the scrollbar appears or disappears.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.ScrollPanelShadow;
import belvolio.jws.visual.rt.shadow.ScrollableAreaShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

public class AttributeEditorRoot extends Root {

	// Connection List: 
	public Root root1;
	/**
	 * Top-level window; AttributeEditor packs it once, on the first reset after the group is
	 * shown.
	 */
	public FrameShadow frame;
	public GBPanelShadow topPanel;
	public LabelBarShadow labelbar;
	/**
	 * AttributeEditor sets its lineHeight to the preferred height of the first slot and reads its
	 * body size to decide whether a scrollbar is needed.
	 */
	public ScrollableAreaShadow scrollableArea;
	public ScrollPanelShadow scrollPanel;
	public GBPanelShadow scrollAreaPanel;
	/**
	 * Receives one Slot per attribute, added by AttributeEditor with gridx 0 and gridy equal to
	 * the slot's index in its list.
	 */
	public GBPanelShadow slotPanel;
	public GBPanelShadow gbpanel2;
	public ButtonShadow ok;
	public ButtonShadow apply;
	public ButtonShadow reset;
	public ButtonShadow cancel;
	/**
	 * AttributeEditor sets this button's visible attribute from whether the designer's help
	 * facility is available.
	 */
	public ButtonShadow help;

	public AttributeEditorRoot(Group VJ) {
		setGroup(VJ);

		//
		//	ROOT
		//
		this.frame = new FrameShadow();
		this.frame.set("name","frame");
		this.add(frame);

		// FRAME
		this.frame.set("title","Visual Java: Attribute Editor");
		this.frame.set("layoutSize",new Dimension(860,650));
		this.frame.set("layoutLocation",new Point(315,35));

		this.topPanel = new GBPanelShadow();
		this.topPanel.set("name","topPanel");
		this.frame.add(topPanel);

		// GBPANEL
		int[] topPanelRowHeights = {14,14,14};
		this.topPanel.set("rowHeights",topPanelRowHeights);
		this.topPanel.set("GBConstraints",new GBConstraints("x=0;y=0;fill=both"));
		int[] topPanelColumnWidths = {14};
		this.topPanel.set("columnWidths",topPanelColumnWidths);
		this.topPanel.set("layoutSize",new Dimension(700,500));
		// Only row 0, the scroll panel, takes extra vertical space; the label bar and button strip
		// keep their preferred height.
		double[] topPanelRowWeights = {1.0,0.0,0.0};
		this.topPanel.set("rowWeights",topPanelRowWeights);
		double[] topPanelColumnWeights = {1.0};
		this.topPanel.set("columnWeights",topPanelColumnWeights);
		this.topPanel.set("layoutLocation",new Point(320,61));

		this.labelbar = new LabelBarShadow();
		this.labelbar.set("name","labelbar");
		this.topPanel.add(labelbar);

		// LABELBAR
		this.labelbar.set("GBConstraints",new GBConstraints("x=0;y=1;fill=horizontal"));

		this.gbpanel2 = new GBPanelShadow();
		this.gbpanel2.set("name","gbpanel2");
		this.topPanel.add(gbpanel2);

		// GBPANEL
		int[] gbpanel2RowHeights = {14};
		this.gbpanel2.set("rowHeights",gbpanel2RowHeights);
		this.gbpanel2.set("GBConstraints",new GBConstraints("x=0;y=2;fill=both"));
		int[] gbpanel2ColumnWidths = {14,14,14,14,0};
		this.gbpanel2.set("columnWidths",gbpanel2ColumnWidths);
		double[] gbpanel2RowWeights = {0.0};
		this.gbpanel2.set("rowWeights",gbpanel2RowWeights);
		// All column weights are zero, so the five buttons at x=0 to x=4 keep their natural width
		// instead of stretching across the strip.
		double[] gbpanel2ColumnWeights = {0.0,0.0,0.0,0.0,0.0};
		this.gbpanel2.set("columnWeights",gbpanel2ColumnWeights);

		this.ok = new ButtonShadow();
		this.ok.set("name","ok");
		this.gbpanel2.add(ok);

		// BUTTON
		this.ok.set("GBConstraints",new GBConstraints("x=0;y=0"));
		this.ok.set("text","OK");

		this.apply = new ButtonShadow();
		this.apply.set("name","apply");
		this.gbpanel2.add(apply);

		// BUTTON
		this.apply.set("GBConstraints",new GBConstraints("x=1;y=0"));
		this.apply.set("text","Apply");

		this.reset = new ButtonShadow();
		this.reset.set("name","reset");
		this.gbpanel2.add(reset);

		// BUTTON
		this.reset.set("GBConstraints",new GBConstraints("x=2;y=0"));
		this.reset.set("text","Reset");

		this.cancel = new ButtonShadow();
		this.cancel.set("name","cancel");
		this.gbpanel2.add(cancel);

		// BUTTON
		this.cancel.set("GBConstraints",new GBConstraints("x=3;y=0"));
		this.cancel.set("text","Cancel");

		this.help = new ButtonShadow();
		this.help.set("name","help");
		this.gbpanel2.add(help);

		// BUTTON
		this.help.set("GBConstraints",new GBConstraints("x=4;y=0"));
		this.help.set("text","Help");

		this.scrollPanel = new ScrollPanelShadow();
		this.scrollPanel.set("name","scrollPanel");
		this.topPanel.add(scrollPanel);

		// SCROLLPANEL
		this.scrollPanel.set("GBConstraints",new GBConstraints("x=0;y=0;fill=both"));

		this.scrollableArea = new ScrollableAreaShadow();
		this.scrollableArea.set("name","scrollableArea");
		this.scrollPanel.add(scrollableArea);

		this.scrollAreaPanel = new GBPanelShadow();
		this.scrollAreaPanel.set("name","scrollAreaPanel");
		// The scrollable area's only child; AttributeEditor resizes its body height to match the
		// area when no scrollbar is shown.
		this.scrollableArea.add(scrollAreaPanel);

		// GBPANEL
		int[] scrollAreaPanelRowHeights = {14};
		this.scrollAreaPanel.set("rowHeights",scrollAreaPanelRowHeights);
		int[] scrollAreaPanelColumnWidths = {14};
		this.scrollAreaPanel.set("columnWidths",scrollAreaPanelColumnWidths);
		double[] scrollAreaPanelRowWeights = {1.0};
		this.scrollAreaPanel.set("rowWeights",scrollAreaPanelRowWeights);
		double[] scrollAreaPanelColumnWeights = {1.0};
		this.scrollAreaPanel.set("columnWeights",scrollAreaPanelColumnWeights);

		this.slotPanel = new GBPanelShadow();
		this.slotPanel.set("name","slotPanel");
		this.scrollAreaPanel.add(slotPanel);

		// GBPANEL
		int[] slotPanelRowHeights = {14};
		this.slotPanel.set("rowHeights",slotPanelRowHeights);
		// Horizontal fill with a north anchor makes slots span the full width and stack from the
		// top, leaving any spare height below the last slot.
		this.slotPanel.set("GBConstraints",new GBConstraints("x=0;y=0;fill=horizontal"));
		int[] slotPanelColumnWidths = {14};
		this.slotPanel.set("columnWidths",slotPanelColumnWidths);
		this.slotPanel.set("anchor",new AnchorEnum("north"));
		double[] slotPanelRowWeights = {0.0};
		this.slotPanel.set("rowWeights",slotPanelRowWeights);
		double[] slotPanelColumnWeights = {1.0};
		this.slotPanel.set("columnWeights",slotPanelColumnWeights);

	}

	/**
	 * Looks up the Converter registered for the given type name and parses the string with it.
	 */
	private Object convert(String type, String value) {
		return Converter.getConverter(type).convertFromString(value);
	}
}
