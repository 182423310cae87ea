/*
 * Builds the widget tree of the named-colour list editor window: a frame holding one grid of a
 * single column and three rows. The colour list fills row 0, a divider label bar sits in row 1,
 * and a nested grid in row 2 carries the Ok, Apply, Reset, Cancel and Help buttons. The public
 * fields let ColorListEditor fill the list, read its selection, enable or disable controls and
 * match events against the buttons.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.TextListShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.type.Converter;

public class ColorListEditorRoot extends Root {

  public ButtonShadow cancel;
  public ButtonShadow help;
  public ButtonShadow reset;
  public LabelBarShadow dividerLabel;
  public ButtonShadow apply;
  public FrameShadow frame1;
  public TextListShadow colorList;
  public Root root1;
  public ButtonShadow ok;
  public GBPanelShadow gbpanel1;
  public GBPanelShadow gbpanel2;

	public ColorListEditorRoot(Group group) {
		setGroup(group);

		frame1 = new FrameShadow();
		frame1.set("name", "frame1");
		add(frame1);
		frame1.set("location", new Point(308, 42));
		frame1.set("title", "Visual Java: color editor");
		frame1.set("layoutSize", new Dimension(759, 561));
		frame1.set("layoutLocation", new Point(315, 35));

		gbpanel1 = new GBPanelShadow();
		gbpanel1.set("name", "gbpanel1");
		frame1.add(gbpanel1);
		gbpanel1.set("rowHeights", new int[] { 14, 14, 14 });
		gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
		gbpanel1.set("columnWidths", new int[] { 14 });
		// Row weights 1.0, 0.0, 0.0 give all extra height to row 0, the colour list, while the
		// divider and the button row keep their preferred height.
		gbpanel1.set("rowWeights", new double[] { 1.0, 0.0, 0.0 });
		gbpanel1.set("columnWeights", new double[] { 1.0 });

		gbpanel2 = new GBPanelShadow();
		gbpanel2.set("name", "gbpanel2");
		gbpanel1.add(gbpanel2);
		gbpanel2.set("rowHeights", new int[] { 14 });
		gbpanel2.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
		// Five columns for the buttons at x=0 to 4. All column weights are 0, so the buttons keep
		// their natural widths.
		gbpanel2.set("columnWidths", new int[] { 14, 14, 14, 14, 0 });
		gbpanel2.set("rowWeights", new double[] { 0.0 });
		gbpanel2.set("columnWeights", new double[] { 0.0, 0.0, 0.0, 0.0, 0.0 });

		ok = new ButtonShadow();
		ok.set("name", "ok");
		gbpanel2.add(ok);
		ok.set("GBConstraints", new GBConstraints("x=0;y=0"));
		ok.set("text", "Ok");

		apply = new ButtonShadow();
		apply.set("name", "apply");
		gbpanel2.add(apply);
		apply.set("GBConstraints", new GBConstraints("x=1;y=0"));
		apply.set("text", "Apply");

		reset = new ButtonShadow();
		reset.set("name", "reset");
		gbpanel2.add(reset);
		reset.set("GBConstraints", new GBConstraints("x=2;y=0"));
		reset.set("text", "Reset");

		cancel = new ButtonShadow();
		cancel.set("name", "cancel");
		gbpanel2.add(cancel);
		cancel.set("GBConstraints", new GBConstraints("x=3;y=0"));
		cancel.set("text", "Cancel");

		help = new ButtonShadow();
		help.set("name", "help");
		gbpanel2.add(help);
		help.set("GBConstraints", new GBConstraints("x=4;y=0"));
		help.set("text", "Help");

		// It is added after the buttons, yet its constraints place it in row 0 above them:
		// position comes from the grid coordinates, not from the order of the add calls.
		colorList = new TextListShadow();
		colorList.set("name", "colorList");
		gbpanel1.add(colorList);
		colorList.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));

		dividerLabel = new LabelBarShadow();
		dividerLabel.set("name", "dividerLabel");
		gbpanel1.add(dividerLabel);
		// fill=horizontal stretches the bar across the column between the list and the buttons.
		dividerLabel.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
	}

	private Object convert(String type, String value) {
		return Converter.getConverter(type).convertFromString(value);
	}
}
