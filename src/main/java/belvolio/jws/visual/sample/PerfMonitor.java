package belvolio.jws.visual.sample;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// A utility for measuring performance.  Applications can call
// start(String) and stop(String) to start and stop measuring the performance
// of a specific thing indicated by the String.
// The application can call dump() to print out the timed values.
// This is only for measuring performance within an application.

public class PerfMonitor {

    /**
     * vector keeps names in order of first start, for dump(); activeTable holds each running name's
     * start time, finishTable its summed milliseconds, and countTable its number of stops.
     */
    private static Vector vector = new Vector();
    private static Hashtable activeTable = new Hashtable();
    private static Hashtable finishTable = new Hashtable();
    private static Hashtable countTable = new Hashtable();

    // This function starts a timer for a given element of code.
    // The name should be unique for each thing you want to measure.
    // Measuring can be started and stopped as often as needed.
    // The total time spent with the start()-stop() pair are accumulated
    // and printed out with the dump() function.
    public static void start(String name) {
        // A name is listed only on its first start, so restarting it never adds a duplicate line
        // to the dump.
        if (!activeTable.containsKey(name) && !finishTable.containsKey(name))
            vector.addElement(name);
        // Starting a name again before stop overwrites its start time, so that earlier interval is
        // never counted.
        activeTable.put(name, new Long(System.currentTimeMillis()));
    }

    // This function stops the timer started with the start() call.
    // It will print out a message if you call it without a prior start().
    public static void stop(String name) {
        // The start time is taken out of the table, so a second stop with no new start is reported
        // as a stop without start.
        Long startTime = (Long)activeTable.remove(name);
        if (startTime == null) {
            System.out.println("stop called without start: " + name);
            return;
        }
        // For example, a start at 1000 ms and a stop at 1250 ms add 250 to the name's total.
        long elapsed = System.currentTimeMillis() - startTime.longValue();
        Long n = (Long)finishTable.get(name);
        if (n == null) {
            n = new Long(elapsed);
            countTable.put(name, new Integer(1));
        } else {
            n = new Long(n.longValue() + elapsed);
            Integer before = (Integer)countTable.get(name);
            countTable.put(name, new Integer(before.intValue() + 1));
        }
        finishTable.put(name, n);
    }

    // This functions prints out the values measured.
    public static void dump() {
        Enumeration n = vector.elements();
        while (n.hasMoreElements()) {
            String s = (String)n.nextElement();
            Long elapsed = (Long)finishTable.get(s);
            Integer count = (Integer)countTable.get(s);
            // A name that was started but never stopped has no total, so it prints as unfinished.
            if (elapsed != null) {
                System.out.print("" + count.intValue() + " " + s);
                int length = s.length();
                // Pads the name to 30 characters so the totals line up; longer names are not cut.
                while (length < 30) {
                    System.out.print(" ");
                    length++;
                }
                System.out.print(" ");
                System.out.println(elapsed.longValue());
            } else
                System.out.println("0 " + s + "\tunfinished");
        }
    }

    // This functions reinitializes the values measured.
    // It is usually used only right before you start your
    // performance test, so it is cleared of any old data.
    public static void reset() {
        vector.removeAllElements();
        activeTable.clear();
        finishTable.clear();
    }
}
