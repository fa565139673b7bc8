package unnamed;

/**
 * Holds one mutable SelectionCallbacks.Listener reference, null until assigned.
 */
public final class LanguageHolder {

	public SelectionCallbacks.Listener callback;
	
}
