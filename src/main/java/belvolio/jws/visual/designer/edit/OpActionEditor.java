/*
 * Provides the designer's editor for OpAction values, driven by a generated GUI root held in gui.
 * resetFromValue loads a value into the widgets: the action-type choice, the card panel, the
 * target lists, the attribute name list and the code text. User events then mark hasChanges,
 * switch cards or rebuild the attribute names. getApplyValue builds the result back from widget
 * state. A child editor, gui.attrValue, edits constant attribute values and hands its result to
 * the attribute field, which applyAttribute reads.
 */
package belvolio.jws.visual.designer.edit;

import java.awt.Event;
import java.util.Enumeration;
import java.util.Vector;

import belvolio.jws.visual.designer.VJUtil;
import belvolio.jws.visual.rt.awt.StringVector;
import belvolio.jws.visual.rt.awt.TextList;
import belvolio.jws.visual.rt.base.AMContainer;
import belvolio.jws.visual.rt.base.Attribute;
import belvolio.jws.visual.rt.base.AttributeList;
import belvolio.jws.visual.rt.base.AttributeManager;
import belvolio.jws.visual.rt.base.Global;
import belvolio.jws.visual.rt.base.Message;
import belvolio.jws.visual.rt.base.Root;
import belvolio.jws.visual.rt.shadow.java.awt.FrameShadow;
import belvolio.jws.visual.rt.type.AMRef;
import belvolio.jws.visual.rt.type.OpAction;
import belvolio.jws.visual.rt.type.TypeEditor;

/**
 * Holds the last loaded value in actionValue and the attribute being edited in attribute; both
 * change only through resetFromValue, resetAttrValue and childApply.
 */
public class OpActionEditor extends TypeEditor {
	public OpActionEditor() {
		super();
		
		addFrameAttributes();
	}
	
	protected Root initRoot() {
		// gui must be assigned here because every other method reads its widgets.
		gui = new OpActionEditorRoot(this);
		addAttributeForward(gui.getMainChild());
		// The help button is shown only when the designer's help system reports itself available.
		gui.help.set("visible",new Boolean(VJUtil.getDesigner(this).VJHelp().isAvailable()));

		return gui;
	}
	protected void initGroup() {
		// Registers the attribute-value editor as a child; the child hooks below each test for
		// this same editor instance.
		addChildEditor(gui.attrValue);
	}

	/**
	 * Cancel and help are not touched here, so they keep their state whatever item is.
	 */
	public void enableEditor(Boolean item) {
		recurseEnable(gui.actionTypePanel, item);
		recurseEnable(gui.cardPanel,       item);
		gui.ok.set("enabled",  item);
		gui.apply.set("enabled", item);
		gui.reset.set("enabled", item);
	}

	/**
	 * Starts from a clone of the loaded value, so fields the chosen branch does not set keep their
	 * old contents; for Send Message the clone, or a new OpAction when nothing was loaded, is
	 * returned unchanged.
	 */
	protected Object getApplyValue() {
		OpAction value;

		
		if (actionValue != null) {
			value = (OpAction)actionValue.clone();
		} else {
			value = new OpAction();
		}
	
		String type = (String)gui.actionType.get("selectedItem");
		
		if (type.equals("Show") || type.equals("Hide")) {
			applyVisible(value, type.equals("Show"));
		} else if (type.equals("Exit")) {
			applyExit(value);
		} else if (type.equals("Set Attribute")) {
			applyAttribute(value);
		} else if (type.equals("Send Message")) {
			// nothing is applied for messages
		} else if (type.equals("Execute Code")) {
			applyCode(value);
		}
		
		return(value);
	}
	
    /**
     * Uses the Show/Hide list; a selected name other than GROUP that no longer resolves in the
     * loaded root is stored as a null target.
     */
    private void applyVisible(OpAction value, boolean show) {
        AMRef target = getTarget();
        if (target != null && (!target.getName().equals("GROUP"))
                && (target.getRef(getLoadedRoot()) == null)) {
			// target is not present in the design
			target = null;
		}

		value.actionType   = 0;
        value.targetSource = 10;
		value.target       = target;
		value.name         = "visible";
		value.valueSource  = 10;
    	// Show stores detail 1 with TRUE and Hide stores detail 2 with FALSE, the same detail
    	// numbers resetFromValue reads back to pick the choice.
    	if (show) {
			value.actionDetail = 1;
			value.value        = Boolean.TRUE;
    	} else {
			value.actionDetail = 2;
			value.value        = Boolean.FALSE;
    	}
    }
    
    /**
     * The value comes from the attribute field, which childApply or resetAttrValue fills; it stays
     * null when the source is not Constant, because resetAttrValue then clears it. The returned
     * true is ignored by getApplyValue.
     */
    private boolean applyAttribute(OpAction value) {
		value.actionType   = 0;
		value.actionDetail = 0;

        value.target = new AMRef(
            (String)gui.attrTarget.get("selectedItem"));

        value.targetSource = 10;
		value.name = (String)gui.attrName.get("selectedItem");
		
		String source  = (String)gui.attrValueSource.get("selectedItem");
		
		// Any source other than Constant maps to 12; resetAttribute reads every source other than
		// 10 back as Event Arg.
		if (source.equals("Constant")) {
			value.valueSource = 10;
		} else {
			value.valueSource = 12;
		}
		
		if (attribute != null) {
			value.value = attribute.getValue();
		} else {
			value.value = null;
		}
		
		return(true);
    }
    
    private void applyExit(OpAction value) {
		value.actionType   = 2;
		value.actionDetail = 3;
		// The generated code ends with the platform newline from Global.
		value.code = "group.exit();" + Global.newline();
    }
    
    private void applyCode(OpAction value) {
		value.actionType   = 2;
		value.actionDetail = 0;
		value.code         = (String)gui.code.get("text");
    }
    
	/**
	 * actionDetail is tested before actionType, so a value whose detail is 1, 2 or 3 shows Show,
	 * Hide or Exit whatever its type. A null value shows Show with every field cleared.
	 */
	protected void resetFromValue(Object item) {
		// Target lists are refilled first so setTarget and resetAttribute select among the current
		// component names.
		resetComponents();

		OpAction value = (OpAction)item;
		actionValue = value;

		if (value == null || value.actionDetail == 1) {
			gui.actionType.set("selectedItem","Show");
			gui.cardPanel.show("targetCard");
		} else if (value.actionDetail == 2) {
			gui.actionType.set("selectedItem","Hide");
			gui.cardPanel.show("targetCard");
		} else if (value.actionDetail == 3) {
			gui.actionType.set("selectedItem","Exit");
			gui.cardPanel.show("emptyCard");
		} else if (value.actionType == 0) {
			gui.actionType.set("selectedItem","Set Attribute");
			gui.cardPanel.show("attributeCard");
		} else if (value.actionType == 1) {
			gui.actionType.set("selectedItem","Send Message");
			gui.cardPanel.show("messageCard");
		} else if (value.actionType == 2) {
			gui.actionType.set("selectedItem","Execute Code");
			gui.cardPanel.show("codeCard");
		}
		
		// Attribute and code widgets are reset for every value, with null clearing them, so
		// nothing from an earlier value stays visible.
		if (value != null && value.actionType == 0) {
			resetAttribute(value);
		} else {
			resetAttribute(null);
		}
		
		if (value != null && value.actionType == 2) {
			resetCode(value);
		} else {
			resetCode(null);
		}
		
		// This runs last because getTargetList picks its list from the action type selected above.
		if (value == null) {
			setTarget(null);
		} else {
			setTarget(value.target);
		}
	}
	
	private void resetComponents() {
		updateTargets();
		gui.code.set("text","");
	}
	
	/**
	 * The name list is rebuilt from the target's own attributes before the name is selected; with
	 * no target it ends empty.
	 */
	private void resetAttribute(OpAction value) {
        if (value != null && value.target != null) {
            gui.attrTarget.set("selectedItem", value.target.getName());
            AMRef attrTarget = new AMRef(value.target.getName());
            AttributeManager t = attrTarget.getRef(getLoadedRoot());
            updateAttrNames(t);
       } else {
            gui.attrTarget.set("selectedItem", null);
            updateAttrNames(null);
        }
        
        if (value != null) {
            gui.attrName.set("selectedItem", value.name);
        } else {
            gui.attrName.set("selectedItem", null);
        }
        
        // A null value or source 10 shows Constant; any other source shows Event Arg.
        if (value != null && value.valueSource != 10) {
            gui.attrValueSource.set("selectedItem","Event Arg");
        } else {
            gui.attrValueSource.set("selectedItem","Constant");
        }
	}
	
	private void resetCode(OpAction value) {
		if (value != null) {
			gui.code.set("text",value.code);
		} else {
			gui.code.set("text",null);
		}
	}
	
    /**
     * A name missing from the list gives indexOf -1, which selects nothing, as a null target does.
     */
    private void setTarget(AMRef target) {
        TextList list = getTargetList();
        if (list != null) {
            if (target == null) {
                list.select(-1);
            } else {
                list.select(list.items().indexOf(target.getName()));
            }   
        	list.updateView();
        }
    }

    /**
     * Returns null for Exit and Execute Code, which have no target list.
     */
    private AMRef getTarget() {
        TextList list = getTargetList();
        if (list == null) {
            return null;
        } else {
            return new AMRef(list.getSelectedItem());
        }
    }
        
    private TextList getTargetList() {
        String type = (String)gui.actionType.get("selectedItem");
        
        TextList result = null;
        
        if (type.equals("Show") || type.equals("Hide")) {
            result = (TextList)gui.target.getBody();
        } else if (type.equals("Set Attribute")) {
            result = (TextList)gui.attrTarget.getBody();
        } else if (type.equals("Send Message")) {
            result = (TextList)gui.msgTarget.getBody();
        }

        return result;
    }

	/**
	 * Does nothing while the editor is not showing. The Show/Hide list gets GROUP at index 0, e.g.
	 * names {a, b} become {GROUP, a, b}; the attribute and message lists get the names alone.
	 */
	private void updateTargets() {
		if (!isShowing()) {
			return;
		}
		String[] names = getAMNames();
		String[] g     = new String[names.length + 1];
		System.arraycopy(names,0,g,1,names.length);
		g[0] = "GROUP";
		gui.target.set("items", g);

		gui.attrTarget.set("items", names);

		gui.msgTarget.set("items", names);
	}

	/**
	 * Names are gathered depth-first from the loaded root, then sorted.
	 */
	private String[] getAMNames() {
		Vector v = new Vector();
		
		recurseGetAMNames(getLoadedRoot().getChildList(), v);
		
		String[] result = new String[v.size()];
		int i = 0;

		for(Enumeration e = v.elements(); e.hasMoreElements();) {
			result[i++] = (String)e.nextElement();
		}

		Global.util.qsort(result);
		return result;
	}

	/**
	 * Frames that are panels are left out, but their children are still searched.
	 */
	private void recurseGetAMNames(Enumeration list, Vector v) {
		while(list.hasMoreElements()) {
			AttributeManager item = (AttributeManager)list.nextElement();
			if (item instanceof FrameShadow && 
				((FrameShadow)item).isPanel()) {
				// do not add
			} else {
            	v.addElement(item.getName());
            }
			if (item instanceof AMContainer) {
				recurseGetAMNames(((AMContainer)item).getChildList(),v);
			}
		}
	}
	
    /**
     * Decides from actionValue, set by resetFromValue, not from item: only the attribute-value
     * editor is enabled, and only when the loaded action type is 0.
     */
    protected boolean shouldEnableChild(TypeEditor editor, Object item) {
        if (editor == gui.attrValue) {
            if (actionValue != null 
                && actionValue.actionType == 0) 
            {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

	/**
	 * Passes hasValue true for a loaded value, so a stored null is kept rather than replaced by
	 * the target's current value.
	 */
	protected void resetChildFromValue(TypeEditor editor, Object item) {
		if (editor == gui.attrValue) {
			OpAction a = (OpAction)item;
			if (a != null) {
				resetAttrValue(a.value,true);
			} else {
				resetAttrValue(null,false);
			}
		}
    }

	/**
	 * Storing the attribute here is what lets the next getApplyValue include the edited constant.
	 */
	protected void childApply(TypeEditor editor, Object value) {
		if (editor == gui.attrValue) {
			this.attribute = (Attribute)value;
			hasChanges = true;
		}
	}

	/**
	 * A new attribute target rebuilds the name list and clears the value editor, then returns
	 * without calling super. A new attribute name only clears the value editor and falls through.
	 * Every list selection counts as a change.
	 */
	public boolean handleEvent(Message message, Event evt) {
    	if (message.target == gui.attrTarget && evt.id == Event.LIST_SELECT) {
        	hasChanges = true;
        	AttributeManager t = getTarget().getRef(getLoadedRoot());
        	updateAttrNames(t);
        	resetAttrValue(null,false);
        	return true;
    	} else if (message.target == gui.attrName && evt.id == Event.LIST_SELECT) {
        	hasChanges = true;
        	resetAttrValue(null,false);
    	}
    	
    	if (evt.id == Event.LIST_SELECT) {
        	hasChanges = true;
    	}
    	
    	return super.handleEvent(message,evt);
	}
	
	/**
	 * Every key marks a change. Enter applies, except in the code text, where it is typed as a
	 * newline. Returning false leaves the key unconsumed.
	 */
	public boolean keyDown(Message message, Event event, int key) {
		hasChanges = true;
		if (message.target != gui.code) {
			if (key == '\n') {
				apply();
			}
		} 
        return false;
	}
	
	/**
	 * Returns false for any source it does not handle, after which nothing is marked changed.
	 */
	public boolean action(Message message,Event evt,Object what) {
		if (message.target == gui.actionType) {
        	hasChanges = true;
        	switchCard((String)what);
		} else if (message.target == gui.attrValueSource) {
			hasChanges = true;
			resetAttrValue(null,false);
        } else if (message.target == gui.ok) {
            ok();
        } else if (message.target == gui.apply) {
            apply();
        } else if (message.target == gui.reset) {
            reset();
        } else if (message.target == gui.cancel) {
            cancel();
        } else if (message.target == gui.help) {
			VJUtil.getDesigner(this).VJHelp().showHelp("belvolio.jws.visual.designer.edit.OpActionEditor");
        } else {
        	return false;
        }

		return true;
	}

	/**
	 * Uses the same choice-to-card mapping as resetFromValue.
	 */
	private void switchCard(String value) {
		if (value.equals("Show") || value.equals("Hide")) {
        	gui.cardPanel.show("targetCard");
		} else if (value.equals("Exit")) {
			gui.cardPanel.show("emptyCard");
		} else if (value.equals("Set Attribute")) {
        	gui.cardPanel.show("attributeCard");
		} else if (value.equals("Send Message")) {
        	gui.cardPanel.show("messageCard");
		} else if (value.equals("Execute Code")) {
        	gui.cardPanel.show("codeCard");
		}
	}
	
	/**
	 * Clears items and selection first, then, with a target, adds the names
	 * attributesWithoutFlags(3) returns, in alphabetical order.
	 */
	private void updateAttrNames(AttributeManager target) {
		TextList list   = (TextList)gui.attrName.getBody();
		StringVector v  = list.items();
		
		v.removeAllElements();
		list.select(-1);
		
		if (target != null) {
			Enumeration flat = target.getAttributeList().attributesWithoutFlags(
				3
			);
			flat = AttributeList.alphabetize(flat);
			while(flat.hasMoreElements()) {
				v.addElement(((Attribute)flat.nextElement()).getName());
			}
		}
		
		list.updateView();
	}
	
	/**
	 * attribute is cleared before any check, so other action types, Event Arg and a missing name
	 * all leave it null.
	 */
	private void resetAttrValue(Object existing, boolean hasValue) {
		attribute = null;
		
		AttributeManager target;
		
		String type = (String)gui.actionType.get("selectedItem");
		if (!type.equals("Set Attribute")) {
			return;
		}
		
		String name = (String)gui.attrName.get("selectedItem");
		String source = (String)gui.attrValueSource.get("selectedItem");
		if (source.equals("Constant") && name != null) {
			String targetName = (String)gui.attrTarget.get("selectedItem");
			target = getLoadedRoot().resolve(targetName);
			// Works on a clone of the target's attribute for the selected name.
			attribute = (Attribute)target.getAttributeList().get(name).clone();
			// With no existing value, attributes flagged 32 take the target's current value;
			// others keep the clone's value.
			if (hasValue) {
				attribute.setValue(existing);
			} else if (attribute.flagged(32)) {
				// take the current value from the target
				attribute.setValue(target.get(attribute.getName()));
			}
			gui.attrValue.enable(true);
			gui.attrValue.setValue(attribute);
		} else {
			gui.attrValue.enable(false);
			gui.attrValue.setValue(null);
		}
	}
    
    private Root getLoadedRoot() {
        return VJUtil.getDesigner(this).getLoadedRoot();
    }

	/**
	 * Set from the child editor or resetAttrValue; read by applyAttribute.
	 */
	private Attribute    attribute;
	private OpAction     actionValue;
	private OpActionEditorRoot gui;
}
