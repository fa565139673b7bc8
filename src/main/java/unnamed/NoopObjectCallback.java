package unnamed;

/**
 * Implements Flow2<Object> without declaring any members of its own.
 */
public final class NoopObjectCallback implements Flow2<Object> {
}
