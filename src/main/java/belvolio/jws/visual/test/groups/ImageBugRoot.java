/*
 * Builds the ImageBug screen: one grid panel holding a label bar, an image label, a row of four
 * buttons and a second label bar. Each shadow is created, named, added to gbpanel1 and then given
 * its GBConstraints, and the image label also gets an ImageRef. None of the buttons or label bars
 * is given any text here.
 */
package belvolio.jws.visual.test.groups;

import java.awt.Dimension;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.ImageLabelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;

public class ImageBugRoot extends Root
{
  public ButtonShadow button1;
  public ButtonShadow button2;
  public ButtonShadow button3;
  public ButtonShadow button4;
  public GBPanelShadow gbpanel1;
  public ImageLabelShadow imagelabel1;
  public LabelBarShadow labelbar1;
  public LabelBarShadow labelbar2;
  public Root root1;

  public ImageBugRoot(Group group) {
    setGroup(group);
    this.gbpanel1 = new GBPanelShadow();
    this.gbpanel1.set("name", "gbpanel1");
    add(this.gbpanel1);
    // The grid is four rows by five columns of 14, with all weights zero. Rows 0, 1 and 3 each
    // hold one child spanning all five columns, while row 2 holds the buttons.
    int[] garray = new int[4];
    garray[0] = 14;
    garray[1] = 14;
    garray[2] = 14;
    garray[3] = 14;
    this.gbpanel1.set("rowHeights", garray);
    // Unlike the panel in FavoriteColorRoot, this panel's constraints give no weightx or weighty.
    this.gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    garray = new int[5];
    garray[0] = 14;
    garray[1] = 14;
    garray[2] = 14;
    garray[3] = 14;
    garray[4] = 14;
    this.gbpanel1.set("columnWidths", garray);
    this.gbpanel1.set("layoutSize", new Dimension(700, 500));
    double[] darray = new double[4];
    darray[0] = 0.0D;
    darray[1] = 0.0D;
    darray[2] = 0.0D;
    darray[3] = 0.0D;
    this.gbpanel1.set("rowWeights", darray);
    darray = new double[5];
    darray[0] = 0.0D;
    darray[1] = 0.0D;
    darray[2] = 0.0D;
    darray[3] = 0.0D;
    darray[4] = 0.0D;
    this.gbpanel1.set("columnWeights", darray);
    // Children are added in a different order from their grid positions, which come from the x and
    // y in each child's GBConstraints.
    this.button1 = new ButtonShadow();
    this.button1.set("name", "button1");
    this.gbpanel1.add(this.button1);
    // button1 to button4 take x=0 to 3 in row 2, so column 4 of that row has no child.
    this.button1.set("GBConstraints", new GBConstraints("x=0;y=2"));
    this.labelbar1 = new LabelBarShadow();
    this.labelbar1.set("name", "labelbar1");
    this.gbpanel1.add(this.labelbar1);
    this.labelbar1.set("GBConstraints", new GBConstraints("x=0;y=0;width=5;fill=horizontal"));
    this.imagelabel1 = new ImageLabelShadow();
    this.imagelabel1.set("name", "imagelabel1");
    this.gbpanel1.add(this.imagelabel1);
    this.imagelabel1.set("GBConstraints", new GBConstraints("x=0;y=1;width=5"));
    // The image is given as a fixed file URL string wrapped in an ImageRef.
    this.imagelabel1.set("image", new ImageRef("file:/home/user/public_html/images/whatsnew-bang.gif"));
    this.button2 = new ButtonShadow();
    this.button2.set("name", "button2");
    this.gbpanel1.add(this.button2);
    this.button2.set("GBConstraints", new GBConstraints("x=1;y=2"));
    this.button3 = new ButtonShadow();
    this.button3.set("name", "button3");
    this.gbpanel1.add(this.button3);
    this.button3.set("GBConstraints", new GBConstraints("x=2;y=2"));
    this.button4 = new ButtonShadow();
    this.button4.set("name", "button4");
    this.gbpanel1.add(this.button4);
    this.button4.set("GBConstraints", new GBConstraints("x=3;y=2"));
    this.labelbar2 = new LabelBarShadow();
    this.labelbar2.set("name", "labelbar2");
    this.gbpanel1.add(this.labelbar2);
    this.labelbar2.set("GBConstraints", new GBConstraints("x=0;y=3;width=5;fill=horizontal"));
  }

  /**
   * Looks up the converter for the type name and parses value with it.
   */
  private Object convert(String type, String value) {
    return Converter.getConverter(type).convertFromString(value);
  }

}
