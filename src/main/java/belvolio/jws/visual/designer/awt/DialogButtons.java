/*
 * Puts Ok, Apply, Reset and Cancel buttons side by side in row 0, columns 0 to 3, reusing one
 * constraints object and changing only gridx between buttons.
 */
package belvolio.jws.visual.designer.awt;

import java.awt.Panel;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.awt.VJButton;

public class DialogButtons extends Panel {

	public DialogButtons () {
		GBLayout gbl = new GBLayout ();
		GBConstraints gbc = new GBConstraints ();

		setLayout (gbl);
		
		VJButton ok = new VJButton ("Ok");
		VJButton apply = new VJButton ("Apply");
		VJButton reset = new VJButton ("Reset");
		VJButton cancel = new VJButton ("Cancel");
		
		// ipadx widens each button slightly; zero weights keep the buttons from taking spare
		// space.
		gbc.ipadx = 2;
		
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		
		gbc.gridwidth = 1;
		gbc.gridheight = 1;

		gbc.gridy = 0;
		gbc.gridx = 0;

		gbl.setConstraints (add (ok), gbc);
		
		gbc.gridx = 1;

		gbl.setConstraints (add (apply), gbc);

		gbc.gridx = 2;

		gbl.setConstraints (add (reset), gbc);

		gbc.gridx = 3;

		gbl.setConstraints (add (cancel), gbc);
	}
}
