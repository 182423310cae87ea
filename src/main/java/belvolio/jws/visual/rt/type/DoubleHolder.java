package belvolio.jws.visual.rt.type;

/**
 * An out-parameter for a double, such as a file's version number.
 */
public class DoubleHolder {
    public double value;

    public DoubleHolder() {
    }
}
