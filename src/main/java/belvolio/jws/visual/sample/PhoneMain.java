package belvolio.jws.visual.sample;

import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

/**
 * Module's main applet object.
 */
public class PhoneMain extends Applet {

    private MainHelper helper;


    /**
     * Module's main method for running as an application.
     */
    public static void main(String args[]) {
        MainHelper helper = new MainHelper();
        // Same 1.0 version check as init(); here the helper runs the Phone standalone with the
        // command-line args.
        helper.checkVersion(1.0);
        helper.main(new Phone(), args);
    }


    /**
     * Applet initialization method.
     */
    public void init() {
        // Kept in a field because start, stop and destroy forward to it, so they depend on init
        // having run first.
        helper = new MainHelper();
        helper.checkVersion(1.0);
        helper.init(this, new Phone());
    }


    /**
     * Standard applet start method.
     */
    public void start() {
        helper.start();
    }


    /**
     * Standard applet stop method.
     */
    public void stop() {
        helper.stop();
    }


    /**
     * Standard applet destroy method.
     */
    public void destroy() {
        helper.destroy();
    }
}
