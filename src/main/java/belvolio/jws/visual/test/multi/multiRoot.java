package belvolio.jws.visual.test.multi;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.ColumnListShadow;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.ImageButtonShadow;
import belvolio.jws.visual.rt.shadow.ImageLabelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.CheckboxShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.shadow.java.awt.LabelShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ListShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuItemShadow;
import belvolio.jws.visual.rt.shadow.java.awt.MenuShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ScrollbarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextAreaShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextFieldShadow;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.Converter;
import belvolio.jws.visual.rt.type.ImageRef;

public class multiRoot extends Root {

	public ButtonShadow button1, button2, button3, button4, button5;
	public CheckboxShadow checkbox1;
	public ColumnListShadow columnlist1;
	public DialogShadow dialog1;
	public FrameShadow frame2;
	public GBPanelShadow gbpanel2, gbpanel3, gbpanel4, gbpanel5, gbpanel6;
	public ImageButtonShadow imagebutton1;
	public ImageLabelShadow imagelabel1;
	public LabelShadow label1, label2;
	public LabelBarShadow labelbar1, labelbar2, labelbar3, labelbar4;
	public ListShadow list1;
	/**
	 * Fields are public and keep a direct reference to every shadow built in the constructor.
	 */
	public MenuShadow menu1, menu2, menu3, menu4, menu6, menu7, menu8, menu9, 
						menu14, menu15, menu16, menu17, menu18, menu19, menu20, 
						menu21, menu22, menu23, menu24, menu25, menu26, menu27, 
						menu28, menu29, menu30;
	public MenuBarShadow menubar1;
	/**
	 * menu5 and menu10 to menu13 are items, not menus, despite their names. Check the type here
	 * before treating one as a submenu.
	 */
	public MenuItemShadow menu5, menu10, menu11, menu12, menu13, menuitem1, menuitem2, 
						menuitem3, menuitem4, menuitem5, menuitem6, menuitem7, 
						menuitem8, menuitem9, menuitem10, menuitem11, menuitem12,
						menuitem13, menuitem14, menuitem15, menuitem16, 
						menuitem17, menuitem18, menuitem19, menuitem20, 
						menuitem21, menuitem22;
	public Root root1;
	public ScrollbarShadow scrollbar1;
	public TextAreaShadow textarea1;
	public TextFieldShadow textfield1;

	/**
	 * Builds the whole tree in the constructor: frame2 with its layout and menu bar, then dialog1.
	 * Children are added in source order, so the menus join menubar1 as File, Menu Test, Menu
	 * Test2, Italic Menu, Complex Menu, then Help.
	 */
	public multiRoot(Group group) {
		// The group is set first, before any shadow is added to this root.
		setGroup(group);
		// Bean Definitions
		frame2 = new FrameShadow();
		{					// Start initializations of frame2
			// In every block, "name" is set first and the shadow is then attached to its parent.
			// All other properties are set after the add.
			frame2.set("name", "frame2");
			// Added to the root itself. dialog1 is the only other top-level shadow.
			add(frame2);
			frame2.set("location", new java.awt.Point(307, 58));
			frame2.set("title", "New Layout Test Frame");
			frame2.set("layoutSize", new Dimension(700, 500));
			// Beginning of frame2's child definitions
			gbpanel2 = new GBPanelShadow();
			{					// Start initializations of gbpanel2
				gbpanel2.set("name", "gbpanel2");
				// The root of frame2's layout. The menubar is added to frame2 separately below.
				frame2.add(gbpanel2);
				// Each entry is the minimum size of one row, 14 here. The row count is the array
				// length, 3, matching rowWeights and the children at y=0..2.
				int[] gbpanel2RowHeights = { 14, 14, 14 };
				gbpanel2.set("rowHeights", gbpanel2RowHeights);
				int[] gbpanel2ColumnWidths = { 14 };
				gbpanel2.set("columnWidths", gbpanel2ColumnWidths);
				// Three equal weights of 1.0, so the three child panels at y=0, 1 and 2 each get a
				// third of any extra height. The three arrays for rows (rowHeights, rowWeights,
				// and the y values of the children) must keep the same length.
				double[] gbpanel2RowWeights = { 1.000000, 1.000000, 1.000000 };
				gbpanel2.set("rowWeights", gbpanel2RowWeights);
				double[] gbpanel2ColumnWeights = { 1.000000 };
				gbpanel2.set("columnWeights", gbpanel2ColumnWeights);
				// Beginning of gbpanel2's child definitions
				gbpanel3 = new GBPanelShadow();
				{					// Start initializations of gbpanel3
					gbpanel3.set("name", "gbpanel3");
					gbpanel2.add(gbpanel3);
					// A single row with three columns. The children sit at x=0, 1 and 2 of that
					// row.
					int[] gbpanel3RowHeights = { 14 };
					gbpanel3.set("rowHeights", gbpanel3RowHeights);
					gbpanel3.set("GBConstraints", new GBConstraints("x=0;y=0;fill=both"));
					int[] gbpanel3ColumnWidths = { 14, 14, 14 };
					gbpanel3.set("columnWidths", gbpanel3ColumnWidths);
					double[] gbpanel3RowWeights = { 1.000000 };
					gbpanel3.set("rowWeights", gbpanel3RowWeights);
					double[] gbpanel3ColumnWeights = { 1.000000, 1.000000, 1.000000 };
					gbpanel3.set("columnWeights", gbpanel3ColumnWeights);
					// Beginning of gbpanel3's child definitions
					label1 = new LabelShadow();
					{					// Start initializations of label1
						label1.set("name", "label1");
						gbpanel3.add(label1);
						// This is the only child in this panel with a white background. The italic
						// font is set separately below.
						label1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
						label1.set("text", "Italic Label on White");
						label1.set("background", convert("java.awt.Color", "white"));
						label1.set("font", convert("java.awt.Font", "name=Helvetica;style=italic;size=12"));
					}					// End initializations of label1
					button1 = new ButtonShadow();
					{					// Start initializations of button1
						button1.set("name", "button1");
						gbpanel3.add(button1);
						// fill=horizontal widens the button to its column. button2 next to it has
						// no fill.
						button1.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
						button1.set("text", "Blue Button");
						button1.set("foreground", convert("java.awt.Color", "blue"));
					}					// End initializations of button1
					button2 = new ButtonShadow();
					{					// Start initializations of button2
						button2.set("name", "button2");
						gbpanel3.add(button2);
						button2.set("GBConstraints", new GBConstraints("x=2;y=0"));
						// Disabled from the start, through a Boolean object for the same reason as
						// the boxed integers.
						button2.set("enabled", java.lang.Boolean.FALSE);
						button2.set("text", "Disabled Button");
					}					// End initializations of button2
				}					// End initializations of gbpanel3
				gbpanel4 = new GBPanelShadow();
				{					// Start initializations of gbpanel4
					gbpanel4.set("name", "gbpanel4");
					gbpanel2.add(gbpanel4);
					int[] gbpanel4RowHeights = { 14, 14, 14 };
					gbpanel4.set("rowHeights", gbpanel4RowHeights);
					gbpanel4.set("GBConstraints", new GBConstraints("x=0;y=1;fill=both"));
					// Four columns by three rows, and every one of the 12 cells is covered exactly
					// once. Column 0 holds button3 in row 0 and scrollbar1 in rows 1–2. Column 1
					// holds button3, list1 and textfield1. Column 2 holds imagelabel1,
					// imagebutton1 and textfield1. Column 3 holds checkbox1 in row 0 and textarea1
					// in rows 1–2. Changing a width or height below means rechecking this layout.
					int[] gbpanel4ColumnWidths = { 14, 14, 14, 14 };
					gbpanel4.set("columnWidths", gbpanel4ColumnWidths);
					double[] gbpanel4RowWeights = { 1.000000, 1.000000, 1.000000 };
					gbpanel4.set("rowWeights", gbpanel4RowWeights);
					double[] gbpanel4ColumnWeights = { 1.000000, 1.000000, 1.000000, 1.000000 };
					gbpanel4.set("columnWeights", gbpanel4ColumnWeights);
					// Beginning of gbpanel4's child definitions
					button3 = new ButtonShadow();
					{					// Start initializations of button3
						button3.set("name", "button3");
						gbpanel4.add(button3);
						// width=2 spans columns 0 and 1. Column 1 of row 0 must therefore stay
						// free of other children.
						button3.set("GBConstraints", new GBConstraints("x=0;y=0;width=2"));
						button3.set("text", "Purple Button");
						// A hex RGB string, with red 0x80, green 0 and blue 0x80, rather than a
						// named color like the ones above.
						button3.set("foreground", convert("java.awt.Color", "#800080"));
					}					// End initializations of button3
					imagelabel1 = new ImageLabelShadow();
					{					// Start initializations of imagelabel1
						imagelabel1.set("name", "imagelabel1");
						gbpanel4.add(imagelabel1);
						imagelabel1.set("GBConstraints", new GBConstraints("x=2;y=0"));
						// The image comes from an absolute file: URL. imagebutton1 below loads the
						// same file.
						imagelabel1.set("image", new ImageRef("file:/home/user/ws/builder/lib/images/defaults/imagelabel.gif"));
					}					// End initializations of imagelabel1
					imagebutton1 = new ImageButtonShadow();
					{					// Start initializations of imagebutton1
						imagebutton1.set("name", "imagebutton1");
						gbpanel4.add(imagebutton1);
						imagebutton1.set("GBConstraints", new GBConstraints("x=2;y=1"));
						imagebutton1.set("image", new ImageRef("file:/home/user/ws/builder/lib/images/defaults/imagelabel.gif"));
					}					// End initializations of imagebutton1
					textfield1 = new TextFieldShadow();
					{					// Start initializations of textfield1
						textfield1.set("name", "textfield1");
						gbpanel4.add(textfield1);
						// Starts at column 1 and spans columns 1 and 2 of the last row. Column 0
						// of that row is already taken by scrollbar1.
						textfield1.set("GBConstraints", new GBConstraints("x=1;y=2;width=2;fill=horizontal"));
						textfield1.set("text", "20 wide textField");
						// set takes Object, so the column count is boxed. textfield1 spans two
						// grid columns but asks for 20 text columns.
						textfield1.set("numColumns", new Integer(20));
					}					// End initializations of textfield1
					scrollbar1 = new ScrollbarShadow();
					{					// Start initializations of scrollbar1
						scrollbar1.set("name", "scrollbar1");
						gbpanel4.add(scrollbar1);
						// height=2 spans rows 1 and 2 of column 0. fill=vertical stretches it down
						// both rows but not sideways.
						scrollbar1.set("GBConstraints", new GBConstraints("x=0;y=1;height=2;fill=vertical"));
						scrollbar1.set("background", convert("java.awt.Color", "green"));
					}					// End initializations of scrollbar1
					list1 = new ListShadow();
					{					// Start initializations of list1
						list1.set("name", "list1");
						gbpanel4.add(list1);
						// "[Ljava.lang.String;" is the JVM name for String[]. The comma-separated
						// string supplies the list entries, item1 and item2.
						list1.set("items", convert("[Ljava.lang.String;", "item1,item2"));
						list1.set("GBConstraints", new GBConstraints("x=1;y=1;fill=both"));
						// More than one of the two items may be selected at once.
						list1.set("allowMultipleSelections", java.lang.Boolean.TRUE);
					}					// End initializations of list1
					checkbox1 = new CheckboxShadow();
					{					// Start initializations of checkbox1
						checkbox1.set("name", "checkbox1");
						gbpanel4.add(checkbox1);
						checkbox1.set("GBConstraints", new GBConstraints("x=3;y=0"));
						checkbox1.set("text", "Initially On");
						// The checkbox starts checked.
						checkbox1.set("state", java.lang.Boolean.TRUE);
					}					// End initializations of checkbox1
					textarea1 = new TextAreaShadow();
					{					// Start initializations of textarea1
						textarea1.set("name", "textarea1");
						gbpanel4.add(textarea1);
						// Like scrollbar1, it spans rows 1 and 2, here in column 3. fill=both lets
						// it grow both ways.
						textarea1.set("GBConstraints", new GBConstraints("x=3;y=1;height=2;fill=both"));
						textarea1.set("text", "a\ntext\narea");
						// Three rows, matching the three lines of the text above.
						textarea1.set("numRows", new Integer(3));
					}					// End initializations of textarea1
				}					// End initializations of gbpanel4
				gbpanel5 = new GBPanelShadow();
				{					// Start initializations of gbpanel5
					gbpanel5.set("name", "gbpanel5");
					gbpanel2.add(gbpanel5);
					// A single row of four columns, one for each label bar at x=0..3.
					int[] gbpanel5RowHeights = { 14 };
					gbpanel5.set("rowHeights", gbpanel5RowHeights);
					gbpanel5.set("GBConstraints", new GBConstraints("x=0;y=2;fill=both"));
					int[] gbpanel5ColumnWidths = { 14, 14, 14, 14 };
					gbpanel5.set("columnWidths", gbpanel5ColumnWidths);
					// This is the only row weight of 0 in the file. Every other panel weights all
					// its rows 1.0, so this row is the one that is not given a share of extra
					// height in the same way.
					double[] gbpanel5RowWeights = { 0.000000 };
					gbpanel5.set("rowWeights", gbpanel5RowWeights);
					double[] gbpanel5ColumnWeights = { 1.000000, 1.000000, 1.000000, 1.000000 };
					gbpanel5.set("columnWeights", gbpanel5ColumnWeights);
					// Beginning of gbpanel5's child definitions
					labelbar1 = new LabelBarShadow();
					{					// Start initializations of labelbar1
						labelbar1.set("name", "labelbar1");
						gbpanel5.add(labelbar1);
						// fill=horizontal with equal column weights, so the four bars share the
						// width evenly.
						labelbar1.set("GBConstraints", new GBConstraints("x=0;y=0;fill=horizontal"));
						labelbar1.set("text", "One");
					}					// End initializations of labelbar1
					labelbar2 = new LabelBarShadow();
					{					// Start initializations of labelbar2
						labelbar2.set("name", "labelbar2");
						gbpanel5.add(labelbar2);
						labelbar2.set("GBConstraints", new GBConstraints("x=1;y=0;fill=horizontal"));
						labelbar2.set("text", "Two");
					}					// End initializations of labelbar2
					labelbar3 = new LabelBarShadow();
					{					// Start initializations of labelbar3
						labelbar3.set("name", "labelbar3");
						gbpanel5.add(labelbar3);
						labelbar3.set("GBConstraints", new GBConstraints("x=2;y=0;fill=horizontal"));
						labelbar3.set("text", "Three");
					}					// End initializations of labelbar3
					labelbar4 = new LabelBarShadow();
					{					// Start initializations of labelbar4
						labelbar4.set("name", "labelbar4");
						gbpanel5.add(labelbar4);
						labelbar4.set("GBConstraints", new GBConstraints("x=3;y=0;fill=horizontal"));
						labelbar4.set("text", "Four");
					}					// End initializations of labelbar4
				}					// End initializations of gbpanel5
			}					// End initializations of gbpanel2
			menubar1 = new MenuBarShadow();
			{					// Start initializations of menubar1
				menubar1.set("name", "menubar1");
				frame2.add(menubar1);
				// The help menu is named by the string "menu2", not by the menu2 field, and that
				// menu is only created further down. Renaming menu2 means changing this string as
				// well.
				menubar1.set("helpMenu", new AMRef("menu2"));
				menubar1.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
				// Beginning of menubar1's child definitions
				menu1 = new MenuShadow();
				{					// Start initializations of menu1
					menu1.set("name", "menu1");
					menubar1.add(menu1);
					menu1.set("text", "File");
					menu1.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					// Every menu in the file sets canTearOff to false.
					menu1.set("canTearOff", java.lang.Boolean.FALSE);
					// Beginning of menu1's child definitions
					menuitem1 = new MenuItemShadow();
					{					// Start initializations of menuitem1
						menuitem1.set("name", "menuitem1");
						menu1.add(menuitem1);
						menuitem1.set("text", "Quit");
						menuitem1.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menuitem1
					menuitem3 = new MenuItemShadow();
					{					// Start initializations of menuitem3
						menuitem3.set("name", "menuitem3");
						menu1.add(menuitem3);
						menuitem3.set("text", "Save");
						menuitem3.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menuitem3
				}					// End initializations of menu1
				menu3 = new MenuShadow();
				{					// Start initializations of menu3
					menu3.set("name", "menu3");
					menubar1.add(menu3);
					menu3.set("text", "Menu Test");
					menu3.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					menu3.set("canTearOff", java.lang.Boolean.FALSE);
					// Beginning of menu3's child definitions
					menu4 = new MenuShadow();
					{					// Start initializations of menu4
						menu4.set("name", "menu4");
						menu3.add(menu4);
						// The title only reads "Tear-off". canTearOff below is still false, like
						// every other menu.
						menu4.set("text", "Tear-off");
						menu4.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
						menu4.set("canTearOff", java.lang.Boolean.FALSE);
						// Beginning of menu4's child definitions
						menuitem4 = new MenuItemShadow();
						{					// Start initializations of menuitem4
							menuitem4.set("name", "menuitem4");
							menu4.add(menuitem4);
							menuitem4.set("text", "Really big font");
							// 96 and 4 are the largest and smallest font sizes in the file. They
							// sit side by side in one menu.
							menuitem4.set("font", convert("java.awt.Font", "name=Helvetica;style=bold;size=96"));
						}					// End initializations of menuitem4
						menu5 = new MenuItemShadow();
						{					// Start initializations of menu5
							menu5.set("name", "menu5");
							menu4.add(menu5);
							menu5.set("text", "TINY TINY TINY");
							menu5.set("font", convert("java.awt.Font", "name=Helvetica;style=bold;size=4"));
						}					// End initializations of menu5
						menu6 = new MenuShadow();
						{					// Start initializations of menu6
							menu6.set("name", "menu6");
							menu4.add(menu6);
							menu6.set("text", "A");
							menu6.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
							menu6.set("canTearOff", java.lang.Boolean.FALSE);
							// Beginning of menu6's child definitions
							menu7 = new MenuShadow();
							{					// Start initializations of menu7
								menu7.set("name", "menu7");
								menu6.add(menu7);
								menu7.set("text", "Long");
								menu7.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
								menu7.set("canTearOff", java.lang.Boolean.FALSE);
								// Beginning of menu7's child definitions
								menu8 = new MenuShadow();
								{					// Start initializations of menu8
									menu8.set("name", "menu8");
									menu7.add(menu8);
									menu8.set("text", "Nested");
									menu8.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									menu8.set("canTearOff", java.lang.Boolean.FALSE);
									// Beginning of menu8's child definitions
									menuitem5 = new MenuItemShadow();
									{					// Start initializations of menuitem5
										menuitem5.set("name", "menuitem5");
										menu8.add(menuitem5);
										menuitem5.set("text", "Menu");
										menuitem5.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									}					// End initializations of menuitem5
									menuitem6 = new MenuItemShadow();
									{					// Start initializations of menuitem6
										menuitem6.set("name", "menuitem6");
										menu8.add(menuitem6);
										menuitem6.set("text", "Hello!");
										menuitem6.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									}					// End initializations of menuitem6
								}					// End initializations of menu8
							}					// End initializations of menu7
						}					// End initializations of menu6
					}					// End initializations of menu4
				}					// End initializations of menu3
				menu9 = new MenuShadow();
				{					// Start initializations of menu9
					menu9.set("name", "menu9");
					menubar1.add(menu9);
					menu9.set("text", "Menu Test2");
					menu9.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					menu9.set("canTearOff", java.lang.Boolean.FALSE);
					// Beginning of menu9's child definitions
					menuitem7 = new MenuItemShadow();
					{					// Start initializations of menuitem7
						menuitem7.set("name", "menuitem7");
						menu9.add(menuitem7);
						menuitem7.set("text", "Separator");
						// Three items in a row set separator to true. Each still carries the text
						// "Separator".
						menuitem7.set("separator", java.lang.Boolean.TRUE);
						menuitem7.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menuitem7
					menuitem8 = new MenuItemShadow();
					{					// Start initializations of menuitem8
						menuitem8.set("name", "menuitem8");
						menu9.add(menuitem8);
						menuitem8.set("text", "Separator");
						menuitem8.set("separator", java.lang.Boolean.TRUE);
						menuitem8.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menuitem8
					menuitem9 = new MenuItemShadow();
					{					// Start initializations of menuitem9
						menuitem9.set("name", "menuitem9");
						menu9.add(menuitem9);
						menuitem9.set("text", "Separator");
						menuitem9.set("separator", java.lang.Boolean.TRUE);
						menuitem9.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menuitem9
					menu10 = new MenuItemShadow();
					{					// Start initializations of menu10
						menu10.set("name", "menu10");
						menu9.add(menu10);
						// A separator that is also disabled, set in the same way as the plain
						// disabled items after it.
						menu10.set("enabled", java.lang.Boolean.FALSE);
						menu10.set("text", "Disabled Separator");
						menu10.set("separator", java.lang.Boolean.TRUE);
						menu10.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menu10
					menu11 = new MenuItemShadow();
					{					// Start initializations of menu11
						menu11.set("name", "menu11");
						menu9.add(menu11);
						menu11.set("enabled", java.lang.Boolean.FALSE);
						menu11.set("text", "Disabled");
						menu11.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menu11
					menu12 = new MenuItemShadow();
					{					// Start initializations of menu12
						menu12.set("name", "menu12");
						menu9.add(menu12);
						// Disabled and given its own italic 10-point font. menu13 below has the
						// same font but stays enabled.
						menu12.set("enabled", java.lang.Boolean.FALSE);
						menu12.set("text", "Disabled Italic Font");
						menu12.set("font", convert("java.awt.Font", "name=Dialog;style=italic;size=10"));
					}					// End initializations of menu12
					menu13 = new MenuItemShadow();
					{					// Start initializations of menu13
						menu13.set("name", "menu13");
						menu9.add(menu13);
						menu13.set("text", "Enabled Italic Font");
						menu13.set("font", convert("java.awt.Font", "name=Dialog;style=italic;size=10"));
					}					// End initializations of menu13
				}					// End initializations of menu9
				menu14 = new MenuShadow();
				{					// Start initializations of menu14
					menu14.set("name", "menu14");
					menubar1.add(menu14);
					menu14.set("text", "Italic Menu");
					// Only the menu's own title is italic. Its two items set their own TimesRoman
					// fonts.
					menu14.set("font", convert("java.awt.Font", "name=Dialog;style=italic;size=12"));
					menu14.set("canTearOff", java.lang.Boolean.FALSE);
					// Beginning of menu14's child definitions
					menuitem10 = new MenuItemShadow();
					{					// Start initializations of menuitem10
						menuitem10.set("name", "menuitem10");
						menu14.add(menuitem10);
						menuitem10.set("text", "Bold Item");
						menuitem10.set("font", convert("java.awt.Font", "name=TimesRoman;style=bold;size=10"));
					}					// End initializations of menuitem10
					menuitem11 = new MenuItemShadow();
					{					// Start initializations of menuitem11
						menuitem11.set("name", "menuitem11");
						menu14.add(menuitem11);
						menuitem11.set("text", "Italic Item");
						menuitem11.set("font", convert("java.awt.Font", "name=TimesRoman;style=italic;size=10"));
					}					// End initializations of menuitem11
				}					// End initializations of menu14
				menu15 = new MenuShadow();
				{					// Start initializations of menu15
					menu15.set("name", "menu15");
					menubar1.add(menu15);
					// Nested submenus, six levels deep at most: menu15, menu16, menu21, menu22,
					// menu23, menu24, then the items M, N and O.
					menu15.set("text", "Complex Menu");
					menu15.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					menu15.set("canTearOff", java.lang.Boolean.FALSE);
					// Beginning of menu15's child definitions
					menu16 = new MenuShadow();
					{					// Start initializations of menu16
						menu16.set("name", "menu16");
						menu15.add(menu16);
						menu16.set("text", "A");
						menu16.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
						menu16.set("canTearOff", java.lang.Boolean.FALSE);
						// Beginning of menu16's child definitions
						menuitem12 = new MenuItemShadow();
						{					// Start initializations of menuitem12
							menuitem12.set("name", "menuitem12");
							menu16.add(menuitem12);
							menuitem12.set("text", "B");
							menuitem12.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
						}					// End initializations of menuitem12
						menu17 = new MenuShadow();
						{					// Start initializations of menu17
							menu17.set("name", "menu17");
							menu16.add(menu17);
							menu17.set("text", "C");
							menu17.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
							menu17.set("canTearOff", java.lang.Boolean.FALSE);
							// Beginning of menu17's child definitions
							menu18 = new MenuShadow();
							{					// Start initializations of menu18
								menu18.set("name", "menu18");
								menu17.add(menu18);
								menu18.set("text", "D");
								menu18.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
								menu18.set("canTearOff", java.lang.Boolean.FALSE);
								// Beginning of menu18's child definitions
								menuitem13 = new MenuItemShadow();
								{					// Start initializations of menuitem13
									menuitem13.set("name", "menuitem13");
									menu18.add(menuitem13);
									menuitem13.set("text", "E");
									menuitem13.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
								}					// End initializations of menuitem13
							}					// End initializations of menu18
							menu19 = new MenuShadow();
							{					// Start initializations of menu19
								menu19.set("name", "menu19");
								menu17.add(menu19);
								menu19.set("text", "F");
								menu19.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
								menu19.set("canTearOff", java.lang.Boolean.FALSE);
								// Beginning of menu19's child definitions
								menu20 = new MenuShadow();
								{					// Start initializations of menu20
									menu20.set("name", "menu20");
									menu19.add(menu20);
									menu20.set("text", "G");
									menu20.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									menu20.set("canTearOff", java.lang.Boolean.FALSE);
									// Beginning of menu20's child definitions
									menuitem14 = new MenuItemShadow();
									{					// Start initializations of menuitem14
										menuitem14.set("name", "menuitem14");
										menu20.add(menuitem14);
										menuitem14.set("text", "H");
										menuitem14.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									}					// End initializations of menuitem14
								}					// End initializations of menu20
							}					// End initializations of menu19
						}					// End initializations of menu17
						menu21 = new MenuShadow();
						{					// Start initializations of menu21
							menu21.set("name", "menu21");
							menu16.add(menu21);
							menu21.set("text", "J");
							menu21.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
							menu21.set("canTearOff", java.lang.Boolean.FALSE);
							// Beginning of menu21's child definitions
							menu22 = new MenuShadow();
							{					// Start initializations of menu22
								menu22.set("name", "menu22");
								menu21.add(menu22);
								menu22.set("text", "I");
								menu22.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
								menu22.set("canTearOff", java.lang.Boolean.FALSE);
								// Beginning of menu22's child definitions
								menu23 = new MenuShadow();
								{					// Start initializations of menu23
									menu23.set("name", "menu23");
									menu22.add(menu23);
									menu23.set("text", "K");
									menu23.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									menu23.set("canTearOff", java.lang.Boolean.FALSE);
									// Beginning of menu23's child definitions
									menu24 = new MenuShadow();
									{					// Start initializations of menu24
										menu24.set("name", "menu24");
										menu23.add(menu24);
										menu24.set("text", "L");
										menu24.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
										menu24.set("canTearOff", java.lang.Boolean.FALSE);
										// Beginning of menu24's child definitions
										menuitem15 = new MenuItemShadow();
										{					// Start initializations of menuitem15
											menuitem15.set("name", "menuitem15");
											menu24.add(menuitem15);
											menuitem15.set("text", "M");
											menuitem15.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
										}					// End initializations of menuitem15
										menuitem16 = new MenuItemShadow();
										{					// Start initializations of menuitem16
											menuitem16.set("name", "menuitem16");
											menu24.add(menuitem16);
											menuitem16.set("text", "N");
											menuitem16.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
										}					// End initializations of menuitem16
										menuitem17 = new MenuItemShadow();
										{					// Start initializations of menuitem17
											menuitem17.set("name", "menuitem17");
											menu24.add(menuitem17);
											menuitem17.set("text", "O");
											menuitem17.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
										}					// End initializations of menuitem17
									}					// End initializations of menu24
								}					// End initializations of menu23
							}					// End initializations of menu22
						}					// End initializations of menu21
					}					// End initializations of menu16
					menu25 = new MenuShadow();
					{					// Start initializations of menu25
						menu25.set("name", "menu25");
						menu15.add(menu25);
						menu25.set("text", "P");
						menu25.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
						menu25.set("canTearOff", java.lang.Boolean.FALSE);
						// Beginning of menu25's child definitions
						menu26 = new MenuShadow();
						{					// Start initializations of menu26
							menu26.set("name", "menu26");
							menu25.add(menu26);
							menu26.set("text", "Q");
							menu26.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
							menu26.set("canTearOff", java.lang.Boolean.FALSE);
							// Beginning of menu26's child definitions
							menu27 = new MenuShadow();
							{					// Start initializations of menu27
								menu27.set("name", "menu27");
								menu26.add(menu27);
								menu27.set("text", "R");
								menu27.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
								menu27.set("canTearOff", java.lang.Boolean.FALSE);
								// Beginning of menu27's child definitions
								menuitem18 = new MenuItemShadow();
								{					// Start initializations of menuitem18
									menuitem18.set("name", "menuitem18");
									menu27.add(menuitem18);
									menuitem18.set("text", "S");
									menuitem18.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
								}					// End initializations of menuitem18
								// menu27 holds one item followed by three submenus, each with a
								// single item.
								menu28 = new MenuShadow();
								{					// Start initializations of menu28
									menu28.set("name", "menu28");
									menu27.add(menu28);
									menu28.set("text", "T");
									menu28.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									menu28.set("canTearOff", java.lang.Boolean.FALSE);
									// Beginning of menu28's child definitions
									menuitem19 = new MenuItemShadow();
									{					// Start initializations of menuitem19
										menuitem19.set("name", "menuitem19");
										menu28.add(menuitem19);
										menuitem19.set("text", "U");
										menuitem19.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									}					// End initializations of menuitem19
								}					// End initializations of menu28
								menu29 = new MenuShadow();
								{					// Start initializations of menu29
									menu29.set("name", "menu29");
									menu27.add(menu29);
									menu29.set("text", "V");
									menu29.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									menu29.set("canTearOff", java.lang.Boolean.FALSE);
									// Beginning of menu29's child definitions
									menuitem20 = new MenuItemShadow();
									{					// Start initializations of menuitem20
										menuitem20.set("name", "menuitem20");
										menu29.add(menuitem20);
										menuitem20.set("text", "W");
										menuitem20.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									}					// End initializations of menuitem20
								}					// End initializations of menu29
								menu30 = new MenuShadow();
								{					// Start initializations of menu30
									menu30.set("name", "menu30");
									menu27.add(menu30);
									menu30.set("text", "X");
									menu30.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									menu30.set("canTearOff", java.lang.Boolean.FALSE);
									// Beginning of menu30's child definitions
									menuitem21 = new MenuItemShadow();
									{					// Start initializations of menuitem21
										menuitem21.set("name", "menuitem21");
										menu30.add(menuitem21);
										menuitem21.set("text", "Y");
										menuitem21.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
									}					// End initializations of menuitem21
								}					// End initializations of menu30
							}					// End initializations of menu27
						}					// End initializations of menu26
					}					// End initializations of menu25
					// Added to menu15 after menu25's whole subtree, so Z comes last.
					menuitem22 = new MenuItemShadow();
					{					// Start initializations of menuitem22
						menuitem22.set("name", "menuitem22");
						menu15.add(menuitem22);
						menuitem22.set("text", "Z");
						menuitem22.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menuitem22
				}					// End initializations of menu15
				// Created last, so Help is the final menu added to menubar1. The helpMenu
				// reference above already named it.
				menu2 = new MenuShadow();
				{					// Start initializations of menu2
					menu2.set("name", "menu2");
					menubar1.add(menu2);
					menu2.set("text", "Help");
					menu2.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					menu2.set("canTearOff", java.lang.Boolean.FALSE);
					// Beginning of menu2's child definitions
					menuitem2 = new MenuItemShadow();
					{					// Start initializations of menuitem2
						menuitem2.set("name", "menuitem2");
						menu2.add(menuitem2);
						menuitem2.set("text", "About");
						menuitem2.set("font", convert("java.awt.Font", "name=Dialog;style=plain;size=12"));
					}					// End initializations of menuitem2
				}					// End initializations of menu2
			}					// End initializations of menubar1
		}					// End initializations of frame2
		// End of frame2's child definitions
		dialog1 = new DialogShadow();
		{					// Start initializations of dialog1
			dialog1.set("name", "dialog1");
			add(dialog1);
			// Same location and layoutSize as frame2.
			dialog1.set("location", new java.awt.Point(307, 58));
			dialog1.set("title", "Decision Maker");
			dialog1.set("layoutSize", new Dimension(700, 500));
			// The owning frame is named by the string "frame2", which must match the "name" given
			// to frame2 above. The dialog shares frame2's location and layoutSize.
			dialog1.set("frame", new AMRef("frame2"));
			// Beginning of dialog1's child definitions
			gbpanel6 = new GBPanelShadow();
			{					// Start initializations of gbpanel6
				gbpanel6.set("name", "gbpanel6");
				dialog1.add(gbpanel6);
				int[] gbpanel6RowHeights = { 14, 14, 14 };
				gbpanel6.set("rowHeights", gbpanel6RowHeights);
				// Two columns. label2 and columnlist1 span both with width=2, and the two buttons
				// share the last row.
				int[] gbpanel6ColumnWidths = { 14, 14 };
				gbpanel6.set("columnWidths", gbpanel6ColumnWidths);
				double[] gbpanel6RowWeights = { 1.000000, 1.000000, 1.000000 };
				gbpanel6.set("rowWeights", gbpanel6RowWeights);
				double[] gbpanel6ColumnWeights = { 1.000000, 1.000000 };
				gbpanel6.set("columnWeights", gbpanel6ColumnWeights);
				// Beginning of gbpanel6's child definitions
				label2 = new LabelShadow();
				{					// Start initializations of label2
					label2.set("name", "label2");
					gbpanel6.add(label2);
					// width=2 stretches the question across both columns above the two buttons.
					label2.set("GBConstraints", new GBConstraints("x=0;y=0;width=2;fill=horizontal"));
					label2.set("text", "Purchase 200 Mhz Pentium Pro ?");
				}					// End initializations of label2
				columnlist1 = new ColumnListShadow();
				{					// Start initializations of columnlist1
					columnlist1.set("name", "columnlist1");
					gbpanel6.add(columnlist1);
					// Spans both columns in the middle row. No columns or items are set here.
					columnlist1.set("GBConstraints", new GBConstraints("x=0;y=1;width=2;fill=both"));
				}					// End initializations of columnlist1
				button4 = new ButtonShadow();
				{					// Start initializations of button4
					button4.set("name", "button4");
					gbpanel6.add(button4);
					button4.set("GBConstraints", new GBConstraints("x=0;y=2"));
					button4.set("text", "Ok");
				}					// End initializations of button4
				button5 = new ButtonShadow();
				{					// Start initializations of button5
					button5.set("name", "button5");
					gbpanel6.add(button5);
					button5.set("GBConstraints", new GBConstraints("x=1;y=2"));
					button5.set("text", "Cancel");
				}					// End initializations of button5
			}					// End initializations of gbpanel6
		}					// End initializations of dialog1
	}

	/**
	 * Looks up a converter by type name on every call and returns whatever it builds from the
	 * string, typed only as Object. Callers pass the result straight to set. The value strings
	 * follow the converter's own format, such as "name=...;style=...;size=..." for fonts.
	 */
	private Object convert(String type, String value) {
		return Converter.getConverter(type).convertFromString(value);
	}

}
