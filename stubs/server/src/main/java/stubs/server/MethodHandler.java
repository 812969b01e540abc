package stubs.server;

/**
 * Stand-in for one interface method of the school's backend (one `megrez.x.y` name on its router).
 * Returns the reply's `data`, or throws {@link Refused} for a non-zero code with a message.
 */
public interface MethodHandler {

    Object handle(Call call);
}
