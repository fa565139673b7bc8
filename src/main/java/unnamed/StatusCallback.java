/*
 * Callbacks for a load's progress: start, end, cancel, retry, messages, progress, and the
 * resulting AdAdapter.
 */
package unnamed;

public interface StatusCallback {
    void onLoadStart();

    void onLoadEnd();

    void onCancel();

    void onRetry();

    void showMessage(String str);

    void showProgress(int i, String str);

    void onResult(AdAdapter adAdapter);
}
