package belvolio.jws.visual.rt.awt;

/**
 * The body of a column list. No columns or items are set on it by any file, so it is a
 * TextList.
 */
public class ColumnList extends TextList {
    public ColumnList() {
	super();
    }
}
