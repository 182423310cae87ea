/*
 * Checks CardPanel: after adding cards, only the first card that was visible when added is shown,
 * and show switches to a card by name.
 */
package belvolio.jws.visual.rt.awt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;

import org.junit.Test;

public class CardPanelTest {

    @Test
    public void firstVisibleCardShowsThenShowSwitches() {
	CardPanel cards = new CardPanel();
	Panel a = new Panel(), b = new Panel(), c = new Panel();
	// Hiding a before it is added makes b, not a, the first shown card.
	a.setVisible(false);
	cards.addCard("a", a);
	cards.addCard("b", b);
	cards.addCard("c", c);

	assertFalse(a.isVisible());
	assertTrue(b.isVisible());
	assertFalse(c.isVisible());

	cards.show("c");
	assertFalse(b.isVisible());
	assertTrue(c.isVisible());
    }
}
