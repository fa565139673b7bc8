/*
 * Holds an activity host and, when onDestroy is called, makes one call on that host's fragment
 * manager.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentLifecycleBinder {

    public final ActivityHost<?>
            host;

    public FragmentLifecycleBinder(
            FragmentActivity.ue15 host){
        this.host = host;
    }

    public void onDestroy(){
        host.fragmentManager.ฟด();
    }
}
