package belvolio.jws.visual.rt.shadow;

import java.util.Enumeration;

import java.awt.Component;

import belvolio.jws.visual.rt.awt.CardPanel;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;

/**
 * A card panel. Each child panel is a card named by its "layoutName". Until show(String) is
 * called, the first card whose "visible" is true is shown.
 */
public class CardPanelShadow extends ComponentShadow {

    private String current;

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
