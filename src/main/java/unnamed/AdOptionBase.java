/*
 * Holds an enabled flag for ad options; copyFrom overwrites it from another.
 */
package unnamed;

public class AdOptionBase {
    public boolean enabled;

    public AdOptionBase(boolean enabled) {
        this.enabled = enabled;
    }

    public final void copyFrom(AdOptionBase options) {
        enabled = options.enabled;
    }
}
