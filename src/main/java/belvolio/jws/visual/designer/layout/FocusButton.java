/*
 * A button labelled "FocusButton" that reports a 1×1 minimum and preferred size, so layouts give
 * it almost no room.
 */
package belvolio.jws.visual.designer.layout;

import java.awt.Button;
import java.awt.Dimension;

class FocusButton extends Button {
    public FocusButton()                { super("FocusButton"); }
    public Dimension minimumSize()      { return new Dimension(1,1); }
    public Dimension preferredSize()    { return minimumSize(); }
}
