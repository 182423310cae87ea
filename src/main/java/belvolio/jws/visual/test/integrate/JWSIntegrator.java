/*
 * Serves as both the external call-out and the designer integrator for an integration test.
 * initExternal takes the group as the DesignerCommand, registers this object and opens a new
 * window. startExternal then reports success and ends the JVM. The project, help and status-bar
 * callbacks either return fixed strings or print their arguments to standard output, so the
 * console log records what the designer asked for.
 */
package belvolio.jws.visual.test.integrate;

import java.awt.Dimension;

import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.base.Integrator;
import belvolio.jws.visual.rt.base.ExternalCallOut;
import belvolio.jws.visual.rt.base.Group;

public class JWSIntegrator implements ExternalCallOut, Integrator {

  // Constructor
  public JWSIntegrator() {
    System.out.println("JWSIntegrator constructor called.");
  }

  public void initExternal(Group g) {
    System.out.println("JWSIntegrator initExternal() method called.");
    // The group passed in must be a DesignerCommand; any other group throws ClassCastException
    // here, before anything is registered.
    command = (DesignerCommand)g;
    // register the JWS integrator
    command.registerIntegrator(this);
    // Registration comes first, so this integrator is in place when NEW_WINDOW runs.
    command.performAction(DesignerCommand.NEW_WINDOW);
  }
  
  public void startExternal() {
    System.out.println("JWSIntegrator startExternal() method called.");

    // if we got here, everything's fine
    System.out.println("JWSIntegrator: all tests PASSED");
    // The process ends here with status 0, so reaching startExternal is the only pass condition
    // this class checks.
    System.exit(0);
  }
  
  public void stopExternal() {
    System.out.println("JWSIntegrator stopExternal() method called.");
  }
  public void doShutdown() {
    System.out.println("JWSIntegrator doShutdown");
  }
  /**
   * Set only by initExternal, so it is null until that call.
   */
  private DesignerCommand command;
  
  public String getProjectName() {
    return "projectName";
  }

  public String getProjectDirectory() {
    return "projectDirectory";
  }

  public void addProjectSourceFile(String s) {
    System.out.println("JWSIntegrator adding source file: " + s);
  }
  
  public void removeProjectSourceFile(String s) {
    System.out.println("JWSIntegrator removing source file: " + s);
  }

  public String getProjectMainClass() {
    return "projectClass";
  }

  public String getProjectMainPackage() {
    return "projectPackage";
  }

  public void showHelp(String helpFile) {
    System.out.println("show help on property: " + helpFile);
  }

  public void setStatusBar(String text) {
    System.out.println("set status bar: " + text);
  }

  public String getStatusBar() {
    return "status bar contents";
  }
  
  public void buildMessage(String text) {
    System.out.println("build message: " + text);
  }
  
  public void setAppletSize(Dimension d) {
    System.out.println("applet size set to " + d);
  }
  
  public void enableAction(int type, boolean enabled) {
    System.out.println("action "+type+" enabled: "+enabled);
  }

  public String getProjectGUIFile() {
    return "ProjectGUIFile";
  }

}
