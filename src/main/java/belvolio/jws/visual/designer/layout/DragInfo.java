package belvolio.jws.visual.designer.layout;

/**
 * State of a handle drag in a GBControl strip.
 */
class DragInfo {
    CompInfo c;
    int px1, px2;
    int anchorpos;
    boolean left;
}
