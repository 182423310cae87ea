/*
 * Builds a frame holding a two-by-two grid of four Phone groups, which are added to the panel just
 * like plain shadows. MultiPhone builds this root in initRoot and forwards its attributes to the
 * main child.
 */
package belvolio.jws.visual.sample;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.type.Converter;

// Gui representation for the MultiPhone.

public class MultiPhoneRoot extends Root {

    // Children
    public FrameShadow frame1;
    public GBPanelShadow panel1;
    public Phone phone1;
    public Phone phone2;
    public Phone phone3;
    public Phone phone4;
    public Root root1;


    public MultiPhoneRoot(Group group) {

        setGroup(group);
        {
            frame1 = new FrameShadow();
            frame1.set("name", "frame1");
            add(frame1);
            // Sets the frame's initial position and a layout size of 700 by 500.
            frame1.set("location", new Point(311, 61));
            frame1.set("layoutSize", new Dimension(700, 500));

            {
                panel1 = new GBPanelShadow();
                panel1.set("name", "panel1");
                frame1.add(panel1);
                int rowHeights0[] = {14, 14, };
                panel1.set("rowHeights", rowHeights0);
                panel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
                int columnWidths0[] = {14, 14, };
                panel1.set("columnWidths", columnWidths0);
                // Weight 1 on both rows and both columns splits spare space evenly. With
                // fill=both, each phone therefore takes a quarter of the panel as the frame grows.
                double rowWeights0[] = {1, 1, };
                panel1.set("rowWeights", rowWeights0);
                double columnWeights0[] = {1, 1, };
                panel1.set("columnWeights", columnWeights0);

                {
                    // Each Phone shows its default number, 2540474, until its own number attribute
                    // is set.
                    phone1 = new Phone();
                    phone1.set("name", "phone1");
                    panel1.add(phone1);
                    // phone1 and phone2 fill row 0 and phone3 and phone4 fill row 1, in columns 0
                    // then 1.
                    phone1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
                }
                {
                    phone2 = new Phone();
                    phone2.set("name", "phone2");
                    panel1.add(phone2);
                    phone2.set("GBConstraints", new GBConstraints("x=1;y=0;fill=both"));
                }
                {
                    phone3 = new Phone();
                    phone3.set("name", "phone3");
                    panel1.add(phone3);
                    phone3.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
                }
                {
                    phone4 = new Phone();
                    phone4.set("name", "phone4");
                    panel1.add(phone4);
                    phone4.set("GBConstraints", new GBConstraints("x=1;y=1;fill=both"));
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
