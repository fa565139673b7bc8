package unnamed;

/**
 * Callbacks of the permission rationale dialog; the permission results go to PermissionCallbacks.
 */
public final class DialogCallbacks {
    private DialogCallbacks() {
    }

    /**
     * Told when the rationale is turned down, before the permissions are reported denied.
     */
    public interface CancelCallback {
        void onCancel(int requestCode);
    }
}
