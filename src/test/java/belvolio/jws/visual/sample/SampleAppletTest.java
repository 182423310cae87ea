/*
 * Hosts PhoneMain as an applet in a plain Frame with a small AppletStub, calling init, start, stop
 * and destroy in lifecycle order. After start it finds the Phone group from the applet's first
 * component through the shadow table, and checks that the phone is showing, shows its number and
 * is started. Stop must stop the group, and destroy must remove the applet's components and leave
 * the group not created.
 */
package belvolio.jws.visual.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextField;
import java.io.File;
import java.net.URL;

import org.junit.Test;

import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Shadow;

/**
 * The applet path of PhoneMain: a small applet host calls init, start,
 * stop and destroy, which go through MainHelper (under Xvfb).
 */
public class SampleAppletTest {

    /** The host's side of the applet: its pages are the working directory. */
    static class Stub implements AppletStub {
	/**
	 * The stub always reports the applet as active.
	 */
	public boolean isActive() {
	    return true;
	}

	/**
	 * The document base and the code base are both the working directory, so relative lookups from
	 * either start there.
	 */
	public URL getDocumentBase() {
	    return getCodeBase();
	}

	public URL getCodeBase() {
	    try {
		return new File(".").getAbsoluteFile().toURI().toURL();
	    } catch (Exception e) {
		// getCodeBase declares no checked exceptions, so a failure to build the URL is rethrown as
		// an Error.
		throw new Error(e.toString());
	    }
	}

	/**
	 * No parameters are given, so every name gives null.
	 */
	public String getParameter(String name) {
	    return null;
	}

	public AppletContext getAppletContext() {
	    return null;
	}

	public void appletResize(int width, int height) {
	}
    }

    @Test
    public void phoneRunsAsApplet() {
	PhoneMain applet = new PhoneMain();
	applet.setStub(new Stub());
	Frame page = new Frame();
	try {
	    page.add("Center", applet);
	    applet.init();
	    page.pack();
	    page.show();
	    applet.start();

	    Component panel = applet.getComponent(0);
	    // The shadow table maps the panel body to its shadow, and that shadow's Root holds the
	    // Phone group.
	    Phone phone = (Phone) ((Shadow) DesignerAccess.getShadowTable().get(panel))
		.getRoot().getGroup();
	    assertTrue(panel.isShowing());
	    assertEquals("2540474", ((TextField) Samples.body(phone, "number")).getText());
	    assertTrue(phone.isStarted());

	    applet.stop();
	    assertFalse(phone.isStarted());
	    applet.destroy();
	    assertEquals(0, applet.getComponentCount());
	    assertFalse(phone.isCreated());
	} finally {
	    // Disposed in finally so the frame closes even when an assertion fails.
	    page.dispose();
	}
    }
}
