/*
 * A clickable palette cell that shows either a text label or a lazily loaded image, and tracks its
 * own selected and highlighted look. It reports user actions by posting events to its parent:
 * SELECT on mouse down, DESCRIBE and UNDESCRIBE on mouse enter and exit, and UPDATE_DESCRIPTION
 * when its description changes, carrying the old description. The selected flag shifts the drawn
 * content by one pixel and changes the border drawn around it. Text metrics are cached when a peer
 * or font arrives, and sizing depends on them.
 */
package belvolio.jws.visual.designer.palette;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.VJException;
import belvolio.jws.visual.rt.type.ImageRef;

public class PaletteButton extends Canvas {

    public static final int SELECT			= 2036;
    public static final int DESCRIBE			= 2037;
    public static final int UNDESCRIBE			= 2038;
    public static final int UPDATE_DESCRIPTION		= 2039;

    private static final int IPADX = 10;
    private static final int IPADY = 8;

    private Applet applet;
    private Class mgrClass;
    private ImageRef imageRef;
    private Image image;
    private String description;
    private String text;
    private int stringWidth;
    private int stringHeight;
    private boolean selected = false;

    public PaletteButton(Class mgrClass, String description,
			 ImageRef imageRef) {
	this.mgrClass = mgrClass;
	this.description = description;
	this.imageRef = imageRef;
    }

    public PaletteButton(Class mgrClass, String description, String text) {
	this.mgrClass = mgrClass;
	this.description = description;
	this.text = text;
    }

    public void setApplet(Applet applet) {
	this.applet = applet;
    }

    public void setMgrClass(Class mgrClass) {
	this.mgrClass = mgrClass;
    }

    public Class getMgrClass() {
	return mgrClass;

    }

    /**
     * The old description travels as the event argument so the receiver can drop the entry stored
     * under the old key and re-add the button under the new one.
     */
    public void setDescription(String description) {
	String oldDescription = this.description;
	this.description = description;
	postEvent(new Event(this, UPDATE_DESCRIPTION, oldDescription));
    }

    public String getDescription() {
	return description;
    }

    public void setText(String text) {
	this.text = text;
	repaint();
    }

    public String getText() {
	return text;
    }

    public void setImageRef(ImageRef imageRef) {
	this.imageRef = imageRef;
	image = null;
	repaint();
    }

    public ImageRef getImageRef() {
	return imageRef;
    }

    public void select() {
	if (!selected) {
	    selected = true;
	    repaint();
	}
    }

    public void unselect() {
	if (selected) {
	    selected = false;
	    repaint();
	}
    }

    /**
     * Red and green are scaled by 0.7 and blue is kept, so a grey background of (200,200,200)
     * becomes (140,140,200).
     */
    public void highlight() {
	Color bg = getBackground();
	Color darkish = new Color(Math.max((int)(bg.getRed() * 0.7), 0),
				  Math.max((int)(bg.getGreen() * 0.7),
					   0), bg.getBlue());
	setBackground(darkish);
	repaint();
    }

    public void unhighlight() {
	setBackground(null);
	repaint();
    }

    public void setFont(Font font) {
	super.setFont(font);
	if (text != null) {
	    cacheTextInfo();
	}
    }

    /**
     * A text button pads its label by 10 pixels on each side and 8 above and below, so a 40 by 12
     * label gives 60 by 28; an image button is always 32 by 32.
     */
    public Dimension minimumSize() {
	if (text != null) {
	    return new Dimension(IPADX + stringWidth + IPADX,
				 IPADY + stringHeight + IPADY);
	}

	return new Dimension(32, 32);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    public void paint(Graphics g) {

	// Image loading and drawing run while holding the shared designer mutex; text takes priority
	// over the image when both are set.
	synchronized (DesignerAccess.mutex) {
	    // Load the image lazily.
	    cacheImage();

	    Graphics gImg = getGraphics();

	    // Draw the image or text if we've got em.
	    if (gImg != null) {
		Dimension d = size();

		if (text != null) {
		    drawText(gImg, d);
		} else if (image != null) {
		    drawImage(gImg, d);
		}

		gImg.setColor(getBackground());
		Global.util.draw3DRect(gImg, 0, 0, d.width - 1, d.height - 1,
				 selected ? 2 : 1,
				 2);
		gImg.dispose();
	    }
	}

    }

    private void cacheImage() {
	if (imageRef != null && image == null) {
	    try {
		image = imageRef.getImage(this, applet);
		image = Global.util.getWorkaroundImage(image, this);
	    } catch (VJException e) {
		System.out.println("Error: " + e.getMessage());
	    }
	}
    }

    /**
     * The label is centred with y as the baseline; for a 60 by 28 cell and a 40 by 12 label this
     * gives (10, 20), nudged to (9, 18), or (10, 19) when selected.
     */
    private void drawText(Graphics g, Dimension d) {
	int x, y;

	x = (d.width - stringWidth) / 2;
	y = (d.height + stringHeight) / 2;

	x--;				// nudge one pixel left
	y -= 2;				// nudge two pixels up

	if (selected) {
	    x++;
	    y++;
	}
	g.drawString(text, x, y);
    }

    private void drawImage(Graphics g, Dimension d) {
	int left = IPADX - 6;
	int top = IPADY - 4;
	if (selected) {
	    left++;
	    top++;
	}
	g.drawImage(image, left, top, this);
    }

    /**
     * Returning false lets the event keep travelling to the container after the SELECT event has
     * been posted.
     */
    public boolean mouseDown(Event evt, int x, int y) {
	select();
	postEvent(new Event(this, SELECT, this));
	return false;
    }

    public boolean mouseEnter(Event evt, int x, int y) {
	if (description != null) {
	    postEvent(new Event(this, DESCRIBE, description));
	}
	return false;
    }
 
    public boolean mouseExit(Event evt, int x, int y) {
	if (description != null) {
	    postEvent(new Event(this, UNDESCRIBE, description));
	}
	return false;
    }	

    public void addNotify() {
	super.addNotify();

	if (text != null) {
	    cacheTextInfo();
	    return;
	}

	// The image is only set after a first paint, so this prepares it again when a painted button
	// is re-added.
	if (image != null) {
	    prepareImage(image, this);
	}
    }

    private void cacheTextInfo() {
	FontMetrics fontMetrics = getFontMetrics(getFont());
	stringWidth = fontMetrics.stringWidth(text);
	// Height minus the maximum descent gives the span above the baseline that drawText centres.
	stringHeight = fontMetrics.getHeight() - fontMetrics.getMaxDescent();
    }
}
