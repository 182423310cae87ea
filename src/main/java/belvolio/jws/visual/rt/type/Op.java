package belvolio.jws.visual.rt.type;

import java.awt.Event;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/**
 * One operation: a filter choosing messages and the action to take on them. The root, given at
 * run time, resolves the names of targets; the name GROUP stands for the root's group.
 */
public class Op implements Cloneable {
    public String name;
    public OpFilter filter;
    public OpAction action;
    private Root root;

    public Op() {
    }

    public Op( Root root ) {
        this.root = root;
    }

    /**
     * Filter and action are cloned too, so that editing the copy leaves this Op alone.
     */
    public Object clone() {
        Op op;
        try {
            op = (Op)super.clone();
        } catch ( CloneNotSupportedException e ) {
            throw new InternalError(); // can't happen
        }
        if ( filter != null ) {
            op.filter = (OpFilter)filter.clone();
        }
        if ( action != null ) {
            op.action = (OpAction)action.clone();
        }
        return op;
    }

    /**
     * True when the action runs user code (Exit included); such actions are only matched.
     */
    public boolean hasCode() {
        return action != null && action.actionType == 2;
    }

    public boolean matchMessage( Message msg ) {
        return filter != null && filter.match( msg, root );
    }

    /**
     * Performs a set-attribute action when the filter matches. Code and message actions do
     * nothing here. For AWT messages the event arg is the Event's arg.
     */
    public void handleMessage( Message msg ) {
        if ( action == null || action.actionType != 0 || !matchMessage( msg ) ) {
            return;
        }
        Object arg = msg.isAWT ? ( (Event)msg.arg ).arg : msg.arg;
        Object target;
        if ( action.targetSource == 11 ) {
            target = msg.target;
        } else if ( action.targetSource == 12 ) {
            target = arg;
        } else if ( action.target == null ) {
            target = null;
        } else if ( action.target.getName().equals( "GROUP" ) ) {
            target = ( root != null ) ? root.getGroup() : null;
        } else {
            target = action.target.getRef( root );
        }
        Object value = ( action.valueSource == 10 ) ? action.value
            : ( action.valueSource == 11 ) ? msg.target : arg;
        if ( target instanceof AttributeManager ) {
            ( (AttributeManager)target ).set( action.name, value );
        }
    }

    /**
     * Appends the statements that rebuild this Op into the variable var (e.g. "ops[3]") of a
     * generated ops class, where "root" is the Root in use. Targets are carried by name.
     */
    public void genInitCode( StringBuffer out, String var ) {
        line( out, var + " = new Op(root);" );
        if ( name != null ) {
            line( out, var + ".name = " + ListParser.quote( name, true ) + ";" );
        }
        if ( filter != null ) {
            String f = var + ".filter";
            line( out, f + " = new OpFilter();" );
            line( out, f + ".filterType = " + filter.filterType + ";" );
            line( out, f + ".id = " + filter.id + ";" );
            line( out, f + ".key = " + filter.key + ";" );
            line( out, f + ".modifiers = " + filter.modifiers + ";" );
            line( out, f + ".clickCount = " + filter.clickCount + ";" );
            stringLine( out, f + ".name", filter.name );
            stringLine( out, f + ".type", filter.type );
            stringLine( out, f + ".targetName", filter.targetName );
            if ( filter.targetRef != null ) {
                line( out, f + ".targetRef = new AMRef(" + ListParser.quote( filter.targetRef.getName(), true ) + ");" );
            }
        }
        if ( action != null ) {
            String a = var + ".action";
            line( out, a + " = new OpAction();" );
            line( out, a + ".actionType = " + action.actionType + ";" );
            line( out, a + ".actionDetail = " + action.actionDetail + ";" );
            line( out, a + ".targetSource = " + action.targetSource + ";" );
            line( out, a + ".valueSource = " + action.valueSource + ";" );
            stringLine( out, a + ".name", action.name );
            if ( action.target != null ) {
                line( out, a + ".target = new AMRef(" + ListParser.quote( action.target.getName(), true ) + ");" );
            }
            if ( action.value != null ) {
                Converter c = Converter.getConverter( action.value.getClass().getName() );
                line( out, a + ".value = " + c.convertToCode( action.value ) + ";" );
            }
        }
    }

    private static void line( StringBuffer out, String s ) {
        out.append( "    " ).append( s ).append( Global.newline() );
    }

    private static void stringLine( StringBuffer out, String field, String s ) {
        if ( s != null ) {
            line( out, field + " = " + ListParser.quote( s, true ) + ";" );
        }
    }
}
