/*
 * Builds the widget tree for an action editor window, entirely within the constructor. A frame
 * holds a grid panel whose five rows stack an action-type chooser, a divider bar, a card panel, a
 * second bar and a row of five buttons. Each widget is created, given its name, added to its
 * parent, and then given grid constraints and other properties through string-keyed set calls. The
 * public fields expose the widgets after construction. convert turns the comma-separated text form
 * of choice items into the value set on each choice.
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
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.TextListShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ChoiceShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextAreaShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.Converter;

public class OpActionEditorRoot extends Root
{
    /**
     * actionFrame is the only widget added straight to this root; every other widget hangs below
     * it.
     */
    public FrameShadow actionFrame;
    public Root root1;
    public GBPanelShadow gbpanel2;
    public GBPanelShadow actionTypePanel;
    public LabelShadow actionTypeLabel;
    public ChoiceShadow actionType;
    public LabelBarShadow labelbar1;
    /**
     * Holds five cards: targetCard, emptyCard, attributeCard, messageCard and codeCard. Each card
     * is given a layoutName equal to its name.
     */
    public CardPanelShadow cardPanel;
    public GBPanelShadow targetCard;
    public LabelShadow targetLabel;
    public TextListShadow target;
    public GBPanelShadow emptyCard;
    public GBPanelShadow attributeCard;
    public LabelShadow attrValueLabel;
    public LabelShadow attrNameLabel;
    public ChoiceShadow attrValueSource;
    public LabelShadow attrValueSourceLabel;
    public TextListShadow attrTarget;
    public LabelShadow attrTargetLabel;
    public TextListShadow attrName;
    /**
     * The Value cell of attributeCard, with showLabel turned off; its caption comes from
     * attrValueLabel in the column to its left.
     */
    public Slot attrValue;
    public GBPanelShadow messageCard;
    public LabelShadow msgArgTypeLabel;
    public TextListShadow msgTarget;
    public LabelShadow msgTargetLabel;
    public ChoiceShadow msgTargetSource;
    public LabelShadow msgTargetSourceLabel;
    public TextFieldShadow msgArg;
    public LabelShadow msgArgLabel;
    public ChoiceShadow msgArgSource;
    public LabelShadow msgArgSourceLabel;
    public TextFieldShadow msgType;
    public LabelShadow msgTypeLabel;
    public TextFieldShadow msgName;
    public LabelShadow msgNameLabel;
    public TextFieldShadow msgTargetName;
    public LabelShadow msgTargetNameLabel;
    public TextListShadow msgArgType;
    public GBPanelShadow codeCard;
    public TextAreaShadow code;
    public GBPanelShadow gbpanel1;
    public ButtonShadow help;
    public ButtonShadow ok;
    public ButtonShadow apply;
    public ButtonShadow reset;
    public ButtonShadow cancel;
    public LabelBarShadow labelbar2;

    public OpActionEditorRoot(Group group)
    {
	// The group is set first; everything after it only builds and adds to the tree.
	this.setGroup(group);
	actionFrame = new FrameShadow();
	actionFrame.set("name", "actionFrame");
	add(actionFrame);
	// location and layoutLocation get the same point (306, 35), and layoutSize sizes the frame at
	// 764 by 977.
	actionFrame.set("location", new Point(306, 35));
	actionFrame.set("title", "Operations: Action");
	actionFrame.set("layoutSize", new Dimension(764, 977));
	actionFrame.set("layoutLocation", new Point(306, 35));
	gbpanel2 = new GBPanelShadow();
	gbpanel2.set("name", "gbpanel2");
	actionFrame.add(gbpanel2);
	{
	    // One height per row of gbpanel2: y=0 action type panel, y=1 labelbar1, y=2 cardPanel, y=3
	    // labelbar2, y=4 button panel. This array and rowWeights are indexed by the same rows, so
	    // adding a row means growing both.
	    int[] l2 = { 14, 14, 14, 14, 14 };
	    gbpanel2.set("rowHeights", l2);
	}
	gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
	{
	    int[] l2 = { 14 };
	    gbpanel2.set("columnWidths", l2);
	}
	{
	    // Only the third entry is non-zero, so row y=2, the card panel, is the row weighted to
	    // take extra height while the bars and the button row keep their base height.
	    double[] l2 = { 0.0, 0.0, 1.0, 0.0, 0.0 };
	    gbpanel2.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 1.0 };
	    gbpanel2.set("columnWeights", l2);
	}
	actionTypePanel = new GBPanelShadow();
	actionTypePanel.set("name", "actionTypePanel");
	gbpanel2.add(actionTypePanel);
	{
	    int[] l2 = { 14 };
	    actionTypePanel.set("rowHeights", l2);
	}
	actionTypePanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
	{
	    // Two columns: the Action Type label at x=0 and its choice at x=1. Both column weights are
	    // zero.
	    int[] l2 = { 14, 14 };
	    actionTypePanel.set("columnWidths", l2);
	}
	{
	    double[] l2 = { 0.0 };
	    actionTypePanel.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 0.0, 0.0 };
	    actionTypePanel.set("columnWeights", l2);
	}
	actionTypeLabel = new LabelShadow();
	actionTypeLabel.set("name", "actionTypeLabel");
	actionTypePanel.add(actionTypeLabel);
	actionTypeLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
	actionTypeLabel.set("text", "Action Type");
	actionType = new ChoiceShadow();
	actionType.set("name", "actionType");
	actionTypePanel.add(actionType);
	// The JVM name of String[] picks the converter. The text lists the five action types separated
	// by commas, and Show is then selected as the starting item.
	actionType.set("items", convert("[Ljava.lang.String;", "Show,Hide,Exit,Set Attribute,Execute Code"));
	actionType.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
	// AWT Insets run top, left, bottom, right, so this leaves 2 pixels below the choice and 4 to
	// its right. The same insets recur on every other choice in the window.
	actionType.set("insets", new Insets(0, 0, 2, 4));
	actionType.set("selectedItem", "Show");
	labelbar1 = new LabelBarShadow();
	labelbar1.set("name", "labelbar1");
	gbpanel2.add(labelbar1);
	labelbar1.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
	cardPanel = new CardPanelShadow();
	cardPanel.set("name", "cardPanel");
	gbpanel2.add(cardPanel);
	cardPanel.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
	// targetCard pairs a Target label with a four-row list. The list has all the weight in its
	// single row and in the second column.
	targetCard = new GBPanelShadow();
	targetCard.set("name", "targetCard");
	cardPanel.add(targetCard);
	{
	    int[] l2 = { 14 };
	    targetCard.set("rowHeights", l2);
	}
	{
	    int[] l2 = { 14, 14 };
	    targetCard.set("columnWidths", l2);
	}
	targetCard.set("layoutName", "targetCard");
	// targetCard, emptyCard, messageCard and codeCard are each created with visible false;
	// attributeCard is added without a visible setting.
	targetCard.set("visible", Boolean.FALSE);
	{
	    double[] l2 = { 1.0 };
	    targetCard.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 0.0, 1.0 };
	    targetCard.set("columnWeights", l2);
	}
	targetLabel = new LabelShadow();
	targetLabel.set("name", "targetLabel");
	targetCard.add(targetLabel);
	// ipadx=20 adds 20 of internal padding along x to the Target label.
	targetLabel.set("GBConstraints", new GBConstraints("x=0;y=0;ipadx=20"));
	targetLabel.set("text", "Target");
	target = new TextListShadow();
	target.set("name", "target");
	targetCard.add(target);
	target.set("GBConstraints", new GBConstraints("x=1;y=0;fill=both"));
	target.set("insets", new Insets(2, 0, 2, 0));
	target.set("visibleRows", new Integer(4));
	// emptyCard has one zero-weight cell and no children, so showing it leaves the card area
	// blank.
	emptyCard = new GBPanelShadow();
	emptyCard.set("name", "emptyCard");
	cardPanel.add(emptyCard);
	{
	    int[] l2 = { 14 };
	    emptyCard.set("rowHeights", l2);
	}
	{
	    int[] l2 = { 14 };
	    emptyCard.set("columnWidths", l2);
	}
	emptyCard.set("layoutName", "emptyCard");
	emptyCard.set("visible", Boolean.FALSE);
	{
	    double[] l2 = { 0.0 };
	    emptyCard.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 0.0 };
	    emptyCard.set("columnWeights", l2);
	}
	attributeCard = new GBPanelShadow();
	attributeCard.set("name", "attributeCard");
	cardPanel.add(attributeCard);
	{
	    // attributeCard rows: 0 is the Target list, 1 the Name list, 2 the Value Source choice,
	    // and 3 the Value slot. Their labels sit at x=0 in the same rows.
	    int[] l2 = { 14, 14, 14, 14 };
	    attributeCard.set("rowHeights", l2);
	}
	{
	    int[] l2 = { 14, 14 };
	    attributeCard.set("columnWidths", l2);
	}
	attributeCard.set("layoutName", "attributeCard");
	{
	    // A weight of 1.0 on rows 0 and 1 lets the two lists share extra height equally, while the
	    // choice and value rows keep their base height.
	    double[] l2 = { 1.0, 1.0, 0.0, 0.0 };
	    attributeCard.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 0.0, 1.0 };
	    attributeCard.set("columnWeights", l2);
	}
	// Children here are added in an order that does not follow their rows. Placement is set by
	// each GBConstraints x and y, not by add order.
	attrValueLabel = new LabelShadow();
	attrValueLabel.set("name", "attrValueLabel");
	attributeCard.add(attrValueLabel);
	attrValueLabel.set("GBConstraints", new GBConstraints("x=0;y=3"));
	attrValueLabel.set("text", "Value");
	attrNameLabel = new LabelShadow();
	attrNameLabel.set("name", "attrNameLabel");
	attributeCard.add(attrNameLabel);
	attrNameLabel.set("GBConstraints", new GBConstraints("x=0;y=1"));
	attrNameLabel.set("text", "Name");
	attrValueSourceLabel = new LabelShadow();
	attrValueSourceLabel.set("name", "attrValueSourceLabel");
	attributeCard.add(attrValueSourceLabel);
	attrValueSourceLabel.set("GBConstraints", new GBConstraints("x=0;y=2"));
	attrValueSourceLabel.set("text", "Value Source");
	attrValueSource = new ChoiceShadow();
	attrValueSource.set("name", "attrValueSource");
	attributeCard.add(attrValueSource);
	// The attribute value has two sources, Constant and Event Arg, and Constant is preselected.
	attrValueSource.set("items", convert("[Ljava.lang.String;", "Constant,Event Arg"));
	attrValueSource.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
	attrValueSource.set("insets", new Insets(0, 0, 2, 4));
	attrValueSource.set("selectedItem", "Constant");
	attrTargetLabel = new LabelShadow();
	attrTargetLabel.set("name", "attrTargetLabel");
	attributeCard.add(attrTargetLabel);
	attrTargetLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
	attrTargetLabel.set("text", "Target");
	attrTarget = new TextListShadow();
	attrTarget.set("name", "attrTarget");
	attributeCard.add(attrTarget);
	attrTarget.set("GBConstraints", new GBConstraints("x=1;y=0;fill=both"));
	attrTarget.set("insets", new Insets(2, 0, 2, 0));
	attrTarget.set("visibleRows", new Integer(4));
	attrName = new TextListShadow();
	attrName.set("name", "attrName");
	attributeCard.add(attrName);
	attrName.set("GBConstraints", new GBConstraints("x=1;y=1;fill=both"));
	attrName.set("insets", new Insets(2, 0, 2, 0));
	attrName.set("visibleRows", new Integer(4));
	attrValue = new Slot();
	attrValue.set("name", "attrValue");
	attributeCard.add(attrValue);
	attrValue.set("showLabel", Boolean.FALSE);
	attrValue.set("GBConstraints", new GBConstraints("x=1;y=3;fill=both"));
	messageCard = new GBPanelShadow();
	messageCard.set("name", "messageCard");
	cardPanel.add(messageCard);
	{
	    // messageCard has eight rows: 0 Target Source, 1 Target, 2 Name, 3 Arg Source, 4 Arg Type,
	    // 5 Arg, 6 Type, 7 Target Name. Each label at x=0 pairs with its field at x=1 in the same
	    // row.
	    int[] l2 = { 14, 14, 14, 14, 14, 14, 14, 14 };
	    messageCard.set("rowHeights", l2);
	}
	{
	    int[] l2 = { 14, 14 };
	    messageCard.set("columnWidths", l2);
	}
	messageCard.set("layoutName", "messageCard");
	messageCard.set("visible", Boolean.FALSE);
	{
	    // Only row 1, the msgTarget list, takes extra height. The Arg Type list at row 4 also
	    // shows four rows but keeps its base height.
	    double[] l2 = { 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };
	    messageCard.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 0.0, 1.0 };
	    messageCard.set("columnWeights", l2);
	}
	msgNameLabel = new LabelShadow();
	msgNameLabel.set("name", "msgNameLabel");
	messageCard.add(msgNameLabel);
	msgNameLabel.set("GBConstraints", new GBConstraints("x=0;y=2"));
	msgNameLabel.set("text", "Name");
	msgArgSourceLabel = new LabelShadow();
	msgArgSourceLabel.set("name", "msgArgSourceLabel");
	messageCard.add(msgArgSourceLabel);
	msgArgSourceLabel.set("GBConstraints", new GBConstraints("x=0;y=3"));
	msgArgSourceLabel.set("text", "Arg Source");
	msgArgLabel = new LabelShadow();
	msgArgLabel.set("name", "msgArgLabel");
	messageCard.add(msgArgLabel);
	msgArgLabel.set("GBConstraints", new GBConstraints("x=0;y=5"));
	msgArgLabel.set("text", "Arg");
	msgTypeLabel = new LabelShadow();
	msgTypeLabel.set("name", "msgTypeLabel");
	messageCard.add(msgTypeLabel);
	msgTypeLabel.set("GBConstraints", new GBConstraints("x=0;y=6"));
	msgTypeLabel.set("text", "Type");
	msgTargetNameLabel = new LabelShadow();
	msgTargetNameLabel.set("name", "msgTargetNameLabel");
	messageCard.add(msgTargetNameLabel);
	msgTargetNameLabel.set("GBConstraints", new GBConstraints("x=0;y=7"));
	msgTargetNameLabel.set("text", "Target Name");
	msgName = new TextFieldShadow();
	msgName.set("name", "msgName");
	messageCard.add(msgName);
	msgName.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
	msgType = new TextFieldShadow();
	msgType.set("name", "msgType");
	messageCard.add(msgType);
	msgType.set("GBConstraints", new GBConstraints("x=1;y=6;fill=horizontal"));
	msgTargetName = new TextFieldShadow();
	msgTargetName.set("name", "msgTargetName");
	messageCard.add(msgTargetName);
	msgTargetName.set("GBConstraints", new GBConstraints("x=1;y=7;fill=horizontal"));
	msgArgSource = new ChoiceShadow();
	msgArgSource.set("name", "msgArgSource");
	messageCard.add(msgArgSource);
	// The argument and target source choices each offer three items (Constant, Event Target, Event
	// Arg), one more than the attribute value source.
	msgArgSource.set("items", convert("[Ljava.lang.String;", "Constant,Event Target,Event Arg"));
	msgArgSource.set("GBConstraints", new GBConstraints("x=1;y=3;fill=horizontal"));
	msgArgSource.set("insets", new Insets(0, 0, 2, 4));
	msgArgSource.set("selectedItem", "Constant");
	msgArg = new TextFieldShadow();
	msgArg.set("name", "msgArg");
	messageCard.add(msgArg);
	msgArg.set("GBConstraints", new GBConstraints("x=1;y=5;fill=horizontal"));
	// numColumns 15 is set only on the argument field; msgName, msgType and msgTargetName set no
	// column count.
	msgArg.set("numColumns", new Integer(15));
	msgTargetSourceLabel = new LabelShadow();
	msgTargetSourceLabel.set("name", "msgTargetSourceLabel");
	messageCard.add(msgTargetSourceLabel);
	msgTargetSourceLabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
	msgTargetSourceLabel.set("text", "Target Source");
	msgTargetLabel = new LabelShadow();
	msgTargetLabel.set("name", "msgTargetLabel");
	messageCard.add(msgTargetLabel);
	msgTargetLabel.set("GBConstraints", new GBConstraints("x=0;y=1"));
	msgTargetLabel.set("text", "Target");
	msgTargetSource = new ChoiceShadow();
	msgTargetSource.set("name", "msgTargetSource");
	messageCard.add(msgTargetSource);
	msgTargetSource.set("items", convert("[Ljava.lang.String;", "Constant,Event Target,Event Arg"));
	msgTargetSource.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
	msgTargetSource.set("insets", new Insets(0, 0, 2, 4));
	msgTargetSource.set("selectedItem", "Constant");
	msgArgTypeLabel = new LabelShadow();
	msgArgTypeLabel.set("name", "msgArgTypeLabel");
	messageCard.add(msgArgTypeLabel);
	msgArgTypeLabel.set("GBConstraints", new GBConstraints("x=0;y=4"));
	msgArgTypeLabel.set("text", "Arg Type");
	msgTarget = new TextListShadow();
	msgTarget.set("name", "msgTarget");
	messageCard.add(msgTarget);
	msgTarget.set("GBConstraints", new GBConstraints("x=1;y=1;fill=both"));
	msgTarget.set("insets", new Insets(2, 0, 2, 0));
	msgTarget.set("visibleRows", new Integer(4));
	msgArgType = new TextListShadow();
	msgArgType.set("name", "msgArgType");
	messageCard.add(msgArgType);
	msgArgType.set("GBConstraints", new GBConstraints("x=1;y=4;fill=both"));
	msgArgType.set("insets", new Insets(2, 0, 2, 0));
	msgArgType.set("visibleRows", new Integer(4));
	// codeCard holds a single text area filling one cell with weight 1.0 in both directions, so
	// the code area grows with the card.
	codeCard = new GBPanelShadow();
	codeCard.set("name", "codeCard");
	cardPanel.add(codeCard);
	{
	    int[] l2 = { 14 };
	    codeCard.set("rowHeights", l2);
	}
	{
	    int[] l2 = { 14 };
	    codeCard.set("columnWidths", l2);
	}
	codeCard.set("layoutName", "codeCard");
	codeCard.set("visible", Boolean.FALSE);
	{
	    double[] l2 = { 1.0 };
	    codeCard.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 1.0 };
	    codeCard.set("columnWeights", l2);
	}
	code = new TextAreaShadow();
	code.set("name", "code");
	codeCard.add(code);
	code.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
	gbpanel1 = new GBPanelShadow();
	gbpanel1.set("name", "gbpanel1");
	gbpanel2.add(gbpanel1);
	{
	    int[] l2 = { 14 };
	    gbpanel1.set("rowHeights", l2);
	}
	gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=4;fill=both"));
	{
	    // Five button columns, in order OK, Apply, Reset, Cancel, Help. The last width is 0 rather
	    // than 14, and no column has weight.
	    int[] l2 = { 14, 14, 14, 14, 0 };
	    gbpanel1.set("columnWidths", l2);
	}
	{
	    double[] l2 = { 0.0 };
	    gbpanel1.set("rowWeights", l2);
	}
	{
	    double[] l2 = { 0.0, 0.0, 0.0, 0.0, 0.0 };
	    gbpanel1.set("columnWeights", l2);
	}
	help = new ButtonShadow();
	help.set("name", "help");
	gbpanel1.add(help);
	// Help is added first but placed at x=4, so it sits last in the row.
	help.set("GBConstraints", new GBConstraints("x=4;y=0"));
	help.set("text", "Help");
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
	// labelbar2 is built last yet placed at y=3, between the card panel and the button row.
	labelbar2 = new LabelBarShadow();
	labelbar2.set("name", "labelbar2");
	gbpanel2.add(labelbar2);
	labelbar2.set("GBConstraints", new GBConstraints("x=0;y=3;fill=horizontal"));
    }
    /**
     * Looks up the Converter registered under the given type name and has it parse the text. The
     * constructor calls it four times, always with the String[] name for choice items.
     */
    private Object convert(String name, String text)
    {
	return Converter.getConverter(name).convertFromString(text);
    }
}
