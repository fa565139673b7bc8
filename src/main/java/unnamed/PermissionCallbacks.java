package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the permissions granted and the permissions denied by one request.
 */
public interface PermissionCallbacks {
    void onPermissionsGranted(int requestCode, ArrayList<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
