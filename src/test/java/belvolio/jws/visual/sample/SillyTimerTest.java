package belvolio.jws.visual.sample;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import belvolio.jws.visual.rt.base.MainHelper;

/**
 * The SillyTimer of AttrEditRoot, a non-visual group in a Root, counts
 * each second while its group is started (under Xvfb).
 */
public class SillyTimerTest {

    private PrintStream out = System.out;

    @After
    public void close() {
	System.setOut(out);
	Samples.closeAll();
    }

    @Test(timeout = 20000)
    public void countsWhileStarted() throws Exception {
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed, true));
	AttrEdit g = new AttrEdit();
	MainHelper helper = Samples.run(g);
	SillyTimer timer = (SillyTimer) Samples.root(g).resolve("sillytimer");
	assertTrue(timer.isStarted());
	while (printed.toString().indexOf("\n0\n1\n") < 0)
	    Thread.sleep(50);

	helper.stop();
	assertFalse(timer.isStarted());
	String atStop = printed.toString();
	assertTrue(atStop, atStop.indexOf("Stop timer ") >= 0);
	// the thread may print once more as it wakes, then ends
	Thread.sleep(2200);
	String after = printed.toString().substring(atStop.length()).trim();
	assertTrue(after, after.indexOf('\n') < 0);
    }
}
