/*
 * Checks that RootFrame still passes WINDOW_DESTROY to the 1.0-style handleEvent when a
 * WINDOW_CLOSING arrives through dispatchEvent on a frame that has a window listener.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.Event;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.junit.Test;
import static org.junit.Assert.*;

public class RootFrameTest {
    /** The input method's window listener turns AWT's 1.0 window events off. */
    @Test
    public void closingStillReachesHandleEventWhenTheWindowHasAListener() {
	// The count sits in an array so the anonymous subclass can change it, and exactly one delivery
	// is expected.
	final int[] destroys = new int[1];
	RootFrame f = new RootFrame() {
	    public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY)
		    destroys[0]++;
		return super.handleEvent(evt);
	    }
	};
	try {
	    f.addWindowListener(new WindowAdapter() {});
	    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
	    assertEquals(1, destroys[0]);
	} finally {
	    // The native window is released even when the assertion fails.
	    f.dispose();
	}
    }
}
