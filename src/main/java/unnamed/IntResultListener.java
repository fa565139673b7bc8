package unnamed;

/**
 * Receives an integer result.
 */
public interface IntResultListener {

  /**
   * Receives one integer result from whoever holds this listener.
   */
  void onResult(int result);

}
