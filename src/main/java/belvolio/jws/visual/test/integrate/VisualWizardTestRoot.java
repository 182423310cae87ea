package belvolio.jws.visual.test.integrate;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.type.AlignmentEnum;
import belvolio.jws.visual.rt.type.Converter;

/**
 * You should not edit this file directly, since it will be generated
 * again by the VE if you change the VisualWizardTestRoot.

 */

public class VisualWizardTestRoot extends Root {
   //
   // Shadows
   //
   public ButtonShadow importPanel;
   public ButtonShadow importFrame;
   public ButtonShadow openPanel;
   public ButtonShadow openFrame;
   public LabelBarShadow labelbar1;
   public GBPanelShadow gbpanel1;
   //
   // Links.
   //
   public FrameShadow frame1;
   public Root root1;

   /**
    * Layout: the label bar spans both columns of row 0, the open buttons fill row 1 and the import
    * buttons fill row 2. Frame and panel are both 700 by 500.
    */
   public VisualWizardTestRoot(Group group) {

// The group is set before any child shadow is built or added.
setGroup(group);

//
// Construct frame1 of type FrameShadow, add to VisualWizardTestRoot
//

frame1 = new FrameShadow();

// Set name attribute
frame1.set("name", "frame1");
// Add frame1 as a child of VisualWizardTestRoot

add(frame1);

// ''[title]'' setting

frame1.set("title", "Visual Wizard");

// ''[layoutSize]'' setting

frame1.set("layoutSize", new Dimension(700, 500));

// ''[layoutLocation]'' setting

frame1.set("layoutLocation", new Point(343, 111));

//
// Construct gbpanel1 of type GBPanelShadow, add to FrameShadowframe1
//

gbpanel1 = new GBPanelShadow();

// Set name attribute
gbpanel1.set("name", "gbpanel1");
// Add gbpanel1 as a child of FrameShadowframe1

frame1.add(gbpanel1);

// ''[rowHeights]'' setting

{
// Boxed values are unpacked into an int array, giving rowHeights {14, 14, 14}, one entry per row.
Object[] phony = {new Integer(14),new Integer(14),new Integer(14),};
int[]int_phony = new int[phony.length];
for(int i=0;i<phony.length;i++){
  int_phony[i]=((Integer)phony[i]).intValue();}
  gbpanel1.set("rowHeights", int_phony);
}

// ''[GBConstraints]'' setting

gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));

// ''[columnWidths]'' setting

{
// Two columns, so columnWidths is {14, 14}.
Object[] phony = {new Integer(14),new Integer(14),};
int[]int_phony = new int[phony.length];
for(int i=0;i<phony.length;i++){
  int_phony[i]=((Integer)phony[i]).intValue();}
  gbpanel1.set("columnWidths", int_phony);
}

// ''[layoutSize]'' setting

gbpanel1.set("layoutSize", new Dimension(700, 500));

{
   // Three zero row weights, matching the three row heights.
   Object[] phony = {new Double(0),new Double(0),new Double(0),};
   double[]double_phony = new double[phony.length];
   for(int i=0;i<phony.length;i++){
      double_phony[i]=((Double)phony[i]).doubleValue();}
      gbpanel1.set("rowWeights", double_phony);
 }
      {
          // Two zero column weights, matching the two column widths.
          Object[] phony = {new Double(0),new Double(0),};
          double[]double_phony = new double[phony.length];
          for(int i=0;i<phony.length;i++){
              double_phony[i]=((Double)phony[i]).doubleValue();}
          gbpanel1.set("columnWeights",double_phony);
      }
        // ''[layoutLocation]'' setting

 gbpanel1.set("layoutLocation", new Point(306, 35));

//
// Construct labelbar1 of type LabelBarShadow, add to GBPanelShadowgbpanel1
//

labelbar1 = new LabelBarShadow();

// Set name attribute
labelbar1.set("name", "labelbar1");
// Add labelbar1 as a child of GBPanelShadowgbpanel1

gbpanel1.add(labelbar1);

// ''[GBConstraints]'' setting

labelbar1.set("GBConstraints", new GBConstraints("x=0;y=0;width=2;fill=horizontal"));

// ''[text]'' setting

labelbar1.set("text", "Visual Wizard Sample");

// ''[alignment]'' setting

labelbar1.set("alignment", new AlignmentEnum("center"));

//
// Construct importPanel of type ButtonShadow, add to GBPanelShadowgbpanel1
//

importPanel = new ButtonShadow();

// Set name attribute
importPanel.set("name", "importPanel");
// Add importPanel as a child of GBPanelShadowgbpanel1

gbpanel1.add(importPanel);

// ''[GBConstraints]'' setting

importPanel.set("GBConstraints", new GBConstraints("x=0;y=2"));

// ''[text]'' setting

importPanel.set("text", "Import Panel");

//
// Construct importFrame of type ButtonShadow, add to GBPanelShadowgbpanel1
//

importFrame = new ButtonShadow();

// Set name attribute
importFrame.set("name", "importFrame");
// Add importFrame as a child of GBPanelShadowgbpanel1

gbpanel1.add(importFrame);

// ''[GBConstraints]'' setting

importFrame.set("GBConstraints", new GBConstraints("x=1;y=2"));

// ''[text]'' setting

importFrame.set("text", "importFrame");

//
// Construct openPanel of type ButtonShadow, add to GBPanelShadowgbpanel1
//

openPanel = new ButtonShadow();

// Set name attribute
openPanel.set("name", "openPanel");
// Add openPanel as a child of GBPanelShadowgbpanel1

gbpanel1.add(openPanel);

// ''[GBConstraints]'' setting

openPanel.set("GBConstraints", new GBConstraints("x=0;y=1"));

// ''[text]'' setting

openPanel.set("text", "Open Panel");

//
// Construct openFrame of type ButtonShadow, add to GBPanelShadowgbpanel1
//

openFrame = new ButtonShadow();

// Set name attribute
openFrame.set("name", "openFrame");
// Add openFrame as a child of GBPanelShadowgbpanel1

gbpanel1.add(openFrame);

// ''[GBConstraints]'' setting

openFrame.set("GBConstraints", new GBConstraints("x=1;y=1"));

// ''[text]'' setting

openFrame.set("text", "Open Frame");
    } // VisualWizardTestRoot.new()

private Object convert(String type, String value) {

 return Converter.getConverter(type).convertFromString(value);

    } // VisualWizardTestRoot.convert()
    }// VisualWizardTestRoot
