/*
 * The message VMQueue builds for event kind 1, adding no fields.
 */
package sun.jws.Debugger;

class VMMessageBreakpointHit extends VMMessage {
}
