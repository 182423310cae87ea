/*
 * Builds an about dialog whose single inner panel fills the dialog and stacks two centered labels
 * above an Ok button.
 */
package belvolio.jws.visual.designer.awt;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.Panel;

import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.awt.RootDialog;
import belvolio.jws.visual.rt.awt.VJButton;

public class AboutDialog extends RootDialog {

    public AboutDialog (Frame rFrame) {
		super (rFrame, "Visual Java: About", false);

		init();
    }

	private void init () {
		Container inner = new Panel ();
		GBLayout gbl = new GBLayout ();
		GBConstraints gbc = new GBConstraints ();

		setLayout (gbl);

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		// add returns the panel it added, so its constraints are registered in the same call; the
		// weights and BOTH fill let the panel take the dialog's spare space.
		gbl.setConstraints (add (inner), gbc);

		GBLayout panel_gbl = new GBLayout ();
		GBConstraints panel_gbc = new GBConstraints ();

		inner.setLayout (panel_gbl);

		Label titleLabel = new Label ("Visual Java", Label.CENTER);
		Label copyrightLabel = new Label ("Copyright 1996 Placeholder Labs", Label.CENTER);
		VJButton okButton = new VJButton ("Ok");

		// REMAINDER ends the row after each component, giving one column.
		panel_gbc.gridwidth = GridBagConstraints.REMAINDER;
		panel_gbc.weighty = 1.0;
		panel_gbc.weightx = 1.0;

		panel_gbl.setConstraints (titleLabel, panel_gbc);
		inner.add (titleLabel);

		panel_gbl.setConstraints (copyrightLabel, panel_gbc);
		inner.add (copyrightLabel);

		// Set only after both labels are placed, so just the button is anchored to the bottom of
		// its cell.
		panel_gbc.anchor = GridBagConstraints.SOUTH;
		panel_gbl.setConstraints (okButton, panel_gbc);
		inner.add (okButton);
	}
}
