package sun.jws.Debugger;

/**
 * A variable or field and its value. handle is the agent's id of the object it holds (0 when
 * there is none); expandFieldInfo lists that object's fields.
 */
public class FieldInfo {
    public String name;
    public String type;
    public String value;
    public int handle;
}
