/*
 * Runs the ImageBug group either as a standalone program through main or as an applet, where each
 * lifecycle call goes to one MainHelper.
 */
package belvolio.jws.visual.test.groups;

import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

public class ImageBugMain extends Applet {
    private MainHelper helper;

    static public void main(String argv[]) {
	MainHelper my_helper = new MainHelper();
	my_helper.checkVersion(1.0D);
	my_helper.main(new ImageBug(), argv);
    }

    /**
     * start, stop and destroy all use the helper created here.
     */
    public void init() {
	helper = new MainHelper();
	helper.checkVersion(1.0D);
	helper.init(this, new ImageBug());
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
