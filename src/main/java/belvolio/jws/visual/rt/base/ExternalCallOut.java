package belvolio.jws.visual.rt.base;

/**
 * A class named by the system property "visual.callout" that MainHelper
 * loads and attaches to the group it runs.
 */
public interface ExternalCallOut {

    /** Called after the group is initialized and created, before it starts. */
    void initExternal(Group g);

    /** Called after the group has started. */
    void startExternal();

    /** Called when the group stops. */
    void stopExternal();
}
