package sun.jws.Debugger;

// One entry of the exception catch table: a class name and its mode (1 always stop, 2 never,
// 3 only when uncaught).
class ExceptionType {
    private String name;
    private int type;

    ExceptionType(String name, int type) {
	this.name = name;
	this.type = type;
    }

    String getName() {
	return name;
    }

    int getType() {
	return type;
    }
}
