package belvolio.jws.visual.designer;

import belvolio.jws.visual.rt.base.AttributeManager;

/**
 * An object that follows the designer's selection through AMTracker. All three calls come on
 * the tracker's update thread.
 */
public interface AMObserver {
	/**
	 * Asked before the selection changes to target; false vetoes the change.
	 */
	public boolean AMConfirm(AttributeManager target);

	/**
	 * The selection is now selected (may be null).
	 */
	public void AMUpdate(AttributeManager selected);

	/**
	 * A change was vetoed by some observer.
	 */
	public void AMCancel();
}
