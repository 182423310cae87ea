package belvolio.jws.visual.gen;

import java.util.StringTokenizer;
import java.util.Vector;

import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.Op;

public class Compat {
    
/*
 * Handle backwards compatability for file formats older than version 6.
 */


    /*
     * Compatability may be needed before the graphical tree is created, so
     * just deal with it at the ascii tree level -- otherwise we'll need a more
     * generic structure to be passed around (at about the level of the 
     * GenObject now). 
     *
     * We're really talking about any level of indentation in the ascii 
     * here, so not just the obvious "T { ... }"
     */
    /* 
     * Parsing is the responsibility of the calling context. Callee contect
     * should do ASCII-specific things.
     */
     
    private Vector levelStack = new Vector();

    /**
     * Each stage runs on the previous stage's output, so a version 1 file goes through all four
     * rewrites in this order. Versions below 4 also need upgradeOldTree once the tree is built.
     */
    public String upgradeOldFile(String text, double version) {
	String newText = text;

	if (version < 2.0) {
	    newText = fixChildrenAndFlow1to2(newText);
	}
	if (version < 3.0) {
	    newText = fixAttributes2to3(newText);
	}
	if (version < 5.0) {
	    newText = fixAttributes4to5(newText);
	}
	if (version < 6.0) {
	    newText = fixAttributes5to6(newText);
	}

	return newText;
    }


    /**
     * Similiar to above, but fixes tree after it's created.
     * Files older than version 4 kept the operations in root; they
     * are moved into the widgets their filters target.
     */
    public void upgradeOldTree(Root root, double version) {
	if (version < 4.0) {
	    fixOperations(root);
	}
    }


    /*
     * Possible problems/solutions with upgrade to version 2
     *
     * 1. flowRank lines are no longer used
     *	  - fix by dropping them
     *
     * 2. Vector children{} wrapper around all children
     *	  - fix using levelStack
     *
     * 3. borderName --> layoutName
     *	  - fix by changing attributes
     *
     *
     */
    private String fixChildrenAndFlow1to2(String text) {
	// The tokenizer skips empty tokens, so blank lines are dropped and every kept line ends with a
	// newline. This also means a line is never empty when its last character is read.
	StringBuffer newText = new StringBuffer();
	StringTokenizer st = new StringTokenizer(text, "\n");
	int branchNo = 0;
	while (st.hasMoreTokens()) {
	    String line = st.nextToken();
	    if (isFlowRank(line)) {
		continue;
	    }
	    switch (line.charAt(line.length()-1)) {
		case '{':
		    // branchNo is the brace depth after this line. A "children {" wrapper opens the first
		    // time a depth above 1 is entered, and later siblings at that depth reuse it.
		    branchNo++;
		    if (branchNo > 1 && branchNo != currentLevel()) {
		    	// Children vector not needed for branchNo 1, but need
		    	// it for subsequent children.
			pushLevel(branchNo);    // get ready for close again
			newText.append("children {\n");
		    }
		    break;
		case '}':
		    // A brace tuple value, such as "location {10,20}", opens and closes on its own line.
		    if (line.indexOf('{') != -1) {
			break;
		    }
		    branchNo--;
		    // The wrapper for depth n closes when depth drops to n-2, just before the parent's own
		    // "}". For example, a child at depth 2 closes back to 1 with no effect, then the
		    // parent's "}" takes depth to 0 and emits the wrapper's "}" first.
		    if (branchNo == currentLevel()-2) {
			newText.append("}\n");
			popLevel();
		    }
		    break;
		default:
	    }
	    newText.append(changedIn1to2(line));
	    newText.append("\n");
	}
	// Clearing the levels keeps an unbalanced file from leaving entries that a later call would
	// see.
	clearLevels();
	return newText.toString();
    }

    private boolean isFlowRank(String line) {
	int lineLen = line.length();
	int i;

	for (i=0; i<lineLen; i++) {
	    if (!Character.isSpace(line.charAt(i))) {
		break;
	    }
	}
	if (i<lineLen && line.substring(i).startsWith("flowRank ")) {
	    return true;
	}
	return false;
    }

    private String changedIn1to2(String line) {
	int lineLen = line.length();
	int i;

	for (i=0; i<lineLen; i++) {
	    if (!Character.isSpace(line.charAt(i))) {
		break;
	    }
	}
	if (i<lineLen && line.substring(i).startsWith("borderName")) {
	    return changeLine(line, i, 10, "layoutName");
	}
	return line;
    }

    private void pushLevel(int i) {
	levelStack.addElement(new Integer(i));
    }

    private void popLevel() {
	levelStack.removeElementAt(levelStack.size()-1);
    }

    private int currentLevel() {
	if (levelStack.size() == 0) {
	    return -1;
	} else {
	    return ((Integer)levelStack.lastElement()).intValue();
	}
    }

    private void clearLevels() {
	levelStack.removeAllElements();
    }

    /**
     * Keeps the first idx characters, replaces the next offset characters and keeps the rest. For
     * example, "  borderName x" with idx 2 and offset 10 becomes "  layoutName x".
     */
    private String changeLine(String line, int idx, int offset, String with) {
	StringBuffer l = new StringBuffer();
	if (idx > 0) {
	    l.append(line.substring(0, idx));
	}
	l.append(with);
	if (idx+offset < line.length()) {
	    l.append(line.substring(idx+offset));
	}
	return l.toString();
    }

    /* 
     * Possible problems/solutions with upgrade to version 3
     *
     * 1.  location {x,y}
     *      - fix by deleting the line
     *
     * 2.  listContent -> items
     *	   displayRows -> visibleRows
     *
     * 3.  layoutSize {w,h}
     *	   selectedCard n
     *	   from container, TabbedPanels -- fix by deleting the lines
     *
     */

    private String fixAttributes2to3(String text) {
	StringBuffer newText = new StringBuffer();
	StringTokenizer st = new StringTokenizer(text, "\n");
	while (st.hasMoreTokens()) {
	    String line = st.nextToken();
	    if (removedIn2to3(line)) {
		continue;
	    }
	    newText.append(changedIn2to3(line));
	    newText.append("\n");
	}
	return newText.toString();
    }

    private boolean removedIn2to3(String line) {
	int lineLen = line.length();
	int i;

	for (i=0; i<lineLen; i++) {
	    if (!Character.isSpace(line.charAt(i))) {
		break;
	    }
	}
	if (i<lineLen && 
	    (line.substring(i).startsWith("location ") 
	      || line.substring(i).startsWith("layoutSize ")
	      || line.substring(i).startsWith("selectedCard ")
	    )
	   )
	{
	    return true;
	}
	return false;
    }

    private String changedIn2to3(String line) {
	int lineLen = line.length();
	int i;

	for (i=0; i<lineLen; i++) {
	    if (!Character.isSpace(line.charAt(i))) {
		break;
	    }
	}
	if (i<lineLen && line.substring(i).startsWith("listContents ")) {
	    return changeLine(line, i, 12, "items");
	}
	if (i<lineLen && line.substring(i).startsWith("displayRows ")) {
	    return changeLine(line, i, 11, "visibleRows");
	}

	return line;


    }

    /*
     * Possible problems/solutions with upgrade to version 5
     *
     * 1.  labelAlignment -> borderLabelAlignment
     */

    private String fixAttributes4to5(String text) {
	StringBuffer newText = new StringBuffer();
	StringTokenizer st = new StringTokenizer(text, "\n");
	while (st.hasMoreTokens()) {
	    String line = st.nextToken();
	    if (removedIn4to5(line)) {
		continue;
	    }
	    newText.append(changedIn4to5(line));
	    newText.append("\n");
	}
	return newText.toString();
    }

    private boolean removedIn4to5(String line) {
	return false;
    }

    private String changedIn4to5(String line) {
	int lineLen = line.length();
	int i;

	for (i=0; i<lineLen; i++) {
	    if (!Character.isSpace(line.charAt(i))) {
		break;
	    }
	}
	// This matches only the first word, or, below, the second word after a single leading word and
	// its spaces.
	if (i<lineLen && line.substring(i).startsWith("labelAlignment ")) {
	    return changeLine(line, i, 14, "borderLabelAlignment");
	}

	// now, let's look for labelAlignment in a sub tuple
	while (i<lineLen && (! Character.isSpace(line.charAt(i)))) {
	    i++;
	}
	while (i<lineLen && Character.isSpace(line.charAt(i))) {
	    i++;
	}
	if (i<lineLen && line.substring(i).startsWith("labelAlignment ")) {
	    return changeLine(line, i, 14, "borderLabelAlignment");
	}

	return line;
    }


    /*
     * Possible problems/solutions with upgrade to version 6
     *
     * 1.  the default images moved from ../lib/images/defaults/ to
     *     ../lib/visual/images/defaults/
     */

    private String fixAttributes5to6(String text) {
	StringBuffer newText = new StringBuffer();
	StringTokenizer st = new StringTokenizer(text, "\n");
	while (st.hasMoreTokens()) {
	    String line = st.nextToken();
	    if (removedIn5to6(line)) {
		continue;
	    }
	    newText.append(changedIn5to6(line));
	    newText.append("\n");
	}
	return newText.toString();
    }

    private boolean removedIn5to6(String line) {
	return false;
    }

    private static String oldLibImage = "../lib/images/defaults/";
    private static String newLibImage = "../lib/visual/images/defaults/";

    private String changedIn5to6(String line) {
	// Only the first occurrence in a line is replaced.
	int idx = line.indexOf(oldLibImage);
	if (idx != -1) {
	    StringBuffer newText = new StringBuffer(line.substring(0, idx));
	    newText.append(newLibImage);
	    newText.append(line.substring(idx + oldLibImage.length()));
	    return newText.toString();
	} 
	return line;
    }


    /*
     * Old file format kept the operations in root. Each operation is
     * appended to the operations of the widget its filter targets, and
     * root's operations are cleared.
     */
    private void fixOperations(Root root) {
	// Operations whose filter has no targetRef, or whose target does not resolve, are not moved.
	// They are lost when root's operations are cleared below.
	Op[] rootOp = (Op[]) root.get("operations");

	if (rootOp == null) {
	    return;	// Alls well, nothing to undo
	}
	for (int i=0; i<rootOp.length; i++) {
	    AMRef subjRef = rootOp[i].filter.targetRef;
	    if (subjRef != null) {
		AttributeManager subj = subjRef.getRef(root);
		if (subj != null) {
		    appendOperation(subj, rootOp[i]);
		}
	    } 
	} 
	root.set("operations", null);
    }

    /**
     * The array grows by one on every call, and the new array is stored back with set. A null
     * array becomes a one-element array.
     */
    private void appendOperation(AttributeManager subj, Op op) {
	Op[] subjOp = (Op[]) subj.get("operations");
	if (subjOp == null) {
	    subjOp = new Op[1];
	} else {
	    Op[] temp = new Op[subjOp.length+1];
	    for (int i=0; i<subjOp.length; i++) {
		temp[i] = subjOp[i];
	    }
	    subjOp = temp;
	}
	subjOp[subjOp.length-1] = op;
	// After the move, the filter no longer names a target, since the operation now lives in its
	// target.
	op.filter.target = null;
	op.filter.targetRef = null;
	subj.set("operations", subjOp);
    }
    	
}
