/*
 * Builds the root a Slot uses: one grid-bag panel at cell 0,0, filling both ways, with a single
 * 14x14 cell weighted 1.0 in both directions so it takes all spare space. Slot adds its SlotPanel
 * to this panel's body.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.type.Converter;

public class SlotRoot extends Root
  {

  /**
   * Panel whose body receives the SlotPanel.
   */
  public GBPanelShadow panel;
  public Root root1;

  public SlotRoot(Group group)
    {
    setGroup(group);
    panel = new GBPanelShadow();
    panel.set("name", "panel");
    this.add(this.panel);
    int[] sizes = {14};
    panel.set("rowHeights", sizes);
    panel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    sizes = new int[] {14};
    panel.set("columnWidths", sizes);
    panel.set("layoutSize", new Dimension(700, 500));
    double[] weights = {1.0};
    panel.set("rowWeights", weights);
    weights = new double[] {1.0};
    panel.set("columnWeights", weights);
    panel.set("layoutLocation", new Point(320, 61));
    }

  /**
   * Parses a string with the converter registered for the given type name.
   */
  private Object convert(String type, String value)
    {
    return Converter.getConverter(type).convertFromString(value);
    }

  }
