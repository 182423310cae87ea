package belvolio.jws.visual.rt.type;

/**
 * What an Op does. actionType 0 sets attribute name on the target (also Show and Hide), 1 sends
 * a message, 2 runs code (also Exit). actionDetail 0 plain, 1 Show, 2 Hide, 3 Exit. The sources
 * are 10 Constant, 11 Event Target, 12 Event Arg.
 */
public class OpAction implements Cloneable {
    public int actionType;
    public int actionDetail;
    public AMRef target;
    public int targetSource = 10;
    public int valueSource = 10;
    public String name;
    public Object value;
    public String code;

    public OpAction() {
    }

    public OpAction( int actionType, AMRef target, String name, Object value ) {
        this.actionType = actionType;
        this.target = target;
        this.name = name;
        this.value = value;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch ( CloneNotSupportedException e ) {
            throw new InternalError(); // can't happen
        }
    }
}
