package belvolio.jws.visual.test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Runs a program in a new JVM as its README command does:
 * `java [-Dvisual.callout=class] -cp classes main args` in the working
 * directory of the tests (target/).  Used where the program ends with
 * System.exit.
 */
public class ChildJVM {

    /** What the program printed (stdout and stderr). */
    public String out;
    public int exit;

    public ChildJVM(String callout, String main, String[] args) throws Exception {
	String[] cmd = new String[(callout == null ? 4 : 5) + args.length];
	int i = 0;
	cmd[i++] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
	if (callout != null)
	    cmd[i++] = "-Dvisual.callout=" + callout;
	cmd[i++] = "-cp";
	cmd[i++] = System.getProperty("java.class.path");
	cmd[i++] = main;
	System.arraycopy(args, 0, cmd, i, args.length);

	File log = File.createTempFile("childjvm", ".out");
	try {
	    ProcessBuilder pb = new ProcessBuilder(cmd);
	    pb.redirectErrorStream(true);
	    pb.redirectOutput(log);
	    Process p = pb.start();
	    if (!p.waitFor(60, TimeUnit.SECONDS)) {
		p.destroyForcibly();
		throw new AssertionError(main + " did not end within 60 s: "
					 + new String(Files.readAllBytes(log.toPath())));
	    }
	    exit = p.exitValue();
	    out = new String(Files.readAllBytes(log.toPath()));
	} finally {
	    log.delete();
	}
    }
}
