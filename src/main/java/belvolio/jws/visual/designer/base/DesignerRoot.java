/*
 * Builds the designer's whole user interface as a tree of shadow objects inside one constructor,
 * then leaves it ready for other code to reach through the public fields. A main grid panel holds
 * the name editor, palette, palette menu, frame editor, mode checkboxes, status bar and a top
 * label. Around it sit top-level editors and dialogs, most of them explicitly set hidden. Each
 * block creates a shadow, names it, attaches it to its parent and then sets further attributes
 * through string-keyed set calls.
 */
package belvolio.jws.visual.designer.base;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import belvolio.jws.visual.designer.dialog.ChoiceDialog;
import belvolio.jws.visual.designer.dialog.ContainerDialog;
import belvolio.jws.visual.designer.dialog.GenerateConsole;
import belvolio.jws.visual.designer.dialog.GenerateDialog;
import belvolio.jws.visual.designer.dialog.MergeDialog;
import belvolio.jws.visual.designer.dialog.NewWindowDialog;
import belvolio.jws.visual.designer.dialog.PaletteEditor;
import belvolio.jws.visual.designer.dialog.URLSelectionDialog;
import belvolio.jws.visual.designer.edit.AttributeEditor;
import belvolio.jws.visual.designer.shadow.AboutDialogShadow;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.CheckboxPanelShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.GenericComponentShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.MultiLineLabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FileDialogShadow;
import belvolio.jws.visual.rt.type.AnchorEnum;
import belvolio.jws.visual.rt.type.Converter;

public class DesignerRoot extends Root {
    public AboutDialogShadow aboutDialog;
    public AttributeEditor attributeEditor;
    public CheckboxPanelShadow checkboxPanel;
    public ContainerDialog containerDialog;
    public ChoiceDialog deleteFrameDialog;
    public GenericComponentShadow frameEditor;
    public GBPanelShadow gbpanel1;
    public GenerateConsole generateConsole;
    public GenerateDialog generateDialog;
    public LabelBarShadow labelbar1;
    public CheckboxShadow layoutModeBox;
    /**
     * Grid panel that holds every visible part of the main window; the shadows created inside its
     * block are attached to it rather than to the root.
     */
    public GBPanelShadow mainPanel;
    public MergeDialog mergeDialog;
    public GenericComponentShadow nameEditor;
    public NewWindowDialog newWindowDialog;
    public GenericComponentShadow palette;
    public PaletteEditor paletteEditor;
    public FileDialogShadow paletteFileDialog;
    public GenericComponentShadow paletteMenu;
    public CheckboxShadow previewModeBox;
    public Root root1;
    public GenericComponentShadow statusBar;
    public GenericComponentShadow stupidLabel;
    public ChoiceDialog unsavedEditsDialog;
    public URLSelectionDialog urlSelectionDialog;
    /**
     * Modal warning dialog whose text label, button and bar are kept in warningText, warningOk and
     * labelbar1 so callers can fill in the message.
     */
    public DialogShadow warningDialog;
    public ButtonShadow warningOk;
    public MultiLineLabelShadow warningText;
 /**
  * Calls setGroup with the given group before the first child is added to this root; the blocks
  * below only create and configure shadows.
  */
 public DesignerRoot(Group _target) {
 super();
 setGroup(_target);
{
            mainPanel = new GBPanelShadow();
            mainPanel.set("name", "mainPanel");
            add(mainPanel);
            // The six row entries here and in rowWeights match rows y=0 to y=5, and the two column
            // entries match columns x=0 and x=1 used by the children below, so adding a row or
            // column means lengthening these arrays together.
            mainPanel.set("rowHeights", new int[] { 0,14,14,14,14,14 });
            mainPanel.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
            mainPanel.set("columnWidths", new int[] { 14,14 });
            mainPanel.set("layoutSize", new Dimension(700, 500));
            // Only row 3 and column 1 carry weight 1.0, so any space beyond the needs of the other
            // cells goes to cell (1,3), which is where the frame editor sits with fill=both.
            mainPanel.set("rowWeights", new double[] { 0.0,0.0,0.0,1.0,0.0,0.0 });
            mainPanel.set("columnWeights", new double[] { 0.0,1.0 });
            // Resulting grid: row 0 stupidLabel and row 1 nameEditor span both columns; rows 2 to
            // 3 column 0 hold the palette; row 2 column 1 the palette menu; row 3 column 1 the
            // frame editor; rows 4 and 5 the checkbox panel and status bar, both spanning.
            mainPanel.set("layoutLocation", new Point(315, 75));
            {
                nameEditor = new GenericComponentShadow();
                nameEditor.set("name", "nameEditor");
                mainPanel.add(nameEditor);
                nameEditor.set("GBConstraints", new GBConstraints("x=0;y=1;width=2;fill=horizontal"));
                // java.awt.Insets takes top, left, bottom, right, so this leaves 10 pixels under
                // the name editor.
                nameEditor.set("insets", new Insets(0, 0, 10, 0));
                // A generic shadow gets its component class as a fully qualified name string, so a
                // renamed or moved class is not caught at compile time here.
                nameEditor.set("class", "belvolio.jws.visual.designer.base.NameEditor");
            }
            {
                paletteMenu = new GenericComponentShadow();
                paletteMenu.set("name", "paletteMenu");
                mainPanel.add(paletteMenu);
                paletteMenu.set("GBConstraints", new GBConstraints("x=1;y=2;fill=horizontal"));
                // The 10-pixel left inset keeps the menu apart from the palette column to its
                // left.
                paletteMenu.set("insets", new Insets(0, 10, 0, 0));
                paletteMenu.set("class", "belvolio.jws.visual.designer.palette.PaletteMenu");
            }
            {
                palette = new GenericComponentShadow();
                palette.set("name", "palette");
                mainPanel.add(palette);
                // height=2 makes the palette cover rows 2 and 3 of column 0, beside both the
                // palette menu and the frame editor.
                palette.set("GBConstraints", new GBConstraints("x=0;y=2;height=2"));
                palette.set("class", "belvolio.jws.visual.designer.palette.Palette");
                // Anchoring north keeps the palette at the top of its two-row span as row 3 grows.
                palette.set("anchor", new AnchorEnum("north"));
            }
            {
                frameEditor = new GenericComponentShadow();
                frameEditor.set("name", "frameEditor");
                mainPanel.add(frameEditor);
                frameEditor.set("GBConstraints", new GBConstraints("x=1;y=3;fill=both"));
                // Insets of 10 on top, left and bottom separate the frame editor from the palette
                // menu above, the palette beside it and the checkbox panel below.
                frameEditor.set("insets", new Insets(10, 10, 10, 0));
                frameEditor.set("class", "belvolio.jws.visual.designer.base.FrameEditor");
            }
            {
                checkboxPanel = new CheckboxPanelShadow();
                checkboxPanel.set("name", "checkboxPanel");
                mainPanel.add(checkboxPanel);
                // The checkbox panel has its own two-row, one-column grid with no weighted row or
                // column, so the two boxes stack at their own sizes.
                checkboxPanel.set("rowHeights", new int[] { 14,14 });
                checkboxPanel.set("GBConstraints", new GBConstraints("x=0;y=4;width=2;fill=both"));
                checkboxPanel.set("columnWidths", new int[] { 14 });
                checkboxPanel.set("insets", new Insets(10, 0, 4, 0));
                checkboxPanel.set("rowWeights", new double[] { 0.0,0.0 });
                checkboxPanel.set("columnWeights", new double[] { 0.0 });
                {
                    layoutModeBox = new CheckboxShadow();
                    layoutModeBox.set("name", "layoutModeBox");
                    checkboxPanel.add(layoutModeBox);
                    layoutModeBox.set("GBConstraints", new GBConstraints("x=0;y=0"));
                    layoutModeBox.set("text", "Layout Mode");
                    // Layout Mode starts checked, while Preview Mode below gets no state attribute
                    // here.
                    layoutModeBox.set("state", Boolean.TRUE);
                    layoutModeBox.set("anchor", new AnchorEnum("west"));
                }
                {
                    previewModeBox = new CheckboxShadow();
                    previewModeBox.set("name", "previewModeBox");
                    checkboxPanel.add(previewModeBox);
                    previewModeBox.set("GBConstraints", new GBConstraints("x=0;y=1"));
                    previewModeBox.set("text", "Preview Mode");
                    previewModeBox.set("anchor", new AnchorEnum("west"));
                }
            }
            {
                statusBar = new GenericComponentShadow();
                statusBar.set("name", "statusBar");
                mainPanel.add(statusBar);
                // Last row of the main grid, spanning both columns and stretched only
                // horizontally.
                statusBar.set("GBConstraints", new GBConstraints("x=0;y=5;width=2;fill=horizontal"));
                statusBar.set("class", "belvolio.jws.visual.rt.awt.StatusBar");
            }
            {
                stupidLabel = new GenericComponentShadow();
                stupidLabel.set("name", "stupidLabel");
                mainPanel.add(stupidLabel);
                // Row 0 spans both columns; its entry in rowHeights is 0 rather than 14 like the
                // other rows.
                stupidLabel.set("GBConstraints", new GBConstraints("x=0;y=0;width=2"));
                stupidLabel.set("class", "belvolio.jws.visual.designer.awt.StupidMenuLabel");
            }
        }
        {
            // The attribute editor is created hidden; its title, position and size are fixed here.
            attributeEditor = new AttributeEditor();
            attributeEditor.set("name", "attributeEditor");
            add(attributeEditor);
            attributeEditor.set("location", new Point(2000, 25));
            attributeEditor.set("title", "Visual Java: Attribute Editor");
            attributeEditor.set("visible", Boolean.FALSE);
            attributeEditor.set("size", new Dimension(0, 600));
        }
        {
            // Each dialog from here through the URL selection dialog is added to the root with a
            // title and visible set to false, and none of them sets modal in this constructor.
            containerDialog = new ContainerDialog();
            containerDialog.set("name", "containerDialog");
            add(containerDialog);
            containerDialog.set("title", "Visual Java: Main Container");
            containerDialog.set("visible", Boolean.FALSE);
        }
        {
            generateDialog = new GenerateDialog();
            generateDialog.set("name", "generateDialog");
            add(generateDialog);
            generateDialog.set("title", "Visual Java: Code Generation");
            generateDialog.set("visible", Boolean.FALSE);
        }
        {
            newWindowDialog = new NewWindowDialog();
            newWindowDialog.set("name", "newWindowDialog");
            add(newWindowDialog);
            newWindowDialog.set("title", "Visual Java: New Window");
            newWindowDialog.set("visible", Boolean.FALSE);
        }
        {
            mergeDialog = new MergeDialog();
            mergeDialog.set("name", "mergeDialog");
            add(mergeDialog);
            mergeDialog.set("title", "Visual Java: Import Resolution");
            mergeDialog.set("visible", Boolean.FALSE);
        }
        {
            paletteEditor = new PaletteEditor();
            paletteEditor.set("name", "paletteEditor");
            add(paletteEditor);
            paletteEditor.set("title", "Visual Java: Palette Editor");
            paletteEditor.set("visible", Boolean.FALSE);
        }
        {
            urlSelectionDialog = new URLSelectionDialog();
            urlSelectionDialog.set("name", "urlSelectionDialog");
            add(urlSelectionDialog);
            urlSelectionDialog.set("title", "Visual Java: Open URL");
            urlSelectionDialog.set("visible", Boolean.FALSE);
        }
        {
            // Besides being hidden, the about dialog gets a layoutSize of 300 by 164 and a
            // layoutLocation.
            aboutDialog = new AboutDialogShadow();
            aboutDialog.set("name", "aboutDialog");
            add(aboutDialog);
            aboutDialog.set("title", "Visual Java: About");
            aboutDialog.set("visible", Boolean.FALSE);
            aboutDialog.set("layoutSize", new Dimension(300, 164));
            aboutDialog.set("layoutLocation", new Point(0, 22));
        }
        {
            // This dialog is both hidden and modal, and contains the single-column grid built
            // below.
            warningDialog = new DialogShadow();
            warningDialog.set("name", "warningDialog");
            add(warningDialog);
            warningDialog.set("title", "Visual Java: Warning");
            warningDialog.set("visible", Boolean.FALSE);
            warningDialog.set("modal", Boolean.TRUE);
            warningDialog.set("layoutSize", new Dimension(700, 500));
            warningDialog.set("layoutLocation", new Point(347, -17));
            {
                gbpanel1 = new GBPanelShadow();
                gbpanel1.set("name", "gbpanel1");
                warningDialog.add(gbpanel1);
                // Three rows and one column; only the middle row and the column have weight 1.0,
                // so extra height goes between the text in row 0 and the Ok button in row 2.
                gbpanel1.set("rowHeights", new int[] { 14,14,14 });
                gbpanel1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
                gbpanel1.set("columnWidths", new int[] { 14 });
                gbpanel1.set("rowWeights", new double[] { 0.0,1.0,0.0 });
                gbpanel1.set("columnWeights", new double[] { 1.0 });
                {
                    warningText = new MultiLineLabelShadow();
                    warningText.set("name", "warningText");
                    gbpanel1.add(warningText);
                    warningText.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
                    warningText.set("text", "Warning");
                }
                {
                    warningOk = new ButtonShadow();
                    warningOk.set("name", "warningOk");
                    gbpanel1.add(warningOk);
                    warningOk.set("GBConstraints", new GBConstraints("x=0;y=2"));
                    warningOk.set("text", "Ok");
                }
                {
                    labelbar1 = new LabelBarShadow();
                    labelbar1.set("name", "labelbar1");
                    gbpanel1.add(labelbar1);
                    labelbar1.set("GBConstraints", new GBConstraints("x=0;y=1;fill=horizontal"));
                    // Sits in the weighted middle row, anchored south so it rests just above the
                    // button row.
                    labelbar1.set("anchor", new AnchorEnum("south"));
                }
            }
        }
        {
            // Unlike the surrounding dialogs, no visible attribute is set for this file dialog.
            paletteFileDialog = new FileDialogShadow();
            paletteFileDialog.set("name", "paletteFileDialog");
            add(paletteFileDialog);
            paletteFileDialog.set("title", "Visual Java: Palette");
            paletteFileDialog.set("layoutSize", new Dimension(0, 0));
            paletteFileDialog.set("layoutLocation", new Point(-5, -26));
        }
        {
            // The code generation console is created hidden with its own layout size and location.
            generateConsole = new GenerateConsole();
            generateConsole.set("name", "generateConsole");
            add(generateConsole);
            generateConsole.set("title", "Visual Java: Code Generation Console");
            generateConsole.set("visible", Boolean.FALSE);
            generateConsole.set("layoutSize", new Dimension(700, 500));
            generateConsole.set("layoutLocation", new Point(325, 126));
        }
        {
            // Modal choice dialog; its buttons come from the choices attribute set next.
            deleteFrameDialog = new ChoiceDialog();
            deleteFrameDialog.set("name", "deleteFrameDialog");
            add(deleteFrameDialog);
            // The choices attribute is built by convert, which picks a converter by the JVM name
            // of String[] and hands it the comma-separated text.
            deleteFrameDialog.set("choices", convert("[Ljava.lang.String;", "Delete,Cancel"));
            deleteFrameDialog.set("title", "Visual Java: Delete Window");
            deleteFrameDialog.set("visible", Boolean.FALSE);
            deleteFrameDialog.set("modal", Boolean.TRUE);
            deleteFrameDialog.set("layoutSize", new Dimension(700, 500));
            deleteFrameDialog.set("layoutLocation", new Point(315, 51));
        }
        {
            // Modal choice dialog like the delete dialog, but no choices attribute is set for it
            // here.
            unsavedEditsDialog = new ChoiceDialog();
            unsavedEditsDialog.set("name", "unsavedEditsDialog");
            add(unsavedEditsDialog);
            unsavedEditsDialog.set("title", "Visual Java: Unsaved Edits");
            unsavedEditsDialog.set("visible", Boolean.FALSE);
            unsavedEditsDialog.set("modal", Boolean.TRUE);
            unsavedEditsDialog.set("layoutSize", new Dimension(700, 500));
            unsavedEditsDialog.set("layoutLocation", new Point(300, 349));
        }
    }

    /**
     * Looks up the converter registered for the given type name and returns whatever it produces
     * from the string; used above to build the choice list.
     */
    private Object convert(String className, String stringValue) {
 return Converter.getConverter(className).convertFromString(stringValue);
    }
    }
