/*
 * Starts the designer frame either as a standalone program through main or as an applet whose
 * init, start, stop and destroy calls are passed to a MainHelper; both paths first check the
 * runtime version against 1.0.
 */
package belvolio.jws.visual.designer.frame;

import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

public class DesignerFrameMain extends Applet {

    private MainHelper helper;

    public static void main(String args[]) {
        MainHelper helper = new MainHelper();
        helper.checkVersion(1.0);
        helper.main(new DesignerFrame(), args);
    }

    public void init() {
        helper = new MainHelper();
        helper.checkVersion(1.0);
        DesignerFrame frame = new DesignerFrame();
        helper.init(this, frame);
    }

    public void start() {
        helper.start();
    }

    public void stop() {
        helper.stop();
    }

    public void destroy() {
        helper.destroy();
    }
}
