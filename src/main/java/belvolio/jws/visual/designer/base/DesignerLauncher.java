package belvolio.jws.visual.designer.base;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A daemon thread waits for quit requests and asks every launchee whether the designer may quit.
 */
public class DesignerLauncher implements Runnable {
   private Designer designer;
   private Thread confirmThread;
   private boolean confirming = false;
   private Vector launchees = new Vector();

   DesignerLauncher(Designer designer) {
      this.designer = designer;
      confirmThread = new Thread(this, "DesignerLauncher-Confirm");
      // Daemon, so this waiting thread never keeps the VM alive.
      confirmThread.setDaemon(true);
      confirmThread.start();
   }

   void registerLaunchee(DesignerLaunchee l) {
      launchees.addElement(l);
   }

   void removeLaunchee(DesignerLaunchee l) {
      if (l != null)
         launchees.removeElement(l);
   }

   void startLaunchees() {
      for (Enumeration e = launchees.elements(); e.hasMoreElements();) {
         DesignerLaunchee l = (DesignerLaunchee)e.nextElement();
         l.startLaunchee();
      }
   }

   void stopLaunchees() {
      for (Enumeration e = launchees.elements(); e.hasMoreElements();) {
         DesignerLaunchee l = (DesignerLaunchee)e.nextElement();
         l.stopLaunchee();
      }
   }

   // Quits the designer only if every launchee agrees.
   private void confirmDesignerQuit() {
      boolean okToQuit = true;
      for (Enumeration e = launchees.elements(); e.hasMoreElements();) {
         DesignerLaunchee l = (DesignerLaunchee)e.nextElement();
         // The first refusal ends the poll; later launchees are not asked.
         if (!l.confirmDesignerQuit()) {
            okToQuit = false;
            break;
         }
      }
      
      if (okToQuit) {
         designer.tryQuit2();
      }
   }

   // Waits for a quit request, then asks the launchees to confirm it.
   public synchronized void run() {
      while (confirmThread == Thread.currentThread()) {
         // A quit requested before this thread first waits is already pending, so it is not
         // waited for.
         boolean waitingForConfirm = !confirming;
         while (waitingForConfirm) {
            try {
               // An interrupt only resumes waiting; just the notify from syncTryQuit starts a
               // confirmation.
               wait();
               waitingForConfirm = !confirming;
            } catch (InterruptedException exc) {
               waitingForConfirm = true;
            }
         }
         Thread.yield();
         confirmDesignerQuit();
         // Cleared only after the whole poll, so quit requests made during it are dropped.
         confirming = false;
      }
   }

   private synchronized void syncTryQuit() {
      confirming = true;
      notify();
   }

   // Try to quit the designer
   void tryQuit() {
      // Make sure they aren't already confirming
      if (!confirming) {
         syncTryQuit();
      }
   }
}
