/*
 * Checks PerfMonitor's printed report. System.out is replaced by a buffer for the run and restored
 * in finally.
 */
package belvolio.jws.visual.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** PerfMonitor start, stop, dump and reset. */
public class PerfMonitorTest {

    @Test
    public void dumpsCountsAndTotalsInFirstStartOrder() {
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed, true));
	try {
	    // Reset first so that counts left from other code do not show in the report.
	    PerfMonitor.reset();
	    PerfMonitor.start("never stopped");
	    PerfMonitor.start("paint");
	    PerfMonitor.stop("paint");
	    PerfMonitor.start("paint");
	    PerfMonitor.stop("paint");
	    // A stop with no start prints its line at once, so that line comes first in the output.
	    PerfMonitor.stop("nothing");
	    PerfMonitor.dump();
	    PerfMonitor.reset();
	    // Nothing is left after reset, so this dump prints nothing and the total is three lines.
	    PerfMonitor.dump();
	} finally {
	    System.setOut(out);
	}
	String[] lines = printed.toString().split("\n");
	assertEquals(printed.toString(), 3, lines.length);
	assertEquals("stop called without start: nothing", lines[0]);
	assertEquals("0 never stopped\tunfinished", lines[1]);
	// Count 2, the name, exactly 26 spaces, then the digits of the total time.
	assertTrue(lines[2], lines[2].matches("2 paint {26}\\d+"));
    }
}
