package belvolio.jws.visual.designer.layout;

/**
 * The span of the selected component or line in a GBControl strip.
 */
class CompInfo {
    boolean fill;
    int x1, x2;
    int minwidth;
    int width;
    boolean isComponent;
}
