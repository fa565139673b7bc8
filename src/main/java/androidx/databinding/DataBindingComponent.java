package androidx.databinding;

/**
 * The component interface the Android build generates for the app's binding adapters; the app's
 * layouts use no instance adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
