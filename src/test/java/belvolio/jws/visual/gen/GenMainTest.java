/*
 * Runs the command-line generator from start to finish. One test calls GenMain.main in-process
 * with stdout captured, compiles what it wrote with the system Java compiler against the build's
 * classes, loads the classes and checks the component tree they build. Two tests start GenMain in
 * a child JVM to read its exit status and to see where files land. DEMO is the shared design that
 * GenFileTest also uses.
 */
package belvolio.jws.visual.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tools.ToolProvider;

import org.junit.Test;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;

public class GenMainTest {

    /**
     * The tree is root1, then frame1, then gbpanel1 holding button1 and label1. Each container
     * keeps its children under child list, and only values containing spaces are quoted.
     */
    static final String DEMO =
	"GUI DESCRIPTION VERSION 6.0\n" +
	"belvolio.jws.visual.rt.base.Root root1 {\n" +
	"  java.lang.String groupType Frame\n" +
	"  child list {\n" +
	"    belvolio.jws.visual.rt.shadow.java.awt.FrameShadow frame1 {\n" +
	"      java.lang.String title \"Demo Frame\"\n" +
	"      child list {\n" +
	"        belvolio.jws.visual.rt.shadow.GBPanelShadow gbpanel1 {\n" +
	"          belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0;fill=both\n" +
	"          child list {\n" +
	"            belvolio.jws.visual.rt.shadow.java.awt.ButtonShadow button1 {\n" +
	"              belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=0\n" +
	"              java.lang.String text \"Press Me\"\n" +
	"            }\n" +
	"            belvolio.jws.visual.rt.shadow.java.awt.LabelShadow label1 {\n" +
	"              belvolio.jws.visual.rt.awt.GBConstraints GBConstraints x=0;y=1\n" +
	"              java.lang.String text Hello\n" +
	"            }\n" +
	"          }\n" +
	"        }\n" +
	"      }\n" +
	"    }\n" +
	"  }\n" +
	"}\n";

    // The build's classes (the runtime and the generator) for javac and the child JVM.
    static String classes() throws Exception {
	// Converting through toURI turns escapes such as %20 back into plain characters, which
	// URL.getPath would leave in the path.
	return new File(Root.class.getProtectionDomain().getCodeSource()
			.getLocation().toURI()).getPath();
    }

    /**
     * Overwrites any existing file and uses the platform default encoding.
     */
    static File write(File dir, String name, String text) throws Exception {
	File f = new File(dir, name);
	FileWriter w = new FileWriter(f);
	w.write(text);
	w.close();
	return f;
    }

    @Test
    public void generatesCodeThatCompilesAndBuildsTheDesign() throws Exception {
	File dir = new File("gentest").getAbsoluteFile();
	File out = new File(dir, "out");
	out.mkdirs();
	File gui = write(dir, "Demo.gui", DEMO);

	PrintStream old = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	// The "Generated file" lines are captured here, and the finally block restores stdout even if
	// main throws.
	System.setOut(new PrintStream(buf));
	try {
	    // With -root, -main, -group and -html, four outputs named after the design file's base
	    // name Demo are expected in the -d directory.
	    GenMain.main(new String[] {"-d", out.getPath(), "-root", "-main",
				       "-group", "-html", gui.getPath()});
	} finally {
	    System.setOut(old);
	}
	String printed = buf.toString();
	String[] names = {"DemoRoot.java", "DemoMain.java", "Demo.java", "Demo.html"};
	for (int i = 0; i < names.length; i++) {
	    assertTrue(printed, printed.contains("Generated file " +
						 new File(out, names[i]).getPath()));
	}

	ByteArrayOutputStream errors = new ByteArrayOutputStream();
	// Only the three Java sources are compiled. Compiler diagnostics go to errors so that a
	// non-zero rc shows them in the failure message.
	int rc = ToolProvider.getSystemJavaCompiler().run(null, null, errors,
	    "-nowarn", "-d", out.getPath(), "-cp", classes(),
	    new File(out, "DemoRoot.java").getPath(), new File(out, "DemoMain.java").getPath(),
	    new File(out, "Demo.java").getPath());
	assertEquals(errors.toString(), 0, rc);

	// Using the test's loader as parent makes Root, Group and Applet resolve to the same Class
	// objects, so the superclass comparisons below can succeed.
	ClassLoader cl = new URLClassLoader(new URL[] {out.toURI().toURL()},
					    getClass().getClassLoader());
	Class rootClass = cl.loadClass("DemoRoot");
	Class groupClass = cl.loadClass("Demo");
	assertEquals(Root.class, rootClass.getSuperclass());
	assertEquals(Group.class, groupClass.getSuperclass());
	assertEquals(java.applet.Applet.class, cl.loadClass("DemoMain").getSuperclass());

	// The group is created first and passed to the root's Group constructor, the same pairing
	// TestRoot uses.
	Group g = (Group) groupClass.newInstance();
	Root r = (Root) rootClass.getConstructor(new Class[] {Group.class})
	    .newInstance(new Object[] {g});
	// Named components are read as public fields of the generated root.
	AttributeManager button = (AttributeManager) rootClass.getField("button1").get(r);
	assertEquals("Press Me", button.get("text"));
	assertEquals("gbpanel1", button.getParent().getName());
	AttributeManager frame = (AttributeManager) rootClass.getField("frame1").get(r);
	assertEquals("Demo Frame", frame.get("title"));
    }

    @Test
    public void missingInputFileExitsWithOne() throws Exception {
	// A separate process lets the test read the generator's exit status, here expected to be 1.
	ProcessBuilder pb = new ProcessBuilder(
	    System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
	    "-cp", classes(), "belvolio.jws.visual.gen.GenMain", "nosuch.gui");
	// The message is matched whichever stream it was printed on.
	pb.redirectErrorStream(true);
	Process p = pb.start();
	// All output is read before waitFor, so the child cannot block on a full pipe.
	String printed = new String(p.getInputStream().readAllBytes());
	assertEquals(1, p.waitFor());
	assertTrue(printed, printed.startsWith("File not found: ") &&
		   printed.contains("nosuch.gui"));
    }

    /** The file's generateDirectory is under the file's directory, not the working one. */
    @Test
    public void generateDirectoryIsMadeUnderTheDesignsDirectory() throws Exception {
	File dir = new File("gentest/rel").getAbsoluteFile();
	dir.mkdirs();
	// Output from earlier runs is removed so that the isFile check proves this run wrote the file.
	// The directory delete works only once it is empty.
	new File(dir, "gen/RelRoot.java").delete();
	new File(dir, "gen").delete();
	// String.replace matches only the groupType Frame line here, because "Demo Frame" ends in a
	// quote. The generateDirectory line is inserted at root level right after it.
	File gui = write(dir, "Rel.gui", DEMO.replace("Frame\n",
	    "Frame\n  java.lang.String generateDirectory gen\n"));
	ProcessBuilder pb = new ProcessBuilder(
	    System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
	    "-cp", classes(), "belvolio.jws.visual.gen.GenMain", "-root", gui.getPath());
	pb.redirectErrorStream(true);
	Process p = pb.start();
	String printed = new String(p.getInputStream().readAllBytes());
	assertEquals(printed, 0, p.waitFor());
	assertTrue(printed, new File(dir, "gen/RelRoot.java").isFile());
    }
}
