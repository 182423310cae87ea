%PACKAGELINE%
import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

/**
 * Runs the %GROUPCLASSNAME% group as an application or as an applet.
 */
public class %MAINCLASSNAME% extends Applet {

  private MainHelper helper;

  /**
   * Main method for running as an application.
   */
  public static void main(String args[]) {
    MainHelper helper = new MainHelper();
    helper.checkVersion(%RUNTIMEVERSION%);
    helper.main(new %GROUPCLASSNAME%(), args);
  }

  /**
   * Applet initialization method.
   */
  public void init() {
    helper = new MainHelper();
    helper.checkVersion(%RUNTIMEVERSION%);
    helper.init(this, new %GROUPCLASSNAME%());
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
