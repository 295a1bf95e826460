// Backend stand-in: an endpoint throws this to answer a failure (state 0) with its message.
package backend;

public class Fail extends RuntimeException {
    public Fail(String message) {
        super(message);
    }
}
