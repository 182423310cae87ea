/*
 * Starts the AttrEdit sample either as an application through main or as an applet. In both cases
 * a MainHelper does the work after a version check.
 */
package belvolio.jws.visual.sample;

import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

public
class AttrEditMain extends Applet
{
    private MainHelper	helper;

    public static
    void    main(String argv[])
    {
	MainHelper helper = new MainHelper();
	helper.checkVersion(1.0);
	helper.main(new AttrEdit(), argv);
    }

    public
    AttrEditMain() {}

    /**
     * The helper is kept in a field so that start, stop and destroy reach the same instance, which
     * means init must run first.
     */
    public
    void    init()
    {
	helper = new MainHelper();
	helper.checkVersion(1.0);
	helper.init(this, new AttrEdit());
    }

    public
    void    start()
    {
	helper.start();
    }

    public
    void    stop()
    {
	helper.stop();
    }

    public
    void    destroy()
    {
	helper.destroy();
    }
}
