/*
 * Checks that show() on a modal DialogShadow does not return until the dialog has been hidden. A
 * helper thread waits a second, sets the volatile `closed` flag and then queues hide() on the AWT
 * event thread. Because show() returns with `closed` already true, it must have blocked for the
 * whole wait.
 */
package belvolio.jws.visual.rt.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;

import org.junit.Test;

import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;

/**
 * A modal dialog's show() returns only once the dialog has been closed (runs under Xvfb).
 */
public class ModalDialogTest {

    /**
     * Volatile so the helper thread's write is visible to the test thread once show returns.
     */
    private volatile boolean closed = false;

    @Test(timeout = 20000)
    public void showBlocksUntilClosed() throws Exception {
	Root root = new Root();
	final DialogShadow dialog = new DialogShadow();
	dialog.set("modal", Boolean.TRUE);
	dialog.set("visible", Boolean.FALSE);
	root.add(dialog);
	dialog.add(new GBPanelShadow());
	root.create();
	try {
	    new Thread() {
		public void run() {
		    try {
			Thread.sleep(1000);
		    } catch (InterruptedException e) {
		    }
		    // Set before hide is queued, so by the time show returns the flag is already true.
		    closed = true;
		    EventQueue.invokeLater(new Runnable() {
			public void run() {
			    dialog.hide();
			}
		    });
		}
	    }.start();
	    dialog.show();
	    assertTrue(closed);
	    assertEquals(Boolean.FALSE, dialog.get("visible"));
	} finally {
	    root.destroy();
	}
    }
}
