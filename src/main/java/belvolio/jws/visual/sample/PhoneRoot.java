/*
 * Builds the keypad for Phone: one grid panel of three columns and five rows. Twelve buttons fill
 * rows 0 to 3, arranged as 1-2-3, 4-5-6, 7-8-9 and *-0-#, and a text field runs across row 4. The
 * panel is added straight to the root with no frame, so a Phone can sit inside another layout,
 * such as the grid in MultiPhoneRoot. Phone.initRoot keeps the number field and writes its phone
 * number into it.
 */
package belvolio.jws.visual.sample;

import java.awt.Dimension;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.Converter;

// Gui representation for the Phone.

public class PhoneRoot extends Root {

    // Children
    public ButtonShadow button0;
    public ButtonShadow button1;
    public ButtonShadow button2;
    public ButtonShadow button3;
    public ButtonShadow button4;
    public ButtonShadow button5;
    public ButtonShadow button6;
    public ButtonShadow button7;
    public ButtonShadow button8;
    public ButtonShadow button9;
    public ButtonShadow buttonpound;
    public ButtonShadow buttonstar;
    public TextFieldShadow number;
    public GBPanelShadow panel1;
    public Root root1;


    /**
     * The buttons are created in the order 1, 4, 7, 8, 5, 2, 3, 6, 9, *, 0, #. Only the x and y
     * values in each GBConstraints decide where a key appears.
     */
    public PhoneRoot(Group group) {

        setGroup(group);
        {
            panel1 = new GBPanelShadow();
            panel1.set("name", "panel1");
            add(panel1);
            // Every row and column has weight 1, so spare space is shared evenly among all five
            // rows and three columns, and the keys and the field grow together.
            int rowHeights1[] = {14, 14, 14, 14, 14, };
            panel1.set("rowHeights", rowHeights1);
            panel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
            int columnWidths1[] = {14, 14, 14, };
            panel1.set("columnWidths", columnWidths1);
            // The layout size is set on the panel because it is the top of this tree, with no
            // frame above it to carry the size.
            panel1.set("layoutSize", new Dimension(700, 500));
            double rowWeights1[] = {1, 1, 1, 1, 1, };
            panel1.set("rowWeights", rowWeights1);
            double columnWeights1[] = {1, 1, 1, };
            panel1.set("columnWeights", columnWeights1);

            {
                // button1 takes the top-left cell. Every key sets standard to false in the same
                // way, so the keys stay uniform.
                button1 = new ButtonShadow();
                button1.set("name", "button1");
                panel1.add(button1);
                button1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
                button1.set("standard", Boolean.FALSE);
                button1.set("text", "1");

            }
            {
                button4 = new ButtonShadow();
                button4.set("name", "button4");
                panel1.add(button4);
                // Internal padding depends on position. ipadx=10 widens keys 4, 5 and 6 in row 1,
                // and ipady=8 adds height to keys 2, 5, 8 and 0 in column 1, so key 5, which is in
                // both, gets both paddings.
                button4.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both;ipadx=10"));
                button4.set("standard", Boolean.FALSE);
                button4.set("text", "4");
            }
            {
                button7 = new ButtonShadow();
                button7.set("name", "button7");
                panel1.add(button7);
                button7.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
                button7.set("standard", Boolean.FALSE);
                button7.set("text", "7");
            }
            {
                button8 = new ButtonShadow();
                button8.set("name", "button8");
                panel1.add(button8);
                button8.set("GBConstraints", new GBConstraints("x=1;y=2;fill=both;ipady=8"));
                button8.set("standard", Boolean.FALSE);
                button8.set("text", "8");
            }
            {
                button5 = new ButtonShadow();
                button5.set("name", "button5");
                panel1.add(button5);
                button5.set("GBConstraints", new GBConstraints("x=1;y=1;fill=both;ipadx=10;ipady=8"));
                button5.set("standard", Boolean.FALSE);
                button5.set("text", "5");
            }
            {
                button2 = new ButtonShadow();
                button2.set("name", "button2");
                panel1.add(button2);
                button2.set("GBConstraints", new GBConstraints("x=1;y=0;fill=both;ipady=8"));
                button2.set("standard", Boolean.FALSE);
                button2.set("text", "2");
            }
            {
                button3 = new ButtonShadow();
                button3.set("name", "button3");
                panel1.add(button3);
                button3.set("GBConstraints", new GBConstraints("x=2;y=0;fill=both"));
                button3.set("standard", Boolean.FALSE);
                button3.set("text", "3");
            }
            {
                button6 = new ButtonShadow();
                button6.set("name", "button6");
                panel1.add(button6);
                button6.set("GBConstraints", new GBConstraints("x=2;y=1;fill=both;ipadx=10"));
                button6.set("standard", Boolean.FALSE);
                button6.set("text", "6");
            }
            {
                button9 = new ButtonShadow();
                button9.set("name", "button9");
                panel1.add(button9);
                button9.set("GBConstraints", new GBConstraints("x=2;y=2;fill=both"));
                button9.set("standard", Boolean.FALSE);
                button9.set("text", "9");
            }
            {
                buttonstar = new ButtonShadow();
                buttonstar.set("name", "buttonstar");
                panel1.add(buttonstar);
                buttonstar.set("GBConstraints", new GBConstraints("x=0;y=3;fill=both"));
                buttonstar.set("standard", Boolean.FALSE);
                buttonstar.set("text", "*");
            }
            {
                button0 = new ButtonShadow();
                button0.set("name", "button0");
                panel1.add(button0);
                button0.set("GBConstraints", new GBConstraints("x=1;y=3;fill=both;ipady=8"));
                button0.set("standard", Boolean.FALSE);
                button0.set("text", "0");
            }
            {
                buttonpound = new ButtonShadow();
                buttonpound.set("name", "buttonpound");
                panel1.add(buttonpound);
                buttonpound.set("GBConstraints", new GBConstraints("x=2;y=3;fill=both"));
                buttonpound.set("standard", Boolean.FALSE);
                buttonpound.set("text", "#");
            }
            {
                // The number field spans all three columns (width=3) and fills the row's width. No
                // text is set here: Phone.setNumber writes it once initRoot has run, for example
                // 2540474 by default.
                number = new TextFieldShadow();
                number.set("name", "number");
                panel1.add(number);
                number.set("GBConstraints", new GBConstraints("x=0;y=4;width=3;fill=horizontal"));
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
