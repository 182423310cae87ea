package belvolio.jws.visual.sample;

import belvolio.jws.visual.rt.base.NVGroup;

/*
 * A user defined timer that shows an example of
 * using user defined threading.
 *
 * @see NVGroup
 */
public class SillyTimer extends NVGroup implements Runnable {

    private volatile Thread timerThread;

    private int count;

    public SillyTimer() {

    }

    public void startGroup() {
        System.out.println("Start timer " + count);
        // Each start makes a new thread; the previous one, no longer timerThread, exits after its
        // current sleep.
        timerThread = new Thread(this);
        // A daemon thread, so a running timer doesn't keep the JVM alive.
        timerThread.setDaemon(true);
        timerThread.start();
    }

    public void stopGroup() {
        System.out.println("Stop timer " + count);
        // Clearing the field is the stop signal; the thread can still print one more count after
        // it wakes.
        timerThread = null;
    }

    public void run() {

        // Runs until stopGroup() clears or startGroup() replaces the timer thread
        while (timerThread == Thread.currentThread()) {

            try {
                Thread.sleep(1000);
            }
            catch (Exception e) { }
            // count is never reset, so after a restart it carries on from where it stopped.
            System.out.println(count++);
        }
    }
    protected String getUserTypeName() {
        return "sillytimer";
    }
}
