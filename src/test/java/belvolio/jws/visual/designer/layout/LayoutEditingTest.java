package belvolio.jws.visual.designer.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import belvolio.jws.visual.designer.AMTracker;
import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.designer.base.DesignerCommand;
import belvolio.jws.visual.designer.base.NameEditor;
import belvolio.jws.visual.designer.frame.DesignerFrame;
import belvolio.jws.visual.designer.palette.PaletteButton;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.MainHelper;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.shadow.CardPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;

/**
 * Layout editing in one designer, started as DesignerFrameMain starts it, then New (101): the
 * user's clicks and drags are posted as AWT events to the bodies; each edit is saved and the
 * file opened again (runs under Xvfb, from target/).
 */
public class LayoutEditingTest {

    static Designer d;
    static File file;
    FrameShadow frame;
    GBPanelShadow panel;
    GBLayoutBuilder b;
    VJLayout vj;

    @BeforeClass
    public static void start() throws Exception {
	java.util.List old = java.util.Arrays.asList(Frame.getFrames());
	new MainHelper().main(new DesignerFrame(), new String[0]);
	for (int i = 0; i < 100 && d == null; i++) {
	    Thread.sleep(100);
	    Frame f[] = Frame.getFrames();
	    for (int j = 0; j < f.length; j++)
		if (f[j] instanceof VJLayout && f[j].isShowing() && !old.contains(f[j]))
		    d = VJUtil.getDesigner(f[j]);
	}
	file = File.createTempFile("layout", ".gui");
	file.deleteOnExit();
	act(DesignerCommand.NEW_FILE, null);
    }

    /** The current design's window and top panel, emptied. */
    @Before
    public void design() throws Exception {
	find();
	for (Enumeration e = panel.getChildList(); e.hasMoreElements();) {
	    Shadow s = (Shadow)e.nextElement();
	    s.destroy();
	    panel.remove(s);
	}
	tracker().setSelected((AttributeManager)null);
	settle();
    }

    void find() {
	frame = (FrameShadow)d.getLoadedRoot().getChildList().nextElement();
	panel = (GBPanelShadow)frame.getChildList().nextElement();
	b = (GBLayoutBuilder)((GBPanel)panel.getBody()).getGBContainer();
	vj = (VJLayout)frame.getBody();
    }

    static AMTracker tracker() {
	return d.AMTracker();
    }

    static void act(final int code, final Object arg) throws Exception {
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		d.performAction(code, arg);
	    }
	});
	settle();
    }

    // the event queue and the tracker's thread have done their work
    static void settle() throws Exception {
	for (int i = 0; i < 3; i++) {
	    EventQueue.invokeAndWait(new Runnable() {
		public void run() {
		}
	    });
	    Thread.sleep(150);
	}
    }

    static void mouse(Component c, int id, int x, int y) {
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(c, id,
	    System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    static void click(Component c, int x, int y) throws Exception {
	mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
	mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
	settle();
    }

    static void drag(Component c, int x, int y, int x2) throws Exception {
	mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
	mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y);
	mouse(c, MouseEvent.MOUSE_RELEASED, x2, y);
	settle();
    }

    /** A click in the middle of the cell (x, y) of the top panel. */
    void clickCell(int x, int y) throws Exception {
	int p[][] = b.getPositions();
	click((Component)panel.getBody(), (p[0][x] + p[0][x + 1]) / 2, (p[1][y] + p[1][y + 1]) / 2);
    }

    static Component find(Container c, Class k) {
	for (int i = 0; i < c.getComponentCount(); i++) {
	    Component x = c.getComponent(i);
	    if (k.isInstance(x))
		return x;
	    if (x instanceof Container && (x = find((Container)x, k)) != null)
		return x;
	}
	return null;
    }

    static Button button(Container c, String label) {
	for (int i = 0; i < c.getComponentCount(); i++) {
	    Component x = c.getComponent(i);
	    if (x instanceof Button && ((Button)x).getLabel().equals(label))
		return (Button)x;
	    if (x instanceof Container && (x = button((Container)x, label)) != null)
		return (Button)x;
	}
	return null;
    }

    /** A k in this test's designer window (other tests may have started theirs). */
    static Component find(Class k) {
	Frame f[] = Frame.getFrames();
	for (int i = 0; i < f.length; i++) {
	    Component c = find(f[i], NameEditor.class);
	    if (c != null && VJUtil.getDesigner(c) == d)
		return find(f[i], k);
	}
	return null;
    }

    /** Drops a palette button into the empty cell (x, y): the palette's Button, then the cell. */
    Shadow drop(int x, int y) throws Exception {
	Component pb = null;
	Container palette = (Container)find(PaletteButton.class).getParent();
	for (int i = 0; i < palette.getComponentCount() && pb == null; i++) {
	    Component c = palette.getComponent(i);
	    if (c instanceof PaletteButton && "Button".equals(((PaletteButton)c).getDescription()))
		pb = c;
	}
	click(pb, 5, 5);
	clickCell(x, y);

	return (Shadow)tracker().getSelected();
    }

    static GBConstraints gb(AttributeManager am) {
	return (GBConstraints)am.get("GBConstraints");
    }

    /** Save, then open the file again. */
    void reopen() throws Exception {
	act(DesignerCommand.SET_SAVE_FILE, file.getPath());
	act(DesignerCommand.SAVE_FILE, null);
	act(DesignerCommand.OPEN_FILE, file.getPath());
	find();
    }

    static AttributeManager child(AttributeManager am, String name) {
	for (Enumeration e = ((Shadow)am).getChildList(); e.hasMoreElements();) {
	    AttributeManager c = (AttributeManager)e.nextElement();
	    if (name.equals(c.get("name")))
		return c;
	}
	return null;
    }

    static MenuItem item(String label) {
	Frame f = (Frame)VJUtil.util.getWindow(find(NameEditor.class));
	for (int i = 0; i < f.getMenuBar().getMenuCount(); i++)
	    for (int j = 0; j < f.getMenuBar().getMenu(i).getItemCount(); j++)
		if (f.getMenuBar().getMenu(i).getItem(j).getLabel().equals(label))
		    return f.getMenuBar().getMenu(i).getItem(j);
	return null;
    }

    static Dialog dialog(String title) throws Exception {
	for (int i = 0; i < 50; i++) {
	    Window w[] = Window.getWindows();
	    for (int j = 0; j < w.length; j++)
		if (w[j] instanceof Dialog && w[j].isShowing() &&
		    ((Dialog)w[j]).getTitle().indexOf(title) >= 0)
		    return (Dialog)w[j];
	    Thread.sleep(100);
	}
	return null;
    }

    static void press(Dialog dialog, String label) throws Exception {
	Button button = button(dialog, label);
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
	    new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
	settle();
    }

    static TextField field(String name) throws Exception {
	java.lang.reflect.Field f = NameEditor.class.getDeclaredField(name);
	f.setAccessible(true);
	return (TextField)f.get(find(NameEditor.class));
    }

    /** A click selects for every observer; an empty cell and the window select too. */
    @Test(timeout = 60000)
    public void select() throws Exception {
	Shadow button = drop(1, 1);
	clickCell(0, 0);
	assertNull(tracker().getSelected());
	assertTrue(vj.isEmptyCellSelected());
	assertTrue(item("Delete").isEnabled());
	assertFalse(item("Cut").isEnabled());
	click((Component)button.getBody(), 2, 2);
	assertSame(button, tracker().getSelected());
	assertFalse(vj.isEmptyCellSelected());
	assertEquals("button1", field("name").getText());
	assertTrue(item("Cut").isEnabled() && item("Nested Panel").isEnabled());
	assertSame(vj, d.selectedWindow());
	tracker().setSelected(frame);
	settle();
	assertEquals(frame.get("name"), field("name").getText());
    }

    /** A GB panel in a card panel, selected: the grid strips still paint. */
    @Test(timeout = 60000)
    public void selectPanelInCardPanel() throws Exception {
	CardPanelShadow cards = new CardPanelShadow();
	cards.set("GBConstraints", new GBConstraints("x=0;y=0"));
	GBPanelShadow card = new GBPanelShadow();
	cards.add(card);
	panel.add(cards);
	cards.create();
	b.revalidate();
	tracker().setSelected(card);
	settle();
	paintStrips();
    }

    void paintStrips() throws Exception {
	final Component c[] = vj.getComponents();
	EventQueue.invokeAndWait(new Runnable() {
	    public void run() {
		for (int i = 0; i < c.length; i++)
		    if (c[i] instanceof GBControl)
			c[i].paint(c[i].getGraphics());
	    }
	});
    }

    /**
     * The top GB panel, shown on the strips and selected while no window is (as at start),
     * deleted: the strips leave it and still paint. New gives the next test its panel back.
     */
    @Test(timeout = 60000)
    public void deleteShownPanel() throws Exception {
	vj.selectScrollPanel();
	d.selectWindow(null);
	tracker().setSelected(panel);
	settle();
	act(DesignerCommand.DELETE, null);
	paintStrips();
	DesignerAccess.setChangesMade(false);
	act(DesignerCommand.NEW_FILE, null);
    }

    void type(final TextField f, String text) throws Exception {
	f.setText(text);
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		f.postEvent(new Event(f, 0, Event.KEY_PRESS, 0, 0, Event.ENTER, 0));
	    }
	});
	settle();
    }

    /** Enter in the Name and Text fields; a bad or taken name is refused with a warning. */
    @Test(timeout = 60000)
    public void renameAndRetext() throws Exception {
	Shadow button = drop(0, 0);
	type(field("name"), "okButton");
	type(field("text"), "OK");
	assertEquals("OK", ((Button)button.getBody()).getLabel());
	String bad[] = { "1bad", (String)frame.get("name") };
	for (int i = 0; i < bad.length; i++) {
	    type(field("name"), bad[i]);
	    Dialog w = dialog("Name Change Failed");
	    assertNotNull(w);
	    press(w, "Ok");
	    assertEquals("okButton", button.get("name"));
	}
	reopen();
	assertEquals("OK", child(panel, "okButton").get("text"));
    }

    /** The palette's choice, then a click on an empty cell, puts a new component there. */
    @Test(timeout = 60000)
    public void placeFromPalette() throws Exception {
	Shadow s = drop(2, 1);
	assertTrue(s instanceof ButtonShadow);
	assertSame(panel, s.getParent());
	assertTrue(d.paletteGroup().isCursor());
	reopen();
	GBConstraints g = gb(child(panel, (String)s.get("name")));
	assertEquals(2, g.gridx);
	assertEquals(1, g.gridy);
    }

    // a click on column 1 of the weight strip
    void toggle(GBControl top) throws Exception {
	int p[] = b.getPositions()[0];
	click(top, (p[1] + p[2]) / 2, 7);
    }

    /** Weight strip clicks, a minimum size drag, a fill click and a padding drag. */
    @Test(timeout = 60000)
    public void gridEditing() throws Exception {
	GBControl top = null, bottom = null;
	Component c[] = vj.getComponents();
	for (int i = 0; i < c.length; i++)
	    if (c[i] instanceof GBControl && ((GBControl)c[i]).orientation() == GBControl.HORIZONTAL) {
		if (((GBControl)c[i]).style() == GBControl.WEIGHTS)
		    top = (GBControl)c[i];
		else
		    bottom = (GBControl)c[i];
	    }
	double w = b.getColumnWeights()[1];
	toggle(top);
	assertEquals(w == 0 ? 1.0 : 0.0, b.getColumnWeights()[1], 0);
	toggle(top);
	assertEquals(w, b.getColumnWeights()[1], 0);
	toggle(top);
	int p[];
	// the empty cell's column: its size handle is dragged 20 to the right
	clickCell(2, 0);
	int width = b.getColumnWidths()[2];
	p = b.getPositions()[0];
	int right = (p[2] + p[3]) / 2 + width / 2;
	drag(bottom, right, 7, right + 20);
	assertEquals(width + 40, b.getColumnWidths()[2]);
	// a button in a wide column: a click inside its span fills, a handle drag pads
	Shadow button = drop(0, 1);
	p = b.getPositions()[0];
	click(bottom, (p[0] + p[1]) / 2, 7);
	assertEquals(GBConstraints.HORIZONTAL, gb(button).fill);
	// its right handle, as the strip places it
	int right2 = p[1] - 10 - (p[1] - p[0] - 20 - ((Component)button.getBody()).getMinimumSize().width) / 2;
	drag(bottom, right2, 7, right2 + 10);
	assertEquals(20, gb(button).ipadx);
	GBConstraints g = gb(button);
	reopen();
	assertEquals(w == 0 ? 1.0 : 0.0, ((double[])panel.get("columnWeights"))[1], 0);
	assertEquals(width + 40, ((int[])panel.get("columnWidths"))[2]);
	assertEquals(g.toString(), gb(child(panel, (String)button.get("name"))).toString());
    }

    /** Pasting twice gives two names; the last component of a row goes. */
    @Test(timeout = 60000)
    public void cutCopyPasteDelete() throws Exception {
	Shadow button = drop(0, 0);
	int rows = b.getPositions()[1].length;
	act(DesignerCommand.COPY, null);
	clickCell(1, 0);
	assertTrue(item("Paste").isEnabled());
	act(DesignerCommand.PASTE, null);
	AttributeManager one = tracker().getSelected();
	clickCell(2, 0);
	act(DesignerCommand.PASTE, null);
	AttributeManager two = tracker().getSelected();
	assertEquals(3, panel.getChildCount());
	assertFalse(one.get("name").equals(two.get("name")));
	assertFalse(one.get("name").equals(button.get("name")));
	assertEquals(2, gb(two).gridx);
	click((Component)button.getBody(), 2, 2);
	act(DesignerCommand.CUT, null);
	assertEquals(2, panel.getChildCount());
	clickCell(0, 2);
	act(DesignerCommand.PASTE, null);
	assertEquals(button.get("name"), tracker().getSelected().get("name"));
	// the only component of row 2, deleted with the Delete key
	Component pasted = (Component)((Shadow)tracker().getSelected()).getBody();
	Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(pasted,
	    KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DELETE, (char)127));
	settle();
	assertEquals(2, panel.getChildCount());
	assertEquals(rows, b.getPositions()[1].length);
	clickCell(0, 2);
	assertTrue(vj.isEmptyCellSelected());
	reopen();
	assertEquals(2, panel.getChildCount());
	// a window: copy, paste, and the non-empty copy is deleted after the question
	tracker().setSelected(frame);
	settle();
	act(DesignerCommand.COPY, null);
	act(DesignerCommand.PASTE, null);
	AttributeManager copy = tracker().getSelected();
	assertTrue(copy instanceof FrameShadow && copy != frame);
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		d.performAction(DesignerCommand.DELETE);
	    }
	});
	Dialog w = dialog("Delete");
	assertNotNull(w);
	assertSame(copy.getParent(), d.getLoadedRoot());
	press(w, "Delete");
	assertNull(copy.getParent());
	assertEquals(1, d.getLoadedRoot().getChildCount());
    }

    /** Placing and deleting a component are unsaved edits. */
    @Test(timeout = 60000)
    public void layoutEditsMarkTheDesignChanged() throws Exception {
	DesignerAccess.setChangesMade(false);
	drop(1, 1);
	assertTrue(DesignerAccess.getChangesMade());
	DesignerAccess.setChangesMade(false);
	act(DesignerCommand.DELETE, null);
	assertTrue(DesignerAccess.getChangesMade());
    }

    /**
     * Nested Panel puts a GB panel in the component's cell, holding the component; the
     * component's padding still counts once.
     */
    @Test(timeout = 60000)
    public void nest() throws Exception {
	Shadow button = drop(3, 2);
	GBConstraints g = (GBConstraints)gb(button).clone();
	g.ipadx = 60;
	button.set("GBConstraints", g);
	settle();
	int p[] = b.getPositions()[0];
	int width = p[4] - p[3];
	act(DesignerCommand.NEST, null);
	p = b.getPositions()[0];
	assertEquals(width, p[4] - p[3]);
	Shadow nested = (Shadow)tracker().getSelected();
	assertTrue(nested instanceof GBPanelShadow);
	assertSame(nested, button.getParent());
	reopen();
	nested = (Shadow)child(panel, (String)nested.get("name"));
	assertEquals(3, gb(nested).gridx);
	assertEquals(2, gb(nested).gridy);
	assertNotNull(child(nested, (String)button.get("name")));
    }
}
