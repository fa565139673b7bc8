package unnamed;

/**
 * Base of the permission hosts: holds the Activity or Fragment that asks for permissions, and
 * leaves showing the rationale to the subclass.
 */
public abstract class PermissionHost<T> {
    public final T host;

    @SuppressWarnings("unchecked")
    public PermissionHost(Object host) {
        this.host = (T) host;
    }

    /**
     * Explains why the permissions are needed; accepting asks for them under requestCode.
     */
    public abstract void showRationaleDialog(String rationaleMsg, String positiveButton, String negativeButton,
                                             int theme, int requestCode, String... permissions);
}
