/*
 * Exposes a single yes-or-no check of whether something is enabled.
 */
package unnamed;

public interface EnabledProvider {
    boolean isEnabled();
}
