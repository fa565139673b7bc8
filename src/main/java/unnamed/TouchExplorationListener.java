/*
 * Callback that receives the new touch exploration state on change.
 */
package unnamed;

public interface TouchExplorationListener {
    void onTouchExplorationStateChanged(boolean isEnabled);
}
