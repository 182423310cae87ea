package belvolio.jws.visual.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;

import org.junit.Test;

import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.layout.GBLayoutBuilder;
import belvolio.jws.visual.designer.layout.VJLayout;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;

/**
 * The designer starts, and New (101) gives a frame, edited by VJLayout, holding a GB panel whose
 * builder sees the initial 4 x 3 grid (runs under Xvfb, from target/).
 */
public class DesignerNewTest {

    @Test(timeout = 60000)
    public void newGivesFrameWithGBPanel() throws Exception {
	final Designer d = new Designer();
	new MainHelper().main(d, new String[0]);
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		d.performAction(101);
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
}
