/*
 * Starts the Designer either as a standalone program through main or as an applet, each time
 * through a MainHelper that is first given checkVersion(1.0). The applet's start, stop and destroy
 * are forwarded to the helper that init creates.
 */
package belvolio.jws.visual.designer.base;

import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

public class DesignerMain extends Applet {
   private MainHelper helper;

   public static void main(String[] args) {
      MainHelper h = new MainHelper();
      h.checkVersion(1.0);
      h.main(new Designer(), args);
   }

   public void init() {
      helper = new MainHelper();
      helper.checkVersion(1.0);
      Designer d = new Designer();
      helper.init(this, d);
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
