/*
 * Helpers for designer windows and trees: finding a component's Frame or Window, revalidating up
 * to the window, deriving darker or blue-leaning colors, climbing groups to the Designer or its
 * AMTracker, and clearing duplicate names in a subtree. util holds one shared instance.
 */
package belvolio.jws.visual.designer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.Enumeration;

import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;

public class VJUtil {
	
	public static	VJUtil	util = new VJUtil();
	public static	int initialRows = 3;
	public static	int initialColumns = 4;

	/**
	 * Leaves a wait cursor in place and skips redundant changes; comp must lie inside a Frame,
	 * since getFrame returns null otherwise.
	 */
	public void setCursor(Component comp, int cursorType) {
		Frame	f = getFrame(comp);
		int	cursor = f.getCursorType();
		
		if ( (cursor != cursorType) && (cursor != Frame.WAIT_CURSOR) )
			f.setCursor(cursorType);
	}

	public int getCursor(Component comp) {
		return getFrame(comp).getCursorType();
	}

	public Frame getFrame(Component comp) {
		while (comp != null) {
			if (comp instanceof Frame)
				return (Frame) comp;
			else
				comp = comp.getParent();
		}
		return null;
	}

	public Window getWindow(Component comp) {
		while (comp != null) {
			if (comp instanceof Window)
				return (Window) comp;
			else
				comp = comp.getParent();
		}
		return null;
	}

	/**
	 * Every component on the path is invalidated, then only the Window is validated, which lays
	 * out the whole path in one pass; without a Window nothing is validated.
	 */
	public void updateWindow(Component comp) {
		while (comp != null) {
			comp.invalidate();
			if (comp instanceof Window) {
				comp.validate();
				return;
			}
			comp = comp.getParent();
		}
	}

	private static double FACTOR = 0.85;

	/**
	 * Each channel is scaled by FACTOR and truncated: 200 becomes 170 and 255 becomes 216.
	 */
	public Color darkColor(Color c) {
		return new Color(Math.max((int)(FACTOR * c.getRed()), 0), Math.max((int)(FACTOR * c.getGreen()), 0), Math.max((int)(FACTOR * c.getBlue()), 0));
	}
	
	/**
	 * Only red and green are darkened, so the color shifts toward blue: (200, 200, 100) gives
	 * (170, 170, 100).
	 */
	public Color redColor(Color c) {
		return new Color(Math.max((int)(FACTOR * c.getRed()), 0), Math.max((int)(FACTOR * c.getGreen()), 0), c.getBlue());
	}
	
	/**
	 * The stronger 0.66 scale turns (200, 200, 100) into (132, 132, 100).
	 */
	public Color redColor2(Color c) {
		return new Color(Math.max((int)(c.getRed() * 0.66), 0), Math.max((int)(c.getGreen() * 0.66), 0), c.getBlue());
	}

	/*
	 * Return the designer that has the current Root under edit in its
	 * tree.
	 */
	public static Designer getDesigner (Group ancestor) {
		while (ancestor != null && !(ancestor instanceof Designer))
			ancestor = ancestor.getParentGroup ();
		
		return (Designer) ancestor;
	}
	
	public static Designer getDesigner (Component component) {
		// Maps the component to its attribute manager, climbs to a Root, then climbs that Root's
		// groups to a Designer; null results if the component is not in the shadow table or no
		// Root or Designer is found.
		AttributeManager ancestor = (AttributeManager) DesignerAccess.getShadowTable ().get (component);

		while (ancestor != null && !(ancestor instanceof Root))
			ancestor = (AttributeManager) ancestor.getParent ();
		
		if (ancestor == null)
			return null;
		
		Group group = ancestor.getGroup ();
		
		while (group != null && !(group instanceof Designer))
			group = group.getParentGroup ();
		
		return (Designer) group;
	}
	
	public static AMTracker AMTracker (Group ancestor) {
		while (ancestor != null && !(ancestor instanceof Designer))
			ancestor = ancestor.getParentGroup ();
		
		if (ancestor == null)
			return null;
		else
			return ((Designer) ancestor).AMTracker ();
	}
	
	/**
	 * Depth-first: a name already used in root is cleared on am, then every child of a container
	 * is checked the same way.
	 */
	public static void checkNames (Root root, AttributeManager am) {
		if (! DesignerAccess.isUniqueName (root, am.getName ()))
			am.set ("name", null);
		
		if (am instanceof AMContainer) {
			for (Enumeration e = ((AMContainer) am).getChildList (); e.hasMoreElements ();)
				checkNames (root, (AttributeManager) e.nextElement ());
		}
	}

} // VJUtil
