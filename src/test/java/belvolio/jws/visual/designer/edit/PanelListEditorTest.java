/*
 * Edits cardpanel1's cards in the panel-list editor and checks the panels stored by Apply. select
 * posts the LIST_SELECT event that a click on a row would post. The first test inserts, renames,
 * moves and deletes cards and applies the result. The second inserts twice in one session and
 * cancels.
 */
package belvolio.jws.visual.designer.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Event;
import java.awt.EventQueue;

import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.shadow.CardPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;

/**
 * The cards of a card panel, edited in the panel-list editor (insert, name, label, move,
 * delete); a name already taken is replaced by a unique one.
 */
public class PanelListEditorTest {

    @BeforeClass
    public static void start() throws Exception {
	Edits.designer();
    }

    /**
     * A row of -1 is used to leave no row selected.
     */
    static void select(final TextList list, final int row) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		list.select(row);
		list.postEvent(new Event(list, Event.LIST_SELECT, new Integer(row)));
	    }
	});
	Edits.settle();
    }

    @Test(timeout = 60000)
    public void insertNameMoveDeleteCards() throws Exception {
	Edits.edit("cardpanel1");
	GBPanelArrayEditor pe = (GBPanelArrayEditor)Edits.typeEditor("cardpanel1", "cards");
	assertTrue(pe.isShowing());
	GBPanelArrayEditorRoot g = (GBPanelArrayEditorRoot)Edits.gui(pe);
	TextList list = (TextList)Edits.body(g.list);
	// The design gives cardpanel1 two cards.
	assertEquals(2, list.items().size());

	// The assertions fit this order: the new panel follows row 0, becomes "extra" and moves to the
	// top, card2 at row 2 is deleted, and the card at row 1 gets a taken name.
	select(list, 0);
	Edits.press(Edits.body(g.insert));
	Edits.type((java.awt.TextField)Edits.body(g.nameField), "extra");
	Edits.type((java.awt.TextField)Edits.body(g.labelField), "Extra");
	Edits.press(Edits.body(g.uparrow));
	select(list, 2);
	Edits.press(Edits.body(g.delete));
	select(list, 1);
	Edits.type((java.awt.TextField)Edits.body(g.nameField), "button1");
	Edits.press(Edits.body(g.ok));
	Edits.press(Edits.button(Edits.attributeEditor, "Apply"));

	GBPanelShadow[] cards = (GBPanelShadow[])Edits.am("cardpanel1").get("cards");
	assertEquals(2, cards.length);
	assertEquals("extra", cards[0].getName());
	assertEquals("Extra", cards[0].get("layoutName"));
	// "button1" already names the button, so the card receives some other, unique name.
	assertFalse("button1".equals(cards[1].getName()));
	// The card's layoutName follows the name it ended up with.
	assertEquals(cards[1].getName(), cards[1].get("layoutName"));
	// The deleted card2 no longer resolves in the design.
	assertEquals(null, Edits.am("card2"));
	// The inserted card has an AWT body, so it was created when it was applied.
	assertTrue(cards[0].getBody() != null);
    }

    @Test(timeout = 60000)
    public void panelsInsertedInOneSessionGetDistinctNames() throws Exception {
	Edits.edit("cardpanel1");
	GBPanelArrayEditor pe = (GBPanelArrayEditor)Edits.typeEditor("cardpanel1", "cards");
	GBPanelArrayEditorRoot g = (GBPanelArrayEditorRoot)Edits.gui(pe);
	TextList list = (TextList)Edits.body(g.list);
	// with no row selected, the new panel goes last and is the one selected
	select(list, -1);
	Edits.press(Edits.body(g.insert));
	assertEquals(list.items().size() - 1, list.getSelectedIndex());
	Edits.press(Edits.body(g.insert));
	// indexOf finds the first equal row, so it equals i only when no earlier row has the same
	// text; the two inserted panels therefore differ.
	for (int i = 0; i < list.items().size(); i++)
	    assertEquals(i, list.items().indexOf(list.items().elementAt(i)));
	// Cancel discards both inserts, so the cards attribute is unchanged.
	Edits.press(Edits.body(g.cancel));
    }
}
