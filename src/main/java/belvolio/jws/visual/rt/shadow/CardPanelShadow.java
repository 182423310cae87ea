package belvolio.jws.visual.rt.shadow;

import java.util.Enumeration;
import java.util.Vector;

import java.awt.Component;

import belvolio.jws.visual.rt.awt.CardPanel;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A card panel. Each child panel is a card named by its "layoutName". Until show(String) is
 * called, the first card whose "visible" is true is shown. The "cards" attribute is the list
 * of card panels (the designer's panel-list editor edits it); it is read from and set as the
 * children, and not stored.
 */
public class CardPanelShadow extends ComponentShadow {

    private String current;

    public CardPanelShadow() {
	attributes.add("cards", "[Lbelvolio.jws.visual.rt.shadow.GBPanelShadow;", null, 32);
    }

    public void set(String key, Object value) {
	if (key.equals("cards"))
	    setPanels(this, (GBPanelShadow[])value);
	else
	    super.set(key, value);
    }

    public Object get(String key) {
	if (key.equals("cards"))
	    return getPanels(this);
	return super.get(key);
    }

    /**
     * The GBPanelShadow children, in order.
     */
    static GBPanelShadow[] getPanels(Shadow s) {
	Vector v = new Vector();
	for (Enumeration e = s.getChildList(); e.hasMoreElements();) {
	    Object child = e.nextElement();
	    if (child instanceof GBPanelShadow)
		v.addElement(child);
	}
	GBPanelShadow[] a = new GBPanelShadow[v.size()];
	v.copyInto(a);
	return a;
    }

    /**
     * Makes panels the GBPanelShadow children, in that order: the others are destroyed and
     * removed, and the panels are added (and created when s is).
     */
    static void setPanels(Shadow s, GBPanelShadow[] panels) {
	for (Enumeration e = s.getChildList(); e.hasMoreElements();) {
	    AttributeManager child = (AttributeManager)e.nextElement();
	    if (child instanceof GBPanelShadow) {
		child.destroy();
		s.remove(child);
	    }
	}
	for (int i = 0; panels != null && i < panels.length; i++)
	    s.add(panels[i]);
	if (s.isCreated())
	    s.create();
    }

    public void createBody() {
	body = new CardPanel();
    }

    public void create() {
	super.create();
	if (current == null) {
	    for (Enumeration e = getChildList(); e.hasMoreElements();) {
		Shadow card = (Shadow)e.nextElement();
		if (!Boolean.FALSE.equals(card.get("visible"))) {
		    current = cardName(card);
		    break;
		}
	    }
	}
	if (current != null)
	    ((CardPanel)body).show(current);
    }

    /**
     * Shows the card whose "layoutName" is name.
     */
    public void show(String name) {
	current = name;
	if (body != null)
	    ((CardPanel)body).show(name);
    }

    private static String cardName(Shadow card) {
	String name = (String)card.get("layoutName");
	if (name == null)
	    name = card.getName();
	return (name == null) ? "" : name;
    }

    protected void addChildBody(Shadow child) {
	((CardPanel)body).addCard(cardName(child), (Component)child.getBody());
    }

    protected void removeChildBody(Shadow child) {
	((CardPanel)body).removeCard((Component)child.getBody());
    }
}
