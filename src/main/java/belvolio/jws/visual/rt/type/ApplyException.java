package belvolio.jws.visual.rt.type;

/**
 * Thrown by a TypeEditor when the value in its controls cannot be applied. It is checked.
 */
public class ApplyException extends Exception {
    public ApplyException( String message ) {
        super( message );
    }
}
