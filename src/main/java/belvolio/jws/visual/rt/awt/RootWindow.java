package belvolio.jws.visual.rt.awt;

import java.awt.Dimension;

/**
 * A top-level window of the runtime (RootFrame, RootDialog, or a designer's window class).
 */
public interface RootWindow {
    public void select();
    public void unselect();
    public Dimension previewSize();
    public void layoutMode();
    public void previewMode();
}
