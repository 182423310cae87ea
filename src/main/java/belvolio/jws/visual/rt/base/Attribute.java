package belvolio.jws.visual.rt.base;

/**
 * One named, typed attribute.  The type is a class name in JVM form
 * ("java.lang.String", "[I", ...); it picks converters and editors but
 * is never checked against the value.
 * <p>
 * Flag bits: 1 no operation target, 2 hidden from the attribute editor,
 * 32 the value is live (read it with get), 0x40 setting it needs a
 * recreate, 1024 no type editor.
 */
public class Attribute implements Cloneable {

    private String name;
    private String type;
    private Object defaultValue;
    private Object value;
    int flags;

    public Attribute(String name, String type, Object defaultValue, int flags) {
	this.name = name;
	this.type = type;
	this.defaultValue = defaultValue;
	this.value = defaultValue;
	this.flags = flags;
    }

    public String getName() {
	return name;
    }

    public String getType() {
	return type;
    }

    public Object getValue() {
	return value;
    }

    public void setValue(Object value) {
	this.value = value;
    }

    public Object getDefaultValue() {
	return defaultValue;
    }

    public boolean flagged(int mask) {
	return (flags & mask) != 0;
    }

    public Object clone() {
	try {
	    return super.clone();
	}
	catch (CloneNotSupportedException e) {
	    throw new Error(e.getMessage());
	}
    }
}
