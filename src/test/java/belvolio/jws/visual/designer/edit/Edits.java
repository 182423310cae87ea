package belvolio.jws.visual.designer.edit;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;

import belvolio.jws.visual.designer.awt.SlotPanel;
import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.type.TypeEditor;

/**
 * One designer for the editor tests, started on a design made for them (a frame with a button,
 * a label, a text field and a card panel of two cards), and the user's moves: select, type,
 * press a button.
 */
class Edits {

    static final String DESIGN =
	"GUI DESCRIPTION VERSION 6.0\n"
	+ "belvolio.jws.visual.rt.base.Root root1 {\n"
	+ " child list {\n"
	+ "  belvolio.jws.visual.rt.shadow.java.awt.FrameShadow frame1 {\n"
	+ "   java.lang.String title Check\n"
	+ "   child list {\n"
	+ "    belvolio.jws.visual.rt.shadow.GBPanelShadow gbpanel1 {\n"
	+ "     belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0;fill=both\n"
	+ "     [I rowHeights 14,14,14,14\n"
	+ "     [I columnWidths 14\n"
	+ "     [D rowWeights 0.0,0.0,0.0,1.0\n"
	+ "     [D columnWeights 1.0\n"
	+ "     child list {\n"
	+ "      belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow button1 {\n"
	+ "       belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0\n"
	+ "      }\n"
	+ "      belvolio.jws.visual.rt.shadow.java.awt.LabelShadow label1 {\n"
	+ "       belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=1\n"
	+ "      }\n"
	+ "      belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow textfield1 {\n"
	+ "       belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=2\n"
	+ "      }\n"
	+ "      belvolio.jws.visual.rt.shadow.CardPanelShadow cardpanel1 {\n"
	+ "       belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=3;fill=both\n"
	+ "       child list {\n"
	+ "        belvolio.jws.visual.rt.shadow.GBPanelShadow card1 {\n"
	+ "         java.lang.String layoutName card1\n"
	+ "        }\n"
	+ "        belvolio.jws.visual.rt.shadow.GBPanelShadow card2 {\n"
	+ "         java.lang.String layoutName card2\n"
	+ "        }\n"
	+ "       }\n"
	+ "      }\n"
	+ "     }\n"
	+ "    }\n"
	+ "   }\n"
	+ "  }\n"
	+ " }\n"
	+ "}\n";

    static Designer designer;
    static AttributeEditor attributeEditor;

    /** The designer, started once on the design; the attribute editor open. */
    static synchronized Designer designer() throws Exception {
	if (designer == null) {
	    File f = File.createTempFile("edits", ".gui");
	    f.deleteOnExit();
	    FileWriter w = new FileWriter(f);
	    w.write(DESIGN);
	    w.close();
	    designer = new Designer();
	    new MainHelper().main(designer, new String[] {f.getPath()});
	    long end = System.currentTimeMillis() + 30000;
	    while (am("cardpanel1") == null && System.currentTimeMillis() < end)
		Thread.sleep(100);
	    attributeEditor = (AttributeEditor)DesignerAccess.getContainer(designer).getRoot()
		.resolve("attributeEditor");
	    while (!attributeEditor.isCreated() && System.currentTimeMillis() < end)
		Thread.sleep(100);
	}
	return designer;
    }

    static AttributeManager am(String name) {
	return designer.getLoadedRoot() == null ? null : designer.getLoadedRoot().resolve(name);
    }

    /** Selects the object (as a click in the layout does) and shows Edit > Attributes (201). */
    static void edit(final String name) throws Exception {
	// AMTracker drops a selection asked for while it is still notifying the last one
	for (int i = 0; i < 50 && designer.AMTracker().getSelected() != am(name); i++) {
	    designer.AMTracker().setSelected(am(name));
	    settle();
	}
	// asked again while the editor is still being built in the background
	for (int i = 0; i < 50 && !attributeEditor.isShowing(); i++) {
	    EventQueue.invokeAndWait(new Runnable() {
		public void run() {
		    designer.performAction(DesignerCommand.EDIT_ATTRIBUTES);
		}
	    });
	    settle();
	}
    }

    /** Lets the selection thread and the event queue finish their work. */
    static void settle() throws Exception {
	settle(3, 150);
    }

    static void settle(int times, int ms) throws Exception {
	for (int i = 0; i < times; i++) {
	    Thread.sleep(ms);
	    EventQueue.invokeAndWait(new Runnable() {
		public void run() {
		}
	    });
	}
    }

    /** The type editor the attribute editor opens from the attribute's slot. */
    static TypeEditor typeEditor(String am, String attr) throws Exception {
	press(slot(attr).textfield.isVisible() ? slot(attr).more : slot(attr).editorButton);
	return attributeEditor.getTypeEditor(am(am).getAttributeList().get(attr));
    }

    /** An editor's generated Root (its private "gui"). */
    static Object gui(Group g) throws Exception {
	return field(g, "gui");
    }

    static Object field(Object o, String name) throws Exception {
	java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
	f.setAccessible(true);
	return f.get(o);
    }

    static Component body(Shadow s) {
	return (Component)s.getBody();
    }

    /** The "Error" window showTypeEditor.showError opened, closed; null when there is none. */
    static Dialog takeError() {
	Window[] w = Window.getWindows();
	Dialog error = null;
	for (int i = 0; i < w.length; i++)
	    if (w[i] instanceof Dialog && "Error".equals(((Dialog)w[i]).getTitle())
		&& w[i].isVisible()) {
		error = (Dialog)w[i];
		error.dispose();
	    }
	return error;
    }

    /** Picks a row of a list (TextList or List) as a click on it does. */
    static void pick(final Component list, final String item) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		int row;
		if (list instanceof TextList) {
		    row = ((TextList)list).items().indexOf(item);
		    ((TextList)list).select(row);
		} else {
		    java.awt.List l = (java.awt.List)list;
		    for (row = l.getItemCount() - 1; row >= 0 && !item.equals(l.getItem(row)); row--)
			;
		    l.select(row);
		}
		list.postEvent(new Event(list, Event.LIST_SELECT, new Integer(row)));
	    }
	});
	settle(2, 30);
    }

    /** Chooses an item of a Choice as the user does. */
    static void choose(final java.awt.Choice c, final String item) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		c.select(item);
		c.postEvent(new Event(c, Event.ACTION_EVENT, item));
	    }
	});
	settle(2, 30);
    }

    static Window window(Group g) {
	return (Window)DesignerAccess.getWindow(g).getBody();
    }

    /** The attribute's visible row, waited for; rows follow a selection on AMTracker's thread. */
    static SlotPanel slot(String attr) throws Exception {
	Component c = find(window(attributeEditor), SlotPanel.class, attr);
	for (int i = 0; i < 100 && c == null; i++) {
	    settle(1, 100);
	    c = find(window(attributeEditor), SlotPanel.class, attr);
	}
	return (SlotPanel)c;
    }

    static Button button(Group g, String label) {
	return (Button)find(window(g), Button.class, label);
    }

    /** The first showing component of the class whose label (or SlotPanel label) is text. */
    static Component find(Container c, Class cls, String text) {
	Component[] cs = c.getComponents();
	for (int i = 0; i < cs.length; i++) {
	    if (!cs[i].isVisible())
		continue;
	    if (cls.isInstance(cs[i])) {
		String l = null;
		if (cs[i] instanceof Button)
		    l = ((Button)cs[i]).getLabel();
		else if (cs[i] instanceof Label)
		    l = ((Label)cs[i]).getText();
		else if (cs[i] instanceof SlotPanel)
		    l = ((SlotPanel)cs[i]).label.getText();
		if (text == null || text.equals(l))
		    return cs[i];
	    }
	    if (cs[i] instanceof Container) {
		Component r = find((Container)cs[i], cls, text);
		if (r != null)
		    return r;
	    }
	}
	return null;
    }

    /**
     * A button press, as the button's peer posts it; posted later, so that a modal dialog it
     * opens does not hold the test.
     */
    static void press(final Component c) throws Exception {
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		c.postEvent(new Event(c, Event.ACTION_EVENT, c instanceof Button
				      ? ((Button)c).getLabel() : null));
	    }
	});
	settle(2, 30);
    }

    /** Types text into a field: the text, then one key press as the peer posts it. */
    static void type(final TextComponent t, final String text) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		t.setText(text);
		char c = text.length() == 0 ? ' ' : text.charAt(text.length() - 1);
		t.postEvent(new Event(t, 0, Event.KEY_PRESS, 0, 0, c, 0));
		t.postEvent(new Event(t, 0, Event.KEY_RELEASE, 0, 0, c, 0));
	    }
	});
    }
}
