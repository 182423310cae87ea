package belvolio.jws.visual.designer.base;

/**
 * An application started from the designer. It is shown and hidden with the designer and is
 * asked before the designer quits.
 */
public interface DesignerLaunchee {
    public void setDesignerCommand(DesignerCommand c);
    public void startLaunchee();
    public void stopLaunchee();
    public boolean confirmDesignerQuit();
}
