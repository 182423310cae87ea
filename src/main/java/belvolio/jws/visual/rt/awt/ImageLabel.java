/*
 * Shows one image centred in the component. The image's reported size, or 16 where it is not yet
 * known, gives both the minimum and preferred size, and subclasses reuse imageSize and drawImage.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * An image that does not react to input. A null image shows as a blank 16x16 area.
 */
public class ImageLabel extends Canvas {
    protected Image image;

    public ImageLabel() {
    }

    public ImageLabel(Image image) {
	this.image = image;
    }

    public void setImage(Image image) {
	this.image = image;
	invalidate();
	repaint();
    }

    protected Dimension imageSize() {
	// getWidth and getHeight return -1 while the image's size is not yet known, so any
	// non-positive size falls back to 16.
	int w = (image == null) ? -1 : image.getWidth(this);
	int h = (image == null) ? -1 : image.getHeight(this);
	return new Dimension((w > 0) ? w : 16, (h > 0) ? h : 16);
    }

    public Dimension minimumSize() {
	return imageSize();
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    protected void drawImage(Graphics g, int offset) {
	if (image == null)
	    return;
	Dimension d = size();
	Dimension i = imageSize();
	g.drawImage(image, (d.width - i.width) / 2 + offset, (d.height - i.height) / 2 + offset, this);
    }

    public void paint(Graphics g) {
	drawImage(g, 0);
    }
}
