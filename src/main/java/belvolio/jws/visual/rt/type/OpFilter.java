package belvolio.jws.visual.rt.type;

import java.awt.Event;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;

/**
 * Selects the messages an Op reacts to. filterType 0 is an AWT event filter (id, key, modifiers,
 * clickCount), 1 a message filter (name, type, targetName). Unset values (key and modifiers -1,
 * clickCount 0, null strings) match anything; id 0 means an action event.
 */
public class OpFilter implements Cloneable {
    public int filterType;
    public int id;
    public int key = -1;
    public int modifiers = -1;
    public int clickCount;
    public String name;
    public String type;
    public String targetName;
    /**
     * The runtime target; when null, targetRef names it, and when both are null any target matches.
     */
    public AttributeManager target;
    public AMRef targetRef;

    public OpFilter() {
    }

    public OpFilter( AttributeManager target, int id ) {
        this.target = target;
        this.id = id;
    }

    public OpFilter( AttributeManager target, String name ) {
        this.filterType = 1;
        this.target = target;
        this.name = name;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch ( CloneNotSupportedException e ) {
            throw new InternalError(); // can't happen
        }
    }

    boolean match( Message msg, Root root ) {
        AttributeManager t = target;
        if ( t == null && targetRef != null ) {
            t = targetRef.getRef( root );
        }
        if ( t != null && msg.target != t ) {
            return false;
        }
        if ( filterType == 0 ) {
            if ( !msg.isAWT ) {
                return false;
            }
            Event evt = (Event)msg.arg;
            return evt.id == ( id == 0 ? Event.ACTION_EVENT : id )
                && ( key == -1 || evt.key == key )
                && ( modifiers == -1 || evt.modifiers == modifiers )
                && ( clickCount == 0 || evt.clickCount == clickCount );
        } else {
            return !msg.isAWT
                && ( name == null || name.equals( msg.name ) )
                && ( type == null || type.equals( msg.type ) )
                && ( targetName == null || targetName.equals( msg.targetName ) );
        }
    }
}
