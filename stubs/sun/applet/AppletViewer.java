/*
 * Stand-in for the applet viewer's sun.applet.AppletViewer (outside this project; modern JDKs
 * have none). Only theVersion, which AgentProxy passes on as -Dappletviewer.version, is here.
 */
package sun.applet;

public class AppletViewer {
    public static String theVersion = "1.0";
}
