package unnamed;

/**
 * One row of the permission list dialog: the permission it asks for.
 */
public class PermissionItem {
    public String name;
}
