package belvolio.jws.visual.designer.base;

import belvolio.jws.visual.rt.base.Group;
import belvolio.jws.visual.rt.base.Root;

/**
 * The group that owns the design under edit inside the designer's own tree.
 */
class LoadedGroup extends Group {
    private Designer designer;

    LoadedGroup(Designer designer) {
	this.designer = designer;
    }

    protected Root initRoot() {
	return designer.getLoadedRoot();
    }
}
