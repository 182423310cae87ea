package belvolio.jws.visual.designer.base;

import java.awt.Dimension;

/*
 * An interface to the integrating environment
 */

public interface Integrator
{
    /*
     * Query the integration environment for a projects name
     */
    public String getProjectName();

    /*
     * Query the integration environment for a projects directory
     */
    public String getProjectDirectory();

    /*
     * Add a new source file to the project
     */
    public void addProjectSourceFile(String fileName);

    /*
     * Remove a source file from the project
     */
    public void removeProjectSourceFile(String fileName);

    /*
     * Return the file name of the .gui file associated with this
     * project
     */
    public String getProjectGUIFile();

    /*
     * Return the main class associated with the project
     */
    public String getProjectMainClass();

    /*
     * Return the main class package associated with the project
     */
    public String getProjectMainPackage();

    /*
     * Show help for the given topic
     */
    public void showHelp(String s);

    /*
     * Set the text in the status bar
     */
    public void setStatusBar(String s);

    /*
     * Get the text in the status bar
     */
    public String getStatusBar();

    /*
     * Print the build's message to the integrator console
     */
    public void buildMessage(String s);

    /*
     * Set the layoutSize of the applet.
     */
    public void setAppletSize(Dimension dim);

    /*
     * Enable or disable an action
     */
    public void enableAction(int action, boolean flag);

    /*
     * Shut down
     */
    public void doShutdown();
}
