package belvolio.jws.visual.designer.base;

//
// Runs the UnsavedEditsHandler's popup in a thread by itself.
//

class UnsavedThread extends Thread {
    /**
     * Runs the unsaved-edits check for leaving (STOP) on its own thread, then hides the designer
     * whatever was chosen.
     */
    private UnsavedEditsHandler unsavedEditsHandler;
    private Designer designer;

    public UnsavedThread(UnsavedEditsHandler ueh, Designer designer) {
	super("Unsaved");
	unsavedEditsHandler = ueh;
	this.designer = designer;
    }

    public void run() {
	if (unsavedEditsHandler != null) {
	    unsavedEditsHandler.checkAction(DesignerCommand.STOP, null);
	}

	designer.hide();
    }
}
