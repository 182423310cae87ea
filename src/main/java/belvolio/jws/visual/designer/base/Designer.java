/*
 * Runs a visual GUI designer: it registers designer versions of frames, dialogs and GB panels with
 * the runtime, builds its own GUI root, and sends menu labels, messages and integrator commands
 * through performAction to file, clipboard, window, palette and code-generation work. The design
 * being edited lives in genMain (its Root, GenFile and GenCode) and is hosted in a LoadedGroup
 * that is rebuilt on every new or opened file. A window added before the designer is started waits
 * in the delayed-application fields until delayedApplicationCreation can build it. With an
 * Integrator registered, status text, build messages, action enabling and shutdown go to it
 * instead of the built-in status bar and console. With doIt false, performAction hands actions
 * that replace or leave the design to UnsavedEditsHandler.
 */
package belvolio.jws.visual.designer.base;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import belvolio.jws.visual.designer.AMTracker;
import belvolio.jws.visual.designer.VJHelp;
import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.designer.awt.FrameView;
import belvolio.jws.visual.designer.awt.StupidMenuLabel;
import belvolio.jws.visual.designer.layout.GBScrollPanel;
import belvolio.jws.visual.designer.layout.VJLayout;
import belvolio.jws.visual.designer.palette.Palette;
import belvolio.jws.visual.designer.palette.PaletteButton;
import belvolio.jws.visual.designer.palette.PaletteGroup;
import belvolio.jws.visual.designer.palette.PaletteMenu;
import belvolio.jws.visual.gen.GenCode;
import belvolio.jws.visual.gen.GenFile;
import belvolio.jws.visual.gen.GenMain;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBContainer;
import belvolio.jws.visual.rt.awt.GBPanel;
import belvolio.jws.visual.rt.awt.RootWindow;
import belvolio.jws.visual.rt.awt.StatusBar;
import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.AttributeList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.NVGroup;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.VJException;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.WindowShadow;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ListParser;
import belvolio.jws.visual.rt.type.ModeEnum;
import belvolio.jws.visual.rt.type.Op;
import belvolio.jws.visual.rt.type.ParseException;
import belvolio.jws.visual.rt.type.UnknownTypeConverter;

/**
 * Serves as a Group with its own DesignerRoot GUI and as the DesignerCommand target; its run
 * method builds the attribute editor on the background thread that startGroup starts.
 */
public class Designer
    extends Group
    implements DesignerCommand, Runnable {
    /**
     * Private action codes for the debugging menu items; initMenuTable maps their labels to them
     * and performAction handles them next to the DesignerCommand codes.
     */
    private static final int TEST_HIERARCHY = 501;
    private static final int TEST_PALETTE = 502;
    private static final int TEST_SHADOWS = 503;
    private static final int TEST_PROPERTIES = 504;
    private static final int TEST_ATTRIBUTES = 505;

    /**
     * Private action codes for dialogs that only this class opens, reached through the menu table.
     */
    private static final int ABOUT = 601;
    private static final int GENERATE_WINDOW = 602;
    private static final int SHOW_CONSOLE = 603;

    /**
     * Bit flags for openFile, combined with |; for example CREATE | SILENT (4 | 2 = 6), as
     * newProject passes, makes a new design without a notice when the file is missing.
     */
    private static final int MERGE = 1;
    private static final int SILENT = 2;
    private static final int CREATE = 4;

    /**
     * Key code checked in keyDown; 127 is the ASCII DEL character.
     */
    private static final int DELETE_KEY = 127;
    /**
     * Size given to new windows in createGroup in live mode, unless an integrator has already set
     * a size through setDefaultWindowSize.
     */
    public static final Dimension newFrameSize = new Dimension(700, 500);

    /**
     * Designer GUI built in initRoot; most methods reach dialogs and editors through its fields,
     * so they depend on initRoot having run.
     */
    private DesignerRoot gui;
    /**
     * Group hosting the design being edited; reloadGroup replaces it on every new or opened file,
     * and delayedApplicationCreation creates it once the designer is started.
     */
    private Group loadedGroup;

    /**
     * Native file dialogs created on first use and then reused; each is pointed at GenFile's
     * working directory, when known, before it is shown.
     */
    private FileDialog openDialog;
    private FileDialog importDialog;
    private FileDialog saveDialog;

    /**
     * Holds the selected shadow and the clipboard value; the attribute, name and frame editors are
     * added as its observers in createGroup.
     */
    private AMTracker amtracker;
    /**
     * Window currently selected, kept in step by selectWindow; cut, copy, paste and delete cast it
     * to VJLayout when the selection is not a whole window.
     */
    private RootWindow selectedWindow;
    /**
     * Only stored and returned here, through the two pendingWindow accessors.
     */
    private VJLayout pendingWindow;

    /**
     * Created in createGroup with the palette file from the command line, which may be null.
     */
    private PaletteGroup paletteGroup;

    /**
     * True for layout mode and false for preview; while true, new roots, new windows and pasted
     * windows are put into layout mode.
     */
    private boolean layoutMode = true;

    /**
     * Window and panel made before the designer was started; delayedApplicationCreation adds the
     * initial grid and validates them once isStarted() is true, then clears both.
     */
    private WindowShadow delayedApplicationWindow;
    private GBPanelShadow delayedApplicationPanel;

    /**
     * Owns the loaded Root, the GenFile used to load and save it, and the GenCode used to generate
     * code from it.
     */
    private GenMain genMain;
    private VJHelp vjhelp;

    /**
     * Host set by registerIntegrator, or null; when set, status text, build messages, enabled
     * actions, applet size and project files go to it.
     */
    private Integrator integrator;
    /**
     * When true, each call to or from the integrator is echoed on System.out.
     */
    private boolean integratorDebug = false;
    /**
     * Set once the integrator supplies a default window size, so createGroup does not replace it
     * with newFrameSize.
     */
    private boolean integratorSetWindowSize = false;

    /**
     * Maps menu labels to action codes; built on first lookup by initMenuTable.
     */
    private Hashtable menuTable;

    private DesignerLauncher launcher;
    private UnsavedEditsHandler unsavedEditsHandler;

    /**
     * Palette file from the -palette option, or null when the option was not given.
     */
    private String paletteFile;

    /**
     * Handshake between showAttributeEditor and run, both read and written under this object's
     * lock: while the editor is still being built, a show request only sets showAttributeEditor,
     * and run shows the editor when it finishes.
     */
    private boolean creatingAttributeEditor = true;
    private boolean showAttributeEditor = false;

    /**
     * Lets startInit load or create the first design on the first start only.
     */
    private boolean started = false;

    /**
     * Loads the designer's layout classes by name and registers them with DesignerAccess, so the
     * runtime builds designer versions of frames, dialogs and GB panels; a failed lookup is
     * rethrown as an Error carrying the same message.
     */
    public Designer() {
        amtracker = new AMTracker(this);
        genMain = new GenMain();
        vjhelp = new VJHelp();

        Class frameClass;
        Class panelClass;
        Class rootWindowHelperClass;
        try {
            frameClass = Class
                .forName("belvolio.jws.visual.designer.layout." +
                         "VJLayout");
            panelClass = Class
                .forName("belvolio.jws.visual.designer.layout." +
                         "GBLayoutBuilder");
            rootWindowHelperClass = Class
                .forName("belvolio.jws.visual.designer.base." +
                         "RootWindowHelper");
        }
        catch (Exception e) {
            throw new Error(e.getMessage());
        }
        // Frames and dialogs are both given VJLayout as their designer class.
        DesignerAccess.setFrameClass(frameClass);
        DesignerAccess.setDialogClass(frameClass);
        DesignerAccess.setGBPanelClass(panelClass);
        DesignerAccess.setRootWindowHelperClass(rootWindowHelperClass);

        launcher = new DesignerLauncher(this);

        addPanelAttributes();

        // Registers editor classes by type name for the attribute editor; array types use the JVM
        // descriptor form "[L...;", here for arrays of GBPanelShadow and Op.
        Converter.addTypeEditor("java.awt.Color",
                                "belvolio.jws.visual.designer.edit.ColorEditor");
        Converter.addTypeEditor("java.awt.Font",
                                "belvolio.jws.visual.designer.edit.FontEditor");
        Converter.addTypeEditor("[Lbelvolio.jws.visual.rt.shadow.GBPanelShadow;",
                                "belvolio.jws.visual.designer.edit.GBPanelArrayEditor");
        Converter.addTypeEditor("java.awt.Insets",
                                "belvolio.jws.visual.designer.edit.InsetsEditor");
        Converter.addTypeEditor("belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow",
                                "belvolio.jws.visual.designer.edit.MenuBarEditor");
        Converter.addTypeEditor("[Lbelvolio.jws.visual.rt.type.Op;",
                                "belvolio.jws.visual.designer.edit.OpsEditor");
        Converter.addTypeEditor("java.lang.String",
                                "belvolio.jws.visual.designer.edit.StringEditor");

    }

    /**
     * Accessor named after its type; returns the tracker made in the constructor.
     */
    public AMTracker AMTracker() {
        return amtracker;
    }

    public VJHelp VJHelp() {
        return vjhelp;
    }

    /**
     * Parses the command line before the superclass initialization, so paletteFile and the input
     * file name are already set when the rest of setup runs.
     */
    public void initialize() {
        parseArguments(getCmdLineArgs());
        super.initialize();
    }

    public Root getLoadedRoot() {
        return genMain.getLoadedRoot();
    }

    public void replaceLoadedRoot(Root newRoot) {
        genMain.replaceLoadedRoot(newRoot);
    }

    private static void printUsage() {
        System.out.println("Usage: vjava [-palette palette_file] " +
            "[input_file]");
    }

    /**
     * Accepts -h or -help, -palette with a file, and one input file; any other option or a second
     * file name prints a message, and any usage request prints usage and quits after the whole
     * list is scanned. Example: "-palette p.vjp a.gui b.gui" sets paletteFile to p.vjp and the
     * file name to a.gui, then reports b.gui as unknown and quits.
     */
    private void parseArguments(String args[]) {
        if (args == null) {
            return;
        }
        int i = 0;
        boolean usage = false;
        boolean gotInputFile = false;
        while (i < args.length) {
            if (args[i].startsWith("-")) {
                String cmd = args[i].substring(1);
                if (cmd.equals("h") || cmd.equals("help")) {
                    usage = true;
                    i++;
                    continue;
                }
                if (cmd.equals("palette")) {
                    i++;
                    // -palette given as the last argument has no file after it, so usage is
                    // printed and quit() is called.
                    if (i == args.length) {
                        printUsage();
                        quit();
                    }
                    paletteFile = args[i];
                    i++;
                    continue;
                }
                System.out.println("Unknown command line option: " + args[i]);
                usage = true;
                i++;
                continue;
            }
            // The first non-option argument becomes the GenFile name that startInit later opens
            // with CREATE.
            if (!gotInputFile) {
                genMain.genFile.setFileName(args[i]);
                gotInputFile = true;
                i++;
                continue;
            }
            System.out.println("Unknown command line option: " + args[i]);
            usage = true;
            i++;
        }
        if (usage) {
            printUsage();
            quit();
        }
    }

    /**
     * Builds the designer GUI and registers its main child for attribute forwarding; the generate
     * dialog gets the code generator and the unsaved-edits handler is bound to its dialog here,
     * before createGroup and startGroup use them.
     */
    public Root initRoot() {
        gui = new DesignerRoot(this);
        addAttributeForward(gui.getMainChild());
        gui.generateDialog.set("generator", genMain.genCode);
        unsavedEditsHandler = new UnsavedEditsHandler(this,
                                                      gui.unsavedEditsDialog);
        return gui;
    }

    public void createGroup() {
        // Each of these observers is registered with the tracker; destroyGroup removes the name
        // and frame editors.
        amtracker.addObserver(gui.attributeEditor);
        amtracker.addObserver((NameEditor)gui.nameEditor.getBody());
        amtracker.addObserver((FrameEditor)gui.frameEditor.getBody());

        StupidMenuLabel menuLabel = (StupidMenuLabel)gui.stupidLabel.getBody();
        menuLabel.setFont(new Font("Helvetica", Font.BOLD, 14));
        // The label text lists the menu titles, spaced out with blanks.
        menuLabel.setText("  File   Edit   Insert   Options   Help     ");

        paletteGroup = new PaletteGroup(getApplet());
        // The palette group is given the palette, the palette menu, the new-window dialog and the
        // optional palette file from the command line.
        paletteGroup
            .setTargets((Palette) gui.palette.getBody()
            , (PaletteMenu) gui.paletteMenu.getBody(), gui.newWindowDialog
            , paletteFile);

        // The built-in default size is applied only in live mode and only when the integrator has
        // not already chosen one.
        if (isLive() && !integratorSetWindowSize) {
            WindowShadow.setDefaultSize(newFrameSize);
        }
    }

    public void destroyGroup() {
        amtracker.removeObserver((NameEditor)gui.nameEditor.getBody());
        amtracker.removeObserver((FrameEditor)gui.frameEditor.getBody());
    }

    /**
     * Does nothing when not live. Otherwise loads the first design once, shows the designer,
     * finishes any window that was waiting for the start, and builds the attribute editor in the
     * background if it does not exist yet.
     */
    public void startGroup() {
        if (!isLive()) {
            return;
        }
        startInit();

        if (!isShowing()) {
            show();
        }
        delayedApplicationCreation();
        if (!gui.attributeEditor.isCreated()) {
            Thread t = new Thread(this);
            // A daemon thread does not keep the VM alive, and minimum priority keeps the editor
            // build behind the visible startup work.
            t.setDaemon(true);
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
        }
    }

    /**
     * Runs once: without an integrator it opens the command-line file with CREATE, so a missing
     * file becomes a new design of that name, or starts an empty design; with an integrator it
     * runs NEW_PROJECT through performAction(int), which passes doIt false and so goes through the
     * unsaved-edits check.
     */
    private void startInit()
    {
        if (!started) {
            started = true;
            if (integrator == null) {
                if (genMain.genFile.getFileName() == null) {
                    newFile(null);
                }
                else {
                    openFile(genMain.genFile.getFileName(), CREATE);
                }
            }
            else {
                // new project
                performAction(NEW_PROJECT);
            }
        }
    }

    public void stopGroup()
    {
        if (!isLive()) {
            return;
        }
        // Hands the unsaved-edits check to a separate UnsavedThread instead of running it during
        // the stop call; does nothing when not live.
        new UnsavedThread(unsavedEditsHandler, this).start();
    }

    public void showGroup()
    {
        if (!isLive()) {
            return;
        }
        // Launchees are started when the designer is shown and stopped when it is hidden, in live
        // mode only.
        launcher.startLaunchees();
    }

    public void hideGroup()
    {
        if (!isLive()) {
            return;
        }
        launcher.stopLaunchees();
    }

    // DesignerCommand Methods

    public void registerIntegrator(Integrator integratorArg)
    {
        // Stores the integrator and hides the built-in status bar while one is registered, since
        // setStatusBar then sends text to the integrator; passing null shows the status bar again.
        integrator = integratorArg;
        vjhelp.registerIntegrator(integrator);

        if (integrator != null) {
            gui.statusBar.set("visible", Boolean.FALSE);
        }
        else {
            gui.statusBar.set("visible", Boolean.TRUE);
        }
    }

    public void setIntegratorDebug(boolean flag)
    {
        // The help component gets the same debug flag so its integrator calls are echoed too.
        integratorDebug = flag;
        vjhelp.setIntegratorDebug(integratorDebug);
    }

    public void setDefaultWindowLocation(Point location)
    {
        if (integratorDebug) {
            System.out.println("integrator.setDefaultWindowLocation(" + location +
                ")");
        }
        // Sets the location that WindowShadow uses for new windows.
        WindowShadow.setDefaultLocation(location);
    }

    public Point getDefaultWindowLocation()
    {
        return WindowShadow.getDefaultLocation();
    }

    public void setDefaultWindowSize(Dimension size)
    {
        if (integratorDebug) {
            System.out.println("integrator.setDefaultWindowSize(" + size +
                ")");
        }
        // Marked before the size is set, so a later createGroup keeps this size rather than
        // newFrameSize.
        integratorSetWindowSize = true;
        WindowShadow.setDefaultSize(size);
    }

    public Dimension getDefaultWindowSize()
    {
        return WindowShadow.getDefaultSize();
    }

    public boolean getUnsavedEditsFlag()
    {
        // Reads the global changes-made flag that DesignerAccess keeps for the loaded design.
        boolean hasUnsavedEdits = DesignerAccess.getChangesMade();

        if (integratorDebug) {
            System.out.println("designerCommand.getUnsavedEditsFlag() " +
                "returning " + hasUnsavedEdits);
        }

        return hasUnsavedEdits;
    }

    public boolean confirmIntegratorShutdown()
    {
        if (integratorDebug) {
            System.out.println("designerCommand.confirmIntegratorShutDown()");
        }

        // Returns the handler's verdict for INTEGRATOR_SHUTDOWN; before initRoot has made the
        // handler it returns true.
        if (unsavedEditsHandler != null) {
            return unsavedEditsHandler.checkAction(INTEGRATOR_SHUTDOWN, null);
        }
        else {
            return true;
        }
    }

    public void doShutdown()
    {
        // Forwards to the integrator and does nothing when none is registered.
        if (integrator != null) {
            integrator.doShutdown();
        }
    }

    public void registerLaunchee(DesignerLaunchee launchee)
    {
        // Launchees are started and stopped with the designer's visibility in showGroup and
        // hideGroup.
        launcher.registerLaunchee(launchee);
    }

    public boolean isLayoutMode()
    {
        return layoutMode;
    }

    public PaletteGroup paletteGroup()
    {
        return paletteGroup;
    }

    public RootWindow selectedWindow()
    {
        return selectedWindow;
    }

    public VJLayout pendingWindow()
    {
        return pendingWindow;
    }

    public void pendingWindow(VJLayout p)
    {
        pendingWindow = p;
    }

    public void selectWindow(RootWindow root)
    {
        // Selecting the same window again does nothing; otherwise the old window is unselected
        // before the new one is selected, and null just clears the selection.
        if (root == selectedWindow) {
            return;
        }
        if (selectedWindow != null) {
            selectedWindow.unselect();
        }
        selectedWindow = root;
        if (root != null) {
            root.select();
        }
    }

    /**
     * Adds a new frame holding one GB panel at cell (0,0) that fills both ways. showControls goes
     * to isPanel, so the first frame of a new file (emptyFrame(true)) is marked as a panel while
     * NEW_FRAME makes a plain frame. Layout mode is set after the frame joins the root and before
     * the panel is added; the bodies are finished in delayedApplicationCreation.
     */
    private void emptyFrame(boolean showControls)
    {
        FrameShadow newFrame = new FrameShadow();
        GBPanelShadow panel = new GBPanelShadow();

        newFrame.isPanel(showControls);

        // Cell (0,0) with fill BOTH makes the panel take up the whole window.
        GBConstraints c = new GBConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GBConstraints.BOTH;
        panel.set("GBConstraints", c);

        getLoadedRoot().add(newFrame);
        if (layoutMode) {
            newFrame.layoutMode();
        }

        newFrame.add(panel);
        delayedApplicationCreation(newFrame, panel);
    }

    /**
     * Same steps as emptyFrame for a DialogShadow, without setting the panel flag.
     */
    private void emptyDialog()
    {
        DialogShadow newFrame = new DialogShadow();
        GBPanelShadow panel = new GBPanelShadow();

        GBConstraints c = new GBConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GBConstraints.BOTH;
        panel.set("GBConstraints", c);

        getLoadedRoot().add(newFrame);
        if (layoutMode) {
            newFrame.layoutMode();
        }

        newFrame.add(panel);
        delayedApplicationCreation(newFrame, panel);
    }

    // should be called on the panel that's in the (wrapped) frame.
    private void addRowsAndColumns(GBPanelShadow panel)
    {
        // Grows the panel's grid to VJUtil.initialRows by VJUtil.initialColumns; the loops start
        // at 1, so with 5 initial rows addRow runs for indexes 1 through 4, four calls.
        GBContainer gbc = ((GBPanel)panel.getBody()).getGBContainer();

        for (int i = 1; i < VJUtil.initialRows; i++) {
            gbc.addRow(i);
        }
        for (int i = 1; i < VJUtil.initialColumns; i++) {
            gbc.addColumn(i);
        }
    }

    /**
     * Dispatches on the message name; each handled name returns true and any other goes to the
     * superclass. menuItemEnable is consumed only when an integrator is registered and returns
     * false otherwise.
     */
    public boolean handleMessage(Message msg)
    {
        if (msg.name.equals("Merge")) {
            // Merge goes straight to openApplicationWithMerge with no file name, so no "Imported
            // file" status is shown.
            openApplicationWithMerge((Root)msg.arg, null);
            return true;
        }
        else if (msg.name.equals("ShowConsole")) {
            gui.generateConsole.show();
            return true;
        }
        else if (msg.name.equals("AppendToConsole")) {
            gui.generateConsole.appendLine((String)msg.arg);
            return true;
        }
        else if (msg.name.equals("ShowGenerateOptions")) {
            gui.generateDialog.show();
            return true;
        }
        else if (msg.name.equals("Generate")) {
            performAction(GENERATE);
            return true;
        }
        else if (msg.name.equals("URLSelected")) {
            // The URL dialog carries a merge flag that openURL sets, so one dialog serves both
            // Open URL and Import URL.
            if (((Boolean)gui.urlSelectionDialog.get("merge")).booleanValue()) {
                openFile((String)msg.arg, MERGE);
            }
            else {
                openFile((String)msg.arg, 0);
            }
            return true;
        }
        else if (msg.name.equals("selectedChoice")) {
            // selectedChoice comes either from the delete-window confirmation, where only the
            // "Delete" choice deletes, or from the unsaved-edits dialog, whose chosen index goes
            // to the handler.
            if (msg.target == gui.deleteFrameDialog) {
                if (((String)msg.arg).equals("Delete")) {
                    reallyDeleteFrame();
                }
            }
            else if (msg.target == gui.unsavedEditsDialog) {
                unsavedEditsHandler.selectedChoiceIndex(((Integer)(gui.
                    unsavedEditsDialog.get("selectedChoiceIndex"))).intValue());
            }
            return true;
        }
        else if (msg.name.equals("menuItemEnable")) {
            if (integrator != null) {
                // Maps the menu item type to an action code; an unlisted type leaves 0, so nothing
                // is sent to the integrator, but the message is still consumed.
                int action = 0;
                if (msg.type.equals("save")) {
                    action = SAVE_FILE;
                }
                else if (msg.type.equals("cut")) {
                    action = CUT;
                }
                else if (msg.type.equals("copy")) {
                    action = COPY;
                }
                else if (msg.type.equals("paste")) {
                    action = PASTE;
                }
                else if (msg.type.equals("delete")) {
                    action = DELETE;
                }
                else if (msg.type.equals("nest")) {
                    action = NEST;
                }

                if (action != 0) {
                    if (integratorDebug) {
                        System.out.println("integrator." + "enableAction" +
                            "(\"" + msg.type + "\", " +
                            ((Boolean)msg.arg).booleanValue() +
                            ")");
                    }
                    integrator.enableAction(action, (Boolean)msg.arg);
                }
                return true;
            }
            return false;
        }
        return super.handleMessage(msg);
    }

    /**
     * Palette buttons send DESCRIBE and UNDESCRIBE events that carry their description text.
     */
    public boolean handleEvent(Message msg, Event evt)
    {
        // set status bar
        if (evt.id == PaletteButton.DESCRIBE) {
            setStatusBar((String)evt.arg);
            return true;
        }
        // reset status bar
        else if (evt.id == PaletteButton.UNDESCRIBE) {
            String currStatus = getStatusBar();
            // The status bar is cleared only if it still shows this button's text, so a newer
            // message set meanwhile is kept.
            if (currStatus != null && currStatus.equals((String)evt.arg)) {
                setStatusBar("");
            }
            return true;
        }
        return super.handleEvent(msg, evt);
    }

    /**
     * Any mouse press first lets the name editor check its attributes; the event is always
     * consumed.
     */
    public boolean mouseDown(Message msg, Event evt, int x, int y)
    {
        ((NameEditor) gui.nameEditor.getBody()).checkAttributes();
        return true;
    }

    public boolean keyDown(Message msg, Event evt, int key)
    {
        // The delete key removes the selection only when it comes from a design frame view or
        // scroll panel; every key event is consumed either way.
        if (msg.target instanceof FrameView ||
            msg.target instanceof GBScrollPanel) {

            if (key == DELETE_KEY) {
                delete();
            }
        }
        return true;
    }

    public boolean keyUp(Message msg, Event evt, int key)
    {
        return true;
    }

    /**
     * The name editor check runs on every action; checkbox events switch between layout and
     * preview mode, and the warning dialog's OK button hides the warning.
     */
    public boolean action(Message msg, Event evt, Object arg)
    {
        ((NameEditor) gui.nameEditor.getBody()).checkAttributes();
        if (evt.target instanceof Checkbox) {
            return checkboxAction(msg, (Boolean)arg);
        }
        if (msg.target == gui.warningOk) {
            gui.warningDialog.set("visible", Boolean.FALSE);
        }
        return true;
    }

    public boolean menuAction(String arg)
    {
        // Menu labels go through the table and performAction(int), which passes doIt false, so
        // destructive items get the unsaved-edits check.
        performAction(menuStringToConstant(arg));
        return true;
    }

    /**
     * Unknown labels print a warning and return 0, which performAction then reports as an unknown
     * action.
     */
    private int menuStringToConstant(String arg)
    {
        if (menuTable == null) {
            initMenuTable();
        }
        Integer menuCode = (Integer)menuTable.get(arg);
        if (menuCode == null) {
            System.out.println("Warning: unknown menu string '" + arg +
                "' in menuStringToConstant()");
            return 0;
        }
        else {
            return menuCode.intValue();
        }
    }

    /**
     * Keys must match the menu labels exactly, including the "..." suffixes; a label missing here
     * reaches performAction as 0.
     */
    private void initMenuTable()
    {
        menuTable = new Hashtable();
        menuTable.put("New", new Integer(NEW_FILE));
        menuTable.put("Open...", new Integer(OPEN_FILE));
        menuTable.put("Open URL...", new Integer(OPEN_URL));
        menuTable.put("Save", new Integer(SAVE_FILE));
        menuTable.put("Save As...", new Integer(SAVE_AS));
        menuTable.put("Generate", new Integer(GENERATE));
        menuTable.put("Import...", new Integer(IMPORT_FILE));
        menuTable.put("Import URL...", new Integer(IMPORT_URL));
        menuTable.put("Quit", new Integer(QUIT));

        menuTable.put("Attributes...", new Integer(EDIT_ATTRIBUTES));
        menuTable.put("Cut", new Integer(CUT));
        menuTable.put("Copy", new Integer(COPY));
        menuTable.put("Paste", new Integer(PASTE));
        menuTable.put("Delete", new Integer(DELETE));

        menuTable.put("New Window...", new Integer(NEW_WINDOW));
        menuTable.put("Nested Panel", new Integer(NEST));
        menuTable.put("Set Main Window...", new Integer(MAIN_CONTAINER));

        menuTable.put("Code Generation...", new Integer(GENERATE_WINDOW));
        menuTable.put("Show Console...", new Integer(SHOW_CONSOLE));

        menuTable.put("Open Palette...", new Integer(OPEN_PALETTE));
        menuTable.put("Edit Palette...", new Integer(EDIT_PALETTE));
        menuTable.put("Save Palette...", new Integer(SAVE_PALETTE));

        menuTable.put("About", new Integer(ABOUT));

        menuTable.put("Print Hierarchy", new Integer(TEST_HIERARCHY));
        menuTable.put("Dump Palette", new Integer(TEST_PALETTE));
        menuTable.put("List Shadows", new Integer(TEST_SHADOWS));
        menuTable.put("Properties", new Integer(TEST_PROPERTIES));
        menuTable.put("All Attributes", new Integer(TEST_ATTRIBUTES));
    }

    public GenCode getGenCode()
    {
        return genMain.genCode;
    }

    public GenFile getGenFile()
    {
        return genMain.genFile;
    }

    /**
     * With doIt false, the actions that replace or leave the current design (NEW_FILE, OPEN_FILE,
     * OPEN_URL, QUIT, NEW_PROJECT, OPEN_STRING) are passed to unsavedEditsHandler instead of
     * running. Unknown codes, including the
     * 0 returned for unknown menu strings, only print a warning.
     */
    public void performAction(int action, Object arg, boolean doIt)
    {
        switch (action) {

          case NEW_FILE: // new file
            if (doIt) {
                newFile(null);
            }
            else {
                unsavedEditsHandler.checkAction(NEW_FILE, arg);
            }
            break;

          // With a file name as the argument the file is opened directly; without one the open
          // dialog is shown.
          case OPEN_FILE: // open file
            if (doIt) {
                if (arg == null) {
                    openFile();
                }
                else {
                    openFile((String) arg, 0);
                }
            }
            else {
                unsavedEditsHandler.checkAction(OPEN_FILE, arg);
            }
            break;

          case OPEN_URL: // open URL
            if (doIt) {
                openURL(false);
            }
            else {
                unsavedEditsHandler.checkAction(OPEN_URL, arg);
            }
            break;

          // Imports merge into the current design instead of replacing it, so they skip the
          // unsaved-edits check.
          case IMPORT_FILE: // import file
            importFile();
            break;

          case IMPORT_URL: // import URL
            openURL(true);
            break;

          case GENERATE: // generate
            generate();
            break;

          case SAVE_FILE: // save file
            if (integratorDebug) {
                System.out.println("designerCommand." +
                    "performAction" + "(" + "SAVE_FILE" + ")");
            }

            // Saves under the current name when there is one and it is writable, since
            // getSaveFileName returns null for read-only files; otherwise asks for a name and
            // resets the generate dialog.
            if (getSaveFileName() != null) {
                saveFile(getSaveFileName());
            }
            else {
                saveFile();
                gui.generateDialog.reset();
            }
            break;

          // Save As always shows the save dialog, even when a name is already known.
          case SAVE_AS: // save file as
            saveFile();
            gui.generateDialog.reset();
            break;

          // With doIt false the quit request goes to tryQuit, which passes it to the launcher.
          case QUIT: // quit
            if (doIt) {
                quit();
            }
            else {
                tryQuit();
            }
            break;

          case NEW_PROJECT: // new project
            newProject(arg, doIt);
            break;

          case STOP:
            hide();
            break;

          // openString's second argument is used as the merge flag, so IMPORT_STRING merges into
          // the design while OPEN_STRING replaces it.
          case IMPORT_STRING:
            openString((String)arg, true);
            break;

          case OPEN_STRING:
            if (doIt) {
                openString((String)arg, false);
            }
            else {
                unsavedEditsHandler.checkAction(OPEN_STRING, arg);
            }
            break;

          case SET_SAVE_FILE:
            setSaveFileName((String)arg);
            break;

          // The launchee is removed here and the parent group is told with a RemoveLaunchee
          // message that carries it.
          case REMOVE_LAUNCHEE:
            launcher.removeLaunchee((DesignerLaunchee) arg);
            postMessageToParent(new Message(this,  "RemoveLaunchee", arg));
            break;

          case EDIT_ATTRIBUTES: // attribute editor
            showAttributeEditor();
            break;

          case EDIT_PALETTE: // palette editor
            paletteEditor();
            break;

          case CUT:
            cut();
            break;

          case COPY:
            copy();
            break;

          case PASTE:
            paste();
            break;

          case DELETE:
            delete();
            break;

          case NEW_FRAME:
            // The new window's body and initial grid are built by delayedApplicationCreation at
            // the end of emptyFrame or emptyDialog.
            emptyFrame(false);
            break;

          case NEW_DIALOG:
            emptyDialog();
            break;

          case NEW_WINDOW: // new window
            gui.newWindowDialog.show();
            break;

          case MAIN_CONTAINER: // set main window
            mainContainer();
            break;

          case NEST: // nested panel
            // Nesting needs a selected VJLayout window; with none selected nothing happens.
            if (selectedWindow != null && (selectedWindow instanceof VJLayout)) {
                ((VJLayout) selectedWindow).nest();
            }
            break;

          // Like the file actions, a null argument shows the palette file dialog and a string
          // argument is used as the file name.
          case OPEN_PALETTE: // open palette
            if (arg == null) {
                openPalette();
            }
            else {
                openPalette((String)arg);
            }
            break;

          case SAVE_PALETTE: // save palette
            if (arg == null) {
                savePalette();
            }
            else {
                savePalette((String)arg);
            }
            break;

          case ABOUT:
            gui.aboutDialog.set("visible", Boolean.TRUE);
            break;

          case GENERATE_WINDOW:
            gui.generateDialog.show();
            break;

          case SHOW_CONSOLE:
            gui.generateConsole.show();
            break;

          case ICONIFY: // iconify
            if (integratorDebug) {
                System.out.println("designerCommand." +
                    "performAction" + "(" + "ICONIFY" + ")");
            }
            hide();
            break;

          case DEICONIFY: // deiconify
            if (integratorDebug) {
                System.out.println("designerCommand." +
                    "performAction" + "(" + "DEICONIFY" + ")");
            }
            show();
            break;

          // Nothing is done for this code here; its confirmation goes through
          // confirmIntegratorShutdown and the handler.
          case INTEGRATOR_SHUTDOWN:
            break;

          case DO_INTEGRATOR_SHUTDOWN: // integrator shutdown
            if (integratorDebug) {
                System.out.println("designerCommand." +
                    "performAction" + "(" + "DO_INTEGRATOR_SHUTDOWN" + ")");
            }
            integrator.doShutdown();
            break;

        // debugging
          case TEST_HIERARCHY:
            System.out.println(getLoadedRoot().hierarchy());
            break;

          case TEST_PALETTE:
            paletteGroup.dumpPalette();
            break;

          case TEST_SHADOWS:
            System.out.println("List of all shadow objects:");
            // Prints every entry of DesignerAccess's shadow table as its name followed by its
            // class name.
            Enumeration e = DesignerAccess.getShadowTable().elements();
            while (e.hasMoreElements()) {
                AttributeManager sh = (AttributeManager)e.nextElement();
                System.out.println(sh.get("name") + "  " +
                    sh.getClass().getName());
            }
            break;

          case TEST_PROPERTIES:
            System.getProperties().list(System.out);
            break;

          case TEST_ATTRIBUTES:
            dumpPaletteAttributes();
            break;

          default:
            System.out.println("Warning: unknown action '" + action +
                "' in performAction()");
            break;
        }
    }

    /**
     * doIt is false, so destructive actions are checked for unsaved edits first.
     */
    public void performAction(int action, Object arg)
    {
        performAction(action, arg, false);
    }

    public void performAction(int action)
    {
        // Passes a null argument, so file and palette actions show their dialogs.
        performAction(action, null);
    }

    // The code for generateMessage and generateMessageForFile
    // might be better placed in the GenCode class.
    private void generateMessage(String msg)
    {
        // Build messages go to the integrator when one is registered, otherwise to the built-in
        // console.
        if (integrator != null) {
            if (integratorDebug) {
                System.out.println("integrator." + "buildMessage" + "(\"" +
                    msg + "\")");
            }
            integrator.buildMessage(msg);
        }
        else {
            gui.generateConsole.appendLine(msg);
        }
    }

    private void generateMessageForFile(String filename)
    {
        // With an integrator, a generated .java file is also added to the project's source files;
        // other files are only reported.
        if (integrator != null) {
            generateMessage("Generated file " + filename);
            if (filename.endsWith(".java")) {
                integrator.addProjectSourceFile(filename);
            }
        }
        else {
            generateMessage("Generated " + filename);
        }
    }

    private void generate()
    {
        // Applies a visible generate dialog first so its pending settings are used, recomputes the
        // applet size, then writes each enabled output: GUI root and operations, main, group and
        // HTML. Each result is ANDed into status, so any failure ends the run with an error
        // message instead of "Done".
        Root root = getLoadedRoot();
        String filename = null;
        if (integratorDebug) {
            System.out.println("designerCommand." +
                "performAction" + "(" + "GENERATE" + ")");
        }
        // A hidden generate dialog is not applied.
        if (((Boolean)gui.generateDialog.get("visible")).booleanValue()) {
            gui.generateDialog.apply();
        }
        resetAppletSize();
        // The console is opened automatically only without an integrator, since with one the
        // messages go to the integrator.
        if (integrator == null &&
            ((Boolean)root.get("showGenerateConsole")).booleanValue()) {
            gui.generateConsole.show();
        }

        boolean status = true;

        if (((Boolean)root.get("willGenerateGUI")).booleanValue()) {
            // The same collected operations feed both the root file and the operations file.
            Op[] operations = genMain.genCode.collectOperations();
            filename = genMain.genCode.generateRoot(operations);
            if (filename != null) {
                generateMessageForFile(filename);
            }
            status = status && (filename != null);

            filename = genMain.genCode.generateOperations(operations);
            // For the operations file, null means failure and an empty name means no file was
            // written; in that case the operations file name for the class is removed from the
            // integrator's project.
            if (filename == null) {
                status = false;
            }
            else {
                if (filename.length() == 0) {
                    String fname = genMain.genCode
                        .getOpsFilename(genMain.genCode.getClassName());
                    if (integrator != null) {
                        integrator.removeProjectSourceFile(fname);
                    }
                }
                else {
                    generateMessageForFile(filename);
                }
            }
        }

        if (((Boolean)root.get("willGenerateMain")).booleanValue()) {
            filename = genMain.genCode.generateMain();
            if (filename != null) {
                generateMessageForFile(filename);
            }
            status = status && (filename != null);
        }

        boolean willGenerateGroup = ((Boolean)root.get("willGenerateGroup"))
            .booleanValue();

        // Without an integrator the group file follows willGenerateGroup; with one the flag is not
        // read, and the group is written only when wouldOverwriteGroup reports false for the class
        // name.
        if ((integrator == null && willGenerateGroup) ||
            (integrator != null && !genMain.genCode
            .wouldOverwriteGroup(genMain.genCode.getClassName())))

        {
            filename = genMain.genCode.generateGroup();
            if (filename != null) {
                generateMessageForFile(filename);
                // After a group file is written, the dialog's group-generation flag is turned off.
                gui.generateDialog.setGroupGenerationFlag(false);
            }
            status = status && (filename != null);
        }

        if (((Boolean)root.get("willGenerateHTML")).booleanValue()) {
            filename = genMain.genCode.generateHTML();
            if (filename != null) {
                generateMessageForFile(filename);
            }
            status = status && (filename != null);
        }

        if (!status) {
            generateMessage("Error: Couldn't write generated file(s)!");
            setStatusBar("Couldn't write generated file(s)!");
        }
        else {
            Date d = new Date();
            generateMessage("Done " + d);
        }
    }

    private void newProject(Object arg, boolean doIt)
    {
        // With doIt true and a project name from the integrator, opens the project's GUI file with
        // CREATE | SILENT, so a missing file becomes a new design without a notice.
        if (doIt) {
            if (integrator != null &&
                integrator.getProjectName() != null) {

                String projName = integrator.getProjectName();
                if (projName != null) {
                    openFile(integrator.getProjectGUIFile(), CREATE | SILENT);
                    Root r = getLoadedRoot();
                    // A design with no generateClass gets the project name and main package, and
                    // the changes flag is then cleared so these defaults do not count as edits.
                    if (r.get("generateClass") == null) {
                        r.set("generateClass", projName);
                        String pkg = integrator.getProjectMainPackage();
                        if (pkg != null) {
                            r.set("generatePackage", pkg);
                        }
                        DesignerAccess.setChangesMade(false);
                    }
                    // A project always opens in layout mode, whatever mode was active before.
                    if (!layoutMode) {
                        updateVJLayoutMode(true);
                    }
                }

                if (integratorDebug) {
                    System.out.println(
                        "integrator.getProjectName() returned " +
                        integrator.getProjectName());
                    System.out.println(
                        "integrator.getProjectDirectory() returned " +
                        integrator.getProjectDirectory());
                    System.out.println(
                        "integrator.getProjectMainPackage() returned " +
                        integrator.getProjectMainPackage());
                    System.out.println("integrator.getProjectGUIFile() " +
                        "returned " + integrator.getProjectGUIFile());
                }
            }
        }
        else {
            if (integratorDebug) {
                System.out.println("designerCommand." +
                    "performAction" + "(" + "NEW_PROJECT" + ")");
            }

            // With doIt false the request goes to the unsaved-edits handler instead.
            unsavedEditsHandler.checkAction(NEW_PROJECT, arg);
        }
    }


    private void resetAppletSize()
    {
        // Stores the main window's preview size plus 40 pixels on each axis as appletSize and
        // records the window kind as groupType. Example: a 300x200 preview gives appletSize
        // 340x240.
        Root loadedRoot = getLoadedRoot();
        AttributeManager r = loadedRoot.getMainChild();
        // When the main child is a group, its container is used as the window.
        if (r instanceof Group) {
            r = DesignerAccess.getContainer((Group)r);
        }
        WindowShadow wrs = (WindowShadow)r;

        if (wrs != null) {
            Dimension pickedSize = ((RootWindow) wrs.getBody()).previewSize();
            pickedSize.width += 40;
            pickedSize.height += 40;
            Dimension oldSize = (Dimension)loadedRoot.get("appletSize");

            // Only a changed size is written and sent to the integrator; the changes flag is saved
            // and restored so this update alone does not mark the design as edited.
            if (oldSize == null || pickedSize.width != oldSize.width ||
                pickedSize.height != oldSize.height) {

                boolean save = DesignerAccess.getChangesMade();
                loadedRoot.set("appletSize", pickedSize);
                DesignerAccess.setChangesMade(save);
                if (integrator != null) {
                    if (integratorDebug) {
                        System.out.println("integrator." + "setAppletSize" +
                            "(" + pickedSize + ")");
                    }
                    integrator.setAppletSize(pickedSize);
                }
            }

            String oldGroupType = (String) loadedRoot.get("groupType");
            // The panel flag is checked before the window class, so a frame marked as a panel is
            // recorded as "Panel".
            if (wrs.isPanel()) {
                if (oldGroupType == null ||
                    !(oldGroupType.equals("Panel"))) {
                    loadedRoot.set("groupType", "Panel");
                }
            }
            else if (wrs instanceof DialogShadow) {
                if (oldGroupType == null ||
                    !(oldGroupType.equals("Dialog"))) {
                    loadedRoot.set("groupType", "Dialog");
                }
            }
            else if (wrs instanceof FrameShadow) {
                if (oldGroupType == null ||
                    !(oldGroupType.equals("Frame"))) {
                    loadedRoot.set("groupType", "Frame");
                }
            }
        }
    }

    private boolean checkboxAction(Message msg, Boolean state)
    {
        // Only the box being turned on acts; the event from its partner box turning off is
        // ignored.
        if (state.booleanValue()) {
            if (msg.target ==  gui.layoutModeBox) {
                updateVJLayoutMode(true);
            }
            else if (msg.target == gui.previewModeBox) { //paranoid
                updateVJLayoutMode(false);
            }
        }
        return true;
    }

    private void updateVJLayoutMode(boolean flag)
    {
        // Switches the loaded root between layout and preview mode.
        layoutMode = flag;
        Root loadedRoot = getLoadedRoot();
        if (layoutMode) {
            loadedRoot.layoutMode();
        } else {
            loadedRoot.previewMode();
        }
        // The two boxes are updated only when they disagree with the new mode, which is the case
        // when the change did not come from the boxes themselves.
        if ( layoutMode != ((Boolean)gui.layoutModeBox.get("state"))
            .booleanValue()) {
            gui.layoutModeBox.set("state", new Boolean(layoutMode));
            gui.previewModeBox.set("state", new Boolean((!layoutMode)));
        }
    }


    private void cut()
    {
        // Whole windows and NVGroups are cut here; any other selection is cut by the selected
        // window's layout.
        AttributeManager sh = amtracker.getSelected();
        if (sh == null) {
            return;
        }
        else if (isWindowOrNV(sh)) {
            cutWindowOrNV(sh);
        }
        else {
            ((VJLayout) selectedWindow).cut();
        }
    }

    private void copy()
    {
        // Copy follows the same split as cut between whole windows and items inside a layout.
        AttributeManager sh = amtracker.getSelected();
        if (sh == null) {
            return;
        }
        else if (isWindowOrNV(sh)) {
            copyWindowOrNV(sh);
        }
        else {
            ((VJLayout) selectedWindow).copy();
        }
    }

    private void paste()
    {
        // The kind of the clipboard value, not the current selection, decides between pasting a
        // whole window and pasting into the selected layout.
        Object o = amtracker.getClipboardValue();
        if (o == null) {
            return;
        }
        else if (amtracker.clipboardIsWindowOrNV()) {
            pasteWindowOrNV();
        }
        else {
            ((VJLayout) selectedWindow).paste();
        }
    }


    private void cutWindowOrNV(AttributeManager shadow)
    {
        (shadow.getParent()).remove(shadow);
        shadow.destroy();

        // unpanelify a window (dirty, but won't bother menu editor)
        if (shadow instanceof WindowShadow) {
            WindowShadow wshadow = (WindowShadow) shadow;
            if (wshadow.isPanel()) {
                wshadow.isPanel(false);
            }
        }

        //don't allow the removed component to be deleted from clipboard
        amtracker.setClipboardValue(shadow, true);
        amtracker.setSelected((AttributeManager) null);
    }

    private void copyWindowOrNV(AttributeManager shadow)
    {
        // replicate a panel window as a normal window
        WindowShadow wshadow = null;
        boolean isPanel = false;
        if (shadow instanceof WindowShadow) {
            wshadow = (WindowShadow) shadow;
            isPanel = wshadow.isPanel();
        }
        if (wshadow != null && isPanel) {
            wshadow.isPanel(false);
        }
        AttributeManager newObject = DesignerAccess.replicate(shadow);
        if (wshadow != null && isPanel) {
            wshadow.isPanel(true);
        }

        // Only a successful replica goes on the clipboard; on failure the clipboard keeps its old
        // value.
        if (newObject != null) {
            amtracker.setClipboardValue(newObject, true);
        }
    }

    private void pasteWindowOrNV()
    {
        // Adds a replica of the clipboard value rather than the value itself.
        AttributeManager o = amtracker.getClipboardValue();
        if (o == null) {
            return;
        }

        AttributeManager sh = DesignerAccess.replicate(o);
        if (sh == null) {
            return;
        }

        //set a new name if necessary
        VJUtil.checkNames(getLoadedRoot(), sh);
        getLoadedRoot().add(sh);

        if (layoutMode) {
            sh.layoutMode();
        }
        sh.initialize();
        sh.create();

        amtracker.setSelected(sh);
    }

    private void delete()
    {
        // Non-window selections are deleted by the selected layout. A window with content asks
        // first, and reallyDeleteFrame runs when the dialog returns "Delete"; an empty window is
        // deleted at once.
        AttributeManager selected = amtracker.getSelected();
        if (selected == null) {
            // With no window selected either, there is nothing to delete, as for cut and copy.
            if (selectedWindow != null)
                ((VJLayout) selectedWindow).delete();
            return;
        }
        if (!isWindowOrNV(selected)) {
            ((VJLayout) selectedWindow).delete();
            return;
        }
        if (needDeleteWindowWarning(selected)) {
            String name, message;
            // The prompt names the window by its title text when it has a text attribute,
            // otherwise by its shadow name.
            if (selected.hasAttribute("text")) {
                name = (String) selected.get("text");
            }
            else {
                name = (String) selected.get("name");
            }
            message = "Are you sure you want to delete " + "\"" + name +
                "\"?";
            gui.deleteFrameDialog.set("message", message);
            gui.deleteFrameDialog.set("visible", Boolean.TRUE);
        }
        else {//empty frame
            reallyDeleteFrame();
        }
    }

    private void reallyDeleteFrame()
    {

        // Reads the selection again, since it runs later from the dialog reply; the shadow is
        // destroyed before it is removed from its parent.
        AttributeManager selected = amtracker.getSelected();
        if (selected == null) {
            return;
        }

        AMContainer parent = selected.getParent();
        selected.destroy();
        parent.remove(selected);
        amtracker.setSelected((AttributeManager) null);
    }

    private boolean isWindowOrNV(AttributeManager shadow)
    {
        // True for NVGroups, window shadows, and groups for which DesignerAccess finds a window.
        if ((shadow instanceof NVGroup) || (shadow instanceof WindowShadow)) {
            return true;
        }
        else if (shadow instanceof Group) {
            if (DesignerAccess.getWindow((Group)shadow) != null) return true;
        }
        return false;
    }

    private boolean needDeleteWindowWarning(AttributeManager shadow)
    {
        // Groups never ask. A container whose single child has no children counts as empty, such
        // as a new frame holding only its empty GB panel; a container with two or more children,
        // or a shadow that is not a container, asks.
        if (shadow instanceof Group) {
            return false;
        }
        if (shadow instanceof AMContainer) {
            AMContainer c = (AMContainer) shadow;
            if (c.getChildCount() == 1) {
                c = (AMContainer) c.getChildList().nextElement();
                if (c.getChildCount() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private void paletteEditor()
    {
        // Points the palette editor at the current palette and menu each time it opens.
        gui.paletteEditor
            .setTargets(paletteGroup.getPalette(), paletteGroup
            .getPaletteMenu(), gui.newWindowDialog);
        gui.paletteEditor.show();
    }

    private void openPalette()
    {
        // Reuses the palette file dialog in load mode, starting in GenFile's working directory;
        // the directory and file are read right after show(), and an empty or null file name
        // cancels.
        gui.paletteFileDialog.set("mode", new ModeEnum(FileDialog.LOAD));
        gui.paletteFileDialog.set("directory", genMain.genFile.getCWD());
        gui.paletteFileDialog.show();

        String dir = (String)gui.paletteFileDialog.get("directory");
        String file = (String)gui.paletteFileDialog.get("file");
        if (file != null && file.length() != 0) {
            // The directory and file name are joined directly, so the directory string must end
            // with a separator.
            openPalette(dir + file);
        }
    }

    private void openPalette(String fname)
    {
        try {
            paletteGroup.loadPalette(fname);
        }
        catch (VJException e) {
            showError("Open Palette Failed", e.getMessage());
        }
        // The palette editor is reset even when loading fails.
        gui.paletteEditor.reset();
    }

    private void savePalette()
    {
        // Same steps as opening, with the dialog switched to save mode.
        gui.paletteFileDialog.set("mode", new ModeEnum(FileDialog.SAVE));
        gui.paletteFileDialog.set("directory", genMain.genFile.getCWD());
        gui.paletteFileDialog.show();

        String dir = (String)gui.paletteFileDialog.get("directory");
        String file = (String)gui.paletteFileDialog.get("file");
        if (file != null && file.length() != 0) {
            savePalette(dir + file);
        }
    }

    private void savePalette(String fname)
    {
        try {
            paletteGroup.savePalette(fname);
        }
        catch (VJException e) {
            showError("Save Palette Failed", e.getMessage());
        }
    }

    private void mainContainer()
    {
        // Creates the container dialog and registers it as an observer of the loaded root before
        // showing it.
        gui.containerDialog.create();
        DesignerAccess.addRootObserver(getLoadedRoot(), gui.containerDialog);
        gui.containerDialog.show();
    }

    public synchronized void showAttributeEditor()
    {
        // While the background thread is still building the editor, the request is only recorded
        // and a wait cursor shown; run shows the editor afterwards.
        if (creatingAttributeEditor) {
            getBase().setCursor(Frame.WAIT_CURSOR);
            showAttributeEditor = true;
            return;
        }
        boolean isShowing = gui.attributeEditor.isShowing();
        // The wait cursor is shown only when the editor is hidden, and set back to 50000 after
        // showing; 50000 is the value used after each wait-cursor section in this class.
        if (!isShowing) {
            getBase().setCursor(Frame.WAIT_CURSOR);
        }
        gui.attributeEditor.show();
        if (!isShowing) {
            getBase().setCursor(50000);
        }
    }

    public void setCursor(int cursor)
    {
        // Also applies the cursor to the loaded design, if any, so its windows show the same
        // cursor.
        super.setCursor(cursor);

        if (getLoadedRoot() != null) {
            DesignerAccess.setCursor(getLoadedRoot(), cursor);
        }
    }

    private void setSaveFileName(String name)
    {
        // Updates GenFile's name, then tells the parent only the part after the last separator;
        // for example "/work/app.gui" is sent as "app.gui". Save is enabled only for a writable
        // file.
        genMain.genFile.setFileName(name);
        // A null name disables Save and, with an integrator that has a project directory, moves
        // the working directory there.
        if (name == null) {
            if (integrator != null) {
                if (integrator.getProjectDirectory() != null) {
                    genMain.genFile.setCWD(integrator.getProjectDirectory());
                }
            }

            postMessageToParent(
                new Message(this, "saveFileNameChange", null));
            postMessage(new Message(this, "Designer", "save",
                "menuItemEnable", Boolean.FALSE));
        }
        else {
            int slash = name.lastIndexOf(File.separatorChar);
            String sname = (slash != -1) ? name.substring(slash + 1) : name;

            postMessageToParent(
                new Message(this, "saveFileNameChange", sname));
            postMessage(new Message(this, "Designer", "save",
                "menuItemEnable",
                new Boolean(!(genMain.genFile.isReadOnly()))));
        }
    }

    String getSaveFileName()
    {
        // Null for read-only files, so SAVE_FILE falls back to the save dialog.
        if (!genMain.genFile.isReadOnly()) {
            return genMain.genFile.getFileName();
        }
        else {
            return null;
        }
    }

    private void delayedApplicationClear()
    {
        // Drops any window still waiting to be built.
        delayedApplicationWindow = null;
        delayedApplicationPanel = null;
    }

    private void delayedApplicationCreation(WindowShadow r, GBPanelShadow p)
    {
        // The pending pair is replaced only when both a window and a panel are given; the
        // no-argument form keeps what is already pending.
        if (r != null && p != null) {
            delayedApplicationWindow = r;
            delayedApplicationPanel = p;
        }
        // Before the designer is started nothing is built, and the pair waits for the call in
        // startGroup. Once started, the loaded group is created, the pending panel gets its
        // initial grid, its window is validated, and the pair is cleared before start() is called.
        if (isStarted()) {
            loadedGroup.create();
            if (delayedApplicationPanel != null &&
                delayedApplicationWindow != null) {
                // The changes flag is saved and restored around the grid set-up, so the initial
                // rows and columns do not count as edits.
                boolean save = DesignerAccess.getChangesMade();
                addRowsAndColumns(delayedApplicationPanel);
                ((Component)(delayedApplicationWindow.getBody())).validate();
                DesignerAccess.setChangesMade(save);
                delayedApplicationClear();
            }
            start();
        }
    }

    private void delayedApplicationCreation()
    {
        delayedApplicationCreation(null, null);
    }

    private void resetSubGroups()
    {
        // Resets the generate dialog, which newFile and openApplicationNoMerge call after
        // installing a new root.
        gui.generateDialog.reset();
    }

    private void reloadGroup()
    {
        // Replaces the hosting group: the old one is removed from the GUI, a new LoadedGroup is
        // added and initialized, and the loaded root is pointed at it.
        if (loadedGroup != null) {
            gui.remove(loadedGroup);
        }

        loadedGroup = new LoadedGroup(this);

        gui.add(loadedGroup);
        loadedGroup.initialize();
        getLoadedRoot().setGroup(loadedGroup);
    }

    private void newFile(String name)
    {
        // Replaces the design with a new application that does not generate HTML, rebuilds the
        // hosting group, and reattaches the frame editor and container dialog as root observers.
        Root r = genMain.genFile.newApplication();
        if (layoutMode) {
            r.layoutMode();
        }
        r.set("willGenerateHTML", Boolean.FALSE);
        replaceLoadedRoot(r);
        reloadGroup();
        DesignerAccess.disableEventForwarding(r);

        delayedApplicationClear();
        DesignerAccess.addRootObserver(r, (FrameEditor)
            gui.frameEditor.getBody());
        gui.containerDialog.create();
        DesignerAccess.addRootObserver(r, gui.containerDialog);

        selectedWindow = null;
        amtracker.setSelected((AttributeManager) null);
        // When GenFile reports the name read-only, the design is left unnamed, and an error is
        // shown only for a non-null name.
        if (genMain.genFile.isReadOnly(name)) {
            setSaveFileName(null);
            if (name != null) {
                showError("New File Failed", "\"" + name +
                          "\" isn't a readable/writable file.");
            }
        }
        else {
            setSaveFileName(name);
            setStatusBar("New file \"" + name + "\"");
        }
        // The first frame is added as a panel, and the changes flag is cleared last so none of
        // this set-up counts as an edit.
        emptyFrame(true);
        resetSubGroups();
        DesignerAccess.setChangesMade(false);
    }

    private void showMergeDialog(Root addition, AttributeManager[] problems)
    {
        // The merge dialog is given the incoming root and the conflicting shadows that
        // mergeProblems reported.
        gui.mergeDialog.set("importApplication", addition);
        gui.mergeDialog.set("problemList", problems);
        gui.mergeDialog.show();
    }

    private boolean currentApplicationIsEmpty()
    {
        // Looks for the shape of a new design: the root has at most one child, that window at most
        // one child, and that panel no children; with the changes flag also clear, the design
        // counts as empty.
        Root r = getLoadedRoot();
        boolean emptyLooking = true;

        AMContainer c = r;
        if (c.getChildCount() > 1) {
            emptyLooking = false;
        }
        else {
            c = (AMContainer) c.getChildList().nextElement();
            if (c.getChildCount() > 1) {
                emptyLooking = false;
            }
            else {
                c = (AMContainer) c.getChildList().nextElement();
                if (c.getChildCount() > 0) {
                    emptyLooking = false;
                }
            }
        }

        if (emptyLooking && !DesignerAccess.getChangesMade()) {
            return true;
        }
        else {
            return false;
        }
    }

    private void applicationInitClearCreate()
    {
        // Reinitializes the designer, drops any pending window, and creates the loaded group if
        // the designer is started.
        initialize();
        delayedApplicationClear();
        delayedApplicationCreation();
    }


    private void openApplicationNoMerge(Root addition, String name)
    {
        // Installs the loaded root as the new design with the same steps as newFile.
        replaceLoadedRoot(addition);
        reloadGroup();
        DesignerAccess.disableEventForwarding(addition);
        DesignerAccess.addRootObserver(addition, (FrameEditor)
            gui.frameEditor.getBody());
        gui.containerDialog.create();
        DesignerAccess.addRootObserver(addition, gui.containerDialog);

        applicationInitClearCreate();

        // A URL is turned into a plain file name where GenFile can map it, before the name becomes
        // the save file name; otherwise the URL itself is kept.
        if (genMain.genFile.isURL(name)) {
            String noURLName = genMain.genFile
                .filenameFromURL(name, getApplet());
            if (noURLName != null) {
                name = noURLName;
            }
        }

        setSaveFileName(name);

        selectedWindow = null;
        amtracker.setSelected((AttributeManager) null);
        resetSubGroups();
        DesignerAccess.setChangesMade(false);
        if (name != null) {
            setStatusBar("Opened file \"" + name + "\"");
        }
    }

    private void openApplicationWithMerge(Root addition, String name)
    {
        // Merges into the current root and marks the design as changed, since the merged content
        // is not saved yet.
        genMain.genFile.mergeApplication(addition);

        applicationInitClearCreate();

        DesignerAccess.setChangesMade(true);

        if (name != null) {
            setStatusBar("Imported file \"" + name + "\"");
        }
    }

    private void openApplication(Root addition, String name, boolean merge)
    {
        // Null additions are ignored.
        if (addition == null) {
            return;
        }

        // An import into an empty-looking design without an integrator becomes a plain open,
        // keeping the current save name if there is one.
        if (integrator == null && merge && currentApplicationIsEmpty()) {
            merge = false;
            if (getSaveFileName() != null) {
                name = getSaveFileName();
            }
        }

        // The incoming root follows the current mode before it is merged or installed.
        if (layoutMode) {
            addition.layoutMode();
        }

        if (merge) {
            Enumeration e = addition.getChildList();
            while (e.hasMoreElements()) {
                AttributeManager sh = (AttributeManager) e.nextElement();
                // Incoming windows lose their panel flag before a merge.
                if ((sh instanceof WindowShadow) &&
                    ((WindowShadow)sh).isPanel()) {
                    ((WindowShadow)sh).isPanel(false);
                }
            }

            AttributeManager conflicts[] = genMain.genFile
                .mergeProblems(addition);

            // When GenFile reports name conflicts, the merge dialog is shown instead of merging;
            // the Merge message handled in handleMessage merges an application without a file
            // name.
            if (conflicts != null) {
                showMergeDialog(addition, conflicts);
            }
            else {
                openApplicationWithMerge(addition, name);
            }
        }
        else {
            openApplicationNoMerge(addition, name);
        }
    }

    private void openString(String name, boolean create)
    {
        try {
            // Parses a design held in a string; the create flag is used as the merge flag and no
            // file name is kept.
            Root addition = genMain.genFile.loadApplicationFromString(name);
            openApplication(addition, null, create);
        }
        catch (ParseException ee) {
            showError("Open String Failed"
                ,
                " An error occurred while loading:" + Global.newline() +
                ee.getMessage());
        }
    }

    private void openFile(String name, int flags)
    {
        // Shows a wait cursor while loading and sets it back on every path.
        Group g = getBase();
        Root addition = null;
        if (g != null) {
            g.setCursor(Frame.WAIT_CURSOR);
        }

        try {
            addition = genMain.genFile.loadApplication(name);

            openApplication(addition, name, ((flags & MERGE) != 0));
            if (g != null) {
                g.setCursor(50000);
            }
            return;
        }
        catch (FileNotFoundException e) {
            // A missing file with CREATE starts a new design under that name, with a notice unless
            // SILENT is set; without CREATE it is reported as not found.
            if ((flags & CREATE) != 0) {
                if ((flags & SILENT) == 0) {
                    showError("Open Failed", "Creating new file \"" +
                        name + "\".");
                }
                newFile(name);
            }
            else {
                showError("Open Failed", "File not found: " +
                    e.getMessage());
            }
            if (g != null) {
                g.setCursor(50000);
            }
            return;
        }
        catch (IOException e) {
            if (g != null) {
                g.setCursor(50000);
            }
            showError("Open Failed", "Could not open file " + "\"" + name +
                "\".");
        }
        catch (SecurityException e) { //for applets
            if (g != null) {
                g.setCursor(50000);
            }
            showError("Open Failed", "Security exception while opening " +
                "\"" + name + "\".");
        }
        catch (ParseException ee) { //presumably it's a directory
            if (g != null) {
                g.setCursor(50000);
            }
            // A parse failure is reported as a directory error when the path is a directory; the
            // SecurityException catch covers the File check itself.
            try { // paranoid try
                File f = new File(name);
                if (f.isDirectory()) {
                    showError("Open Failed", "\"" + name +
                        "\" is a directory.");
                }
                else {
                    showError("Open Failed"
                        , "An error occurred while reading the file " +
                          "\"" + name + "\":" + Global.newline() +
                        ee.getMessage());
                }
            }
            catch (SecurityException see) {
                showError("Open Failed", "An error occurred while "
                    + "reading the file \"" + name + "\":" +
                    Global.newline() + ee.getMessage());
            }
        }
        // Reached only after an IOException, SecurityException or ParseException, since the other
        // paths return; with CREATE, an unnamed new design replaces the one that failed to load.
        if ((flags & CREATE) != 0) {
            newFile(null);
        }
    }

    private void openFile()
    {
        // The open dialog starts in GenFile's working directory when one is known; a cancelled AWT
        // FileDialog returns a null file, so nothing happens.
        if (openDialog == null) {
            openDialog = new FileDialog(getTopLevel(), "Visual Java: "
                + "Open File", FileDialog.LOAD);
        }
        if (genMain.genFile.getCWD() != null) {
            openDialog.setDirectory(genMain.genFile.getCWD());
        }
        openDialog.show();

        String name = openDialog.getFile();
        String dir = openDialog.getDirectory();
        if (name != null) {
            // strip a trailing ".*.*" from the chosen name
            if (name.endsWith(".*.*")) {
                // Example: "app.gui.*.*" becomes "app.gui", four characters shorter.
                name = name.substring(0, name.length() - 4);
            }
            openFile(dir + name, 0);
        }
    }

    private void importFile()
    {
        // Same as openFile() but opens with MERGE, and an empty file name also counts as cancel.
        if (importDialog == null) {
            importDialog = new FileDialog(getTopLevel(), "Visual Java: "
                + "Import File", FileDialog.LOAD);
        }
        if (genMain.genFile.getCWD() != null) {
            importDialog.setDirectory(genMain.genFile.getCWD());
        }
        importDialog.show();
        if (importDialog.getFile() == null ||
            importDialog.getFile().length() <= 0) {
            return;
        }

        openFile(importDialog.getDirectory() +
            importDialog.getFile(), MERGE);
    }

    private void openURL(boolean merge)
    {
        // Only shows the URL dialog; the URLSelected case in handleMessage reads this merge flag
        // to choose between open and import.
        gui.urlSelectionDialog.set("merge", new Boolean(merge));
        gui.urlSelectionDialog.show();
    }

    boolean saveFile(String name)
    {
        // Applies pending attribute edits first and gives up if that fails; then recomputes the
        // applet size and writes. Returns true only on a successful write, after which the changes
        // flag is clear and this becomes the save name.
        Group g = getBase();
        if (!applyAttributes()) {
            return false;
        }
        if (g != null) {
            g.setCursor(Frame.WAIT_CURSOR);
        }
        resetAppletSize();
        try {
            genMain.genFile.saveFile(name);
            DesignerAccess.setChangesMade(false);
            setSaveFileName(name);
            setStatusBar("Saved file \"" + name + "\"");
            if (g != null) {
                g.setCursor(50000);
            }
            return true;
        }
        catch (FileNotFoundException e) {
            if (g != null) {
                g.setCursor(50000);
            }
            showError("Save Failed", "Unable to write to the file " +
                "\"" + name + "\".");
        }
        catch (IOException e) {
            if (g != null) {
                g.setCursor(50000);
            }
            showError("Save Failed", "An io exception occurred while saving "
                + "the file \"" + name + "\".");
        }
        catch (SecurityException e) { //for applets
            if (g != null) {
                g.setCursor(50000);
            }
            showError("Save Failed", "Security exception while saving "
                + "the file \"" + name + "\".");
        }
        return false;
    }

    boolean applyAttributes()
    {
        // Returns whatever the attribute editor's apply returns; saveFile(name) gives up when it
        // is false.
        return gui.attributeEditor.apply();
    }

    boolean saveFile()
    {
        // Returns false when cancelled; otherwise the result of saveFile(name), after trimming a
        // trailing ".*.*" as in openFile().
        if (saveDialog == null) {
            saveDialog = new FileDialog(getTopLevel(), "Visual Java: "
                + "Save File", FileDialog.SAVE);
        }
        if (genMain.genFile.getCWD() != null) {
            saveDialog.setDirectory(genMain.genFile.getCWD());
        }
        saveDialog.show();

        String name = saveDialog.getFile();
        String dir = saveDialog.getDirectory();
        if (name != null) {
            if (name.endsWith(".*.*")) {
                name = name.substring(0, name.length() - 4);
            }
            return saveFile(dir + name);
        }
        return false;
    }

    void setStatusBar(String msg)
    {
        // Status text goes to the integrator when one is registered, otherwise to the built-in
        // status bar, which registerIntegrator hides in that case.
        if (integrator != null) {
            if(integratorDebug) {
                System.out.println ("integrator." +
                    "setStatusBar" + "(\"" + msg + "\")");
            }
            integrator.setStatusBar(msg);
        }
        else {
            ((StatusBar)gui.statusBar.getBody()).setText(msg);
        }
    }

    String getStatusBar()
    {
        // Reads back from the same place setStatusBar writes to, so the check in handleEvent
        // compares against the text actually shown.
        if (integrator != null) {
            String msg = integrator.getStatusBar();
            if(integratorDebug) {
                System.out.println ("integrator." +
                    "getStatusBar" + "() returns \"" + msg + "\"");
            }
            return msg;
        }
        else {
            return ((StatusBar)gui.statusBar.getBody()).getText();
        }
    }

    void showError(String dialogTitle, String message)
    {
        // Ignored while a warning is already showing, so the first error stays on screen and later
        // ones are dropped.
        if (!(gui.warningDialog.isShowing())) {
            gui.warningDialog.set("title", dialogTitle);
            gui.warningText.set("text", message);
            gui.warningDialog.pack();

            gui.warningDialog.set("visible", Boolean.TRUE);
        }
    }

    //request from launchees
    public void tryQuit()
    {
        // Quit requests from launchees go through the launcher first.
        launcher.tryQuit();
    }

    void tryQuit2()
    {
        // Runs the unsaved-edits check for QUIT.
        unsavedEditsHandler.checkAction(QUIT, null);
    }

    private void quit()
    {
        // A top-level designer exits the VM when run as an application or destroys itself as an
        // applet; a nested designer asks its parent to destroy it.
        if (getParentGroup() == null) {
            if (getApplet() == null) {
                System.exit(0);
            }
            else {
                destroy();
            }
        }
        else {
            postMessageToParent(new Message(this, "destroy", null));
        }
    }

    public void destroy()
    {
        // Destroy doesn't prompt for unsaved changes.
        DesignerAccess.setChangesMade(false);

        // Only the base group destroys the loaded root.
        if (isBase()) {
            genMain.destroyLoadedRoot();
        }
        super.destroy();
    }

    private void dumpPaletteAttributes()
    {
        // For each palette class, makes an instance and prints its attributes in alphabetical
        // order with quoted default values, or UNKNOWN when no converter exists for the type; a
        // class that fails to load or instantiate prints a stack trace and the loop goes on.
        String[] classNames = paletteGroup.classesFromAllPalettes();
        for (int i = 0; i < classNames.length; i++) {
            System.out.print(classNames[i] + ":" + Global.newline());
            try {
                Class c = Class.forName(classNames[i]);
                AttributeManager sh = (AttributeManager) c.newInstance();
                AttributeList aList = sh.getAttributeList();
                Enumeration aListE = AttributeList.alphabetize(aList.elements
                    ());
                while (aListE.hasMoreElements()) {
                    Attribute a = (Attribute) aListE.nextElement();

                    Converter converter = Converter.getConverter(a.getType());
                    String quoteMe;
                    if (converter instanceof UnknownTypeConverter) {
                        quoteMe = "UNKNOWN";
                    }
                    else {
                        quoteMe = converter
                            .convertToString(a.getDefaultValue());
                    }
                    System.out.println("    " + a.getName() + " " +
                        ListParser.quote(quoteMe, false));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println();
        }
    }

    public void run()
    {
        // Builds and packs the attribute editor on the background thread started by startGroup.
        if (!gui.attributeEditor.isCreated()) {
            gui.attributeEditor.create();
            DesignerAccess.getWindow(gui.attributeEditor).pack();
            // Must be synchronized with 'showAttributeEditor()'
            synchronized (this) {
                // Under the lock, shows the editor if a request arrived during the build, then
                // clears both flags so later requests show it directly, and sets the cursor back.
                if (showAttributeEditor) {
                    gui.attributeEditor.show();
                }
                creatingAttributeEditor = false;
                showAttributeEditor = false;
                getBase().setCursor(50000);
            }
        }
    }
}
