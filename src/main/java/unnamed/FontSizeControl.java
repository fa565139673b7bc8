/*
 * A font size picker that exposes its view, takes a size, and reports changes to a listener.
 */
package unnamed;

import android.view.View;

public interface FontSizeControl {
    View getView();

    void dismiss();

    void setFontSize(float f);

    void setOnFontSizeChangedListener(FontSizeListener fontSizeListener);
}
