/*
 * Builds the description of the designer's main window as a tree of shadow objects: a frame that
 * holds a panel with a label bar above the designer area, plus a menu bar with File, Edit, Insert,
 * Options, Test and Help menus. The constructor does everything in one pass. Each shadow is
 * created, given a name, attached to its parent, and then given its other attributes through
 * string-keyed set calls. Public fields keep a reference to every shadow so other code can reach
 * any of them directly. A private helper turns a string into a typed value through Converter.
 */
package belvolio.jws.visual.designer.frame;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import belvolio.jws.visual.designer.base.Designer;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuItemShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuShadow;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;

/**
 * Every component field is assigned in the constructor. Each shadow's "name" attribute is the same
 * string as its field name, so anything that looks shadows up by name must stay in step with these
 * fields.
 */
public class DesignerFrameRoot extends Root {
    public FrameShadow           frame;
    public GBPanelShadow         gbpanel1;
    /**
     * The only child that is not a shadow class from the runtime packages. It fills the lower,
     * stretchable row of the panel.
     */
    public Designer              designer;
    public LabelBarShadow        labelbar;
    public MenuBarShadow         menubar1;
    /**
     * The menu bar refers to this menu by name through an AMRef, so renaming it means changing
     * both the "name" string and that reference.
     */
    public MenuShadow            helpMenu;
    public MenuShadow            testMenu;
    public MenuShadow            optionsMenu;
    public MenuShadow            insertMenu;
    public MenuShadow            editMenu;
    public MenuShadow            fileMenu;
    /**
     * Menu items are attached to their menu in the order the constructor adds them.
     */
    public MenuItemShadow        aboutMenuItem;
    public MenuItemShadow        printHierarchyMenuItem;
    public MenuItemShadow        codeGenerationMenuItem;
    public MenuItemShadow        showConsoleMenuItem;
    public MenuItemShadow        editPaletteMenuItem;
    public MenuItemShadow        openPaletteMenuItem;
    public MenuItemShadow        savePaletteMenuItem;
    public MenuItemShadow        dumpPaletteMenuItem;
    public MenuItemShadow        propertiesMenuItem;
    public MenuItemShadow        listShadowsMenuItem;
    public MenuItemShadow        generateMenuItem;
    public MenuItemShadow        activeAppMenuItem;
    public MenuItemShadow        allAttributesMenuItem;
    public MenuItemShadow        deleteMenuItem;
    public MenuItemShadow        copyMenuItem;
    public MenuItemShadow        cutMenuItem;
    public MenuItemShadow        pasteMenuItem;
    public MenuItemShadow        saveAsMenuItem;
    public MenuItemShadow        mainWindowMenuItem;
    public MenuItemShadow        nestMenuItem;
    public MenuItemShadow        openURLMenuItem;
    public MenuItemShadow        quitMenuItem;
    public MenuItemShadow        newMenuItem;
    public MenuItemShadow        importURLMenuItem;
    public MenuItemShadow        importMenuItem;
    public MenuItemShadow        attributesMenuItem;
    public MenuItemShadow        newWindowMenuItem;
    public MenuItemShadow        saveMenuItem;
    public MenuItemShadow        openMenuItem;

/**
 * Every child is attached below the frame, panel, menu bar or a menu, and the frame is attached to
 * this root with add. The group is set before any of that happens.
 */
public DesignerFrameRoot (Group g) {

    // Links this root to the group it was built for before any shadows are attached.
    setGroup (g);

    frame = new FrameShadow();
    frame.set("name", "frame");
    add (frame);


    // The frame gets two points: location (311,61) and layoutLocation (262,32). The layout size is
    // 700x500, and the designer child below is given the same size.
    frame.set("location", new Point(311, 61));
    // The icon path is relative and ends with a ";48x48" suffix inside the same string that is
    // given to ImageRef.
    frame.set("icon", new ImageRef("../lib/visual/images/defaults/windowicon.gif;48x48"));
    frame.set("title", "Visual Java");
    frame.set("layoutSize", new Dimension(700, 500));
    frame.set("layoutLocation", new Point(262, 32));

    gbpanel1 = new GBPanelShadow();
    gbpanel1.set("name", "gbpanel1");
    frame.add (gbpanel1);


    // The panel's grid has two rows and one column. These arrays are indexed by row and column:
    // row 0 holds the label bar and row 1 holds the designer. Row 0 has height 0 and row 1 has
    // height 14, and the single column has width 14.
    gbpanel1.set("rowHeights", new int[] { 0, 14 });

    gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
    gbpanel1.set("columnWidths", new int[] { 14 });

    // Only row 1 has a nonzero weight (0 for row 0, 1 for row 1), so extra vertical space goes to
    // the designer row. The label bar row keeps its own height. The single column has weight 1, so
    // both children get the extra width.
    gbpanel1.set("rowWeights", new double[] { 0, 1 });

    gbpanel1.set("columnWeights", new double[] { 1 });


    designer = new Designer();
    designer.set("name", "designer");
    gbpanel1.add (designer);


    // The designer sits at x=0, y=1, the weighted row, and fills both directions, so it grows with
    // the window.
    designer.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
    designer.set("layoutSize", new Dimension(700, 500));
    designer.set("layoutLocation", new Point(314, 52));

    labelbar = new LabelBarShadow();
    labelbar.set("name", "labelbar");
    gbpanel1.add (labelbar);


    // The label bar sits at x=0, y=0 and fills horizontally only. Its bottom inset of 2 leaves a
    // small gap above the designer.
    labelbar.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
    labelbar.set("insets", new Insets(0, 0, 2, 0));

    menubar1 = new MenuBarShadow();
    menubar1.set("name", "menubar1");
    frame.add (menubar1);


    // The help menu is named here before its shadow exists; it is created near the end of the
    // constructor. The AMRef string "helpMenu" must match the name given to that menu.
    menubar1.set("helpMenu", new AMRef("helpMenu"));

    // Menus are added to the bar in this order: File, Edit, Insert, Options, Test, Help. Each one
    // gets canTearOff set to FALSE.
    fileMenu = new MenuShadow();
    fileMenu.set("name", "fileMenu");
    menubar1.add (fileMenu);


    fileMenu.set("text", "File");
    fileMenu.set("canTearOff", Boolean.FALSE);

    newMenuItem = new MenuItemShadow();
    newMenuItem.set("name", "newMenuItem");
    fileMenu.add (newMenuItem);


    newMenuItem.set("text", "New");

    openMenuItem = new MenuItemShadow();
    openMenuItem.set("name", "openMenuItem");
    fileMenu.add (openMenuItem);


    openMenuItem.set("text", "Open...");

    openURLMenuItem = new MenuItemShadow();
    openURLMenuItem.set("name", "openURLMenuItem");
    fileMenu.add (openURLMenuItem);


    openURLMenuItem.set("text", "Open URL...");
    // Within the File menu, separator is TRUE only on Open URL, Save As, Generate and Import URL.
    // This splits the items into groups: open, save, generate, import, and quit.
    openURLMenuItem.set("separator", Boolean.TRUE);

    saveMenuItem = new MenuItemShadow();
    saveMenuItem.set("name", "saveMenuItem");
    fileMenu.add (saveMenuItem);


    saveMenuItem.set("text", "Save");

    saveAsMenuItem = new MenuItemShadow();
    saveAsMenuItem.set("name", "saveAsMenuItem");
    fileMenu.add (saveAsMenuItem);


    saveAsMenuItem.set("text", "Save As...");
    saveAsMenuItem.set("separator", Boolean.TRUE);

    generateMenuItem = new MenuItemShadow();
    generateMenuItem.set("name", "generateMenuItem");
    fileMenu.add (generateMenuItem);


    generateMenuItem.set("text", "Generate");
    generateMenuItem.set("separator", Boolean.TRUE);

    importMenuItem = new MenuItemShadow();
    importMenuItem.set("name", "importMenuItem");
    fileMenu.add (importMenuItem);


    importMenuItem.set("text", "Import...");

    importURLMenuItem = new MenuItemShadow();
    importURLMenuItem.set("name", "importURLMenuItem");
    fileMenu.add (importURLMenuItem);


    importURLMenuItem.set("text", "Import URL...");
    importURLMenuItem.set("separator", Boolean.TRUE);

    quitMenuItem = new MenuItemShadow();
    quitMenuItem.set("name", "quitMenuItem");
    fileMenu.add (quitMenuItem);


    quitMenuItem.set("text", "Quit");

    editMenu = new MenuShadow();
    editMenu.set("name", "editMenu");
    menubar1.add (editMenu);


    editMenu.set("text", "Edit");
    editMenu.set("canTearOff", Boolean.FALSE);

    attributesMenuItem = new MenuItemShadow();
    attributesMenuItem.set("name", "attributesMenuItem");
    editMenu.add (attributesMenuItem);


    attributesMenuItem.set("text", "Attributes...");
    // Attributes is the only Edit item that starts enabled, and it is the only one with a
    // separator.
    attributesMenuItem.set("separator", Boolean.TRUE);

    cutMenuItem = new MenuItemShadow();
    cutMenuItem.set("name", "cutMenuItem");
    editMenu.add (cutMenuItem);


    // Cut, Copy, Paste and Delete start disabled. Nothing in this constructor turns them on, so
    // they stay off until other code changes their "enabled" attribute.
    cutMenuItem.set("enabled", Boolean.FALSE);
    cutMenuItem.set("text", "Cut");

    copyMenuItem = new MenuItemShadow();
    copyMenuItem.set("name", "copyMenuItem");
    editMenu.add (copyMenuItem);


    copyMenuItem.set("enabled", Boolean.FALSE);
    copyMenuItem.set("text", "Copy");

    pasteMenuItem = new MenuItemShadow();
    pasteMenuItem.set("name", "pasteMenuItem");
    editMenu.add (pasteMenuItem);


    pasteMenuItem.set("enabled", Boolean.FALSE);
    pasteMenuItem.set("text", "Paste");

    deleteMenuItem = new MenuItemShadow();
    deleteMenuItem.set("name", "deleteMenuItem");
    editMenu.add (deleteMenuItem);


    deleteMenuItem.set("enabled", Boolean.FALSE);
    deleteMenuItem.set("text", "Delete");

    insertMenu = new MenuShadow();
    insertMenu.set("name", "insertMenu");
    menubar1.add (insertMenu);


    insertMenu.set("text", "Insert");
    insertMenu.set("canTearOff", Boolean.FALSE);

    newWindowMenuItem = new MenuItemShadow();
    newWindowMenuItem.set("name", "newWindowMenuItem");
    insertMenu.add (newWindowMenuItem);


    newWindowMenuItem.set("text", "New Window...");

    activeAppMenuItem = new MenuItemShadow();
    activeAppMenuItem.set("name", "activeAppMenuItem");
    insertMenu.add (activeAppMenuItem);


    activeAppMenuItem.set("text", "New Active App...");
    // The separator here falls between the two "New ..." items and the Nested Panel item.
    activeAppMenuItem.set("separator", Boolean.TRUE);

    nestMenuItem = new MenuItemShadow();
    nestMenuItem.set("name", "nestMenuItem");
    insertMenu.add (nestMenuItem);


    // Nested Panel starts disabled, like the clipboard items in the Edit menu.
    nestMenuItem.set("enabled", Boolean.FALSE);
    nestMenuItem.set("text", "Nested Panel");

    optionsMenu = new MenuShadow();
    optionsMenu.set("name", "optionsMenu");
    menubar1.add (optionsMenu);


    optionsMenu.set("text", "Options");
    optionsMenu.set("canTearOff", Boolean.FALSE);

    mainWindowMenuItem = new MenuItemShadow();
    mainWindowMenuItem.set("name", "mainWindowMenuItem");
    optionsMenu.add (mainWindowMenuItem);


    mainWindowMenuItem.set("text", "Set Main Window...");

    codeGenerationMenuItem = new MenuItemShadow();
    codeGenerationMenuItem.set("name", "codeGenerationMenuItem");
    optionsMenu.add (codeGenerationMenuItem);


    codeGenerationMenuItem.set("text", "Code Generation...");

    showConsoleMenuItem = new MenuItemShadow();
    showConsoleMenuItem.set("name", "showConsoleMenuItem");
    optionsMenu.add (showConsoleMenuItem);


    showConsoleMenuItem.set("text", "Show Console...");
    // Show Console is the only Options item with a separator. It divides the window and
    // code-generation settings from the three palette items.
    showConsoleMenuItem.set("separator", Boolean.TRUE);

    editPaletteMenuItem = new MenuItemShadow();
    editPaletteMenuItem.set("name", "editPaletteMenuItem");
    optionsMenu.add (editPaletteMenuItem);


    editPaletteMenuItem.set("text", "Edit Palette...");

    openPaletteMenuItem = new MenuItemShadow();
    openPaletteMenuItem.set("name", "openPaletteMenuItem");
    optionsMenu.add (openPaletteMenuItem);


    openPaletteMenuItem.set("text", "Open Palette...");

    savePaletteMenuItem = new MenuItemShadow();
    savePaletteMenuItem.set("name", "savePaletteMenuItem");
    optionsMenu.add (savePaletteMenuItem);


    savePaletteMenuItem.set("text", "Save Palette...");

    testMenu = new MenuShadow();
    testMenu.set("name", "testMenu");
    menubar1.add (testMenu);


    testMenu.set("text", "Test");
    testMenu.set("canTearOff", Boolean.FALSE);

    // All five Test items are plain items with only a name and text. None of them is disabled or
    // marked with a separator.
    printHierarchyMenuItem = new MenuItemShadow();
    printHierarchyMenuItem.set("name", "printHierarchyMenuItem");
    testMenu.add (printHierarchyMenuItem);


    printHierarchyMenuItem.set("text", "Print Hierarchy");

    dumpPaletteMenuItem = new MenuItemShadow();
    dumpPaletteMenuItem.set("name", "dumpPaletteMenuItem");
    testMenu.add (dumpPaletteMenuItem);


    dumpPaletteMenuItem.set("text", "Dump Palette");

    propertiesMenuItem = new MenuItemShadow();
    propertiesMenuItem.set("name", "propertiesMenuItem");
    testMenu.add (propertiesMenuItem);


    propertiesMenuItem.set("text", "Properties");

    listShadowsMenuItem = new MenuItemShadow();
    listShadowsMenuItem.set("name", "listShadowsMenuItem");
    testMenu.add (listShadowsMenuItem);


    listShadowsMenuItem.set("text", "List Shadows");

    allAttributesMenuItem = new MenuItemShadow();
    allAttributesMenuItem.set("name", "allAttributesMenuItem");
    testMenu.add (allAttributesMenuItem);


    allAttributesMenuItem.set("text", "All Attributes");

    helpMenu = new MenuShadow();
    helpMenu.set("name", "helpMenu");
    menubar1.add (helpMenu);


    helpMenu.set("text", "Help");
    helpMenu.set("canTearOff", Boolean.FALSE);

    // About is the Help menu's single item and the last shadow the constructor creates.
    aboutMenuItem = new MenuItemShadow();
    aboutMenuItem.set("name", "aboutMenuItem");
    helpMenu.add (aboutMenuItem);


    aboutMenuItem.set("text", "About");

}

    /**
     * Looks up the converter registered for the given type name and parses stringValue with it.
     * The result comes back as Object, so callers must cast it to the type they asked for.
     */
    private Object convert (String type, String stringValue) {
        return Converter.getConverter (type).convertFromString (stringValue);
    }
}
