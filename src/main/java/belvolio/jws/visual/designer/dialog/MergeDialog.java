/*
 * Lets the user resolve name clashes before an imported root is merged into the designer's loaded
 * root, stepping through the conflicting attribute managers one at a time and optionally
 * collecting a new name for each. problemList, renameList (same length, null meaning keep the
 * name) and problemNumber are the shared state; reset builds them when a live group is shown.
 * Back, Next, Return and Proceed each first run applyRenameField on the current entry. Proceed
 * writes the collected names into the managers and sends a Merge message carrying the imported
 * root to the parent.
 */
package belvolio.jws.visual.designer.dialog;

import java.awt.Event;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.StatusBar;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

public class MergeDialog extends Group {

	public MergeDialog() {
		// Both attributes default to null and are read by reset, so the caller sets them before
		// showing the dialog; the type string is the JVM array descriptor for AttributeManager[].
		attributes.add("importApplication",
					"belvolio.jws.visual.rt.base.Root",
					null);
		attributes.add("problemList",
					"[Lbelvolio.jws.visual.rt.base.AttributeManager;",
					null);
		addDialogAttributes();
	}

	public Root initRoot() {
		gui = new MergeDialogRoot(this);
		addAttributeForward( gui.getMainChild() );
		return gui;
	}

	private void setProblemNumber( int problemNumber ) {
		// Wraps around: with 3 problems, -1 becomes 2 and 3 becomes 0; the label then shows the
		// 1-based number.
		if( problemNumber < 0 ) problemNumber = (problemList.length - 1);
		else if( problemNumber >= problemList.length ) problemNumber = 0;
		this.problemNumber = problemNumber;
		gui.numberLabel.set("text", "#"+(this.problemNumber+1));
		gui.nameLabel.set("text", (String)(problemList[this.problemNumber].get("name")) );
		if( renameList[this.problemNumber] != null ) {
			gui.renameCheck.set("state", Boolean.TRUE );
			gui.renameField.set("text", renameList[this.problemNumber] );
		} else {
			gui.autoCheck.set("state", Boolean.TRUE );
			gui.renameField.set("text", "" );
		}
	}

	private int getProblemNumber() {
		return problemNumber;
	}

	private boolean applyRenameField() {
		int  problemNumber = getProblemNumber();
		// A name is recorded only when the rename box is checked and the text is non-empty;
		// otherwise the entry reverts to null.
		if( ((Boolean)(gui.renameCheck.get("state"))).booleanValue() &&
	    	    (((String)(gui.renameField.get("text"))).length()) > 0 ) {
			renameList[problemNumber] = (String)(gui.renameField.get("text"));
		} else {
			renameList[problemNumber] = null;
		}
		// The name must be valid, unused in both the loaded and the imported root, and not given
		// to any other entry; on failure it stays stored and the status bar says why.
		if( renameList[problemNumber] != null ) {
			if( !DesignerAccess.isValidName( renameList[problemNumber]) ) {
				setStatusBar("\""+renameList[problemNumber]+
					     "\" is not a valid name, pick another.");
				return false;
			} else if( !DesignerAccess.isUniqueName(application, renameList[problemNumber]) ||
				   !DesignerAccess.isUniqueName(importApplication, renameList[problemNumber])) {
				setStatusBar("\""+renameList[problemNumber]+
					     "\" is not unique, pick another.");
				return false;
			}
			for( int i = 0; i < renameList.length; i++ ) {
				if( (i != problemNumber) && (renameList[i] != null) &&
				    (renameList[i].equals( renameList[problemNumber]) ) ) {
					setStatusBar("\""+renameList[problemNumber]+
					     "\" has already been assigned to #"+(i+1));
					return false;
				}
			}
		}
		return true;
	}

	private void reset() {
		application = VJUtil.getDesigner(this).getLoadedRoot();
		problemList = (AttributeManager[])(get("problemList"));
		importApplication = (Root)(get("importApplication"));
		// All entries start null, so every problem opens with the automatic choice.
		renameList = new String[ problemList.length ];
		setProblemNumber(0);
		gui.conflictLabel.set("text", "There are "+(problemList.length)+
					   " names in conflict.");
	}

	private boolean proceed() {
		for( int i = 0; i < problemList.length; i++ ) {
			if( renameList[i] != null ) {
				problemList[i].set("name", renameList[i] );
			}
		}
		postMessageToParent( new Message(this, "Merge", importApplication) );
		return true;
	}

	public void showGroup() {
		initialize();
		if ( isLive() ) {
			reset();
		}
		gui.help.set( "visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));
		super.showGroup();
	}

	private void setStatusBar( String text ) {
		((StatusBar)(gui.statusBar.getBody())).setText(text);
	}

	public boolean action(Message mess, Event evt, Object arg) {
		if( mess.target == gui.proceedButton ) {
			if( applyRenameField() && proceed() ) {
				set("visible", Boolean.FALSE);
			}
			return true;
		} else if( mess.target == gui.cancelButton ) {
			set("visible", Boolean.FALSE);
			return true;
		} else if( mess.target == gui.backButton ) {
			if( applyRenameField() ) setProblemNumber(getProblemNumber()-1);
			return true;
		} else if( mess.target == gui.nextButton ) {
			if( applyRenameField() ) setProblemNumber(getProblemNumber()+1);
			return true;
		} else if( mess.target == gui.help ) {
			VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.dialog.MergeDialog");
			return true;
		}
		return true;

	}


	public boolean keyDown(Message mess, Event evt, int key) {
		// Typing in the field selects renaming; Return validates and moves on to the next entry.
		// Returning false leaves the key unconsumed, so the field still receives it.
		if( mess.target == gui.renameField ) {
			gui.renameCheck.set("state", Boolean.TRUE );
			if( (key == RETURN_KEY) && applyRenameField() ) {
				setProblemNumber(getProblemNumber()+1);
			}
		}
		return false;
	}



	private AttributeManager []problemList;
	private String [] renameList;
	private Root application;
	private Root importApplication;
	private int problemNumber;
	private MergeDialogRoot gui;
	private static final int RETURN_KEY = 10;
}
