/*
 * Declares the integer codes given to performAction, together with the calls that register an
 * Integrator, set and read default window location and size, and answer unsaved-edit and shutdown
 * queries.
 */
package belvolio.jws.visual.designer.base;

import java.awt.Dimension;
import java.awt.Point;

public interface DesignerCommand {
   /**
    * Codes are not declared in numeric order (GENERATE is 106, SAVE_FILE 107), but each name has
    * its own distinct value, so switching on these constants never sends two names to the same
    * case.
    */
   public static final int NEW_FILE = 101;
   public static final int OPEN_FILE = 102;
   public static final int OPEN_URL = 103;
   public static final int SAVE_FILE = 107;
   public static final int SAVE_AS = 108;
   public static final int GENERATE = 106;
   public static final int IMPORT_FILE = 104;
   public static final int IMPORT_URL = 105;
   public static final int QUIT = 109;
   
   public static final int EDIT_ATTRIBUTES = 201;
   public static final int CUT = 204;
   public static final int COPY = 205;
   public static final int PASTE = 206;
   public static final int DELETE = 207;
   public static final int NEW_WINDOW = 303;
   public static final int NEST = 305;
   public static final int NEW_FRAME = 301;
   public static final int NEW_DIALOG = 302;
   public static final int MAIN_CONTAINER = 304;
   
   public static final int EDIT_PALETTE = 203;
   public static final int OPEN_PALETTE = 405;
   public static final int SAVE_PALETTE = 406;
   
   public static final int NEW_PROJECT = 124;
   public static final int STOP = 125;
   public static final int IMPORT_STRING = 130;
   public static final int OPEN_STRING = 131;
   public static final int SET_SAVE_FILE = 132;
   public static final int REMOVE_LAUNCHEE = 133;

   /**
    * The codes from 1000 up are for iconify, deiconify and Integrator shutdown, and are kept apart
    * from the lower command numbers.
    */
   public static final int ICONIFY = 1000;
   public static final int DEICONIFY = 1001;
   public static final int INTEGRATOR_SHUTDOWN = 1002;
   public static final int DO_INTEGRATOR_SHUTDOWN = 1003;

   public void registerIntegrator(Integrator i);
   public void setIntegratorDebug(boolean b);

   public void performAction(int cmd);
   public void performAction(int cmd, Object arg);
   public void setDefaultWindowLocation(Point location);
   public Point getDefaultWindowLocation();
   public void setDefaultWindowSize(Dimension size);
   public Dimension getDefaultWindowSize();
   public boolean getUnsavedEditsFlag();
   public boolean confirmIntegratorShutdown();
}
