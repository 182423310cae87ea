package belvolio.jws.visual.rt.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A button that shows an image. A click (press and release inside) posts ACTION_EVENT with
 * the button as target and a null arg. A disabled button ignores the mouse.
 */
public class ImageButton extends ImageLabel {
    private boolean pressed = false;

    public ImageButton() {
    }

    public ImageButton(Image image) {
	super(image);
    }

    public Dimension minimumSize() {
	Dimension d = imageSize();
	return new Dimension(d.width + 6, d.height + 6);
    }

    public void paint(Graphics g) {
	Dimension d = size();
	g.setColor(getBackground() == null ? Color.lightGray : getBackground());
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, !pressed);
	drawImage(g, pressed ? 1 : 0);
	if (!isEnabled()) {
	    g.setColor(Color.lightGray);
	    for (int y = 1; y < d.height - 1; y += 2)
		g.drawLine(1, y, d.width - 2, y);
	}
    }

    public boolean mouseDown(Event evt, int x, int y) {
	if (isEnabled()) {
	    pressed = true;
	    repaint();
	}
	return true;
    }

    public boolean mouseUp(Event evt, int x, int y) {
	if (!pressed)
	    return true;
	pressed = false;
	repaint();
	if (inside(x, y))
	    postEvent(new Event(this, Event.ACTION_EVENT, null));
	return true;
    }
}
