/*
 * Builds the widget tree for the string editor: a frame holding one grid panel whose three rows
 * are a text area, a label bar and a nested grid panel of five buttons in one row. Each widget is
 * named, added to its parent, then configured through string-keyed set calls. StringEditor reads
 * the public fields directly, matching message targets against ok, apply, reset, cancel and help
 * and reading or writing the text of textarea.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextAreaShadow;
import belvolio.jws.visual.rt.type.Converter;

public class StringEditorRoot extends Root {
    public TextAreaShadow textarea;
    public ButtonShadow ok;
    public ButtonShadow apply;
    public ButtonShadow reset;
    public ButtonShadow cancel;
    public FrameShadow frame;
    public ButtonShadow help;
    public Root root1;
    public GBPanelShadow gbpanel1;
    public LabelBarShadow labelbar;
    public GBPanelShadow gbpanel2;


    /**
     * Sets the owning group first, then builds the tree top-down; each nested block configures the
     * widget that was just added.
     */
    public StringEditorRoot(Group group) {
        setGroup(group);
        
      frame = new FrameShadow();
      frame.set( "name", "frame" );
      add( frame );
      {
        frame.set( "title", "Visual Java: String Editor" );
        // The outer panel below repeats this 730 by 695 size and the 315,35 location.
        frame.set( "layoutSize", new Dimension( 730, 695 ) );
        frame.set( "layoutLocation", new Point( 315, 35 ) );
        gbpanel1 = new GBPanelShadow();
        gbpanel1.set( "name", "gbpanel1" );
        frame.add( gbpanel1 );
        {
          // Three rows with a minimum height of 14 each, one per child: the text area at y=0, the
          // label bar at y=1 and the button panel at y=2.
          int[] panel1_rows = { 14, 14, 14 };
          gbpanel1.set( "rowHeights", panel1_rows );
          
          gbpanel1.set( "GBConstraints", 
            new GBConstraints( "x=0;y=0;fill=both" ) );
        int[] panel1_columns = { 14 };
        gbpanel1.set( "columnWidths", panel1_columns );
        gbpanel1.set( "layoutSize", new Dimension( 730, 695 ) );
        // Only row 0 has weight, so when the frame grows all extra height goes to the text area
        // while the label bar and buttons keep their preferred height; the single column has
        // weight 1 and takes all extra width.
        double[] panel1_rowweights = { 1, 0, 0 };
        gbpanel1.set( "rowWeights", panel1_rowweights );
        double[] panel1_columnweights = { 1 };
        gbpanel1.set( "columnWeights", panel1_columnweights );
        gbpanel1.set( "layoutLocation", new Point( 315, 35 ) );
          textarea = new TextAreaShadow();
          textarea.set( "name", "textarea" );
          gbpanel1.add( textarea );
          {
            textarea.set( "GBConstraints", 
              new GBConstraints( "x=0;y=0;fill=both" ) );
        // 15 rows by 40 columns sets the text area's preferred size, and fill=both lets it stretch
        // beyond that.
        textarea.set( "numRows", new Integer(15) );
        textarea.set( "numColumns", new Integer(40) );
          }
          labelbar = new LabelBarShadow();
          labelbar.set( "name", "labelbar" );
          gbpanel1.add( labelbar );
          {
            labelbar.set( "GBConstraints", 
              new GBConstraints( "x=0;y=1;fill=horizontal" ) );
          }
          gbpanel2 = new GBPanelShadow();
          gbpanel2.set( "name", "gbpanel2" );
          gbpanel1.add( gbpanel2 );
          {
            int[] panel2_rows = { 14 };
            gbpanel2.set( "rowHeights", panel2_rows );
            
            gbpanel2.set( "GBConstraints", 
              new GBConstraints( "x=0;y=2;fill=both" ) );
        // Five columns, one per button at x=0 to x=4; all weights are 0, so the buttons keep their
        // preferred widths and the extra space stays outside them.
        int[] panel2_columns = { 14, 14, 14, 14, 14 };
        gbpanel2.set( "columnWidths", panel2_columns );
        double[] panel2_rowweights = { 0 };
        gbpanel2.set( "rowWeights", panel2_rowweights );
        double[] panel2_columnweights = { 0, 0, 0, 0, 0 };
        gbpanel2.set( "columnWeights", panel2_columnweights );
            ok = new ButtonShadow();
            ok.set( "name", "ok" );
            gbpanel2.add( ok );
            {
              ok.set( "GBConstraints", 
                new GBConstraints( "x=0;y=0" ) );
        // This is only the shown label; StringEditor identifies the button by the ok field, not by
        // this text.
        ok.set( "text", "OK" );
            }
            apply = new ButtonShadow();
            apply.set( "name", "apply" );
            gbpanel2.add( apply );
            {
              apply.set( "GBConstraints", 
                new GBConstraints( "x=1;y=0" ) );
        apply.set( "text", "Apply" );
            }
            reset = new ButtonShadow();
            reset.set( "name", "reset" );
            gbpanel2.add( reset );
            {
              reset.set( "GBConstraints", 
                new GBConstraints( "x=2;y=0" ) );
        reset.set( "text", "Reset" );
            }
            cancel = new ButtonShadow();
            cancel.set( "name", "cancel" );
            gbpanel2.add( cancel );
            {
              cancel.set( "GBConstraints", 
                new GBConstraints( "x=3;y=0" ) );
        cancel.set( "text", "Cancel" );
            }
            help = new ButtonShadow();
            help.set( "name", "help" );
            gbpanel2.add( help );
            {
              help.set( "GBConstraints", 
                new GBConstraints( "x=4;y=0" ) );
        help.set( "text", "Help" );
            }
          }
        }
      }
    }
    private Object convert(String converterName, String value) {
	 Converter converter = Converter.getConverter(converterName);
	 return converter.convertFromString(value);
    }
}
