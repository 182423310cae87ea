%PACKAGELINE%
import java.awt.*;
import belvolio.jws.visual.rt.base.*;

/**
 * The %GROUPCLASSNAME% group.  Its gui is built by %ROOTCLASSNAME%;
 * this file is the place for your own code.
 */
public class %GROUPCLASSNAME% extends Group {

  private %ROOTCLASSNAME% gui;

  public %GROUPCLASSNAME%() {
    %ADDATTRIBUTES%
  }

  /**
   * Creates the gui of the group.
   */
  public Root initRoot() {
    gui = new %ROOTCLASSNAME%(this);
    addAttributeForward(gui.getMainChild());
    return gui;
  }

  /**
   * Use this method to handle the action events of the gui's components.
   */
  public boolean action(Message msg, Event evt, Object what) {
    return false;
  }
}
