package belvolio.jws.visual.designer;

import belvolio.jws.visual.designer.base.Integrator;

/**
 * This is Visual Java's interface to a link in a help system.
 * Applications register an implementation of Integrator
 * by calling registerIntegrator.
 */
public class VJHelp {
    private Integrator integrator;
    private boolean integratorDebug = false;

    public VJHelp() {}

    /**
     * Register an Integrator that will be used to provide online help.
     */
    public void registerIntegrator(Integrator integrator) {
        this.integrator = integrator;
    }

    public void setIntegratorDebug(boolean value) {
	integratorDebug = value;
    }

    /**
     * Returns whether help is currently available. Help is available only 
     * if an Integrator has been registered.
     */
    public boolean isAvailable() {
	if (integrator == null) {
	    return false;
	} 
	else {
	    return true;
	}
    }

    /**
     * Ask the Integrator to show help on the given topic.
     */
    public void showHelp(String topic) {
	if (integrator != null) {
	    if (integratorDebug) {
		System.out.println("integrator.showHelp(\"" + topic + "\")");
	    }
	    integrator.showHelp(topic);
	}
    }

}
