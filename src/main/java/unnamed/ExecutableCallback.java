package unnamed;

/**
 * A callback which can be executed.
 */
public interface ExecutableCallback {

	/**
	 * Execute the callback.
	 */
	void execute();
}
