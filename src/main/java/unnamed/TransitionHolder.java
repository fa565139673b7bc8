/*
 * PropagationBase subclass exposed as one shared INSTANCE, adding no members.
 */
package unnamed;

public final class TransitionHolder extends PropagationBase {
	public static final TransitionHolder INSTANCE = new TransitionHolder();
}
