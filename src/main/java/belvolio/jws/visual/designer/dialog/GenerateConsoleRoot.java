/*
 * Builds, in its constructor, a fixed tree of shadow components for a code-generation console: a
 * 700x500 dialog holding a grid-bag panel with a text area on top, a label bar below it, and a
 * nested one-row panel of four buttons. Each shadow is created, named and attached to its parent
 * with add, and only then given its layout constraints and other properties through string-keyed
 * set calls. The public fields keep references to the shadows so other code can reach them after
 * construction.
 */
package belvolio.jws.visual.designer.dialog;

import java.awt.Dimension;
import java.awt.Point;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.GBPanelShadow;
import belvolio.jws.visual.rt.shadow.LabelBarShadow;
import belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow;
import belvolio.jws.visual.rt.shadow.java.awt.DialogShadow;
import belvolio.jws.visual.rt.shadow.java.awt.TextAreaShadow;
import belvolio.jws.visual.rt.type.Converter;

public class GenerateConsoleRoot extends Root 
{
	
	public ButtonShadow consoleClear;
	public ButtonShadow consoleClose;
	public ButtonShadow consoleGenerate;
	public ButtonShadow consoleOptions;
	public TextAreaShadow consoleText;
	public GBPanelShadow gbpanel6;
	public GBPanelShadow gbpanel7;
	public DialogShadow generateConsole;
	public LabelBarShadow labelbar6;
	public Root root1;
	
	public GenerateConsoleRoot (Group grp) 
	{
		// Links this root to its owning group before any shadow is added to it.
		setGroup (grp);

		
		{ // anonymous scope
		
			generateConsole = new DialogShadow();
			generateConsole.set ("name","generateConsole");

			// The dialog becomes this root's top-level child; its title, size and location are set
			// after it is attached.
			add(generateConsole);

			generateConsole.set ("title","Visual Java: Code Generation Console");
			generateConsole.set ("layoutSize",new Dimension(700,500));
			generateConsole.set ("layoutLocation",new Point(325, 126));

			
			{ // anonymous scope
			
				gbpanel6 = new GBPanelShadow();
				gbpanel6.set ("name","gbpanel6");

				generateConsole.add(gbpanel6);
				{
					// Three rows, one per child below: text area, label bar, button panel.
					int [] tmpInt = {14,14,14};
					gbpanel6.set ("rowHeights",tmpInt);
				}
				gbpanel6.set ("GBConstraints",new GBConstraints("x=0;y=0;fill=both"));
				{
					int [] tmpInt = {14};
					gbpanel6.set ("columnWidths",tmpInt);
				}
				{
					// Only row 0 has weight, so on resize the text area takes all extra height
					// while the label bar and button rows keep their own height.
					double [] tmpDoubles = {1,0,0};
					gbpanel6.set ("rowWeights",tmpDoubles);
				}
				{
					// The single column has weight 1, so every child can use the full width.
					double [] tmpDoubles = {1};
					gbpanel6.set ("columnWeights",tmpDoubles);
				}

				
				{ // anonymous scope
				
					consoleText = new TextAreaShadow();
					consoleText.set ("name","consoleText");

					gbpanel6.add(consoleText);

					// With fill=both in the one weighted row and column, the text area stretches
					// in both directions as the dialog grows.
					consoleText.set ("GBConstraints",new GBConstraints("x=0;y=0;fill=both"));
					// The 8 rows by 70 columns set the text area's preferred size, not a limit on
					// its content.
					consoleText.set ("numRows", new Integer (8));
					consoleText.set ("numColumns", new Integer (70));
				}

				
				{ // anonymous scope
				
					labelbar6 = new LabelBarShadow();
					labelbar6.set ("name","labelbar6");

					gbpanel6.add(labelbar6);

					// Fills horizontally only, so the label bar spans the width but keeps its own
					// height.
					labelbar6.set ("GBConstraints",new GBConstraints("x=0;y=1;fill=horizontal"));
				}

				
				{ // anonymous scope
				
					gbpanel7 = new GBPanelShadow();
					gbpanel7.set ("name","gbpanel7");

					gbpanel6.add(gbpanel7);
					{
						int [] tmpInt = {14};
						gbpanel7.set ("rowHeights",tmpInt);
					}
					gbpanel7.set ("GBConstraints",new GBConstraints("x=0;y=2;fill=both"));
					{
						// Four columns, one per button; all weights are 0, so the buttons keep
						// their preferred widths.
						int [] tmpInt = {14,14,14,14};
						gbpanel7.set ("columnWidths",tmpInt);
					}
					{
						double [] tmpDoubles = {0};
						gbpanel7.set ("rowWeights",tmpDoubles);
					}
					{
						double [] tmpDoubles = {0,0,0,0};
						gbpanel7.set ("columnWeights",tmpDoubles);
					}

					
					{ // anonymous scope
					
						consoleClose = new ButtonShadow();
						consoleClose.set ("name","consoleClose");

						gbpanel7.add(consoleClose);

						// Grid x, not the order of add calls, sets the left-to-right order:
						// Generate (0), Options (1), Clear (2), Close (3).
						consoleClose.set ("GBConstraints",new GBConstraints("x=3;y=0"));
						consoleClose.set ("text","Close");
					}

					
					{ // anonymous scope
					
						consoleGenerate = new ButtonShadow();
						consoleGenerate.set ("name","consoleGenerate");

						gbpanel7.add(consoleGenerate);

						consoleGenerate.set ("GBConstraints",new GBConstraints("x=0;y=0"));
						consoleGenerate.set ("text","Generate");
					}

					
					{ // anonymous scope
					
						consoleOptions = new ButtonShadow();
						consoleOptions.set ("name","consoleOptions");

						gbpanel7.add(consoleOptions);

						consoleOptions.set ("GBConstraints",new GBConstraints("x=1;y=0"));
						consoleOptions.set ("text","Options...");
					}

					
					{ // anonymous scope
					
						consoleClear = new ButtonShadow();
						consoleClear.set ("name","consoleClear");

						gbpanel7.add(consoleClear);

						consoleClear.set ("GBConstraints",new GBConstraints("x=2;y=0"));
						consoleClear.set ("text","Clear");
					}

				}

			}

		}

	}

	/** Convert a string to the object it represents using the named
	 * property converter.
	 */
	private Object convert (String converter, String string) 
	{
		// Looks the converter up by name and returns whatever its convertFromString produces.
		return Converter.getConverter(converter).convertFromString(string);
	}
}
