/*
 * Creates an ImageLabel body whose "image" attribute is loaded with FrameShadow.loadImage, using
 * the label as the component, and passed to setImage; other keys go to ComponentShadow.
 */
package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.ImageLabel;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.type.ImageRef;

/**
 * An image that does not react to input. A missing image shows blank.
 */
public class ImageLabelShadow extends ComponentShadow {

    public ImageLabelShadow() {
	attributes.add("image", "belvolio.jws.visual.rt.type.ImageRef", null, 0);
    }

    public void createBody() {
	body = new ImageLabel();
    }

    protected void setOnBody(String key, Object value) {
	// A null reference or a failed load passes null, which shows blank.
	if (key.equals("image"))
	    ((ImageLabel)body).setImage(FrameShadow.loadImage((ImageRef)value, (ImageLabel)body));
	else
	    super.setOnBody(key, value);
    }
}
