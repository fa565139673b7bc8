package unnamed;

/**
 * A single action that stops pending work.
 */
public interface Cancellable {
  void cancel();
}
