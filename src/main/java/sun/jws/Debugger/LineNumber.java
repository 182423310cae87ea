package sun.jws.Debugger;

// One pc range of a source line; both ends are inclusive.
class LineNumber {
    int startPC;
    int endPC;
}
