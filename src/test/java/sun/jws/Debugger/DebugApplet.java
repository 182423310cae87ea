package sun.jws.Debugger;

import java.applet.Applet;
import java.awt.Label;

// The applet that the browser session test runs (init is line 9).
public class DebugApplet extends Applet {
    public void init() {
	add(new Label("DebugApplet"));
    }
}
