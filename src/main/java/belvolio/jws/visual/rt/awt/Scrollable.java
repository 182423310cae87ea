package belvolio.jws.visual.rt.awt;

import java.awt.Dimension;

/**
 * A view that a ScrollPanel sizes to its visible area and that scrolls its own content.
 */
public interface Scrollable {
    /** The size of the whole content. */
    public Dimension scrollSize();
    /** Shows the content from the offset y (in pixels) on. */
    public void scrollY(int y);
    /** The scroll step in pixels. */
    public int lineHeight();
}
