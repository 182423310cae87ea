/*
 * Checks the initial label and button text, posts an action to the button, checks the text the
 * multi group's handler sets, then prints the results and quits.
 */
package belvolio.jws.visual.test.multi;

import belvolio.jws.visual.rt.base.Shadow;
import belvolio.jws.visual.test.base.TestCallOut;

public class multitest extends TestCallOut {
  public void startExternal() {
    result(find("label1").get("text").equals("Italic Label on White"),"label text attribute is 'Italic Label on White'");
    Shadow button = find("button1");
    result(button.get("text").equals("Blue Button"),"button text attribute is 'Blue Button'");
    postAction(button);
    result(button.get("text").equals("Pressed Blue Button"),"button text attribute changed to 'Pressed Blue Button'");
    printResults("multi");
    quit();
  }
}
