package COM.activesw.db;

/**
 * Stand-in for the outside "Visual Wizard" application that the designer's Insert menu
 * ("New Active App...") looks up by this name and starts as a launchee. It is the project's own
 * test launchee, belvolio.jws.visual.test.integrate.VisualWizardTest, under that name.
 */
public class VisualWizard extends belvolio.jws.visual.test.integrate.VisualWizardTest {
}
