package unnamed;

import android.view.View;

/**
 * The views of layout_lang_set_item that LangSetItemView binds.
 */
public final class SetupOptions {
    public View bottomLine;
    public View summary;
    public View title;
}
