/*
 * Edits a java.awt.Font value through the form that FontEditorRoot builds, keeping a name, style
 * and point-size text field in step with a choice list beside each one. resetFromValue pushes a
 * Font into the fields, the choices and the preview label. getApplyValue reads the three fields
 * back and validates them into a new Font. Picks and button presses arrive through action, which
 * copies a picked item into its field and redraws the preview. keyDown marks the editor changed
 * and applies on Enter.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Event;
import java.awt.Font;
import java.awt.Toolkit;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.ApplyException;
import belvolio.jws.visual.rt.type.TypeEditor;

public class FontEditor extends TypeEditor
{
    private FontEditorRoot gui;
    /**
     * Set by the default button and cleared by the next getApplyValue, so only one read returns
     * null and later reads use the fields again.
     */
    private boolean useNULL;

    private static final int RETURN_KEY = Event.ENTER;

    public FontEditor()
    {
        addFrameAttributes();
    }

    protected Root initRoot()
    {
        gui = new FontEditorRoot(this);
        addAttributeForward(gui.getMainChild());
        // Overwrites the form's initial name item with the font names the AWT toolkit reports.
        gui.nameChoice.set("items", Toolkit.getDefaultToolkit().getFontList());
        gui.help.set("visible", new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));
        return gui;
    }

    public Object getApplyValue() throws ApplyException
    {
        // the "default font" button asks for a null value once
        if (useNULL)
        {
            useNULL = false;
            return null;
        }

        String		name	= (String) gui.nameText.get("text");
        String		style	= (String) gui.styleText.get("text");
        String		size	= (String) gui.pointsizeText.get("text");

        // Matching is exact and case-sensitive, so "Bold" or " bold" gives -1 and is rejected
        // below.
        int s = stringToConstant(style);

        if (s == -1)
        {
            throw new ApplyException("Invalid font style: " + style);
        }

        int sz;
        try
        {
            sz = Integer.parseInt(size);
        }
        catch (NumberFormatException e)
        {
            throw new ApplyException("Badly formatted font size: " + size);
        }
        // Sizes from 1 to 256 are accepted: "12" passes, while "0" or "300" are rejected here and
        // "12.5" already failed to parse above.
        if (sz <= 0 || sz > 256)
        {
            throw new ApplyException("Invalid font size: " + sz);
        }

        return new Font(name, s, sz);
    }

    protected void resetFromValue(Object value)
    {
        Font f = (Font) value;

        if (f == null)
        {
            // fall back to the frame's font, then to a plain dialog font
            f = (Font) gui.frame.get("font");
            if (f == null)
            {
                f = new Font("Dialog", Font.PLAIN, 12);
            }
        }

        String		name	= f.getName();
        String		style	= constantToString(f.getStyle());

        String		size 	= Integer.toString(f.getSize());

        gui.nameText.set("text", name);
        gui.styleText.set("text", style);
        gui.pointsizeText.set("text", size);

        gui.nameChoice.set("selectedItem", name);
        gui.styleChoice.set("selectedItem", style);
        gui.pointsizeChoice.set("selectedItem", size);

        gui.sampleTextLabel.set("font", f);
    }

    protected void enableEditor(Boolean state)
    {
        // Only the control panel and Ok, Apply and Reset follow state; Cancel and Help keep their
        // current setting.
        recurseEnable(gui.controlPanel, state);

        // enable/disable ok/apply/reset
        gui.ok.set("enabled", state);
        gui.apply.set("enabled", state);
        gui.reset.set("enabled", state);
    }

    /**
     * Inverse of stringToConstant: the three style names the style choice lists, and "bolditalic"
     * as the font converter writes it.
     */
    private String constantToString(int f)
    {
        switch (f)
        {
        case Font.PLAIN:
            return "plain";
        case Font.BOLD:
            return "bold";
        case Font.ITALIC:
            return "italic";
        case Font.BOLD | Font.ITALIC:
            return "bolditalic";
        default:
            // A style outside these four combinations ends with an Error instead of an
            // ApplyException.
            throw new Error("Bad font constant: " + f);
        }
    }

    private int stringToConstant(String s)
    {
        if (s.equals("plain"))
        {
            return Font.PLAIN;
        }
        if (s.equals("bold"))
        {
            return Font.BOLD;
        }
        if (s.equals("italic"))
        {
            return Font.ITALIC;
        }
        if (s.equals("bolditalic"))
        {
            return Font.BOLD | Font.ITALIC;
        }
        return -1;
    }

    /**
     * Dispatches on the component that raised the message; false means the event was not handled
     * here.
     */
    public boolean action(Message orig, Event evt, Object arg)
    {
        if (orig.target == gui.ok)
        {
            ok();
        }
        else if (orig.target == gui.apply)
        {
            apply();
        }
        else if (orig.target == gui.reset)
        {
            reset();
        }
        else if (orig.target == gui.cancel)
        {
            cancel();
        }
        else if (orig.target == gui.help)
        {
            VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.edit.FontEditor");
        }
        else if (orig.target == gui.defaultButton)
        {
            // The flag is set before apply so that the applied value is null rather than a font
            // read from the fields.
            useNULL = true;
            hasChanges = true;
            apply();
        }
        else if (orig.target == gui.nameChoice)
        {
            hasChanges = true;
            // evt.arg holds the picked item, and it is copied into the field because getApplyValue
            // reads only the text fields.
            gui.nameText.set("text", evt.arg);
            updateFontDisplay();
        }
        else if (orig.target == gui.styleChoice)
        {
            hasChanges = true;
            gui.styleText.set("text", evt.arg);
            updateFontDisplay();
        }
        else if (orig.target == gui.pointsizeChoice)
        {
            hasChanges = true;
            gui.pointsizeText.set("text", evt.arg);
            updateFontDisplay();
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * Uses getApplyValue for validation; a bad field shows an error message and leaves the preview
     * as it was.
     */
    private void updateFontDisplay()
    {
        // dynamically update font display label
        try
        {
            Font f = (Font) getApplyValue();
            gui.sampleTextLabel.set("font", f);
        }
        catch (ApplyException e)
        {
            showError(e.getMessage());
        }
    }

    public boolean keyDown(Message msg, Event evt, int key)
    {
        // Every key press counts as a change, and only Enter also applies.
        hasChanges = true;
        if (key == RETURN_KEY)
        {
            apply();
        }
        return true;
    }
}
