/*
 * The message VMQueue builds for event kind 2, adding no fields.
 */
package sun.jws.Debugger;

class VMMessageByteCodeSS extends VMMessage {
}
