package belvolio.jws.visual.rt.awt;

import java.awt.CardLayout;
import java.awt.Component;

/**
 * A panel that shows one of its cards at a time. Before any show(), the first card that was
 * visible when it was added is shown.
 */
public class CardPanel extends VJPanel {
    private CardLayout cards = new CardLayout();

    public CardPanel() {
	setLayout(cards);
    }

    public void addCard(String name, Component card) {
	boolean visible = card.isVisible();
	add(name, card);
	// CardLayout hides every card after the first one added; a card added visible is shown
	// when no card is showing yet.
	if (visible) {
	    for (int i = 0; i < countComponents(); i++)
		if (getComponent(i) != card && getComponent(i).isVisible())
		    return;
	    card.show();
	}
    }

    public void removeCard(Component card) {
	remove(card);
    }

    public void show(String name) {
	cards.show(this, name);
    }
}
