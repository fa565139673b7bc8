/*
 * Declares the operations a decor toolbar offers: overflow-menu and menu-callback state,
 * action-view collapse, icon, logo, title, navigation mode, visibility, window callbacks and
 * saving of hierarchy state.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;

public interface DecorToolbar {
    boolean canShowOverflowMenu();

    void clearMenuState();

    void collapseActionView();

    ViewTagValue createFadeAnimation(int i, long j);

    void dismissPopupMenus();

    Context getContext();

    int getNavigationMode();

    CharSequence getTitle();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hasLogo();

    boolean isMenuShowPending();

    boolean isMenuShowing();

    void saveHierarchyState();

    void setCollapsible(boolean z);

    void setIcon(int i);

    /**
     * The two setIcon overloads take either a resource id or a ready Drawable.
     */
    void setIcon(Drawable drawable);

    void setLogoResource(int i);

    void setMenuCallbacks(Menu menu, androidx.appcompat.view.menu.ue22.ue15 menuCallback);

    void setNavigationMode(int i);

    void setVisibility(int i);

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence charSequence);
}
