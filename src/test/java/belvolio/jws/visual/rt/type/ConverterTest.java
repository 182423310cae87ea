/*
 * Checks the text forms produced by Converter. Each case's text is parsed with convertFromString
 * and printed again with convertToString, and it must come back identical; the cases cover
 * strings, booleans, numbers, colours, fonts, AWT geometry, arrays and the package's own types.
 * The first test also checks unknown type names and generated code, and it checks that malformed
 * text raises ParseException. The second writes an array of Op as a braced list and reads it back.
 */
package belvolio.jws.visual.rt.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Event;

import org.junit.Test;

public class ConverterTest {

    @Test
    public void valuesRoundTripThroughTheirText() {
	String[][] cases = {
	    { "java.lang.String", "Press Me" },
	    { "java.lang.Boolean", "false" },
	    { "java.lang.Integer", "-42" },
	    { "java.awt.Color", "chocolate" },
	    { "java.awt.Color", "#0a0b0c" },
	    { "java.awt.Font", "name=Helvetica;style=italic;size=12" },
	    { "java.awt.Point", "315,35" },
	    { "java.awt.Dimension", "700,500" },
	    { "java.awt.Insets", "4,0,2,1" },
	    { "[Ljava.lang.String;", "Palette,Custom Menu, ,x" },
	    { "[I", "14,0,7" },
	    { "[D", "0.0,1.5" },
	    { "belvolio.jws.visual.rt.awt.GBConstraints", "x=0;y=2;fill=both" },
	    { "belvolio.jws.visual.rt.type.AnchorEnum", "northwest" },
	    { "belvolio.jws.visual.rt.type.ImageRef", "../lib/visual/images/designer/uparrow.gif;16x16" },
	    { "belvolio.jws.visual.rt.type.AMRef", "frame1" },
	};
	// The type name is the failure message, so a failure names its converter; for example "[I"
	// with "14,0,7" becomes an int array and must print back as "14,0,7".
	for (int i = 0; i < cases.length; i++) {
	    Converter c = Converter.getConverter(cases[i][0]);
	    assertEquals(cases[i][0], cases[i][1],
			 c.convertToString(c.convertFromString(cases[i][1])));
	}
	// An unknown class name gives an UnknownTypeConverter instead of failing.
	assertTrue(Converter.getConverter("no.such.Type") instanceof UnknownTypeConverter);
	assertEquals("new AnchorEnum(\"west\")", Converter.getConverter(
	    "belvolio.jws.visual.rt.type.AnchorEnum").convertToCode(new AnchorEnum("west")));
	// The array converter writes code that calls convert with the type name and the list text,
	// here "a b,c" for the two elements.
	assertEquals("convert(\"[Ljava.lang.String;\", \"a b,c\")", Converter.getConverter(
	    "[Ljava.lang.String;").convertToCode(new String[] { "a b", "c" }));

	// Bad text is a ParseException, the only failure Slot catches.
	String[][] bad = { { "java.lang.Integer", "4x" }, { "java.awt.Point", "1" },
			   { "belvolio.jws.visual.rt.type.AnchorEnum", "up" } };
	// Each bad text must throw ParseException, and reaching fail means it was accepted; for
	// instance, "1" is not enough for a Point.
	for (int i = 0; i < bad.length; i++) {
	    try {
		Converter.getConverter(bad[i][0]).convertFromString(bad[i][1]);
		fail(bad[i][1]);
	    } catch (ParseException e) {
	    }
	}
    }

    @Test
    public void operationsRoundTripAsABracedList() {
	Op op = new Op();
	op.name = "Op1";
	// A filter on action events whose target is button1, and an action naming frame2, the
	// attribute "visible" and the value TRUE.
	op.filter = new OpFilter(null, Event.ACTION_EVENT);
	op.filter.targetRef = new AMRef("button1");
	op.action = new OpAction(0, new AMRef("frame2"), "visible", Boolean.TRUE);
	Op code = new Op();
	code.filter = new OpFilter(null, "cancel");
	code.action = new OpAction();
	code.action.actionType = 2;
	// The code holds braces, quotes inside quotes and a newline, all of which the list text has to
	// carry through the round trip.
	code.action.code = "if (a == '}') { s = \"{\"; }\ngroup.exit();\n";
	Op[] ops = { op, code };

	Converter c = Converter.getConverter(ops.getClass().getName());
	String text = c.convertToString(ops);
	assertTrue(text.startsWith("{") && text.endsWith("}"));
	// The outer braces are stripped before parsing, so convertFromString reads only the inside of
	// the list; the reprinted text must match the first text exactly.
	Op[] back = (Op[]) c.convertFromString(text.substring(1, text.length() - 1));
	assertEquals(text, c.convertToString(back));
	assertEquals(Boolean.TRUE, back[0].action.value);
	assertEquals("button1", back[0].filter.targetRef.getName());
	assertEquals(code.action.code, back[1].action.code);
	assertTrue(back[1].hasCode());
    }
}
