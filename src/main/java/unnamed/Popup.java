/*
 * Contract for a popup that can be shown, dismissed, queried for visibility and asked for its
 * ResultState.
 */
package unnamed;

public interface Popup {
    void dismiss();

    ResultState getInfo();

    boolean isShowing();

    void show();
}
