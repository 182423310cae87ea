/*
 * Checks each checkbox in turn: its text must equal its name, and after postAction on it the
 * output label's text must equal that name.
 */
package belvolio.jws.visual.test.groups;

import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.test.base.TestCallOut;

public class FavoriteColorTest extends TestCallOut
{
    public void startExternal()
    {
	Shadow output = find("output");
	String names[] = {"violet", "chocolate", "almond"};
	for (int i=0; i<names.length; i++) {
	    Shadow object = find(names[i]);
	
	    // test that output line changes in response to radio box selections
	
	    result(object.get("text").equals(names[i]),
	      "radio box text attribute is \"" + names[i] + "\"");
	    postAction(object);
	    result(output.get("text").equals(names[i]),
	      "output line text attribute changed to \"" + names[i] + "\"");
	}
	// Prints the combined verdict, then tries to exit; if System.exit is refused, quit only prints
	// a message.
	printResults("FavoriteColorTest");
	quit();
    }
}
