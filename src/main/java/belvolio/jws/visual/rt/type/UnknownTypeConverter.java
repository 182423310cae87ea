package belvolio.jws.visual.rt.type;

/**
 * Converter that is used when no type converter is found for a specific type.
 * It does not guess types, but rather causes an error with a
 * diagnostic message.
 *
 */
public
class UnknownTypeConverter extends Converter
{
    /**
     * Create a string from object data.
     */
    public
    String  convertToString(Object obj)
    {
	// Throws Error rather than an exception, so catch (Exception) blocks do not absorb it. A null
	// object is reported as "null".
	throw new Error("Warning: no type converter for type: " +
			(obj == null ? "null" : obj.getClass().getName()));
    }

    /**
     * Create an object from string data.
     */
    public
    Object  convertFromString(String string)
    {
	// The string is quoted in the message so that empty or blank input is still visible.
	throw new Error("Warning: don't know what type to convert this to: " +
			"\"" + string + "\"");
    }
}
