package belvolio.jws.visual.rt.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;

import org.junit.Test;

import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuItemShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuShadow;
import belvolio.jws.visual.rt.type.AMRef;

/**
 * A menu bar built on a frame from MenuBarShadow, MenuShadow and MenuItemShadow (runs under Xvfb).
 */
public class MenuBarShadowTest {

    private static MenuShadow menu(String name, String text) {
	MenuShadow m = new MenuShadow();
	m.set("name", name);
	m.set("text", text);
	return m;
    }

    @Test
    public void menuBarOnFrame() {
	Root root = new Root();
	FrameShadow frame = new FrameShadow();
	frame.set("visible", Boolean.FALSE);
	root.add(frame);
	frame.add(new GBPanelShadow());
	MenuBarShadow bar = new MenuBarShadow();
	frame.add(bar);
	// The help menu is named before it is added.
	bar.set("helpMenu", new AMRef("help"));
	MenuShadow file = menu("file", "File");
	bar.add(file);
	MenuItemShadow quit = new MenuItemShadow();
	quit.set("text", "Quit");
	file.add(quit);
	MenuItemShadow sep = new MenuItemShadow();
	sep.set("text", "Line");
	sep.set("separator", Boolean.TRUE);
	file.add(sep);
	MenuShadow help = menu("help", "Help");
	bar.add(help);
	assertSame(bar, frame.get("menubar"));

	root.create();
	try {
	    MenuBar mb = ((Frame)frame.getBody()).getMenuBar();
	    assertSame(bar.getBody(), mb);
	    assertEquals(2, mb.getMenuCount());
	    Menu m = mb.getMenu(0);
	    assertEquals("File", m.getLabel());
	    assertEquals("Quit", m.getItem(0).getLabel());
	    // A "separator" item keeps its label and is followed by a separator line.
	    assertEquals("Line", m.getItem(1).getLabel());
	    assertEquals("-", m.getItem(2).getLabel());
	    assertSame(help.getBody(), mb.getHelpMenu());

	    // Setting "menubar" replaces the child and the frame's bar.
	    MenuBarShadow other = new MenuBarShadow();
	    other.add(menu("edit", "Edit"));
	    frame.set("menubar", other);
	    assertNull(bar.getBody());
	    assertSame(other.getBody(), ((Frame)frame.getBody()).getMenuBar());
	    assertEquals("Edit", ((Frame)frame.getBody()).getMenuBar().getMenu(0).getLabel());
	    assertEquals(2, frame.getChildCount());

	    // Removing the bar clears "menubar" and the frame's bar.
	    frame.remove(other);
	    assertNull(frame.get("menubar"));
	    assertNull(((Frame)frame.getBody()).getMenuBar());
	} finally {
	    root.destroy();
	}
    }
}
