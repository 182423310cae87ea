/*
 * A thin canvas strip that draws and edits one axis of the grid-bag layout of the attached builder
 * panel. In weights style it puts a handle on each column or row boundary and an arrowed bar over
 * each segment with a nonzero weight; a click inside a segment toggles that weight between zero
 * and one. In resize style it shows the selected component, or the selected row or column, as a
 * span between two handles. Dragging a handle grows or shrinks the span evenly on both sides, and
 * the release adds the change to ipadx/ipady or sets the column width or row height; a click
 * between the handles toggles fill on this axis. Painting goes through an off-screen buffer that
 * reshape reallocates, under DesignerAccess.mutex.
 */
package belvolio.jws.visual.designer.layout;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.GBConstraints;
import belvolio.jws.visual.rt.awt.GBLayout;
import belvolio.jws.visual.rt.base.DesignerAccess;
import belvolio.jws.visual.rt.base.Global;

public
class GBControl extends Canvas {

/**
 * HORIZONTAL/VERTICAL set the axis and WEIGHTS/RESIZE set the style; the constructor takes both,
 * and orientation() and style() give them back.
 */
public final static int HORIZONTAL = 1;
public final static int VERTICAL   = 2;
public final static int WEIGHTS    = 3;
public final static int RESIZE     = 4;

/**
 * length is the long side of the preferred size. thickness is the short side, and handles are
 * drawn thickness-2 tall so a one-pixel margin stays free for the border.
 */
private final static int length = 100;
private final static int thickness = 15;
private final static int minWidth = 10;

private GBLayoutBuilder panel;
private DragInfo draginfo;
private Component selectedComp;
/**
 * Index of the selected column or row, or -1 for none; getCompInfo uses it only when no component
 * is selected.
 */
private int selectedLine = -1;

/**
 * Off-screen image that paint draws into, sized to the last reshape; prevW/prevH hold that size.
 */
private Image buffer;
private int prevW, prevH;

private boolean isHorizontal = true;
private boolean isWeights;

/**
 * The default is a horizontal strip in weights style.
 */
public GBControl(){
	this(HORIZONTAL,WEIGHTS);
}

/**
 * Any dir other than VERTICAL gives a horizontal strip, and any type other than RESIZE gives
 * weights style.
 */
public GBControl(int dir,int type) {
	if (dir == VERTICAL)
		isHorizontal = false;

	isWeights = true;
	if (type == RESIZE)
		isWeights = false;
}
	public Dimension minimumSize(){
		Dimension dim;
		if (isHorizontal)
			dim = new Dimension(length,thickness);
		else
			dim = new Dimension(thickness,length);

		return dim;
	}
	public Dimension preferredSize(){
		return minimumSize();
	}

public void reshape(int x,int y,int w,int h){
	super.reshape(x,y,w,h);
	// The buffer is rebuilt only when the size changes; a zero or negative size drops it, and
	// paint then draws nothing.
	if (w!=prevW || h!=prevH) {
		if (w>0 && h>0)
			buffer = createImage(w,h);
		else
			buffer = null;

		prevW = w;
		prevH = h;
	}
}

public int orientation() {
	return (isHorizontal)? HORIZONTAL:VERTICAL;
}

public int style() {
	return (isWeights)? WEIGHTS:RESIZE;
}

/**
 * A new panel clears selectedLine because the old index belongs to the old grid; selectedComp is
 * kept.
 */
public void setPanel(GBLayoutBuilder panel){
	if (this.panel == panel)
		return;

		this.panel = panel;
		selectedLine = -1;
		repaint();
}

public void selectLine(int pos){
	if (pos != selectedLine){
		selectedLine = pos;
		repaint();
	}
}

public void selectComponent(Component c){
	if (c != selectedComp){
		selectedComp = c;
		repaint();
	}
}

private int getPanelOffset(){
	// find the offset of the panel wrt the GBScrollPanel
	int x = 0;
	int y = 0;

	// With no panel the offset is 0 on either axis.
	if (panel == null)
		return (isHorizontal)? x:y;

	// Assumes this control's parent is a VJLayout and that gbpanel sits inside its scrollPanel;
	// the walk climbs parents until it reaches that scrollPanel.
	GBScrollPanel scrollPanel = ((VJLayout)getParent()).scrollPanel;
	Component c = panel.gbpanel;

	while (c != scrollPanel) {
		Container cpar = c.getParent();
		LayoutManager l = cpar.getLayout();
		// Inside a GBLayout parent, the stored constraint location is used, and it is first filled
		// from the component's current location if empty.
		if (l instanceof GBLayout){
			GBConstraints gb = ((GBLayout)l).getConstraints(c);
			if (gb.location == null)
				gb.location = c.location();
			x += gb.location.x;
			y += gb.location.y;
		}
		else
		if (cpar == scrollPanel){
			// The last step into the scroll panel adds its xpos/ypos scroll position, not the
			// child's location.
			x += scrollPanel.xpos;
			y += scrollPanel.ypos;
		}
		else {
			x += c.location().x;
			y += c.location().y;
		}
		c = cpar;
	}

	return (isHorizontal)? x:y;
}

/**
 * Returns the boundary pixels for this axis (pos[0] for columns, pos[1] for rows), the matching
 * weights and the panel offset, or null if there is no panel or no positions. pos holds one more
 * entry than there are segments.
 */
private HandleInfo getHandleInfo(){
	if (panel == null)
		return null;

	int[][] pos = panel.getPositions();

	if (pos == null)
		return null;

	HandleInfo info = new HandleInfo();

	info.offset = getPanelOffset();

	if (isHorizontal) {
		info.pos = pos[0];
		info.weights = panel.getColumnWeights();
	}
	else{
		info.pos = pos[1];
		info.weights = panel.getRowWeights();
	}

	return info;
}

/**
 * Works out the span drawn in resize style, in strip coordinates; weights style always gets null.
 * The selected component comes before the selected line, and null is returned when neither is set.
 */
private CompInfo getCompInfo() {
	if (panel == null)
		return null;

	if (isWeights)
		return null;

	CompInfo info = null;

	if (selectedComp != null){
		GBConstraints gb = panel.getConstraints(selectedComp);
		Dimension size = selectedComp.minimumSize();

		info = new CompInfo();

		HandleInfo hi = getHandleInfo();

		if (isHorizontal) {
			info.fill = gb.fill==GridBagConstraints.HORIZONTAL || gb.fill == GridBagConstraints.BOTH;
			// Ends come from the grid boundaries of the cells the component spans, shifted by the
			// panel offset and pulled in by the insets.
			info.x1 = hi.pos[gb.gridx] + hi.offset + gb.insets.left;
			info.x2 = hi.pos[gb.gridx+gb.gridwidth] + hi.offset - gb.insets.right;
			// A component allowed to shrink may be dragged down to 14 pixels; otherwise no smaller
			// than its minimum size.
			if (gb.shrinkx)
				info.minwidth = 14;
			else
				info.minwidth = size.width;
			info.width = size.width + gb.ipadx;
		}
		else{
			info.fill = gb.fill==GridBagConstraints.VERTICAL || gb.fill == GridBagConstraints.BOTH;
			info.x1 = hi.pos[gb.gridy] + hi.offset + gb.insets.top;
			info.x2 = hi.pos[gb.gridy+gb.gridheight] + hi.offset - gb.insets.bottom;
			if (gb.shrinky)
				info.minwidth = 14;
			else
				info.minwidth = size.height;
			info.width = size.height + gb.ipady;
		}

		info.isComponent = true;

		// Both ends move 10 pixels inward before the span is cut down to the component's width.
		info.x1 += 10;
		info.x2 -= 10;

		// Example: cells from 0 to 100, offset 0, no insets, width 40 gives x1=10, x2=90 and
		// gap=40. Filled or centred, that becomes 30..70; a west anchor gives 10..50; an east
		// anchor gives 50..90.
		int gap = info.x2 - info.x1 - info.width;

		if (isHorizontal) {
			if (gb.fill==GridBagConstraints.HORIZONTAL || gb.fill == GridBagConstraints.BOTH){
				info.x1 += gap/2;
				info.x2 -= gap/2;
			}
			else	// a little messy
			switch(gb.anchor){
			// Horizontally, west-side anchors keep the left end and east-side anchors keep the
			// right end; the rest centre. A filled component is also centred, so the span is
			// always about its own width.
			case GridBagConstraints.WEST:
			case GridBagConstraints.NORTHWEST:
			case GridBagConstraints.SOUTHWEST:
				info.x2 -= gap;
				break;
			case GridBagConstraints.NORTHEAST:
			case GridBagConstraints.EAST:
			case GridBagConstraints.SOUTHEAST:
				info.x1 += gap;
				break;
			case GridBagConstraints.CENTER:
			case GridBagConstraints.NORTH:
			case GridBagConstraints.SOUTH:
				info.x1 += gap/2;
				info.x2 -= gap/2;
				break;
			}
		}
		else {
			if (gb.fill==GridBagConstraints.VERTICAL || gb.fill == GridBagConstraints.BOTH){
				info.x1 += gap/2;
				info.x2 -= gap/2;
			}
			else	// a little messy
			switch(gb.anchor){
			// Vertically, north anchors keep the top end and south anchors keep the bottom; west,
			// centre and east centre.
			case GridBagConstraints.WEST:
			case GridBagConstraints.CENTER:
			case GridBagConstraints.EAST:
				info.x1 += gap/2;
				info.x2 -= gap/2;
				break;
			case GridBagConstraints.NORTHWEST:
			case GridBagConstraints.NORTH:
			case GridBagConstraints.NORTHEAST:
				info.x2 -= gap;
				break;
			case GridBagConstraints.SOUTHWEST:
			case GridBagConstraints.SOUTH:
			case GridBagConstraints.SOUTHEAST:
				info.x1 += gap;
				break;
			}
		}
	}
	else if (selectedLine != -1){
		info = new CompInfo();

		HandleInfo hi = getHandleInfo();

		int[] width;

		if (isHorizontal){
			width = panel.getColumnWidths();
			info.minwidth = 14;
		}
		else{
			width = panel.getRowHeights();
			info.minwidth = 14;
		}

		int x1 = hi.pos[selectedLine];
		int x2 = hi.pos[selectedLine+1];
		int fill = x2 - x1;

		info.width = width[selectedLine];
		info.isComponent = false;
		info.x1 = x1 + (fill-info.width)/2 + hi.offset;
		info.x2 = x2 - (fill-info.width)/2 + hi.offset;
	}

	return info;
}

/**
 * On Windows the size drops by one and an outline is drawn first, so outline plus fill cover the
 * same width×height pixels that a plain fillRect covers elsewhere.
 */
private void fillRect(Graphics g,int x,int y,int width,int height){
	if (Global.isWindows()){
		width--;
		height--;
		g.drawRect(x,y,width,height);
	}

	g.fillRect(x,y,width,height);
}

/**
 * Overridden so AWT does not clear the background first; paint redraws the whole buffer anyway.
 */
public void update(Graphics g){
	paint(g);
}

public void paint(Graphics g){
	synchronized (DesignerAccess.mutex) {
		if (buffer == null)
			return;

		// The whole strip is built in the buffer and then copied in one drawImage.
		Graphics buffg = buffer.getGraphics();
		buffg.setColor(getBackground());
		fillRect(buffg,0,0,size().width,size().height);
		if (panel != null)
			if (isWeights)
				drawWeights(buffg);
			else
				drawResize(buffg);

		buffg.setColor(getBackground());
		// The sunken border goes last so it lies over any handle drawn at the edges.
		buffg.draw3DRect(0,0,size().width-1,size().height-1,false);
		buffg.dispose();

		// The copy goes through a fresh getGraphics() rather than the g passed in.
		g = getGraphics();
		g.drawImage(buffer,0,0,null);
		g.dispose();
	}
}

/**
 * Draws a tinted bar from the first boundary to the last, then a handle on every boundary and a
 * weight line over every segment.
 */
private void drawWeights(Graphics g){
	HandleInfo info = getHandleInfo();
	if (info == null)
		return;
	int offset = info.pos[0] + info.offset;
	int line1 = 1;
	int length = info.pos[info.pos.length-1] - info.pos[0];
	int height = 13;

	g.setColor(VJUtil.util.redColor(getBackground()));

	if (isHorizontal)
		fillRect(g,offset,line1,length,height);
	else
		fillRect(g,line1,offset,height,length);

	g.setColor(getBackground());

	for (int i=0; i<info.pos.length - 1; i++) {
		drawHandle(g,info.pos[i] + info.offset,true);
		// The weight is cast to int, so 0.5 draws as 0 (nothing) and 2.7 shows as 2.
		drawLine(g,info.pos[i] + info.offset,info.pos[i+1] + info.offset,(int)info.weights[i],false);
	}

	drawHandle(g,info.pos[info.pos.length - 1] + info.offset,true);
}

private void drawResize(Graphics g){
	CompInfo cinfo = getCompInfo();
	if (cinfo == null)
		return;

	// draw left and right handles
	drawHandle (g,cinfo.x1,true);
	drawLine   (g,cinfo.x1,cinfo.x2,0,cinfo.fill);
	drawHandle (g,cinfo.x2,true);
}

/**
 * Weights style draws a 3-pixel foreground bar. Resize style draws a 7-pixel 3D box, raised when
 * draw is true and sunken when false, which marks the handle being dragged.
 */
private void drawHandle(Graphics g,int offset,boolean draw){
	if (isWeights) {
		int width = 3;
		g.setColor(getForeground());
		if (isHorizontal)
			fillRect(g,offset-width/2, 1, width, thickness-2);
		else
			fillRect(g,1, offset-width/2, thickness-2, width);
		return;
	}

	int width = 7;
	g.setColor(getBackground());
	if (isHorizontal)
		g.fill3DRect(offset-width/2, 1, width, thickness-2, draw);
	else
		g.fill3DRect(1, offset-width/2, thickness-2, width, draw);
}

private void eraseHandle(Graphics g,int offset,boolean outer){
	int width = 7;

	// The wider 22-pixel erase also clears the arrowheads drawn beside a handle when fill is on.
	if (outer)
		width += 15;

	g.setColor(getBackground());
	if (isHorizontal)
		fillRect(g,offset-width/2, 1, width, thickness - 2);
	else
		fillRect(g,1, offset-width/2, thickness - 2, width);
}

/**
 * Along-axis x starts past half the handle width, and the line is 3 pixels thick at y=6 in
 * axis-neutral coordinates. Example in weights style: x1=10, x2=50 gives x=12, width 37.
 */
private Rectangle getLineRect(int x1,int x2){
	int w;

	if (isWeights)
		w = 3;
	else
		w = 7;

	int x = x1 + (w+1)/2;

	return new Rectangle(x,6,x2-x1-w, 3);
}

private void drawLine(Graphics g,int x1,int x2,int weight,boolean doit){
	if (isWeights)
		drawWeightLine(g,x1,x2,weight);
	else
		drawResizeLine(g,x1,x2,doit);
}

/**
 * Clears the full strip thickness between two handles, not just the 3-pixel line.
 */
private void eraseLine(Graphics g,int x1,int x2){
	Rectangle rect = getLineRect(x1,x2);
	rect.y = 1;
	rect.height = thickness - 2;

	g.setColor(getBackground());
	if (isHorizontal)
		fillRect(g,rect.x, rect.y, rect.width, rect.height);
	else
		fillRect(g,rect.y, rect.x, rect.height, rect.width);

}

/**
 * Arrowheads appear only when the component fills on this axis.
 */
private void drawResizeLine(Graphics g,int x1,int x2,boolean draw){
	Rectangle rect = getLineRect(x1,x2);
	g.setColor(getForeground());

	if (draw)
		drawArrows(g,rect);

	if (isHorizontal)
		fillRect(g,rect.x, rect.y, rect.width, rect.height);
	else
		fillRect(g,rect.y, rect.x, rect.height, rect.width);

}

/**
 * Weight 0 draws nothing, weight 1 draws an arrowed line, and larger weights also print the number
 * over a background box in the middle.
 */
private void drawWeightLine(Graphics g,int x1,int x2,int weight){
	if (weight == 0)
		return;

	Rectangle rect = getLineRect(x1,x2);

	rect.x += 2;
	rect.width -= 4;

	g.setColor(getForeground());
	drawArrows(g,rect);

	if (isHorizontal)
		fillRect(g,rect.x, rect.y, rect.width, rect.height);
	else
		fillRect(g,rect.y, rect.x, rect.height, rect.width);

	if (weight == 1)
		return;

	// draw the weight string
	String str = Integer.toString(weight);
	Font f = getFont();
	FontMetrics fm = getFontMetrics(f);
	g.setFont(f);
	int sw = fm.stringWidth(str);
	int sh = fm.getHeight() - fm.getMaxDescent();

	// The box is sw+6 wide and centred on the segment, so the line is hidden behind the number.
	int xstart = x1 + (x2-x1)/2 - (sw+5)/2;
	int line1 = 1;
	int w = sw + 6;
	int height = 13;

	g.setColor(getBackground());

	if (isHorizontal)
		fillRect(g,xstart,line1,w,height);
	else
		fillRect(g,line1,xstart,height,w);

	g.setColor(getForeground());

	if (isHorizontal)
		g.drawString(str,x1 + (x2-x1)/2 - (sw/2) + 1, thickness - (thickness-sh)/2 - 2);
	else
		g.drawString(str,(thickness-sw)/2,x1 + (x2-x1)/2 + sh/2 - 1);
}

/**
 * Three adjacent diagonal strokes above and below each end of the line form arrowheads pointing
 * outward; in vertical mode the coordinates swap.
 */
private void drawArrows (Graphics g,Rectangle rect){
	/* draw arrow heads at both ends of the line rect */
	int n = 3;
	int w = 3;
	int a1 = rect.x;
	int a2 = rect.x + w;
	int b1 = rect.x + (rect.width-1);
	int b2 = rect.x + (rect.width-1) - w;
	int x1 = rect.y;
	int x2 = rect.y - w;
	int y1 = rect.y + (rect.height-1);
	int y2 = rect.y + (rect.height-1) + w;

	if (isHorizontal)
		for (int i=0; i<n; i++) {
			g.drawLine(a1 + i, x1, a2 + i, x2);
			g.drawLine(a1 + i, y1, a2 + i, y2);
			g.drawLine(b1 - i, x1, b2 - i, x2);
			g.drawLine(b1 - i, y1, b2 - i, y2);
		}
	else
		for (int i=0; i<n; i++) {
			g.drawLine(x1, a1 + i, x2, a2 + i);
			g.drawLine(y1, a1 + i, y2, a2 + i);
			g.drawLine(x1, b1 - i, x2, b2 - i);
			g.drawLine(y1, b1 - i, y2, b2 - i);
		}
}

/**
 * Every press is consumed. pos is the coordinate along this strip's axis.
 */
public boolean mouseDown(Event evt,int x,int y){
	if (panel == null)
		return true;
	int pos = (isHorizontal)? x:y;

	if (isWeights) {
		if (tryAdjustWeight(pos))
			return true;
	}
	else{
		// A press within 3 pixels of a handle starts a drag, and that check comes before the fill
		// toggle between the handles.
		if (tryInitDrag(pos))
			return true;
		if (tryAdjustFill(pos))
			return true;
	}
	return true;
}

/**
 * Drags do nothing in weights style or when no drag was started.
 */
public boolean mouseDrag(Event evt,int x,int y){
	if (!isWeights)
		if (isHorizontal)
			drag(x);
		else
			drag(y);

	return true;
}

public boolean mouseUp(Event evt,int x,int y){
	if (!isWeights)
		endDrag();

	return true;
}


	/* functions for weights editing */

private boolean tryAdjustWeight(int pos){
	// The clicked segment's weight is toggled in the panel, which is then revalidated; false if
	// the click misses every segment.
	HandleInfo info = getHandleInfo();
	if (info == null)
		return false;
	int segment = getSegment(info, pos);
	if (segment == -1)
		return false;
	double newWeight;
	// Zero becomes 1.0 and any nonzero weight, such as 2.5, becomes 0.
	if (info.weights[segment] == 0)
		newWeight = 1.0;
	else
		newWeight = 0.0;

	if (isHorizontal)
		panel.setColumnWeight(segment, newWeight);
	else
		panel.setRowWeight(segment, newWeight);

	panel.revalidate();
	return true;
}


/**
 * Segments are half-open after the offset. Example: pos {0,40,100}, offset 5: pos 45 is segment 1,
 * 5 is segment 0, and 105 gives -1.
 */
private int getSegment(HandleInfo h,int pos){
	int i;
	boolean found = false;
	for (i=0; i<h.pos.length - 1; i++)
		if (pos >= h.pos[i] + h.offset && pos < h.pos[i+1] + h.offset) {
			found = true;
			break;
		}
	return (found)? i:-1;
}

	/* functions for resize-mode editing */

private boolean tryAdjustFill(int x) {
	// Only a selected component's span, counting both ends, toggles fill; a selected line returns
	// false.
	CompInfo ci = getCompInfo();
	if (ci == null)
		return false;

	if (!ci.isComponent)
		return false;

	if (x < ci.x1 || x > ci.x2)
		return false;

	GBConstraints gb = panel.getConstraints(selectedComp);

	// Only this axis's fill is flipped and the other is kept: horizontally HORIZONTAL↔NONE and
	// BOTH↔VERTICAL, vertically VERTICAL↔NONE and BOTH↔HORIZONTAL.
	if (isHorizontal){
		if (ci.fill) {
			if (gb.fill == GridBagConstraints.HORIZONTAL)
				gb.fill = GridBagConstraints.NONE;
			else
				gb.fill = GridBagConstraints.VERTICAL;
		}
		else {
			if (gb.fill == GridBagConstraints.NONE)
				gb.fill = GridBagConstraints.HORIZONTAL;
			else
				gb.fill = GridBagConstraints.BOTH;
		}
	}
	else{
		if (ci.fill) {
			if (gb.fill == GridBagConstraints.VERTICAL)
				gb.fill = GridBagConstraints.NONE;
			else
				gb.fill = GridBagConstraints.HORIZONTAL;
		}
		else {
			if (gb.fill == GridBagConstraints.NONE)
				gb.fill = GridBagConstraints.VERTICAL;
			else
				gb.fill = GridBagConstraints.BOTH;
		}
	}

	panel.setShadowConstraints(selectedComp, gb);
	panel.revalidate();

	return true;
}

/**
 * Starts a drag when the press is within m=3 pixels of either end. If both ends are that close,
 * the left one wins.
 */
private boolean tryInitDrag(int x){
	CompInfo ci = getCompInfo();
	if (ci == null)
		return false;

	int m = 3;

	boolean left = (x >= ci.x1-m) && (x <= ci.x1+m);
	boolean right = (x >= ci.x2-m) && (x <= ci.x2+m);

	if (!left && !right)
		return false;

	// c keeps the span as it was at the press, px1/px2 track the span now drawn, and anchorpos is
	// where the press landed.
	draginfo = new DragInfo();
	draginfo.c = ci;
	draginfo.px1 = ci.x1;
	draginfo.px2 = ci.x2;
	draginfo.anchorpos = x;
	draginfo.left = left;

	// invert the handle being dragged
	Graphics g = getGraphics();
	if (left)
		drawHandle(g,draginfo.c.x1,false);
	else
		drawHandle(g,draginfo.c.x2,false);
	g.dispose();

	return true;
}

private void drag(int x){
	if (draginfo == null)
		return;

	int delta;

	if (draginfo.left)
		delta = draginfo.anchorpos-x;
	else
		delta = x-draginfo.anchorpos;

	// delta is positive when moving outward. Both ends move by half the width change, so the width
	// changes by twice the handle movement. Example: left handle pressed at 30 and moved to 20
	// gives delta 10, w 20, and each end moves 10 outward.
	int w = delta*2;

	// Keeps the resulting width at minwidth or more; a clamped w can be odd, and w/2 then
	// truncates.
	if (draginfo.c.width+w < draginfo.c.minwidth)
		w = draginfo.c.minwidth-draginfo.c.width;

	int x1 = draginfo.c.x1 - w/2;
	int x2 = draginfo.c.x2 + w/2;

	// Nothing is redrawn when the span has not changed since the last move.
	if (x1==draginfo.px1 && x2==draginfo.px2)
		return;

	Graphics g = getGraphics();

	// erase handles and lines that have been over-stepped
	eraseHandle(g,draginfo.px1,draginfo.c.fill);
	// The old handles are erased, and then only the stretches of line the span shrank away from.
	eraseHandle(g,draginfo.px2,draginfo.c.fill);

	if (draginfo.px1 < x1)
		eraseLine(g,draginfo.px1,x1);

	if (draginfo.px2 > x2)
		eraseLine(g,x2,draginfo.px2);

	// draw what's left on the line
	drawLine(g,x1,x2,0,draginfo.c.fill);

	// ensure the appropriate handles are highlighted
	drawHandle(g,x1,!draginfo.left);
	// The dragged handle is drawn sunken and the other raised.
	drawHandle(g,x2,draginfo.left);
	g.dispose();

	// These hold the current span for the next drag step and for endDrag.
	draginfo.px1 = x1;
	draginfo.px2 = x2;
}

private void endDrag(){
	if (draginfo != null){
		if (draginfo.c.isComponent){
			GBConstraints gb = panel.getConstraints(selectedComp);
			// w is the total growth on both sides; for example 10 pixels out on each end adds 20
			// to ipadx or ipady.
			int w = draginfo.c.x1 - draginfo.px1 + (draginfo.px2 - draginfo.c.x2);
			if (isHorizontal)
				gb.ipadx += w;
			else
				gb.ipady += w;
			// draginfo is cleared before the shadow constraints are written.
			draginfo = null;
			panel.setShadowConstraints(selectedComp,gb);
		}
		else {
			// A line drag sets the new column width or row height to the original width plus the
			// growth.
			int w = draginfo.c.x1 - draginfo.px1 + (draginfo.px2 - draginfo.c.x2);
			w = draginfo.c.width + w;
			if (isHorizontal)
				panel.setColumnWidth(selectedLine,w);
			else
				panel.setRowHeight(selectedLine,w);
			draginfo = null;
		}
	}
	// The window is validated on every release, even when no drag was under way.
	VJUtil.util.getWindow(this).validate();
}


}
