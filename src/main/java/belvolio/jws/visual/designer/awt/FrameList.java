/*
 * Scrolling list of attribute managers drawn by a FrameView; entries live in the AMVector returned
 * by items(), and selection, sizing and refresh calls are passed on to the view.
 */
package belvolio.jws.visual.designer.awt;

import belvolio.jws.visual.rt.awt.ScrollPanel;
import belvolio.jws.visual.rt.base.AttributeManager;

/**
 * List of JFrames, not Components.
 * Used for choosing which window is current form.
 */
public class FrameList extends ScrollPanel {
    private 	FrameView	view;
    private 	AMVector	items = new AMVector();
    
    public FrameList() {
        view = new FrameView();
        // Hands over the Vector itself, so entries changed through items() are the ones the view
        // draws.
        view.items(items.vector);
        add(view);
    }
    
    /**
     * One line per arrow step and the minimum row count per page: 16-pixel lines with 5 minimum
     * rows page by 80 pixels.
     */
    protected void updateVScrollbar() {
        super.updateVScrollbar();
        vbar.setLineIncrement(view.lineHeight());
        vbar.setPageIncrement(view.lineHeight() * view.getMinimumRows());
    }
    
    public AMVector items() {
        return(items);
    }
    
    public void updateView() {
        view.updateView();
    }
    
    public void setMinimumRows(int rows) {
        view.setMinimumRows(rows);
    }
    
    public int getMinimumRows() {
        return(view.getMinimumRows());
    }
    
    public void setMinimumColumns(int columns) {
        view.setMinimumColumns(columns);
    }
    
    public int getMinimumColumns() {
        return(view.getMinimumColumns());
    }
    
    public int getRows() {
        return(view.getRows());
    }
    
    public void select(int line) {
        view.select(line);
    }
    
    public void deselect(int line) {
        view.deselect(line);
    }
    
    public int getSelectedIndex() {
        return(view.getSelectedIndex());
    }
    
    /**
     * The cast holds for entries added through items(), which accepts only AttributeManager.
     */
    public AttributeManager getSelectedItem() {
        return((AttributeManager) view.getSelectedItem());
    }
    
    public int getVisibleIndex() {
        throw new Error("getVisibleIndex not implemented");
    }
    
    public void makeVisible(int index) {
        throw new Error("makeVisible not implemented");
    }
}
