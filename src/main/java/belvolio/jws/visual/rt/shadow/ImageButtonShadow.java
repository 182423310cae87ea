/*
 * Creates an ImageButton body whose "image" attribute is loaded with FrameShadow.loadImage, using
 * the button as the component, and passed to setImage; other keys go to ComponentShadow.
 */
package belvolio.jws.visual.rt.shadow;

import belvolio.jws.visual.rt.awt.ImageButton;
import belvolio.jws.visual.rt.shadow.java.awt.ComponentShadow;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.type.ImageRef;

/**
 * A button showing an image; it sends action events. A missing image shows blank.
 */
public class ImageButtonShadow extends ComponentShadow {

    public ImageButtonShadow() {
	attributes.add("image", "belvolio.jws.visual.rt.type.ImageRef", null, 0);
    }

    public void createBody() {
	body = new ImageButton();
    }

    protected void setOnBody(String key, Object value) {
	// A null reference or a failed load passes null, which shows blank.
	if (key.equals("image"))
	    ((ImageButton)body).setImage(FrameShadow.loadImage((ImageRef)value, (ImageButton)body));
	else
	    super.setOnBody(key, value);
    }
}
