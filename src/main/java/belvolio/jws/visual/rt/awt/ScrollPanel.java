package belvolio.jws.visual.rt.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Scrollbar;

/**
 * A panel that holds one view (normally a Scrollable) and a vertical scrollbar. The view is
 * sized to the visible area; the scrollbar shows only when the view's content is taller, and
 * this is decided again at every layout.
 */
public class ScrollPanel extends VJPanel {
    protected Scrollbar vbar;
    private Component view;

    public ScrollPanel() {
	setLayout(null);
	vbar = new Scrollbar(Scrollbar.VERTICAL);
	vbar.hide();
	add(vbar);
    }

    /** Adds the scrolled view; there is one. */
    public Component add(Component comp) {
	if (comp != vbar)
	    view = comp;
	return super.add(comp);
    }

    private int barWidth() {
	int w = vbar.minimumSize().width;
	return (w > 0) ? w : 16;
    }

    public Dimension minimumSize() {
	Insets in = insets();
	Dimension d = (view == null) ? new Dimension(0, 0) : view.minimumSize();
	return new Dimension(d.width + barWidth() + in.left + in.right, d.height + in.top + in.bottom);
    }

    public Dimension preferredSize() {
	return minimumSize();
    }

    public void layout() {
	if (view == null)
	    return;
	Insets in = insets();
	Dimension d = size();
	int w = d.width - in.left - in.right;
	int h = d.height - in.top - in.bottom;
	boolean need = (view instanceof Scrollable) && ((Scrollable) view).scrollSize().height > h;
	int bw = need ? barWidth() : 0;
	view.reshape(in.left, in.top, w - bw, h);
	if (need) {
	    vbar.reshape(in.left + w - bw, in.top, bw, h);
	    vbar.show();
	} else {
	    vbar.hide();
	}
	updateVScrollbar();
    }

    /**
     * Sets the scrollbar's range from the view and scrolls the view to the bar's value.
     * Called at every layout; subclasses may change the increments after calling it.
     */
    protected void updateVScrollbar() {
	if (!(view instanceof Scrollable))
	    return;
	Scrollable s = (Scrollable) view;
	int h = view.size().height;
	int total = s.scrollSize().height;
	int value = vbar.isVisible() ? vbar.getValue() : 0;
	vbar.setValues(value, Math.max(h, 1), 0, Math.max(total, h));
	vbar.setLineIncrement(Math.max(s.lineHeight(), 1));
	vbar.setPageIncrement(Math.max(h, 1));
	s.scrollY(vbar.getValue());
    }

    public boolean handleEvent(Event evt) {
	if (evt.target == vbar) {
	    if (view instanceof Scrollable)
		((Scrollable) view).scrollY(vbar.getValue());
	    return true;
	}
	return super.handleEvent(evt);
    }
}
