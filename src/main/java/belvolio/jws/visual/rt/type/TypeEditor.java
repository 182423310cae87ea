package belvolio.jws.visual.rt.type;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Message;

/**
 * A group that edits one value. The value shown is the reset value; apply() builds a new value
 * from the controls (getApplyValue), keeps it as the reset value and hands it to the parent
 * editor (childApply), or, with no parent editor, posts an "apply" message to the parent group.
 * reset() shows the reset value again. Child editors are applied before their parent and reset
 * after it. Until the group is created nothing is shown; the value is kept and shown once the
 * group is created.
 */
public abstract class TypeEditor extends Group {
    protected boolean hasChanges;
    private Object resetValue;
    private boolean enabled = true;
    private TypeEditor parentEditor;
    private Vector childEditors = new Vector();

    public TypeEditor() {
        attributes.add( "enabled", "java.lang.Boolean", Boolean.TRUE, 0 );
    }

    protected abstract Object getApplyValue() throws ApplyException;

    protected abstract void resetFromValue( Object value );

    protected abstract void enableEditor( Boolean enabled );

    /**
     * True when this editor or any child editor has unapplied changes.
     */
    public boolean hasChanges() {
        if ( hasChanges ) {
            return true;
        }
        Enumeration e = childEditors.elements();
        while ( e.hasMoreElements() ) {
            if ( ( (TypeEditor)e.nextElement() ).hasChanges() ) {
                return true;
            }
        }
        return false;
    }

    public boolean apply() {
        if ( !hasChanges() ) {
            return true;
        }
        Enumeration e = getChildEditorList();
        while ( e.hasMoreElements() ) {
            TypeEditor child = (TypeEditor)e.nextElement();
            if ( child.hasChanges() && !child.apply() ) {
                return false;
            }
        }
        Object value;
        try {
            value = getApplyValue();
        } catch ( ApplyException ex ) {
            showError( ex.getMessage() );
            return false;
        }
        hasChanges = false;
        resetValue = value;
        if ( parentEditor != null ) {
            parentEditor.childApply( this, value );
        } else {
            postMessageToParent( new Message( this, "apply", value ) );
        }
        return true;
    }

    public void ok() {
        if ( apply() ) {
            hide();
        }
    }

    public void reset() {
        hasChanges = false;
        if ( !isCreated() ) {
            return;
        }
        resetFromValue( resetValue );
        Enumeration e = getChildEditorList();
        while ( e.hasMoreElements() ) {
            TypeEditor child = (TypeEditor)e.nextElement();
            if ( !enabled || !shouldEnableChild( child, resetValue ) ) {
                child.enable( false );
                child.setValue( null );
            } else {
                child.enable( true );
                resetChildFromValue( child, resetValue );
            }
        }
    }

    public void cancel() {
        reset();
        hide();
    }

    public void setValue( Object value ) {
        resetValue = value;
        reset();
    }

    protected void setResetValue( Object value ) {
        resetValue = value;
    }

    protected Object getResetValue() {
        return resetValue;
    }

    /**
     * Shows the kept value (and a disabled state) once the controls exist.
     */
    public void create() {
        boolean wasCreated = isCreated();
        super.create();
        if ( !wasCreated && isCreated() ) {
            if ( !enabled ) {
                enableEditor( Boolean.FALSE );
            }
            reset();
        }
    }

    /**
     * Shows the kept value again each time the editor is shown: what it lists (the names in the
     * design, for one) may have changed while it was hidden.
     */
    protected void showGroup() {
        reset();
    }

    /**
     * Makes this editor the child's parent editor. An editor has one parent: adding it here takes
     * it from an earlier parent, and adding it twice does not list it twice.
     */
    protected void addChildEditor( TypeEditor child ) {
        if ( child.parentEditor != null && child.parentEditor != this ) {
            child.parentEditor.childEditors.removeElement( child );
        }
        child.parentEditor = this;
        if ( !childEditors.contains( child ) ) {
            childEditors.addElement( child );
        }
    }

    /**
     * The child editors in the order added, as a snapshot.
     */
    protected Enumeration getChildEditorList() {
        return ( (Vector)childEditors.clone() ).elements();
    }

    protected void childApply( TypeEditor child, Object value ) {
    }

    protected boolean shouldEnableChild( TypeEditor child, Object value ) {
        return true;
    }

    protected void resetChildFromValue( TypeEditor child, Object value ) {
        child.setValue( value );
    }

    public void enable( boolean on ) {
        enabled = on;
        if ( isCreated() ) {
            enableEditor( new Boolean( on ) );
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected Object getOnGroup( String name ) {
        if ( name.equals( "enabled" ) ) {
            return new Boolean( enabled );
        }
        return super.getOnGroup( name );
    }

    protected void setOnGroup( String name, Object value ) {
        if ( name.equals( "enabled" ) ) {
            enable( ( (Boolean)value ).booleanValue() );
        }
        super.setOnGroup( name, value );
    }

    /**
     * Sets "enabled" on every manager below container that has that attribute.
     */
    protected void recurseEnable( AttributeManager container, Boolean on ) {
        if ( container instanceof AMContainer ) {
            Enumeration e = ( (AMContainer)container ).getChildList();
            while ( e.hasMoreElements() ) {
                AttributeManager am = (AttributeManager)e.nextElement();
                if ( am.hasAttribute( "enabled" ) ) {
                    am.set( "enabled", on );
                }
                recurseEnable( am, on );
            }
        }
    }

    /**
     * The base keeps no title.
     */
    public void setTitle( String className, String itemName ) {
    }

    /**
     * The label of a Slot's editor button; null means "Edit <attribute>...".
     */
    public String editorButtonName() {
        return null;
    }

    /**
     * Shows the message in a small window with an OK button.
     */
    protected void showError( String message ) {
        Frame owner = getTopLevel();
        Dialog d = new Dialog( owner != null ? owner : new Frame(), "Error", false ) {
            public boolean handleEvent( Event evt ) {
                if ( evt.id == Event.ACTION_EVENT || evt.id == Event.WINDOW_DESTROY ) {
                    dispose();
                    return true;
                }
                return super.handleEvent( evt );
            }
        };
        d.add( "Center", new Label( message ) );
        d.add( "South", new Button( "OK" ) );
        d.pack();
        d.show();
    }
}
