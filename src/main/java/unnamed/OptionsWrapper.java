/*
 * Passes a binding object through to the base options class unchanged.
 */
package unnamed;

public final class OptionsWrapper extends BaseOptions {
    public OptionsWrapper(com.google.android.material.textfield.ue15 binding) {
        super(binding);
    }
}
