/*
 * Menu builder whose addSubMenu creates the item, wraps it in a ChildSubMenu tied to this menu,
 * links the two and returns the sub-menu.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public final class SubMenuMenuBuilder extends androidx.appcompat.view.menu.ue2c {
    public SubMenuMenuBuilder(Context context) {
        super(context);
    }

    @Override // android.view.Menu
    public final SubMenu addSubMenu(int group, int itemId, int order, CharSequence title) {
        androidx.appcompat.view.menu.ue25 item = ต(group, itemId, order, title);
        androidx.appcompat.view.menu.ue24 subMenu = new ChildSubMenu(ต, this, item);
        // The item keeps its new sub-menu in ภถ, and the sub-menu's header takes the item's ะ
        // value.
        item.ภถ = subMenu;
        subMenu.setHeaderTitle(item.ะ);
        return subMenu;
    }
}
