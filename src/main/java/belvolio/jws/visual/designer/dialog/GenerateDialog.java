/*
 * Dialog group that edits the code-generation settings stored as attributes on the designer's
 * loaded root. reset copies those attributes into the form, and apply writes them back through
 * checkAndApply, which sets only values that differ from what the root holds. lastClassName
 * records the class name last read or applied, so apply validates and writes generateClass only
 * when the name has changed. action routes button messages to apply, reset, hiding the dialog, or
 * posting a "Generate" message to the parent, and keyUp rebuilds the derived file names while the
 * class name is typed.
 */
package belvolio.jws.visual.designer.dialog;

import java.awt.Event;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.gen.GenCode;
import belvolio.jws.visual.rt.awt.StatusBar;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

public class 
GenerateDialog extends Group 
{
    /**
     * Null until initRoot runs; reset returns early and setGroupGenerationFlag skips the form
     * while it is null.
     */
    private GenerateDialogRoot 		gui;
    /**
     * Filled in by setOnGroup when the "generator" attribute is set; supplies the default class
     * name and the overwrite checks.
     */
    private GenCode 				generator;
    private String 					lastClassName;
    private static final int 		RETURN_KEY = 10;

    public GenerateDialog()
    {
		super();
		// Registers the "generator" attribute with the GenCode type name and a null default; its
		// value reaches the field through setOnGroup.
		attributes.add("generator", "belvolio.jws.visual.gen.GenCode", 
				       null);
		addDialogAttributes();
    }
    
    public Root initRoot()
    {
		gui= new GenerateDialogRoot(this);
		addAttributeForward(gui.getMainChild());
		return gui;
    }
    
    public void showGroup()
    {
    	// initialize must run first so the form exists; otherwise reset would return without
    	// filling anything.
    	initialize();
		reset();
		super.showGroup();
    }
    
    /**
     * Fills the read-only file-name fields from the class name plus each suffix attribute of the
     * root, e.g. class "Foo" with a GUI suffix of "Root" gives "FooRoot.java"; the HTML name takes
     * no suffix ("Foo.html"). A null or empty name falls back to the generator's default class
     * name.
     */
    private void resetClassNames(String className)
    {
		if (className == null || className.length() == 0)
		    className= generator.getDefaultClassName();
		AttributeManager root= VJUtil.getDesigner(this).getLoadedRoot();
		
		gui.rootField.set("text", className + 
				  (String)root.get("suffixForGUIClass") + ".java");
		gui.opsField.set("text", className + 
				 (String)root.get("suffixForOpsClass") + ".java");
		gui.mainField.set("text", className + 
				  (String)root.get("suffixForMainClass") + ".java");
		gui.groupField.set("text", className +
				   (String)root.get("suffixForGroupClass") + ".java");
		gui.htmlField.set("text", className + ".html");
    }
    
    /**
     * Null-safe inequality: true when exactly one side is null or both are non-null and differ;
     * two nulls count as unchanged.
     */
    private boolean hasClassNameChanged(String className)
    {
		if ((lastClassName != null && className == null) ||
		    (lastClassName == null && className != null) ||
		    (lastClassName != null && !lastClassName.equals(className)))
		    return true;
		else
		    return false;
    }
    
    private boolean validateClassName(String className)
    {
		// Null or empty is accepted because it stands for the default class name; any other text
		// must pass GenCode's check, or the status bar names the rejected text.
		boolean valid= (className == null || className.length() == 0 || 
				GenCode.isValidClassName(className));
		if (!valid)
		    setStatusBar("\"" + className + "\" is not a legal class name.");
		return valid;
    }

    private void checkAndApply(String attr, Object newVal)
    {
		AttributeManager root= VJUtil.getDesigner(this).getLoadedRoot();
		Object oldVal= root.get(attr);
		// Null-safe comparison, so null to null is skipped while a non-null old value replaced by
		// null is still written.
		if ((oldVal == null && newVal != null) || 
		    (oldVal != null && !oldVal.equals(newVal)))
			root.set(attr, newVal);
    }

    private void applyClassName(String className)
    {
		lastClassName= className;
		checkAndApply("generateClass", className);
    }
    
    /**
     * Writes every setting back even when the class name turns out to be invalid; only the class
     * name is held back, and the false return tells action to keep the dialog open and not
     * generate.
     */
    public boolean apply()
    {		
		String dir;
		// A checked same-directory box stores a null directory, the same mapping reset reads back;
		// otherwise empty text becomes ".".
		if ((Boolean)gui.sameDirCheck.get("state"))
		    dir= null;
		else
		    {
				dir= (String)gui.directoryField.get("text");
				if (dir != null && dir.length() == 0)
				    dir= ".";
		    }
		checkAndApply("generateDirectory", dir);

		checkAndApply("showGenerateConsole", (Boolean)gui.showConsoleCheck.get("state"));

		String pkg= (String)gui.packageField.get("text");
		if (pkg != null && pkg.length() == 0)
		    pkg= null;
		checkAndApply("generatePackage", pkg);

		checkAndApply("willGenerateGUI", (Boolean)gui.guiCheck.get("state"));
		checkAndApply("willGenerateMain", (Boolean)gui.mainCheck.get("state"));
		checkAndApply("willGenerateGroup", 
				      (Boolean)gui.groupCheck.get("state"));
		checkAndApply("willGenerateHTML", (Boolean)gui.htmlCheck.get("state"));
		boolean success= true;
		String className= (String)gui.classField.get("text");
		// Empty text becomes null so the comparison with lastClassName matches the null that reset
		// may store.
		if (className != null && className.length() == 0)
		    className= null;
		if (hasClassNameChanged(className))
		{
		    success= validateClassName(className);
		    if (success)
				applyClassName(className);
		}
		return success;
    }

    public void reset()
    {
		// Nothing to fill before initRoot has built the form.
		if (gui == null) return;
		AttributeManager root= VJUtil.getDesigner(this).getLoadedRoot();
		String dir= (String)root.get("generateDirectory");
		boolean sameDirChecked= false;
		if (dir == null)
		{
		    gui.directoryField.set("text", "");
		    sameDirChecked= true;
		}
		else
		    gui.directoryField.set("text", dir);
		gui.sameDirCheck.set("state", new Boolean(sameDirChecked));
		// The two directory boxes are always set to opposite states from the single null test.
		gui.pkgDirCheck.set("state", new Boolean(!sameDirChecked));
		gui.showConsoleCheck.set("state", root.get("showGenerateConsole"));
		gui.packageField.set("text", (String)root.get("generatePackage"));
		gui.guiCheck.set("state", (Boolean)root.get("willGenerateGUI"));
		gui.mainCheck.set("state", (Boolean)root.get("willGenerateMain"));
		gui.groupCheck.set("state", (Boolean)root.get("willGenerateGroup"));
		gui.htmlCheck.set("state", (Boolean)root.get("willGenerateHTML"));
		String className= (String)root.get("generateClass");
		gui.classField.set("text", className);
		resetClassNames(className);
		// Syncing here means an apply with no edit to the class name skips validation and leaves
		// generateClass untouched.
		lastClassName= className;
    }

    protected void setOnGroup(String name, Object value)
    {	
		if (name.equals("generator"))
		    generator= (GenCode)value;
		// The generator value is captured here but still passed on to the base class.
		super.setOnGroup(name, value);
    }
    
    private void setStatusBar(String message)
    {
    	((StatusBar)gui.statusBar.getBody()).setText(message);
    }
    
    /**
     * Updates the root attribute at once and, when the form exists, mirrors the flag into its
     * checkbox so the two stay in step.
     */
    public void setGroupGenerationFlag(boolean value)
    {
		Boolean val= new Boolean(value);
		checkAndApply("willGenerateGroup", val);
		if (gui != null)
		    gui.groupCheck.set("state", val);
    }
    
    public boolean action(Message msg, Event evt, Object arg)
    {
		if (msg.target == gui.ok)
		{
		    // The dialog hides only when apply succeeds, leaving an invalid class name on screen
		    // with its status message.
		    if (apply())
		    	set("visible", Boolean.FALSE);
		}
		else if (msg.target == gui.apply)
		    apply();
		else if (msg.target == gui.generate)
		{
		    if (apply())
		    	postMessageToParent(new Message(this, "Generate", null));
		}
		else if (msg.target == gui.reset)
		    reset();
		else if (msg.target == gui.cancel)
		{
		    // Discards any unapplied edits by reloading the root's values before hiding.
		    reset();
		    set("visible", Boolean.FALSE);
		}
		else if (msg.target == gui.groupCheck)
		{
		    Boolean val= (Boolean)gui.groupCheck.get("state");
		    String className= (String)gui.classField.get("text");
		    if (className == null || className.length() == 0)
			className= generator.getDefaultClassName();
		    // Checking the box when the group file already exists unchecks it again and shows the
		    // warning with that file name; overwriteGroup re-checks it, cancelOverwrite leaves it
		    // unchecked.
		    if (val && generator.wouldOverwriteGroup(className))
		    {
				gui.groupCheck.set("state", Boolean.FALSE);
				gui.overwriteMessage.set("text", 
							 "\"" + 
							 generator.getGroupFilename(className) +
							 "\" already exists.");
				gui.overwriteWarning.set("visible",Boolean.TRUE);
		    }
		}
		else if (msg.target == gui.overwriteGroup)
		{
			gui.groupCheck.set("state", Boolean.TRUE);
			gui.overwriteWarning.set("visible",Boolean.FALSE);
		}
		else if (msg.target == gui.cancelOverwrite)
			gui.overwriteWarning.set("visible",Boolean.FALSE);
		// Every message is reported as handled, whatever its target.
		return true;
    }
    
    /**
     * Refreshes the file names while the class field is typed in (on key release, once the field
     * holds the new text); returns false, leaving the key unhandled.
     */
    public boolean keyUp(Message msg, Event evt, int key)
    {
    	if (evt.target == gui.classField.getBody())
    		resetClassNames((String)gui.classField.get("text"));
		return false;
    }
}
