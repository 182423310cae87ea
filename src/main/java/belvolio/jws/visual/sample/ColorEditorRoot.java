/*
 * Builds the shadow tree for the color editor dialog. The dialog holds a grid panel with three
 * labelled text fields for red, green and blue, and below them a nested grid panel with OK, Apply,
 * Reset and Cancel buttons. The constructor first ties the tree to its group, then creates each
 * shadow, names it, adds it to its parent and sets its layout and text. The public fields give the
 * group direct access to each child: ColorEditor reads redtext, greentext, bluetext, ok, apply,
 * cancel and reset, and casts their bodies to TextField and Button.
 */
package belvolio.jws.visual.sample;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.Converter;

// Gui representation for the ColorEditor.

public class ColorEditorRoot extends Root {

    // Children
    public ButtonShadow apply;
    public LabelShadow bluelabel;
    public TextFieldShadow bluetext;
    public ButtonShadow cancel;
    /**
     * frame1 is the dialog at the top of the tree and the only shadow added directly to the root;
     * every other child sits below it.
     */
    public DialogShadow frame1;
    public LabelShadow greenlabel;
    public TextFieldShadow greentext;
    public ButtonShadow ok;
    public GBPanelShadow panel1;
    public GBPanelShadow panel3;
    public LabelShadow redlabel;
    public TextFieldShadow redtext;
    public ButtonShadow reset;
    public Root root1;


    /**
     * Each child is created, named, added to its parent and then given its layout and text, in
     * nested blocks that mirror the containment tree. The group passed in is the ColorEditor whose
     * initRoot builds this root.
     */
    public ColorEditorRoot(Group group) {

        setGroup(group);
        {
            frame1 = new DialogShadow();
            frame1.set("name", "frame1");
            add(frame1);
            // Sets the dialog's initial position and a layout size of 700 by 500.
            frame1.set("location", new Point(311, 61));
            frame1.set("layoutSize", new Dimension(700, 500));

            {
                panel1 = new GBPanelShadow();
                panel1.set("name", "panel1");
                frame1.add(panel1);
                // panel1 is a grid of four rows and two columns with minimum sizes of 14: rows 0
                // to 2 each hold a label and its field, and row 3 holds the button panel.
                int rowHeights9[] = {14, 14, 14, 14, };
                panel1.set("rowHeights", rowHeights9);
                panel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
                int columnWidths9[] = {14, 14, };
                panel1.set("columnWidths", columnWidths9);
                double rowWeights9[] = {0, 0, 0, 0, };
                panel1.set("rowWeights", rowWeights9);
                // Only the second column has weight. When the dialog is wider than needed, the
                // extra width goes to the text fields, which stretch with fill=horizontal, while
                // the labels keep their natural size.
                double columnWeights9[] = {0, 1, };
                panel1.set("columnWeights", columnWeights9);

                {
                    redlabel = new LabelShadow();
                    redlabel.set("name", "redlabel");
                    panel1.add(redlabel);
                    redlabel.set("GBConstraints", new GBConstraints("x=0;y=0"));
                    redlabel.set("text", "Red");
                }
                {
                    greenlabel = new LabelShadow();
                    greenlabel.set("name", "greenlabel");
                    panel1.add(greenlabel);
                    greenlabel.set("GBConstraints", new GBConstraints("x=0;y=1"));
                    greenlabel.set("text", "Green");

                }
                {
                    bluelabel = new LabelShadow();
                    bluelabel.set("name", "bluelabel");
                    panel1.add(bluelabel);
                    bluelabel.set("GBConstraints", new GBConstraints("x=0;y=2"));
                    bluelabel.set("text", "Blue");
                }
                {
                    redtext = new TextFieldShadow();
                    redtext.set("name", "redtext");
                    panel1.add(redtext);
                    redtext.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
                    // Each field starts at "0". ColorEditor.createGroup then calls reset, which
                    // overwrites all three fields with the channels of its current color.
                    redtext.set("text", "0");
                }
                {
                    greentext = new TextFieldShadow();
                    greentext.set("name", "greentext");
                    panel1.add(greentext);
                    greentext.set("GBConstraints", new GBConstraints("x=1;y=1;fill=horizontal"));
                    greentext.set("text", "0");
                }
                {
                    bluetext = new TextFieldShadow();
                    bluetext.set("name", "bluetext");
                    panel1.add(bluetext);
                    bluetext.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
                    bluetext.set("text", "0");
                }

                {
                    panel3 = new GBPanelShadow();
                    panel3.set("name", "panel3");
                    panel1.add(panel3);
                    int rowHeights10[] = {14, };
                    panel3.set("rowHeights", rowHeights10);
                    // The button panel sits in row 3 and spans both columns (width=2), filling its
                    // cell, with ipady=6 adding internal height.
                    panel3.set("GBConstraints", new GBConstraints("x=0;y=3;width=2;fill=both;ipady=6"));
                    int columnWidths10[] = {14, 14, 14, 14, };
                    panel3.set("columnWidths", columnWidths10);
                    double rowWeights10[] = {0, };
                    panel3.set("rowWeights", rowWeights10);
                    double columnWeights10[] = {0, 0, 0, 0, };
                    panel3.set("columnWeights", columnWeights10);
                    {
                        // The buttons are added in the order Apply, Cancel, Reset, OK, but the x
                        // values alone set their order on screen: OK at 0, Apply at 1, Reset at 2,
                        // Cancel at 3.
                        apply = new ButtonShadow();
                        apply.set("name", "apply");
                        panel3.add(apply);
                        apply.set("GBConstraints", new GBConstraints("x=1;y=0;fill=vertical"));
                        apply.set("text", "Apply");

                    }
                    {
                        cancel = new ButtonShadow();
                        cancel.set("name", "cancel");
                        panel3.add(cancel);
                        cancel.set("GBConstraints", new GBConstraints("x=3;y=0;fill=vertical"));
                        cancel.set("text", "Cancel");

                    }
                    {
                        reset = new ButtonShadow();
                        reset.set("name", "reset");
                        panel3.add(reset);
                        reset.set("GBConstraints", new GBConstraints("x=2;y=0;fill=vertical"));
                        reset.set("text", "Reset");

                    }
                    {
                        ok = new ButtonShadow();
                        ok.set("name", "ok");
                        panel3.add(ok);
                        ok.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
                        ok.set("text", "OK");

                    }
                }

            }
        }
    }

    /**
     * Looks up the Converter for a type name and turns the string into a value of that type.
     */
    private Object convert(String type, String value) {
        return Converter.getConverter(type).convertFromString(value);
    }
}
