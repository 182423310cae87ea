/*
 * Scrolling checkbox view, filled at construction with placeholder items "item0" through "item99".
 */
package belvolio.jws.visual.rt.awt;

import java.util.Vector;

public class CheckboxList extends ScrollPanel {

    private CheckboxView view = new CheckboxView();

    public CheckboxList() {
	add(view);
	Vector items = view.items;
	for (int i = 0; i < 100; i++) {
	    items.addElement("item" + i);
	}
	view.updateCheckboxes();
    }
}
