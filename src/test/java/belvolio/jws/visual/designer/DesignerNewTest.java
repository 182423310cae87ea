package belvolio.jws.visual.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;

import org.junit.Test;

import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.layout.GBLayoutBuilder;
import belvolio.jws.visual.designer.layout.VJLayout;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;

/**
 * The designer starts, and New (101) gives a frame, edited by VJLayout, holding a GB panel whose
 * builder sees the initial 4 x 3 grid (runs under Xvfb, from target/); Delete right after it
 * leaves it.
 */
public class DesignerNewTest {

    @Test(timeout = 60000)
    public void newGivesFrameWithGBPanel() throws Exception {
	final Designer d = new Designer();
	new MainHelper().main(d, new String[0]);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		d.performAction(DesignerCommand.NEW_FILE);
		// Delete with nothing and no window selected does nothing
		d.performAction(DesignerCommand.DELETE);
	    }
	});
	FrameShadow frame = (FrameShadow)d.getLoadedRoot().getChildList().nextElement();
	assertTrue(frame.getBody() instanceof VJLayout);
	GBPanelShadow panel = (GBPanelShadow)frame.getChildList().nextElement();
	GBLayoutBuilder b = (GBLayoutBuilder)((GBPanel)panel.getBody()).getGBContainer();
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
	    }
	});
	assertEquals(5, b.getPositions()[0].length);
	assertEquals(4, b.getPositions()[1].length);
    }

    /** A selection asked for as soon as a tracker is made is kept, not lost. */
    @Test(timeout = 60000)
    public void selectionRightAfterTheTrackerStarts() throws Exception {
	Designer d = new Designer();
	ButtonShadow button = new ButtonShadow();
	AMTracker t[] = new AMTracker[20];
	for (int i = 0; i < t.length; i++) {
	    t[i] = new AMTracker(d);
	    t[i].setSelected(button);
	}
	for (int i = 0; i < t.length; i++) {
	    for (int j = 0; j < 50 && t[i].getSelected() != button; j++)
		Thread.sleep(20);
	    assertSame(button, t[i].getSelected());
	}
    }
}
