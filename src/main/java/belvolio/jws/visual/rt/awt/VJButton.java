package belvolio.jws.visual.rt.awt;

import java.awt.Button;
import java.awt.Dimension;

/**
 * A button. A standard button (the default) is at least as wide as a common dialog button;
 * setStandard(false) gives the plain button size.
 */
public class VJButton extends Button {
    private static final int standardWidth = 75;
    private boolean standard = true;

    public VJButton(String label) {
	super(label);
    }

    public void setStandard(boolean standard) {
	this.standard = standard;
	invalidate();
    }

    public Dimension minimumSize() {
	Dimension d = super.minimumSize();
	if (standard && d.width < standardWidth)
	    return new Dimension(standardWidth, d.height);
	return d;
    }

    public Dimension preferredSize() {
	Dimension d = super.preferredSize();
	if (standard && d.width < standardWidth)
	    return new Dimension(standardWidth, d.height);
	return d;
    }
}
