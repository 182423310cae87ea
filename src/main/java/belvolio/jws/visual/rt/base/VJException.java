package belvolio.jws.visual.rt.base;

/**
 * Unchecked exception of the runtime: unknown attributes, bad values,
 * parse errors (rt.type.ParseException extends it).
 */
public class VJException extends RuntimeException {

    public VJException(String message) {
	super(message);
    }
}
