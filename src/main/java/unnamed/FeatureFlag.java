/*
 * TaggedItemBase subclass with static slots for an initialized flag and two shared instances,
 * enabled and secondary.
 */
package unnamed;

public final class FeatureFlag extends TaggedItemBase {
    public static boolean initialized;

    public static FeatureFlag enabled;

    public static FeatureFlag secondary;

    public FeatureFlag(int id, String key, String name, String value) {
        super(id, key, name, value);
    }
}
