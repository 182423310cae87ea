/*
 * Runs the bundled test programs, each in a child JVM with its call-out class. It checks the exit
 * status, that "Exception" does not appear in the output, and the PASS and RESULT lines.
 */
package belvolio.jws.visual.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The test programs run with their call-outs as their README commands
 * start them; each prints its RESULT line and quits.
 */
public class TestProgramsTest {

    /**
     * Both names are relative to belvolio.jws.visual.test; for example, "multi.multitest" becomes
     * belvolio.jws.visual.test.multi.multitest. The program's output is the failure message, so a
     * failure shows what it printed.
     */
    private static String run(String callout, String main) throws Exception {
	ChildJVM c = new ChildJVM("belvolio.jws.visual.test." + callout,
				  "belvolio.jws.visual.test." + main, new String[0]);
	assertEquals(c.out, 0, c.exit);
	// Checking the text as well as the status catches a printed exception even when the program
	// still exits with 0.
	assertTrue(c.out, c.out.indexOf("Exception") < 0);
	return c.out;
    }

    @Test
    public void multiPasses() throws Exception {
	String out = run("multi.multitest", "multi.multiMain");
	assertTrue(out, out.contains("PASS - button text attribute changed to 'Pressed Blue Button'"));
	assertTrue(out, out.contains("RESULT - multi: all tests PASSED"));
	// No FAIL line may appear anywhere, as well as the RESULT line being present.
	assertTrue(out, !out.contains("FAIL"));
    }

    @Test
    public void favoriteColorPasses() throws Exception {
	String out = run("groups.FavoriteColorTest", "groups.FavoriteColorMain");
	assertTrue(out, out.contains("PASS - output line text attribute changed to \"almond\""));
	assertTrue(out, out.contains("RESULT - FavoriteColorTest: all tests PASSED"));
	assertTrue(out, !out.contains("FAIL"));
    }

    @Test
    public void imageBugPasses() throws Exception {
	String out = run("groups.ImageBugTest", "groups.ImageBugMain");
	// For this program only the RESULT line is checked.
	assertTrue(out, out.contains("RESULT - ImageBugTest: all tests PASSED"));
    }
}
