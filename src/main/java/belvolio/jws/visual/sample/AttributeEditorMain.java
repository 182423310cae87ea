/*
 * Starts the AttributeEditor sample as an application through main or as an applet, using a
 * MainHelper after a version check either way.
 */
package belvolio.jws.visual.sample;

import java.applet.Applet;

import belvolio.jws.visual.rt.base.MainHelper;

public
class AttributeEditorMain extends Applet
{
    private MainHelper	helper;

    public static
    void    main(String argv[])
    {
	MainHelper helper = new MainHelper();
	helper.checkVersion(1.0);
	helper.main(new AttributeEditor(), argv);
    }

    public
    AttributeEditorMain() {}

    /**
     * The helper is stored so that start, stop and destroy use the same instance, which means init
     * must run first.
     */
    public
    void    init()
    {
	helper = new MainHelper();
	helper.checkVersion(1.0);
	helper.init(this, new AttributeEditor());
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
