/*
 * Consumer that takes a flag holder and passes its flag to the fragment manager. It does so only
 * when the manager's first check returns true.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class PopBackStackConsumer implements ValueConsumer {
    public final FragmentManager fragmentManager;

    public PopBackStackConsumer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override 
    public final void accept(Object obj) {
        // Any value that is not a FlagHolder fails this cast with ClassCastException.
        FlagHolder flagHolder = (FlagHolder) obj;
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.ฤภ()) {
            fragmentManager.ฮณ(flagHolder.flag, false);
        }
    }
}
