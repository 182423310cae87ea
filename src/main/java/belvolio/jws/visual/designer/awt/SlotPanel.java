/*
 * Builds one row holding an optional label, a text field, a "..." button, an "Edit..." button and
 * a set of keyed Choice controls, placed by hand because the layout manager is null. Once the
 * panel becomes displayable, addNotify records each child's preferred size and derives a minimum
 * size. layout() uses that minimum size to centre every child vertically. Until then minimumSize
 * reports 0x0 and layout() does nothing. The text field, edit button and choices all start at the
 * same x and overlap; this class hides only the choices that hideChoices is not asked to keep.
 */
package belvolio.jws.visual.designer.awt;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Hashtable;

import belvolio.jws.visual.rt.awt.VJButton;
import belvolio.jws.visual.rt.awt.VJPanel;

public class SlotPanel extends VJPanel {
   public Label label;
   public TextField textfield;

   public VJButton more;
   public VJButton editorButton;
   public Choice booleanChoice;

   private static final int PAD = 1;

   /**
    * Maps a key to the Choice shown for it; "java.lang.Boolean" is mapped to the true/false choice
    * from the start.
    */
   private Hashtable choiceTable;

   /**
    * Zero means "use the label's own preferred width".
    */
   private int labelWidth;
   private boolean showLabel = true;
   /**
    * True only between addNotify and removeNotify, while the cached child sizes are valid.
    */
   private boolean hasSizes;
   private Dimension labelSize;
   private Dimension textSize;
   private Dimension moreSize;
   private Dimension editorButtonSize;
   private Dimension choiceSize;
   private Dimension minSize;

   public SlotPanel() {
      setLayout(null);

      label = new Label("");
      textfield = new TextField("", 20);
      more = new VJButton("...");
      more.setStandard(false);
      editorButton = new VJButton("Edit...");
      booleanChoice = new Choice();
      booleanChoice.addItem("true");
      booleanChoice.addItem("false");

      add(label);
      add(textfield);
      add(more);
      add(editorButton);
      add(booleanChoice);

      choiceTable = new Hashtable();
      choiceTable.put("java.lang.Boolean", booleanChoice);
   }

   public void setLabelWidth(int w) {
      labelWidth = w;
      cacheMinSize();
   }

   public int getLabelWidth() {
      return labelWidth;
   }

   public void setShowLabel(boolean showLabel) {
      if (this.showLabel != showLabel) {
         this.showLabel = showLabel;
         cacheMinSize();
         // The size is recomputed before showing or hiding, so the next layout uses the new width.
         label.show(showLabel);
      }
   }

   public boolean getShowLabel() {
      return showLabel;
   }

   public Dimension minimumSize() {
      if (hasSizes)
         return minSize;
      else
         return new Dimension(0,0);
   }

   public Dimension preferredSize() {
      return minimumSize();
   }

   public Choice getChoice(String key) {
      return (Choice)choiceTable.get(key);
   }

   public void addChoice(String key, Choice c) {
      choiceTable.put(key, c);
      add(c);
      layoutChoice(c);
   }

   public void hideChoices(Choice except) {
      Enumeration keys = choiceTable.keys();
      while (keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         Choice c = (Choice)choiceTable.get(key);
         if (c == except)
            c.show();
         else
            c.hide();
      }
   }

   /**
    * cacheSizes runs before hasSizes is set, because its guard skips the work once hasSizes is
    * true.
    */
   public void addNotify() {
      super.addNotify();
      cacheSizes();
      hasSizes = true;
   }

   public void removeNotify() {
      super.removeNotify();
      // Clearing the flag makes the next addNotify re-read preferred sizes from the new peers.
      hasSizes = false;
   }

   private void cacheSizes() {
      if (!hasSizes && isDisplayable()) {
         labelSize = label.preferredSize();
         textSize = textfield.preferredSize();
         moreSize = more.preferredSize();
         editorButtonSize = editorButton.preferredSize();
         choiceSize = booleanChoice.preferredSize();
         cacheMinSize();
      }
   }

   /**
    * Width is text + label (+2 gap) + "..." button + 4; e.g. labelWidth 0, label 40, text 160,
    * "..." 20 gives 160 + 42 + 20 + 4 = 226. Height is the tallest child plus 2.
    */
   private void cacheMinSize() {
      if (!isDisplayable())
         return;

      int lw = labelWidth;
      if (lw == 0)
         lw = labelSize.width;

      int width = textSize.width  + (showLabel ? lw + 2 : 0) + moreSize.width + 4;
      int height = Math.max(labelSize.height,
                            Math.max(textSize.height,
                                     Math.max(moreSize.height,
                                              Math.max(editorButtonSize.height,
                                                       choiceSize.height))));

      minSize = new Dimension(width, height + 2);
   }

   public void enable(boolean b) {
      label.enable(b);
      textfield.enable(b);
      more.enable(b);
      editorButton.enable(b);

      // Every registered choice is included, so the boolean choice and any added through addChoice
      // follow the row's state.
      Enumeration keys = choiceTable.keys();
      while (keys.hasMoreElements()) {
         Choice c = (Choice)choiceTable.get(keys.nextElement());
         c.enable(b);
      }
   }

   public void layout() {
      if (!hasSizes)
         return;

      Dimension size = size();

      int lw = labelWidth;
      if (lw == 0)
         lw = labelSize.width;
      // Top of the centred band; e.g. height 30 and minimum height 24 give 1 + 3 = 4, and a
      // 20-high child then sits at 4 + 2 = 6.
      int ty = PAD + (size.height - minSize.height) / 2;

      int right;
      if (showLabel) {
         label.reshape(PAD, ty + (minSize.height - labelSize.height) / 2 , 
                       lw, labelSize.height);
         right = 2 + lw;
      } else
         right = 0;
      
      // The text field stops short of the "..." button; e.g. width 300, right 42 and "..." 20 give
      // a width of 234 from x 43, ending at 277.
      textfield.reshape(right + PAD, ty + (minSize.height - textSize.height) / 2, 
                        size.width - (right + 4 + moreSize.width), textSize.height);

      // The edit button stretches to the right edge, over the space of the "..." button.
      editorButton.reshape(right + PAD, ty + (minSize.height - editorButtonSize.height) / 2, 
                           size.width - (right + 2), editorButtonSize.height);

      layoutChoices(right + PAD, ty + (minSize.height - choiceSize.height) / 2, 
                    size.width - (right + 2 + moreSize.width), choiceSize.height);

      // The "..." button is pinned to the right edge, one pixel in.
      more.reshape(size.width - (PAD + moreSize.width),
                   ty + (minSize.height - moreSize.height) / 2,
                   moreSize.width, moreSize.height);
   }

   /**
    * Every choice gets the same bounds, so they are stacked and only the visible one shows.
    */
   private void layoutChoices(int x, int y, int w, int h) {
      Enumeration keys = choiceTable.keys();
      while (keys.hasMoreElements()) {
         Choice c = (Choice)choiceTable.get(keys.nextElement());
         c.reshape(x, y, w, h);
      }
   }

   /**
    * Places a single choice added after layout, using the same bounds that layoutChoices would
    * give it.
    */
   private void layoutChoice(Choice c) {
      if (!isDisplayable())
         return;

      Dimension size = size();
      int lw = labelWidth;
      if (lw == 0)
         lw = labelSize.width;
      // As in layout(), a hidden label leaves no room before the choice.
      int right = showLabel ? 2 + lw : 0;
      c.reshape(PAD + right, 
                PAD + (size.height - minSize.height) / 2 + (minSize.height - choiceSize.height) / 2, 
                size.width - (right + 2 + moreSize.width), choiceSize.height);
   }
}
