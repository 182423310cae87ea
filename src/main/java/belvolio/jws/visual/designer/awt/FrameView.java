package belvolio.jws.visual.designer.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import belvolio.jws.visual.rt.awt.Scrollable;
import belvolio.jws.visual.rt.awt.TextView;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.NVGroup;

/**
 * View of the AMs of a list of JFrame and nonvisual containers.
 * Used for choosing which window is current form.
 */
public class FrameView extends TextView implements Scrollable {
    
    void items(Vector items) {
        this.items = items;
    }
    
    private String getTitle(AttributeManager am) {
		// A title attribute wins. Next comes a non-visual group's name with a suffix; anything
		// else shows as "PANEL".
		if (am.hasAttribute ("title")) {
			String title = (String) am.get ("title");
	
			// an untitled window shows its name, or its row would be blank
			return title != null ? title : am.getName ();
		} else if (am instanceof NVGroup) {
			NVGroup nv = (NVGroup) am;
	
			return nv.getName () + " (non-visual)";
		} else
			return "PANEL";
    }
    
    protected void drawLine(Graphics g, int index, int x, int y) {
        
        String text = getTitle ( (AttributeManager) items.elementAt(index));
        int     xoffset = 6;
        // Places the baseline near the middle of the row, e.g. a lineHeight of 20 and a fontHeight
        // of 12 give 15.
        int	    yoffset = (lineHeight + fontHeight) / 2 - 1;
        
        // The selected row is drawn white on navy, then the foreground color is restored so later
        // rows draw normally.
        if (index == selection) {
            g.setColor(new Color(0,0,128));
            g.fillRect(x, y, lineWidth, lineHeight);
            g.setColor(Color.white);
        }
        
        if (text != null) {
            g.drawString(text, x + xoffset, y + yoffset);
        }
        
        if (index == selection)
            g.setColor(getForeground());
        
    }
    
    protected void cacheMinWidth() {
        
        // Wide enough for at least mincolumns "0" characters, or for the longest title when that
        // is wider.
        minWidth = mincolumns * getStringWidth("0");
        
        int count = items.size();
        for (int i=0; i<count; i++) {
            String text = getTitle ( (AttributeManager) items.elementAt(i));
            if (text != null)
                minWidth = Math.max(minWidth, getStringWidth(text));
        }
        
        // padding on both sides of the text
        minWidth = minWidth + 12;
        cacheLineWidth();
    }
}
