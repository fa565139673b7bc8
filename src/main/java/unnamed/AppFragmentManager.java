/*
 * Concrete FragmentManager subclass with no members, so it behaves exactly as the androidx base
 * class.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class AppFragmentManager extends FragmentManager {
}
