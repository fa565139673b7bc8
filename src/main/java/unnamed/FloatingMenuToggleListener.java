/*
 * Click handler for a FloatingActionsMenu: when the menu's รฑ flag is set it calls ต(); otherwise
 * it sets รฑ and อฯ.ษ to true, cancels ตฝ, starts ฐพ and calls ด() on every non-null value of ผฮ.
 */
package unnamed;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.Collection;

public final class FloatingMenuToggleListener implements View.OnClickListener {

    public final FloatingActionsMenu menu;

    @Override
    public final void onClick(View view) {
        if (this.menu.รฑ) {
            this.menu.ต();
        } else if (!this.menu.รฑ) {
            FloatingActionsMenu menu = this.menu;
            // Once this is set, the next click takes the ต() branch.
            menu.รฑ = true;
            menu.อฯ.ษ = true;
            menu.ตฝ.cancel();
            menu.ฐพ.start();
            Collection data = menu.ผฮ.values();
            for (Object item : data) {
                // Null values in ผฮ are skipped rather than cast.
                if (item != null) {
                    ((FloatingActionsMenu.ue21)item).ด();
                }
            }
        }
    }

    public FloatingMenuToggleListener(FloatingActionsMenu menu) {
        this.menu = menu;
    }
}
