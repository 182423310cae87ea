package belvolio.jws.visual.rt.type;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.VJException;

/**
 * Names an image file or URL, with an optional size suffix, e.g. "../lib/x.gif;16x16". Relative
 * paths are resolved as Global.util.pathToURL resolves them. The loaded image is kept.
 */
public class ImageRef {
    private String spec;
    private String fileName;
    private Image image;

    public ImageRef( String spec ) {
        this.spec = spec;
        int semi = spec.lastIndexOf( ';' );
        fileName = ( semi >= 0 ) ? spec.substring( 0, semi ) : spec;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Loads the image and waits for it. A missing file or one that is not an image throws
     * VJException; shadows catch it and show no image.
     */
    public Image getImage( Component comp, Applet applet ) {
        if ( image == null ) {
            URL url = Global.util.pathToURL( fileName, applet );
            if ( url == null ) {
                throw new VJException( "cannot find image file \"" + fileName + "\"" );
            }
            Image img = Toolkit.getDefaultToolkit().getImage( url );
            MediaTracker tracker = new MediaTracker( comp );
            tracker.addImage( img, 0 );
            try {
                tracker.waitForID( 0 );
            } catch ( InterruptedException e ) {
            }
            if ( tracker.isErrorID( 0 ) || img.getWidth( null ) <= 0 ) {
                throw new VJException( "cannot load image file \"" + fileName + "\"" );
            }
            image = img;
        }
        return image;
    }

    public boolean verifyImage( Component comp, Applet applet ) {
        try {
            getImage( comp, applet );
            return true;
        } catch ( VJException e ) {
            return false;
        }
    }

    /**
     * The spec as given, size suffix included, so that the converter reads it back unchanged.
     */
    public String toString() {
        return spec;
    }
}
