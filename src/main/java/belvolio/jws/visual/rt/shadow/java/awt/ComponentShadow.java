package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.type.AnchorEnum;

/**
 * Base of the shadows whose body is a java.awt.Component. It holds the attributes every
 * component has, and the constraints that place the body in a grid bag parent.
 */
public abstract class ComponentShadow extends Shadow {

    public ComponentShadow() {
	// Each shadow gets its own constraints object: callers change the object get returns and
	// set it back.
	attributes.add("GBConstraints", "belvolio.jws.visual.rt.awt.GBConstraints",
		       new GBConstraints(), 2);
	attributes.add("anchor", "belvolio.jws.visual.rt.type.AnchorEnum", new AnchorEnum(), 0);
	attributes.add("insets", "java.awt.Insets", new Insets(0, 0, 0, 0), 0);
	attributes.add("visible", "java.lang.Boolean", Boolean.TRUE, 0);
	attributes.add("enabled", "java.lang.Boolean", Boolean.TRUE, 0);
	attributes.add("foreground", "java.awt.Color", null, 0);
	attributes.add("background", "java.awt.Color", null, 0);
	attributes.add("font", "java.awt.Font", null, 0);
    }

    protected void setOnBody(String key, Object value) {
	Component comp = (Component)body;

	if (key.equals("visible")) {
	    comp.setVisible(((Boolean)value).booleanValue());
	    relayout(comp);
	}
	else if (key.equals("enabled"))
	    comp.setEnabled(((Boolean)value).booleanValue());
	else if (key.equals("foreground"))
	    comp.setForeground((Color)value);
	else if (key.equals("background"))
	    comp.setBackground((Color)value);
	else if (key.equals("font"))
	    comp.setFont((Font)value);
	else if (key.equals("GBConstraints") || key.equals("anchor") || key.equals("insets")) {
	    // A live change moves the body inside its grid bag parent.
	    Container parent = comp.getParent();
	    if (parent != null && parent.getLayout() instanceof GBLayout) {
		((GBLayout)parent.getLayout()).setConstraints(comp, constraintsOf(this));
		relayout(comp);
	    }
	}
	else
	    super.setOnBody(key, value);
    }

    /**
     * The constraints of a shadow's body in its grid bag parent: a copy of its "GBConstraints"
     * with its "anchor" and "insets" merged in.
     */
    public static GBConstraints constraintsOf(Shadow s) {
	GBConstraints c = (GBConstraints)s.get("GBConstraints");
	c = (c == null) ? new GBConstraints() : (GBConstraints)c.clone();
	if (s.hasAttribute("anchor") && s.get("anchor") != null)
	    c.anchor = ((AnchorEnum)s.get("anchor")).intValue();
	if (s.hasAttribute("insets") && s.get("insets") != null)
	    c.insets = (Insets)s.get("insets");
	return c;
    }

    static void relayout(Component comp) {
	Container parent = comp.getParent();
	if (parent != null) {
	    parent.invalidate();
	    parent.validate();
	}
    }
}
