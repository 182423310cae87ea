package belvolio.jws.visual.rt.type;

import belvolio.jws.visual.rt.base.VJException;

/**
 * Thrown when text cannot be read back as a value. It is unchecked, since it is a VJException.
 */
public class ParseException extends VJException {
    public ParseException( String message ) {
        super( message );
    }
}
