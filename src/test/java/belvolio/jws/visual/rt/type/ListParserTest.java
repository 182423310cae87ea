/*
 * Checks how ListParser splits whitespace-separated text into elements, with quotes and braces
 * grouping words into one element. The `elements` helper wraps each element in angle brackets so
 * the boundaries show in one string. The tests cover quoting and reading back, nested braces,
 * key/value tables, and the ParseException raised by unterminated input.
 */
package belvolio.jws.visual.rt.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Enumeration;
import java.util.Hashtable;

import org.junit.Test;

public class ListParserTest {

    private static String elements(String s) {
	StringBuffer sb = new StringBuffer();
	for (Enumeration e = ListParser.getListElements(s, 3); e.hasMoreElements(); ) {
	    sb.append('<').append(e.nextElement()).append('>');
	}
	return sb.toString();
    }

    @Test
    public void quotedTextReadsBackAsOneElement() {
	// Text with no spaces or special characters comes back unquoted; null becomes an empty quoted
	// pair; passing true quotes even plain text.
	assertEquals("x=0;y=0", ListParser.quote("x=0;y=0", false));
	assertEquals("\"\"", ListParser.quote(null, false));
	assertEquals("\"a\"", ListParser.quote("a", true));
	String odd = "say \"hi\" {\\}\r\n\tend";
	String q = ListParser.quote(odd, false);
	// Quotes, backslash, CR, LF and tab are written as backslash escapes, and the quoted text
	// reads back as one element, with the CRLF after it acting as a separator before b.
	assertEquals("\"say \\\"hi\\\" {\\\\}\\r\\n\\tend\"", q);
	assertEquals("<" + odd + "><b>", elements(q + "\r\nb"));
    }

    @Test
    public void bracesKeepTheirTextAndNest() {
	// A braced element keeps its inner text as written, including its leading and trailing spaces,
	// a nested brace pair and a quoted brace; only the outer braces are removed.
	assertEquals("<java.lang.String><text><Sample Frame><child><list>< a {b \"}\"} c >",
		     elements("java.lang.String text \"Sample Frame\"\n child\tlist { a {b \"}\"} c }"));
	// makeListTable takes the words in turn as key and value, and braces let a value hold spaces.
	Hashtable t = ListParser.makeListTable("description Button icon {x y}");
	assertEquals("Button", t.get("description"));
	assertEquals("x y", t.get("icon"));
    }

    @Test
    public void unterminatedQuoteOrBraceFails() {
	String[] bad = { "a \"open", "a {b \"}\"", "a {b {c}", "key" };
	for (int i = 0; i < bad.length; i++) {
	    try {
		// The last case, one word with no value, only fails as a table.
		if (i == 3)
		    ListParser.makeListTable(bad[i]);
		else
		    elements(bad[i]);
		fail(bad[i]);
	    } catch (ParseException e) {
	    }
	}
    }
}
