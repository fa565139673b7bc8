package unnamed;

import android.view.View;

/** The edit bar's opacity bar: its progress is the alpha of the colour it shows. */
public interface IAlphaBar {
    void setAlpha(int alpha);

    void setOnAlphaChangedListener(OnAlphaChangedListener listener);

    /** The shown colour with the chosen alpha. */
    int getColor();

    void setThumbLimitEnabled(boolean enabled);

    View getView();

    /** The gradient runs from the first colour to the second. */
    void setColors(int startColor, int endColor);
}
