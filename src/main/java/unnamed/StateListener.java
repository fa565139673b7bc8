/*
 * Callback interface that receives an InstallStateValue through onStateChanged.
 */
package unnamed;

public interface StateListener<StateT> {
    void onStateChanged(InstallStateValue installStateValue);
}
