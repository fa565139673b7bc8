package unnamed;

/**
 * Marks the settings screen; it declares no members.
 */
public interface SettingsPage {
}
