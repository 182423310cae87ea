/*
 * Carries no message or state; only its type marks this failure.
 */
package sun.jws.Debugger;

class InvalidPCException extends Exception {
}
