/*
 * Answers platform questions from the os.name property and, through the shared Util instance,
 * reads and writes text files, resolves specs to URLs, sorts String arrays and draws relief
 * borders. File and URL reads both go through readToString, which closes its stream even when
 * reading fails.
 */
package belvolio.jws.visual.rt.base;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import belvolio.jws.visual.rt.type.ParseException;

/**
 * Runtime version, platform tests and small utilities (Global.util).
 */
public class Global {

    public static Util util = new Util();

    public static String newline() {
	// A Windows os.name gives CRLF; any other name, including an unset one, gives LF.
	return isWindows() ? "\r\n" : "\n";
    }

    public static void newline(StringBuffer sb) {
	sb.append(newline());
    }

    public static double getVersion() {
	return 1.0;
    }

    public static String getVendor() {
	return "BelvoLio, Inc.";
    }

    private static String osName() {
	// The empty default means the tests below are plainly false when the property is unset.
	return System.getProperty("os.name", "");
    }

    public static boolean isWindows() {
	return osName().startsWith("Windows");
    }

    public static boolean isWindows95() {
	return osName().equals("Windows 95");
    }

    public static boolean isWindowsNT() {
	return osName().equals("Windows NT");
    }

    public static class Util {

	/**
	 * The text of a file.  A directory opens, but its content is no text
	 * that parses.
	 */
	public String fileToString(String path) throws IOException {
	    // A directory is rejected before any stream is opened.
	    if (new File(path).isDirectory())
		throw new ParseException("\"" + path + "\" is a directory.");
	    return readToString(new FileInputStream(path));
	}

	public void stringToFile(String data, String path) throws IOException {
	    FileOutputStream out = new FileOutputStream(path);
	    try {
		// getBytes uses the platform default charset, the same one readToString decodes with.
		out.write(data.getBytes());
	    }
	    finally {
		out.close();
	    }
	}

	/**
	 * A URL for spec.  A relative spec resolves against the applet's
	 * code base, or without an applet against the working directory.
	 * Null when no URL can be made.
	 */
	public URL pathToURL(String spec, Applet applet) {
	    if (spec == null)
		return null;
	    try {
		// A spec that is already a full URL parses here; otherwise the exception falls through to
		// relative resolution.
		return new URL(spec);
	    }
	    catch (MalformedURLException e) {
	    }
	    try {
		if (applet != null)
		    return new URL(applet.getCodeBase(), spec);
		// Turns the working directory into a file URL base, e.g. C:\work becomes /C:/work/, so
		// spec a\b.gui resolves to file:/C:/work/a/b.gui.
		String dir = System.getProperty("user.dir").replace(File.separatorChar, '/');
		if (!dir.endsWith("/"))
		    dir += "/";
		if (!dir.startsWith("/"))
		    dir = "/" + dir;
		return new URL(new URL("file", "", dir),
			       spec.replace(File.separatorChar, '/'));
	    }
	    catch (MalformedURLException e) {
		return null;
	    }
	}

	public String readURLToString(URL url) throws IOException {
	    return readToString(url.openStream());
	}

	private String readToString(InputStream in) throws IOException {
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    byte[] buf = new byte[4096];
	    int n;
	    try {
		// The loop stops once read returns -1 at the end of the stream.
		while ((n = in.read(buf)) > 0)
		    out.write(buf, 0, n);
	    }
	    finally {
		in.close();
	    }
	    return new String(out.toByteArray());
	}

	/** Sorts a in place, ascending. */
	public void qsort(String[] a) {
	    // For an empty array hi is -1, so the first check returns at once.
	    qsort(a, 0, a.length - 1);
	}

	private void qsort(String[] a, int lo, int hi) {
	    if (lo >= hi)
		return;
	    // Partitions around the middle element, then sorts lo..j and i..hi. Example: {c,a,b} gives
	    // {a,c,b}, and sorting the right part gives {a,b,c}.
	    String pivot = a[(lo + hi) / 2];
	    int i = lo, j = hi;
	    while (i <= j) {
		while (a[i].compareTo(pivot) < 0)
		    i++;
		while (a[j].compareTo(pivot) > 0)
		    j--;
		if (i <= j) {
		    String t = a[i];
		    a[i++] = a[j];
		    a[j--] = t;
		}
	    }
	    qsort(a, lo, j);
	    qsort(a, i, hi);
	}

	/**
	 * A border in the current colour, thickness lines wide.  Relief:
	 * 0 flat (nothing drawn), 1 raised, 2 sunken, 3 groove, 4 ridge.
	 */
	public void draw3DRect(Graphics g, int x, int y, int w, int h,
			       int relief, int thickness) {
	    for (int i = 0; i < thickness; i++) {
		boolean outer = i < (thickness + 1) / 2;
		boolean raised;
		switch (relief) {
		case 1: raised = true; break;
		case 2: raised = false; break;
		case 3: raised = !outer; break;
		case 4: raised = outer; break;
		default:
		    // Relief 0 and any unknown value draw nothing.
		    return;
		}
		// Each further line is inset by one pixel on every side.
		g.draw3DRect(x + i, y + i, w - 2 * i, h - 2 * i, raised);
	    }
	}

	public Image getWorkaroundImage(Image img, Component c) {
	    return img;
	}
    }
}
