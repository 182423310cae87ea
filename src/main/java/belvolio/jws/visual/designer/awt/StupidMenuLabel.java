/*
 * Label whose minimum and preferred sizes keep their width but report a height of zero, so layouts
 * give it no vertical space.
 */
package belvolio.jws.visual.designer.awt;

import java.awt.Dimension;
import java.awt.Label;

public class StupidMenuLabel extends Label {
   public StupidMenuLabel() {
      this("");
   }

   public StupidMenuLabel(String s) {
      super(s);
   }

   public Dimension minimumSize() {
      Dimension size = super.minimumSize();
      size.height = 0;
      return size;
   }

   public Dimension preferredSize() {
      return minimumSize();
   }
}
