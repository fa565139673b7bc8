package unnamed;

/**
 * The receiver PermissionHelper hands a request's result to.
 */
public final class PermissionCallbacksHolder {
    public final PermissionCallbacks callbacks;

    public PermissionCallbacksHolder(PermissionCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
