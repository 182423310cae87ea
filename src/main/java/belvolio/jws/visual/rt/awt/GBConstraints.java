/*
 * Extends GridBagConstraints with parsing and printing of the semicolon-separated key=value form,
 * and a clone that also copies the added fields. Parsing starts from the defaults and overwrites
 * only the keys given, in order, so a repeated key keeps its last value. Anchor and insets have no
 * key, so the string form always leaves them at their defaults.
 */
package belvolio.jws.visual.rt.awt;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.util.StringTokenizer;

/**
 * GridBag constraints with two shrink flags, the laid-out location and a string form:
 * "x=0;y=2;width=2;height=1;fill=both;ipadx=2;ipady=6;shrinkx=true;shrinky=true".
 * Keys left out keep their defaults; toString leaves out keys at their defaults.
 */
public class GBConstraints extends GridBagConstraints {
    /** The component may get less than its minimum size on that axis. */
    public boolean shrinkx, shrinky;
    /** The component's origin at the last layout; null until then. */
    public Point location;

    public GBConstraints() {
	super();
    }

    public GBConstraints(String spec) {
	this();
	StringTokenizer st = new StringTokenizer(spec, ";");
	while (st.hasMoreTokens()) {
	    String pair = st.nextToken();
	    // An entry without '=' throws, but an empty spec or a trailing ';' gives StringTokenizer
	    // no token and so no error.
	    int eq = pair.indexOf('=');
	    if (eq < 0)
		throw new IllegalArgumentException("bad GBConstraints entry: " + pair);
	    // Key and value are trimmed, so "x = 3" sets gridx to 3, and a non-numeric number throws
	    // NumberFormatException.
	    String key = pair.substring(0, eq).trim();
	    String value = pair.substring(eq + 1).trim();
	    // The shrink keys are true only for the exact text true, so TRUE or yes gives false, and
	    // an unknown key throws.
	    if (key.equals("x"))
		gridx = Integer.parseInt(value);
	    else if (key.equals("y"))
		gridy = Integer.parseInt(value);
	    else if (key.equals("width"))
		gridwidth = Integer.parseInt(value);
	    else if (key.equals("height"))
		gridheight = Integer.parseInt(value);
	    else if (key.equals("fill"))
		fill = parseFill(value);
	    else if (key.equals("ipadx"))
		ipadx = Integer.parseInt(value);
	    else if (key.equals("ipady"))
		ipady = Integer.parseInt(value);
	    else if (key.equals("shrinkx"))
		shrinkx = value.equals("true");
	    else if (key.equals("shrinky"))
		shrinky = value.equals("true");
	    else if (key.equals("weightx"))
		weightx = Double.valueOf(value).doubleValue();
	    else if (key.equals("weighty"))
		weighty = Double.valueOf(value).doubleValue();
	    else
		throw new IllegalArgumentException("unknown GBConstraints key: " + key);
	}
    }

    /**
     * Matches case-sensitively, so "Both" throws instead of giving BOTH.
     */
    private static int parseFill(String value) {
	if (value.equals("both"))
	    return BOTH;
	else if (value.equals("horizontal"))
	    return HORIZONTAL;
	else if (value.equals("vertical"))
	    return VERTICAL;
	else if (value.equals("none"))
	    return NONE;
	throw new IllegalArgumentException("unknown GBConstraints fill: " + value);
    }

    private static String weight(double w) {
	// A whole weight prints without a fraction, so 2.0 gives "2" and 0.5 stays "0.5".
	if (w == (int) w)
	    return Integer.toString((int) w);
	return Double.toString(w);
    }

    public String toString() {
	StringBuffer buf = new StringBuffer();
	// x and y are always written, so a fresh instance with RELATIVE in both prints "x=-1;y=-1".
	buf.append("x=" + gridx + ";y=" + gridy);
	if (gridwidth != 1)
	    buf.append(";width=" + gridwidth);
	if (gridheight != 1)
	    buf.append(";height=" + gridheight);
	if (weightx != 0)
	    buf.append(";weightx=" + weight(weightx));
	if (weighty != 0)
	    buf.append(";weighty=" + weight(weighty));
	// NONE, the default fill, writes nothing, and parsing a string without fill leaves NONE in
	// place.
	if (fill == BOTH)
	    buf.append(";fill=both");
	else if (fill == HORIZONTAL)
	    buf.append(";fill=horizontal");
	else if (fill == VERTICAL)
	    buf.append(";fill=vertical");
	if (ipadx != 0)
	    buf.append(";ipadx=" + ipadx);
	if (ipady != 0)
	    buf.append(";ipady=" + ipady);
	if (shrinkx)
	    buf.append(";shrinkx=true");
	if (shrinky)
	    buf.append(";shrinky=true");
	return buf.toString();
    }

    /**
     * Copies every field. Unlike GridBagConstraints.clone, a null insets is allowed.
     */
    public Object clone() {
	GBConstraints c = new GBConstraints();
	c.gridx = gridx;
	c.gridy = gridy;
	c.gridwidth = gridwidth;
	c.gridheight = gridheight;
	c.weightx = weightx;
	c.weighty = weighty;
	c.anchor = anchor;
	c.fill = fill;
	c.insets = (insets == null) ? null : (Insets) insets.clone();
	c.ipadx = ipadx;
	c.ipady = ipady;
	c.shrinkx = shrinkx;
	c.shrinky = shrinky;
	// The clone gets its own Point, so moving its location leaves this one unchanged.
	c.location = (location == null) ? null : new Point(location.x, location.y);
	return c;
    }
}
