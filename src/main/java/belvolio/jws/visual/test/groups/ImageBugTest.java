/*
 * Runs no checks: it prints the overall result, which stays PASSED, then quits.
 */
package belvolio.jws.visual.test.groups;

import belvolio.jws.visual.test.base.TestCallOut;

public class ImageBugTest extends TestCallOut
{
  public void startExternal()
  {
    printResults("ImageBugTest");
    quit();
  }
}
