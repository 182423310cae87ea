package belvolio.jws.visual.test.multi;

import java.awt.Event;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/**
 * You should not edit the multi class unless you use it
 * as a main panel. multi is the main panel 
 */

public class multi extends Group

{

   private multiRoot gui;

   /**
    * Override's Group.initRoot method to create a multiRoot.
    */

   public Root initRoot() {
      // gui must exist before action() runs, since action() reads gui.button1.
      gui = new multiRoot(this);

      addAttributeForward(gui.getMainChild());
      return gui;
   }

   /**
    * @see Group#action
    * use this method to handle action events from your gui components.
    */

   public boolean action(Message msg,Event evt, Object what)
      {
         // Only button1 is handled, and its new text is what multitest checks. Any other target
         // returns false, so the event is not consumed here.
         if (msg.target == gui.button1)
	    {
	       gui.button1.set("text","Pressed Blue Button");
	       return true;
	    }
         return false;
      }

}
