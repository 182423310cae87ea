package belvolio.jws.visual.designer;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.layout.VJLayout;
import belvolio.jws.visual.rt.awt.RootWindow;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/* Collaborative selection mechanism,
   using an update thread.
   */

public class AMTracker implements Runnable {
	private Designer designer;

	private Vector observerList = new Vector();

	private AttributeManager newSelected;
	private Thread updateThread;
	private AttributeManager selected;
	private boolean notifying = false;

	private Hashtable menuItemTable;
	private AttributeManager clipboardValue; 	//AM held for copy/paste
	private boolean clipboardIsWindowOrNV = false;

	public AMTracker (Designer designer) {
		this.designer = designer;

		initializeMenuItemTable ();

		// Daemon, so this thread never keeps the VM alive; it is started at once, so it must exist
		// before setSelected is first called.
		updateThread = new Thread (this, "AMTracker-Update");
		updateThread.setDaemon (true);
		updateThread.start ();
	}

	/**
	 * The update thread continuously listens to see if its time to update the
	 * selection.
	 */
	public synchronized void run () {
		// Loops until updateThread is set to another thread. The method holds the monitor except
		// while in wait, so a syncSetSelected call blocks during an update instead of having its
		// notify lost.
		while (updateThread == Thread.currentThread ()) {
			// A selection set before this thread first waits is already pending, so it is not
			// waited for.
			boolean waitAgain = !notifying;

			// wait until setSelected notifies us it is time to alter the state
			while (waitAgain) {
				try {
					wait ();
					waitAgain = !notifying;
				}
				catch (InterruptedException ex) {
					// An interrupt does not count as a wakeup; the thread goes back to waiting.
					waitAgain = true;
				}
			}

			Thread.yield ();

			// update the state
			updateSelected (newSelected);
			// Cleared only after observers and menus are updated, so setSelected calls made in the
			// meantime, including ones from observers, are dropped.
			notifying = false;
		}
	}

	/**
	 * Add an observer to the appropriate observer vector.
	 */
	public void addObserver (AMObserver observer) {
		// Keeps each observer at most once, so it is never confirmed or notified twice.
		if (!observerList.contains (observer))
			observerList.addElement (observer);
	}

	/**
	 * Remove this target from the appropriate observer vector.
	 */
	public void removeObserver (AMObserver observer) {
		observerList.removeElement (observer);
	}

	/**
	 * Confirm with all the targets before updating the whole system 
	 */
	private boolean confirmObservers (AttributeManager target) {
		for (Enumeration e = observerList.elements (); e.hasMoreElements ();) {
			AMObserver next = (AMObserver) e.nextElement ();

			// Any single veto cancels the change, and later observers are not asked. With no
			// observers every selection is accepted.
			if (! next.AMConfirm (target))
				return false;
		}
	
		return true;
	}
	
	private void notifyObservers (AttributeManager selectedObject, boolean update) {
		for (Enumeration e = observerList.elements (); e.hasMoreElements ();) {
			AMObserver nextObserver = (AMObserver) e.nextElement ();

			if (update)
				nextObserver.AMUpdate (selectedObject);
			else
				nextObserver.AMCancel ();
		}
	}

	private void initializeMenuItemTable () {
		menuItemTable = new Hashtable ();

		menuItemTable.put ("cut", Boolean.FALSE);
		menuItemTable.put ("copy", Boolean.FALSE);
		menuItemTable.put ("paste", Boolean.FALSE);
		menuItemTable.put ("delete", Boolean.FALSE);
		menuItemTable.put ("nest", Boolean.FALSE);
	}

	private void updateOneMenuItem (String item, boolean state) {
		// The item must be one of the five keys put in initializeMenuItemTable, or get returns
		// null and the unboxing throws. A message is posted only when the state really changes.
		if (((Boolean) menuItemTable.get (item)).booleanValue () != state) {
			Boolean newState = new Boolean (state);

			menuItemTable.put (item, newState);
					
			Message message = new Message (this, "Designer", item,
					"menuItemEnable", newState);
			
			designer.postMessage (message);
		}
	}
	
	private void updateAllMenuItems () {
		boolean selectedPresent = (selected != null);
		boolean clipboardPresent = (clipboardValue != null);
		boolean emptyCellSelected = false, parentIsLayout = false;
		
		RootWindow dWindow = designer.selectedWindow ();
		if (dWindow != null && dWindow instanceof VJLayout) {
			parentIsLayout = true;

			// Empty-cell state is read only when no component is selected, so a selection takes
			// precedence.
			if (!selectedPresent)
				emptyCellSelected = ((VJLayout) dWindow).isEmptyCellSelected ();
		} 
		
		updateOneMenuItem ("cut", selectedPresent);
		updateOneMenuItem ("copy", selectedPresent);
		updateOneMenuItem ("delete", selectedPresent || emptyCellSelected);
		// Paste needs a clipboard value and a target: either the value is a window or non-visual
		// item, or an empty layout cell is selected.
		updateOneMenuItem ("paste", clipboardPresent && (clipboardIsWindowOrNV || emptyCellSelected));
		
		updateOneMenuItem ("nest", selectedPresent && parentIsLayout);	
	}
	
	public AttributeManager getSelected () {
		return selected;
	}

	/**
	 * Set the newSelected object and waken the update thread,
	 * unless the notification protocol is shut down.
	 */
	public void setSelected (AttributeManager newSelection) {

		// while a selection update is in progress, don't recur

		if (! notifying)
			syncSetSelected (newSelection);
		
	}
	
	/**
	 * Set the newSelected object and waken the update thread,
	 * unless the notification protocol is shut down.
	 * This version accepts a component.
	 */
	public void setSelected (Component comp) {
		if (comp == null) {
			setSelected ((AttributeManager) null);
			return;
		}
		
		// The component must have an entry in the shadow table, since getParent is called on the
		// result.
		AttributeManager selection = (AttributeManager) DesignerAccess.getShadowTable ().get (comp);
		
		// get out the real parent
		AttributeManager metaAncestor = (AttributeManager) selection.getParent ();
		
		if (metaAncestor instanceof Root) {
			Root rootAncestor = (Root) metaAncestor;
			
			// A component under a root other than the one being edited is selected as that root's
			// group, when it has one.
			if (rootAncestor != designer.getLoadedRoot () && rootAncestor.getGroup () != null)
				selection = rootAncestor.getGroup ();
		}

		setSelected (selection);
	}

	private synchronized void syncSetSelected (AttributeManager theSelection) {
		// Clearing an already empty selection does not wake the thread; it only refreshes the
		// menus.
		if (theSelection == null && selected == null) {
			// nothing was selected--update menu items
			updateAllMenuItems ();
			return;
		}
	
		newSelected = theSelection;
		notifying = true;
				
		notify ();
	}
	
	private void updateSelected (AttributeManager theNewSelection) {
		if (confirmObservers (theNewSelection)) {
			selected = theNewSelection;
			
			// broadcast to all the observers
			notifyObservers (selected, true);

			updateAllMenuItems ();
		} else
			notifyObservers (theNewSelection, false);
	}
	
	public void setClipboardValue (AttributeManager value, boolean isWindowOrNV) {
		clipboardValue = value;
		
		// The flag is forced false for an empty clipboard, so paste cannot be enabled by a stale
		// flag.
		if (clipboardValue == null)
			clipboardIsWindowOrNV = false;
		else
			clipboardIsWindowOrNV = isWindowOrNV;
		
		updateAllMenuItems ();	
	}
	
	public AttributeManager getClipboardValue () {
		return clipboardValue;
	}
	
	public boolean clipboardIsWindowOrNV () {
		return clipboardIsWindowOrNV;
	}

}
