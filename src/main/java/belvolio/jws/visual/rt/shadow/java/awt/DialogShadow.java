package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.Frame;

import belvolio.jws.visual.rt.awt.RootDialog;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.rt.type.AMRef;

/**
 * A dialog. A modal one blocks in show() and set("visible", TRUE) until it is closed.
 */
public class DialogShadow extends WindowShadow {

    public DialogShadow() {
	// AWT fixes the owner and the modality when the body is built.
	attributes.add("modal", "java.lang.Boolean", Boolean.FALSE, 0x40);
	attributes.add("frame", "belvolio.jws.visual.rt.type.AMRef", null, 0x40);
    }

    public void createBody() {
	body = registeredBody(DesignerAccess.getDialogClass());
	if (body == null)
	    body = new RootDialog(getFrame(), (String)get("title"),
				  Boolean.TRUE.equals(get("modal")));
    }

    /**
     * The owner frame: the body of the frame that "frame" names. The name is looked up in this
     * shadow's Root, then in the Roots of the groups around it (a dialog group names a frame of
     * the Root it sits in). null when there is none.
     */
    public Frame getFrame() {
	AMRef ref = (AMRef)get("frame");
	Root root = getRoot();

	while (ref != null && root != null) {
	    AttributeManager am = root.resolve(ref.getName());
	    if (am instanceof Group)
		am = DesignerAccess.getContainer((Group)am);
	    if (am instanceof Shadow && ((Shadow)am).getBody() instanceof Frame)
		return (Frame)((Shadow)am).getBody();
	    Group g = root.getGroup();
	    root = (g == null) ? null : g.getRoot();
	}
	return null;
    }
}
