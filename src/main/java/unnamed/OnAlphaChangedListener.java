package unnamed;

/** Hears the alpha (0 to 255) chosen on an opacity bar when a drag ends. */
public interface OnAlphaChangedListener {
    void onAlphaChanged(int alpha);
}
