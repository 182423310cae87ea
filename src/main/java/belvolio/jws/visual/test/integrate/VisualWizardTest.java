package belvolio.jws.visual.test.integrate;

import java.awt.Event;
import java.net.URL;

import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.base.DesignerLaunchee;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/**
 * 
 * Visual Wizard test.
 */
public class VisualWizardTest extends Group implements DesignerLaunchee {

  private VisualWizardTestRoot gui;

  // instance variables
  private DesignerCommand designerCommand;
  /**
   * Cached GUI text. Null means not read yet or the read failed, so a failed read is tried again
   * on the next action.
   */
  String panelGUI, frameGUI;

  /**
   * The cast assumes the command object is also a Group. This group joins the container's root
   * before initialize() runs.
   */
  public void setDesignerCommand(DesignerCommand dc) {
    System.out.println("VisualWizardTest: setDesignerCommand");
    designerCommand = dc;
    DesignerAccess.getContainer((Group)dc).getRoot().add(this);
    initialize();
  }

  /**
   * Showing and hiding go through the "visible" attribute, not through direct component calls.
   */
  public void startLaunchee() {
    System.out.println("VisualWizardTest: startLaunchee");
    set("visible", Boolean.TRUE);
  }

  public void stopLaunchee() {
    System.out.println("VisualWizardTest: stopLaunchee");
    set("visible", Boolean.FALSE);
  }

  /**
   * Always lets the designer quit.
   */
  public boolean confirmDesignerQuit() {
    System.out.println("VisualWizardTest: confirmDesignerQuit");
    return true;
  }

  /**
   * Wrapper group constructor - called by Runtime
   */
  public VisualWizardTest() {
    addFrameAttributes();
  }

  /**
   * Override's Group.initRoot method to create a VisualWizardTestRoot.
   */
  protected Root initRoot() {
    // gui must be set here, because action() compares message targets with its buttons.
    gui = new VisualWizardTestRoot(this);
    addAttributeForward(gui.getMainChild());
    return gui;
  }

  /**
   * @see Group#initGroup
   * use initGroup() for initialization
   */
  protected void initGroup() {
  }

  /** Run time method from Group --
   */
  protected void showGroup() {
  }

  /** Run time method from Group --
   */
  protected void hideGroup() {
  }

  /** Run time method from Group --
   */
  protected void createGroup() {
  }

  /** Run time method from Group --
   */
  protected void destroyGroup() {
  }

  /** Run time method from Group --
   */
  protected void startGroup() {
  }

  /** Run time method from Group --
   */
  protected void stopGroup() {
  }

  /** Run time method from Group --
   */
  protected Object getOnGroup(String attr) {
    return super.getOnGroup(attr);
  }

  /** Run time method from Group --
   */
  protected void setOnGroup(String attr, Object value) {
    super.setOnGroup(attr, value);
  }

  /**
   * @see Group#handleMessage
   * handling of messages addressed to YOUR group. 
   */
  public boolean handleMessage(Message msg) {
    return super.handleMessage(msg);
  }
  
  /**
   * @see Group#handleEvent(Message,Event)
   */
  public boolean handleEvent(Message msg, Event evt) {
    return super.handleEvent(msg, evt);
  }

  /**
   * @see Group#action(Message,Event,Object)
   */
  public boolean action(Message msg, Event evt, Object what) {
    // Both files are read lazily on the first action, through a path resolved against the applet.
    if (panelGUI == null) {
      URL url=Global.util.pathToURL("../test/integrate/panel.tst",getApplet());
      try {
        panelGUI=Global.util.readURLToString(url);
      } catch (java.io.IOException ex) {
        panelGUI=null;
      }
    }

    if (frameGUI == null) {
      URL url=Global.util.pathToURL("../test/integrate/frame.tst",getApplet());
      try {
        frameGUI=Global.util.readURLToString(url);
      } catch (java.io.IOException ex) {
        frameGUI=null;
      }
    }

    // Import sends the text with IMPORT_STRING. Open sends it with OPEN_STRING and then a save file
    // name with SET_SAVE_FILE, in that order. If a read failed, null is sent.
    if (msg.target == gui.importPanel)
      designerCommand.performAction(DesignerCommand.IMPORT_STRING, panelGUI);
    else if (msg.target == gui.openPanel) {
      designerCommand.performAction(DesignerCommand.OPEN_STRING, panelGUI);
      designerCommand.performAction(DesignerCommand.SET_SAVE_FILE,
				    "panelsavefile.gui");
    } else if (msg.target == gui.importFrame)
      designerCommand.performAction(DesignerCommand.IMPORT_STRING, frameGUI);
    else if (msg.target == gui.openFrame) {
      designerCommand.performAction(DesignerCommand.OPEN_STRING, frameGUI);
      designerCommand.performAction(DesignerCommand.SET_SAVE_FILE,
				    "framesavefile.gui");
    } else System.out.println("Unknown action on " + msg.target);
    // Returns true even for unknown targets, so the message counts as handled.
    return true;
  }
}
