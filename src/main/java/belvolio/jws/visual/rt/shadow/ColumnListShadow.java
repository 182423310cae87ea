package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.ColumnList;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A multi-column list. No columns or items are set on it.
 */
public class ColumnListShadow extends ComponentShadow {

    public void createBody() {
	body = new ColumnList();
    }
}
