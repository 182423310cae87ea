package belvolio.jws.visual.designer.layout;

/**
 * Line edges (relative to the panel) and weights along one axis, for GBControl.
 */
class HandleInfo {
    int offset;
    int[] pos;
    double[] weights;
}
