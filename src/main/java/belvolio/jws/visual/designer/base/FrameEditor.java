/*
 * Shows the designer's windows and groups in a list and keeps the list selection in step with the
 * designer's selected attribute manager. AMUpdate pushes selection changes into the list, while
 * handleEvent turns a list click into showing that window and selecting it. An action event also
 * opens the attribute editor. add, remove and clear change the list items and then refresh the
 * view, and the designer is looked up lazily on first use.
 */
package belvolio.jws.visual.designer.base;

import java.awt.Event;
import java.awt.Panel;

import belvolio.jws.visual.designer.AMObserver;
import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.awt.AMVector;
import belvolio.jws.visual.designer.awt.FrameList;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.RootObserver;
import belvolio.jws.visual.rt.shadow.java.awt.FileDialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;

public class FrameEditor extends Panel implements RootObserver, AMObserver
{
    private Designer designer;
    private FrameList list;
    /**
     * Index that AMCancel restores; -1 means nothing is selected.
     */
    private int prevSelection = -1;

    private static final int RIGHT_MOUSE = Event.META_MASK;

    /**
     * Manager currently shown as selected, or null; it is compared with new targets to skip
     * redundant selection changes.
     */
    private AttributeManager selected;

    public FrameEditor()
    {
	super();

	GBLayout gb = new GBLayout();
	GBConstraints gbc = new GBConstraints();

	setLayout(gb);

	list = new FrameList();
	// fill both, last in row
	gbc.fill = GBConstraints.BOTH;
	gbc.gridwidth = GBConstraints.REMAINDER;
	gbc.shrinkx = true;
	gbc.shrinky = true;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gb.setConstraints(add(list), gbc);

	// no fill
	gbc.fill = GBConstraints.NONE;
	gbc.shrinkx = false;
	gbc.shrinky = false;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
    }

    public void add(AttributeManager target)
    {
	list.items().addElement(target);
	list.updateView();
    }

    public void remove(AttributeManager target)
    {
	AMVector v = list.items();
	int index = v.indexOf(target);

	// Deselects before removing so the list is not left with a selection on the index whose item
	// is deleted.
	if (index == list.getSelectedIndex())
	{
	    list.deselect(index);
	}

	v.removeElementAt(index);
	list.updateView();
    }

    public void select(AttributeManager target)
    {
	Designer().AMTracker().setSelected(target);
    }

    public void clear()
    {
	list.items().removeAllElements();
	prevSelection = -1;
	list.select(-1);
	selected = null;
	list.updateView();
    }

    /*
      AMObserver methods
    */
    public boolean AMConfirm(AttributeManager target)
    {
	return true;
    }

    public void AMUpdate(AttributeManager target)
    {
	// Filters the target: a window shadow is kept, a group is initialized and kept only when
	// DesignerAccess.getPanel returns null for it, and anything else becomes null, which clears
	// the list selection.
	if (target instanceof WindowShadow || target instanceof Group)
	{
	    if (target instanceof Group)
	    {
		target.initialize();
		// Only groups without a panel are selected in the list
		if (DesignerAccess.getPanel((Group) target) != null)
		{
		    target = null;
		}
	    }
	}
	else
	{
	    target = null;
	}

	// The list selection changes only when the filtered target differs from selected; the view is
	// refreshed either way.
	if (selected != target)
	{
	    if (target == null)
	    {
		prevSelection = -1;
		list.deselect(list.getSelectedIndex());
	    }
	    else
	    {
		prevSelection = list.items().indexOf(target);
		list.select(prevSelection);
	    }

	    selected = target;
	}

	list.updateView();
    }

    public void AMCancel()
    {
	list.select(prevSelection);
    }

    /*
      Event methods
    */
    private void showWindow(AttributeManager target)
    {
	// Groups and window shadows are put into layout mode first when the designer is in layout
	// mode; file dialog shadows are never shown from here.
	if (target instanceof Group)
	{
	    Group g = (Group) target;

	    if (Designer().isLayoutMode())
	    {
		g.layoutMode();
	    }

	    DesignerAccess.internalShowGroup(g);
	}
	else if (target instanceof WindowShadow
		 && !(target instanceof FileDialogShadow))
	{
	    WindowShadow w = (WindowShadow) target;

	    if (Designer().isLayoutMode())
	    {
		w.layoutMode();
	    }

	    w.showComponent();
	}
    }

    public boolean handleEvent(Event event)
    {
	if (event.id == Event.LIST_SELECT || event.id == Event.ACTION_EVENT)
	{
	    requestFocus();

	    // Show the corresponding window and select the component
	    AttributeManager target = (AttributeManager) event.arg;

	    showWindow(target);

	    // Skips notifying the tracker when the clicked item is already the selected one.
	    if (selected != target)
	    {
		Designer().AMTracker().setSelected(target);
	    }

	    if (event.id == Event.ACTION_EVENT)
	    {
		Designer().showAttributeEditor();
	    }

	    return true;
	}

	return false;
    }

    /**
     * Caches the designer on first call; synchronized so concurrent callers perform a single
     * lookup.
     */
    private synchronized Designer Designer()
    {
	if (designer == null)
	{
	    designer = VJUtil.getDesigner(this);
	}

	return designer;
    }
}
