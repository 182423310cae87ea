/*
 * Starts the multi group either from main, as a standalone application with the command-line
 * arguments, or as an applet whose lifecycle calls are passed to a MainHelper.
 */
package belvolio.jws.visual.test.multi;

import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

/**
 * Runs the multi group as an applet or as a standalone application.
 */

public class multiMain extends Applet {

  /**
   * Created in init, so start, stop and destroy need init to run first.
   */
  private MainHelper helper;

  public static void main(String args[]) {
    MainHelper helper;
    helper = new MainHelper();
    helper.checkVersion(1.0);
    helper.main(new multi(), args);
  }

  public void init() {
    helper = new MainHelper();
    helper.checkVersion(1.0);

    helper.init(this, new multi());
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
