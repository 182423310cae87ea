package belvolio.jws.visual.rt.awt;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Window;

/**
 * The designer's helper for a RootWindow. The window makes one when a helper class is
 * registered (DesignerAccess.setRootWindowHelperClass), calls setWindow first and then forwards
 * the calls of the same names.
 */
public interface RWHelper {
    public boolean isSelectable();
    public void setWindow(Window w);
    public void select();
    public void unselect();
    public void layoutMode();
    public void previewMode();
    public Dimension previewSize();
    public void addNotify();
    public void removeNotify();
    public void layout();
    public void paint(Graphics g);
    public boolean mouseDown(Event e, int x, int y);
}
