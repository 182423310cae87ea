package sun.jws.Debugger;

// One entry of the breakpoint table, keyed by pc.
class BreakpointSet {
    int pc;
    int opcode;		// the bytecode the breakpoint replaced
    int type;		// 1 user, 2 temporary
    byte[] cond;

    BreakpointSet(int pc, int opcode, int type, byte[] cond) {
	this.pc = pc;
	this.opcode = opcode;
	this.type = type;
	this.cond = cond;
    }

    void setUnconditional() {
	cond = null;
    }

    void addCondition(byte[] cond) {
	this.cond = cond;
    }
}
