/*
 * Three lifecycle callbacks, for start, stop and destroy, for implementers to handle.
 */
package unnamed;

public interface LifecycleOwner2 {
    void onStart();
    void onStop();
    void onDestroy();
}
