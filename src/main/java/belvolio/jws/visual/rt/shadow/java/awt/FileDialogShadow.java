package belvolio.jws.visual.rt.shadow.java.awt;

import java.awt.FileDialog;

import belvolio.jws.visual.rt.type.ModeEnum;

/**
 * A file dialog. It shows only through show(), which returns once the user has chosen; "directory"
 * and "file" then give the choice ("file" is null when cancelled).
 */
public class FileDialogShadow extends DialogShadow {

    public FileDialogShadow() {
	attributes.add("mode", "belvolio.jws.visual.rt.type.ModeEnum", new ModeEnum(), 0);
	attributes.add("directory", "java.lang.String", null, 32);
	attributes.add("file", "java.lang.String", null, 32);
	// Not shown when created: only show() opens it.
	attributes.add("visible", "java.lang.Boolean", Boolean.FALSE, 32);
    }

    public void createBody() {
	body = new FileDialog(getFrame(), (String)get("title"),
			      ((ModeEnum)get("mode")).intValue());
    }

    protected void setOnBody(String key, Object value) {
	FileDialog fd = (FileDialog)body;

	if (key.equals("mode"))
	    fd.setMode(((ModeEnum)value).intValue());
	else if (key.equals("directory"))
	    fd.setDirectory((String)value);
	else if (key.equals("file"))
	    fd.setFile((String)value);
	else
	    super.setOnBody(key, value);
    }

    protected Object getOnBody(String key) {
	if (key.equals("directory"))
	    return ((FileDialog)body).getDirectory();
	if (key.equals("file"))
	    return ((FileDialog)body).getFile();
	return super.getOnBody(key);
    }
}
