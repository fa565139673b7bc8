/*
 * Declares what a contextual action mode must provide: a title, a subtitle, an optional custom
 * view and a menu. A mode can be refreshed with invalidate() or closed with finish(). A Callback
 * receives the create, prepare, item-click and destroy events. tag and titleOptional are public
 * fields that any caller can read or write directly.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
    public Object tag;
    public boolean titleOptional;

    public abstract void setCustomView(View view);

    public abstract boolean isTitleOptional();

    public abstract void setTitleOptional(boolean z);

    public abstract void setSubtitleResource(int i);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract CharSequence getSubtitle();

    public abstract void setTitleResource(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract CharSequence getTitle();

    public abstract androidx.appcompat.view.menu.ue2c getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract View getCustomView();

    public abstract void invalidate();

    public abstract void finish();

    /**
     * Prepare is handed the mode's ue2c menu, while create is handed a plain Menu.
     */
    public interface Callback {
        boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem);

        boolean onCreateActionMode(ActionMode actionMode, Menu menu);

        void onDestroyActionMode(ActionMode actionMode);

        boolean onPrepareActionMode(ActionMode actionMode, androidx.appcompat.view.menu.ue2c menu);
    }
}
