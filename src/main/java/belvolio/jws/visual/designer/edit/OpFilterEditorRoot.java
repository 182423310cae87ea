/*
 * Builds, in its constructor, the shadow tree for a frame that edits one operation filter, and
 * keeps each shadow in a public field so code holding this root can read and set its attributes.
 * The frame holds one grid panel whose five rows are, top to bottom: the filter type row, a label
 * bar, a card panel, a second label bar and the button row. The card panel carries two cards,
 * "Event" and "Message", whose names match the two items of the filter type choice, and only the
 * Event card starts visible. Each shadow is created, named, added to its parent and then given its
 * layout and content attributes.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.CardPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.GenericComponentShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ChoiceShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ListShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

public class OpFilterEditorRoot extends Root {
	public FrameShadow filterFrame;
	public GBPanelShadow gbpanel5;
	public LabelBarShadow labelbar1;
	public LabelBarShadow labelbar3;
	public CardPanelShadow cardPanel;
	public GBPanelShadow messagePanel;
	public LabelShadow nameLabel;
	public LabelShadow typeLabel;
	public LabelShadow targetNameLabel;
	public TextFieldShadow name;
	public TextFieldShadow type;
	public TextFieldShadow targetName;
	public GBPanelShadow eventPanel;
	public LabelShadow idLabel;
	public ChoiceShadow id;
	public CheckboxShadow keyBox;
	public GenericComponentShadow key;
	public CheckboxShadow modifiersBox;
	public ListShadow modifiers;
	public CheckboxShadow clickCountBox;
	public ChoiceShadow clickCount;
	public GBPanelShadow filterPanel;
	public LabelShadow filterTypeLabel;
	public ChoiceShadow filterType;
	public GBPanelShadow buttonPanel;
	public ButtonShadow help;
	public ButtonShadow ok;
	public ButtonShadow apply;
	public ButtonShadow reset;
	public ButtonShadow cancel;
	public Root root1;

	/**
	 * Takes the group that owns this root and sets it before any shadow is built or added.
	 */
	public OpFilterEditorRoot(Group group) {
		setGroup(group);

		filterFrame = new FrameShadow();
		filterFrame.set("name", "filterFrame");
		add(filterFrame);
		filterFrame.set("location", new Point(325, 26));
		filterFrame.set("title", "Operations: Filter");
		filterFrame.set("layoutSize", new Dimension(713, 886));
		filterFrame.set("layoutLocation", new Point(306, 35));
		gbpanel5 = new GBPanelShadow();
		gbpanel5.set("name", "gbpanel5");
		filterFrame.add(gbpanel5);
		// The five row heights and weights match the five children placed at y=0 to y=4. With
		// weights {0,0,1,0,0}, only row 2, the card panel, takes spare height, so the filter row,
		// both label bars and the buttons keep their natural height.
		int[] gbpanel5RowHeights = new int[]{14,14,14,14,14};
		gbpanel5.set("rowHeights", gbpanel5RowHeights);
		gbpanel5.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] gbpanel5ColumnWidths = new int[]{14};
		gbpanel5.set("columnWidths", gbpanel5ColumnWidths);
		double[] gbpanel5RowWeights = new double[]{0.0,0.0,1.0,0.0,0.0};
		gbpanel5.set("rowWeights", gbpanel5RowWeights);
		// The single column has weight 1.0, so children that fill horizontally or both can stretch
		// to the full frame width.
		double[] gbpanel5ColumnWeights = new double[]{1.0};
		gbpanel5.set("columnWeights", gbpanel5ColumnWeights);
		// labelbar3 goes in row 1, between the filter type row and the cards; children are added
		// out of row order because their rows come from the y values.
		labelbar3 = new LabelBarShadow();
		labelbar3.set("name", "labelbar3");
		gbpanel5.add(labelbar3);
		labelbar3.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
		cardPanel = new CardPanelShadow();
		cardPanel.set("name", "cardPanel");
		gbpanel5.add(cardPanel);
		cardPanel.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
		// The event card and the message card both use cell x=0;y=0 of the card panel, and their
		// layoutName values "Event" and "Message" tell them apart.
		eventPanel = new GBPanelShadow();
		eventPanel.set("name", "eventPanel");
		cardPanel.add(eventPanel);
		int[] eventPanelRowHeights = new int[]{14,14,14,14};
		eventPanel.set("rowHeights", eventPanelRowHeights);
		eventPanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] eventPanelColumnWidths = new int[]{14,14};
		eventPanel.set("columnWidths", eventPanelColumnWidths);
		eventPanel.set("layoutName", "Event");
		// Row 2, which holds the modifiers list, is the only row with weight. Column 1 has weight
		// 1.0, so the inputs widen while the labels and checkboxes in column 0 keep their size.
		double[] eventPanelRowWeights = new double[]{0.0,0.0,1.0,0.0};
		eventPanel.set("rowWeights", eventPanelRowWeights);
		double[] eventPanelColumnWeights = new double[]{0.0,1.0};
		eventPanel.set("columnWeights", eventPanelColumnWeights);
		idLabel = new LabelShadow();
		idLabel.set("name", "idLabel");
		eventPanel.add(idLabel);
		idLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
		idLabel.set("text", "Event Id");
		idLabel.set("anchor", new AnchorEnum("west"));
		id = new ChoiceShadow();
		id.set("name", "id");
		eventPanel.add(id);
		// The type name is the JVM name of String[], so convert turns the comma-separated text
		// into an array of 27 event names. The selectedItem set below picks one of them as the
		// default.
		id.set("items", convert("[Ljava.lang.String;", "Action Event,Key Press,Key Release,Key Action,Key Action Release,Mouse Down,Mouse Up,Mouse Move,Mouse Enter,Mouse Exit,Mouse Drag,Got Focus,Lost Focus,Window Destroy,Window Expose,Window Iconify,Window Deiconify,Window Moved,Scroll Line Up,Scroll Line Down,Scroll Page Up,Scroll Page Down,Scroll Absolute,List Select,List Deselect,Load File,Save File"));
		id.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
		// Insets run top, left, bottom, right: 2 px above and below, plus 4 px on the right, where
		// the other inputs use 0.
		id.set("insets", new Insets(2,0,2,4));
		id.set("selectedItem", "Action Event");
		// Each optional criterion pairs a checkbox in column 0 with its input in column 1 on the
		// same row: Key in row 1, Modifiers in row 2, Click Count in row 3.
		keyBox = new CheckboxShadow();
		keyBox.set("name", "keyBox");
		eventPanel.add(keyBox);
		keyBox.set("GBConstraints", new GBConstraints("x=0;y=1"));
		keyBox.set("text", "Key");
		keyBox.set("anchor", new AnchorEnum("west"));
		key = new GenericComponentShadow();
		key.set("name", "key");
		eventPanel.add(key);
		key.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
		key.set("insets", new Insets(2,0,2,0));
		// The generic shadow is given the component's class by name, because it has no dedicated
		// shadow type.
		key.set("class", "belvolio.jws.visual.rt.awt.KeyField");
		modifiersBox = new CheckboxShadow();
		modifiersBox.set("name", "modifiersBox");
		eventPanel.add(modifiersBox);
		modifiersBox.set("GBConstraints", new GBConstraints("x=0;y=2"));
		modifiersBox.set("text", "Modifiers");
		modifiersBox.set("anchor", new AnchorEnum("west"));
		modifiers = new ListShadow();
		modifiers.set("name", "modifiers");
		eventPanel.add(modifiers);
		modifiers.set("items", convert("[Ljava.lang.String;", "Shift,Control,Meta,Alt"));
		modifiers.set("GBConstraints", new GBConstraints("x=1;y=2;fill=both"));
		modifiers.set("insets", new Insets(2,0,2,0));
		// Multiple selection lets several modifiers be picked together, for example Shift and
		// Control.
		modifiers.set("allowMultipleSelections", Boolean.TRUE);
		clickCountBox = new CheckboxShadow();
		clickCountBox.set("name", "clickCountBox");
		eventPanel.add(clickCountBox);
		clickCountBox.set("GBConstraints", new GBConstraints("x=0;y=3"));
		clickCountBox.set("text", "Click Count");
		clickCountBox.set("anchor", new AnchorEnum("west"));
		clickCount = new ChoiceShadow();
		clickCount.set("name", "clickCount");
		eventPanel.add(clickCount);
		// The click counts are the strings "1" to "5", and "1" is the default.
		clickCount.set("items", convert("[Ljava.lang.String;", "1,2,3,4,5"));
		clickCount.set("GBConstraints", new GBConstraints("x=1;y=3;fill=horizontal"));
		clickCount.set("insets", new Insets(2,0,2,0));
		clickCount.set("selectedItem", "1");
		messagePanel = new GBPanelShadow();
		messagePanel.set("name", "messagePanel");
		cardPanel.add(messagePanel);
		int[] messagePanelRowHeights = new int[]{14,14,14};
		messagePanel.set("rowHeights", messagePanelRowHeights);
		messagePanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] messagePanelColumnWidths = new int[]{14,14};
		messagePanel.set("columnWidths", messagePanelColumnWidths);
		messagePanel.set("layoutName", "Message");
		// The Message card starts hidden, matching the default "Event" selection that filterType
		// gets further down.
		messagePanel.set("visible", Boolean.FALSE);
		// All three row weights are 0, so no row of the message card takes extra height.
		double[] messagePanelRowWeights = new double[]{0.0,0.0,0.0};
		messagePanel.set("rowWeights", messagePanelRowWeights);
		double[] messagePanelColumnWeights = new double[]{0.0,1.0};
		messagePanel.set("columnWeights", messagePanelColumnWeights);
		// Labels go in column 0, rows 0 to 2, with their text fields in column 1 on the same rows.
		// Unlike the event card, these labels set no west anchor.
		nameLabel = new LabelShadow();
		nameLabel.set("name", "nameLabel");
		messagePanel.add(nameLabel);
		nameLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
		nameLabel.set("text", "Name");
		typeLabel = new LabelShadow();
		typeLabel.set("name", "typeLabel");
		messagePanel.add(typeLabel);
		typeLabel.set("GBConstraints", new GBConstraints("x=0;y=1"));
		typeLabel.set("text", "Type");
		targetNameLabel = new LabelShadow();
		targetNameLabel.set("name", "targetNameLabel");
		messagePanel.add(targetNameLabel);
		targetNameLabel.set("GBConstraints", new GBConstraints("x=0;y=2"));
		targetNameLabel.set("text", "Target Name");
		name = new TextFieldShadow();
		name.set("name", "name");
		messagePanel.add(name);
		name.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
		type = new TextFieldShadow();
		type.set("name", "type");
		messagePanel.add(type);
		type.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
		targetName = new TextFieldShadow();
		targetName.set("name", "targetName");
		messagePanel.add(targetName);
		targetName.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
		// filterPanel is added after the cards but placed at y=0, so it shows at the top of the
		// frame.
		filterPanel = new GBPanelShadow();
		filterPanel.set("name", "filterPanel");
		gbpanel5.add(filterPanel);
		int[] filterPanelRowHeights = new int[]{14};
		filterPanel.set("rowHeights", filterPanelRowHeights);
		filterPanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		int[] filterPanelColumnWidths = new int[]{14,14};
		filterPanel.set("columnWidths", filterPanelColumnWidths);
		double[] filterPanelRowWeights = new double[]{0.0};
		filterPanel.set("rowWeights", filterPanelRowWeights);
		// Both column weights are 0 and filterType sets no fill, so the label and the choice stay
		// at their preferred width.
		double[] filterPanelColumnWeights = new double[]{0.0,0.0};
		filterPanel.set("columnWeights", filterPanelColumnWeights);
		filterTypeLabel = new LabelShadow();
		filterTypeLabel.set("name", "filterTypeLabel");
		filterPanel.add(filterTypeLabel);
		filterTypeLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
		filterTypeLabel.set("text", "Filter Type");
		filterType = new ChoiceShadow();
		filterType.set("name", "filterType");
		filterPanel.add(filterType);
		// "Event" and "Message" are spelled exactly like the layoutName values of the two cards.
		filterType.set("items", convert("[Ljava.lang.String;", "Event,Message"));
		filterType.set("GBConstraints", new GBConstraints("x=1;y=0"));
		filterType.set("selectedItem", "Event");
		buttonPanel = new GBPanelShadow();
		buttonPanel.set("name", "buttonPanel");
		gbpanel5.add(buttonPanel);
		int[] buttonPanelRowHeights = new int[]{14};
		buttonPanel.set("rowHeights", buttonPanelRowHeights);
		buttonPanel.set("GBConstraints", new GBConstraints("x=0;y=4;fill=both"));
		// There is one column per button. All column weights are 0, so each button keeps its
		// preferred width and the row does not stretch them.
		int[] buttonPanelColumnWidths = new int[]{14,14,14,14,0};
		buttonPanel.set("columnWidths", buttonPanelColumnWidths);
		double[] buttonPanelRowWeights = new double[]{0.0};
		buttonPanel.set("rowWeights", buttonPanelRowWeights);
		double[] buttonPanelColumnWeights = new double[]{0.0,0.0,0.0,0.0,0.0};
		buttonPanel.set("columnWeights", buttonPanelColumnWeights);
		help = new ButtonShadow();
		help.set("name", "help");
		buttonPanel.add(help);
		// Help is added first, but x=4 puts it last, after OK (0), Apply (1), Reset (2) and Cancel
		// (3).
		help.set("GBConstraints", new GBConstraints("x=4;y=0"));
		help.set("text", "Help");
		ok = new ButtonShadow();
		ok.set("name", "ok");
		buttonPanel.add(ok);
		ok.set("GBConstraints", new GBConstraints("x=0;y=0"));
		ok.set("text", "OK");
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
		// labelbar1 fills row 3 and separates the cards from the button row.
		labelbar1 = new LabelBarShadow();
		labelbar1.set("name", "labelbar1");
		gbpanel5.add(labelbar1);
		labelbar1.set("GBConstraints", new GBConstraints("x=0;y=3;fill=horizontal"));
	}

	/**
	 * Looks up the converter registered for typeName and parses text with it.
	 */
	private Object convert(String typeName, String text) {
		// Used for every list-valued "items" attribute in the constructor, each time with the
		// String[] type name.
		return Converter.getConverter(typeName).convertFromString(text);
	}
}
