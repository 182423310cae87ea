package belvolio.jws.visual.rt.awt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;

/**
 * A panel that enforces the checkbox semantics for
 * its checkbox children. That is, if there is more than one
 * checkbox in the layout, only one of them has state true. 
 */
public class CheckboxPanel extends GBPanel {

    private CheckboxGroup group = new CheckboxGroup();

    /**
     * Re-implements add() so that whenever a checkbox is
     * added to the layout, its CheckboxGroup is set to be
     * this object's CheckboxGroup. If the checkbox being
     * added has state true and the current CheckboxGroup
     * has a current selection, the state of the added
     * checkbox is set to false.
     */
    public Component add(Component comp, int index) {
	if (comp instanceof Checkbox) {
	    Checkbox c = (Checkbox) comp;
	    c.setCheckboxGroup(group);
	    // The first checked box added becomes the group's selection. A later checked box is
	    // unchecked, so the existing selection is kept.
	    if (c.getState()) {
		if (group.getCurrent() == null) {
		    group.setCurrent(c);
		}
		else {
		    c.setState(false);
		}
	    }
	}
	return super.add(comp, index);
    }

    /**
     * Re-implements remove() so that when a Checkbox is 
     * removed, its CheckboxGroup is set to null.
     */
    public void remove(Component comp) {
	if (comp instanceof Checkbox) {
	    ((Checkbox)comp).setCheckboxGroup(null);
	}
	super.remove(comp);
    }

    /**
     * Re-implements removeAll() so that the CheckboxGroup for
     * all checkboxes in the layout is set to null.
     */
    public void removeAll() {
	// The count is taken once. This loop only detaches groups and leaves the component list
	// unchanged, so the indices stay valid until removeAll runs.
	int n = countComponents();
	for (int i = 0; i < n; i++) {
	    Component comp = getComponent(i);
	    if (comp instanceof Checkbox) {
		((Checkbox)comp).setCheckboxGroup(null);
	    }
	}
	super.removeAll();
    }
}
