/*
 * Builds the widget tree for a modal URL entry dialog: a label and text field on top, a separator
 * bar, and a row with an apply and a cancel button. URLSelectionDialog creates it in initRoot with
 * itself as the group. It then reads and writes urlSelectionText, relabels urlSelectionApply as
 * Import or Open on each show, and compares button events against urlSelectionApply and
 * urlSelectionCancel, which is why those widgets are public fields.
 */
package belvolio.jws.visual.designer.dialog;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

public class URLSelectionDialogRoot extends Root {
    public Root                root1;
    public DialogShadow        urlSelectionDialog;
    public GBPanelShadow       gbpanel2;
    public TextFieldShadow     urlSelectionText;
    public LabelShadow         label1;
    public LabelBarShadow      labelbar2;
    public GBPanelShadow       gbpanel3;
    public ButtonShadow        urlSelectionApply;
    public ButtonShadow        urlSelectionCancel;

    public URLSelectionDialogRoot(Group _uiGroup) {
	setGroup (_uiGroup);

	urlSelectionDialog = new DialogShadow();
	urlSelectionDialog.set ("name", "urlSelectionDialog");
	add (urlSelectionDialog);
	urlSelectionDialog.set ("location", new Point(306, 35));
	// The title and the "Import" button text set here are defaults; URLSelectionDialog.showGroup
	// sets the button text and the group title from its merge attribute on every show.
	urlSelectionDialog.set ("title", "Visual Java: Import URL");
	urlSelectionDialog.set ("modal", Boolean.TRUE);
	urlSelectionDialog.set ("layoutSize", new Dimension(700, 500));

	gbpanel2 = new GBPanelShadow();
	gbpanel2.set ("name", "gbpanel2");
	urlSelectionDialog.add (gbpanel2);
    
	int[] gbpanel2RowHeights = {14, 14, 14};
	gbpanel2.set ("rowHeights", gbpanel2RowHeights);
    
	gbpanel2.set ("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    
	int[] gbpanel2ColumnWidths = {14, 14};
	gbpanel2.set ("columnWidths", gbpanel2ColumnWidths);
    
	// Only the middle row, holding the separator, has weight, so extra height collects there; with
	// the bar anchored south it stays just above the buttons.
	double[] gbpanel2RowWeights = {0.0, 1.0, 0.0};
	gbpanel2.set ("rowWeights", gbpanel2RowWeights);
    
	// Column 1 alone has weight, so the text field widens while the "URL:" label keeps its width.
	double[] gbpanel2ColumnWeights = {0.0, 1.0};
	gbpanel2.set ("columnWeights", gbpanel2ColumnWeights);

	urlSelectionText = new TextFieldShadow();
	urlSelectionText.set ("name", "urlSelectionText");
	gbpanel2.add (urlSelectionText);
	urlSelectionText.set ("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
	// The field asks for 30 columns; its text is filled from the group's spec attribute on each
	// show and read back when the apply button or Return is pressed.
	urlSelectionText.set ("numColumns", new Integer(30));

	label1 = new LabelShadow();
	label1.set ("name", "label1");
	gbpanel2.add (label1);
	label1.set ("GBConstraints", new GBConstraints("x=0;y=0"));
	label1.set ("text", "URL:");

	labelbar2 = new LabelBarShadow();
	labelbar2.set ("name", "labelbar2");
	gbpanel2.add (labelbar2);
	labelbar2.set ("GBConstraints", new GBConstraints("x=0;y=1;width=2;fill=horizontal"));
	labelbar2.set ("anchor", new AnchorEnum("south"));

	gbpanel3 = new GBPanelShadow();
	gbpanel3.set ("name", "gbpanel3");
	gbpanel2.add (gbpanel3);
    
	int[] gbpanel3RowHeights = {14};
	gbpanel3.set ("rowHeights", gbpanel3RowHeights);
    
	gbpanel3.set ("GBConstraints", new GBConstraints("x=0;y=2;width=2;fill=both"));
    
	int[] gbpanel3ColumnWidths = {14, 14};
	gbpanel3.set ("columnWidths", gbpanel3ColumnWidths);
    
	double[] gbpanel3RowWeights = {0.0};
	gbpanel3.set ("rowWeights", gbpanel3RowWeights);
    
	// Zero weights keep both buttons at their own size, side by side in a row that spans both
	// columns of the outer panel.
	double[] gbpanel3ColumnWeights = {0.0, 0.0};
	gbpanel3.set ("columnWeights", gbpanel3ColumnWeights);

	urlSelectionApply = new ButtonShadow();
	urlSelectionApply.set ("name", "urlSelectionApply");
	gbpanel3.add (urlSelectionApply);
	urlSelectionApply.set ("GBConstraints", new GBConstraints("x=0;y=0"));
	urlSelectionApply.set ("text", "Import");

	urlSelectionCancel = new ButtonShadow();
	urlSelectionCancel.set ("name", "urlSelectionCancel");
	gbpanel3.add (urlSelectionCancel);
	urlSelectionCancel.set ("GBConstraints", new GBConstraints("x=1;y=0"));
	urlSelectionCancel.set ("text", "Cancel");
    }

    /**
     * Looks up the converter registered under the given type name and parses the text with it.
     */
    private Object convert(String type, String value) {
	return Converter.getConverter(type).convertFromString(value);
    }

}
