/*
 * Runs the designer's main window: initRoot builds the widget tree and enables an optional
 * launcher menu item only if a helper class loads by name, and initGroup then sets the label bar,
 * location and remembered base title. Messages from the designer update the title and the enabled
 * state of editing menu items, while menu selections are handed back to the designer. The launched
 * helper is created lazily, registered with the designer, and dropped when a RemoveLaunchee
 * message names it.
 */
package belvolio.jws.visual.designer.frame;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Point;

import belvolio.jws.visual.designer.base.DesignerLaunchee;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

public class DesignerFrame extends Group {

  private DesignerFrameRoot gui;
  private String initialTitle;
  private static final String visualWizardName = "COM.activesw.db.VisualWizard";
  private Class visualWizardClass;
  private DesignerLaunchee visualWizard;

  public DesignerFrame() {
      addFrameAttributes();
  }      

  public void initGroup() {

      if (Global.isWindows95()) {
	  gui.labelbar.show();
	}
	else {
	  gui.labelbar.hide();
	}
      set("location", new Point(20, 35));
      initialTitle = (String)gui.frame.get("title");
  
      gui.testMenu.getParent().remove(gui.testMenu);

    }

  public Root initRoot() {
    gui = new DesignerFrameRoot(this);
    addAttributeForward(gui.getMainChild());

    checkForVisualWizard();

    return gui;
  }

  public void create() {
    // Keep the frame hidden while it is created, then show it.
    set( "visible", Boolean.FALSE );
    super.create();
    
    set( "visible", Boolean.TRUE );
    // The frame's preferred width sets where other windows open by default; a width of 500 puts
    // them at x=530, y=35.
    Dimension d = ((Frame)gui.frame.getBody()).preferredSize();
    WindowShadow.setDefaultLocation( new Point(d.width + 30, 35) );
  }

  public boolean handleMessage(Message message) {
    if (message.name.equals("destroy")) {
      // Without an applet the designer runs standalone, so closing it ends the JVM; inside an
      // applet only this group is destroyed.
      if (getApplet() == null) {
	System.exit(0);
      }
      else
	destroy();
      return true;
    }
    else if (message.name.equals("saveFileNameChange")) {
      String filename = (String)message.arg;
      // A null or empty name restores the base title; otherwise, with base title T and name a.gui,
      // the title becomes T: a.gui.
      if ((filename != null) && (filename.length() != 0)) {
	set("title", initialTitle + ": " + (String)message.arg);
      }
      else {
	set("title", initialTitle);
      }
      return true;
    }
    else if (message.name.equals("menuItemEnable")) {
      // message.type picks the item and message.arg carries its new enabled state; an unknown type
      // changes nothing but is still reported as handled.
      if (message.type.equals("save"))
	gui.saveMenuItem.set("enabled", (Boolean)message.arg);
      else if (message.type.equals("cut"))
	gui.cutMenuItem.set("enabled", (Boolean)message.arg);
      else if (message.type.equals("copy"))
	gui.copyMenuItem.set("enabled", (Boolean)message.arg);
      else if (message.type.equals("paste"))
	gui.pasteMenuItem.set("enabled", (Boolean)message.arg);
      else if (message.type.equals("delete"))
	gui.deleteMenuItem.set("enabled", (Boolean)message.arg);
      else if (message.type.equals("nest"))
	gui.nestMenuItem.set("enabled", (Boolean)message.arg);
      return true;
    }
    else if (message.name.equals("RemoveLaunchee")) {
	// Only the launchee this frame holds is dropped, so the next menu selection builds a fresh
	// instance.
	if (visualWizard == (DesignerLaunchee)message.arg) {
	  visualWizard = null;
	}
	return true;
    }
    return super.handleMessage(message);
  }

  public boolean handleEvent(Message message, Event event) {

    if( event.id == Event.WINDOW_DESTROY )
      {
	// Closing the main frame asks the designer to quit; closing any other window of this group
	// goes to windowDestroy.
	if( message.target == gui.frame )
	  gui.designer.tryQuit();
	else
	  windowDestroy( message );
	return true;
    }
    else
      return super.handleEvent( message, event );
  }

  public boolean action(Message message, Event event, Object arg) {
    if (message.target == gui.activeAppMenuItem) {
      showVisualWizard();
    }
    else if (event.target instanceof MenuItem)
      return gui.designer.menuAction((String)arg);

    return true;
  }

  private void checkForVisualWizard() {
	if (visualWizardClass == null) {
	  try { visualWizardClass = Class.forName(visualWizardName);}
	  catch (ClassNotFoundException cnfe){ visualWizardClass = null; }
	  gui.activeAppMenuItem.set("enabled", new Boolean(
				    visualWizardClass != null));
	}
  }

  private void showVisualWizard() {

	// Built once and then reused; any failure while creating or wiring it is rethrown as an Error
	// carrying the original exception's message.
	if (visualWizard == null) {
	  try {
	    visualWizard =
	      (DesignerLaunchee)visualWizardClass.newInstance();
	    visualWizard.setDesignerCommand(gui.designer);
	    gui.designer.registerLaunchee(visualWizard);
	  }
	  catch (Exception vwe) {
	    throw new Error(vwe.getMessage());
	  }
	}
	if (visualWizard != null)
	  visualWizard.startLaunchee();
  }
  
}
