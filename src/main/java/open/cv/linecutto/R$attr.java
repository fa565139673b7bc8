/*
 * Holds integer identifiers for the fourteen civ-prefixed attributes of a crop view. R$styleable
 * gathers them into one array, and the array's order lets each attribute's value be read by index.
 */
package open.cv.linecutto;

public final class R$attr {
    /**
     * The identifiers run consecutively, rising by one from here to civShowMagnifier.
     */
    public static final int civAutoScanEnable = 2130968842;
    public static final int civGuideLineColor = 2130968843;
    public static final int civGuideLineWidth = 2130968844;
    public static final int civLineColor = 2130968845;
    public static final int civLineWidth = 2130968846;
    public static final int civMagnifierCrossColor = 2130968847;
    public static final int civMaskAlpha = 2130968848;
    public static final int civPointColor = 2130968849;
    public static final int civPointFillAlpha = 2130968850;
    public static final int civPointFillColor = 2130968851;
    public static final int civPointWidth = 2130968852;
    public static final int civShowEdgeMidPoint = 2130968853;
    public static final int civShowGuideLine = 2130968854;
    public static final int civShowMagnifier = 2130968855;
}
