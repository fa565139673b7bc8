/*
 * Holds two mutable boolean flags and a listener whose interface declares no methods.
 */
package unnamed;

@Deprecated
public final class DeprecatedFlags {
    public boolean enabled;
    public boolean pending;
    public FlagListener listener;

    public interface FlagListener {
    }
}
