package stubs.server;

/**
 * Stand-in for the backend's refusal of a request: the router answers it as
 * {"code":code,"msg":message,"data":null}.
 */
public class Refused extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int code;

    public Refused(int code, String message) {
        super(message);
        this.code = code;
    }
}
