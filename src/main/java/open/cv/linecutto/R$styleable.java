/*
 * Maps each CropImageView attribute to its position in the CropImageViewAttrs array, so a
 * styled-attribute lookup built from that array can be read with these indices.
 */
package open.cv.linecutto;

public final class R$styleable {
    /**
     * Each index is its attribute's position in CropImageViewAttrs, running from 0 here to 13.
     */
    public static final int CropImageView_civAutoScanEnable = 0;
    public static final int CropImageView_civGuideLineColor = 1;
    public static final int CropImageView_civGuideLineWidth = 2;
    public static final int CropImageView_civLineColor = 3;
    public static final int CropImageView_civLineWidth = 4;
    public static final int CropImageView_civMagnifierCrossColor = 5;
    public static final int CropImageView_civMaskAlpha = 6;
    public static final int CropImageView_civPointColor = 7;
    public static final int CropImageView_civPointFillAlpha = 8;
    public static final int CropImageView_civPointFillColor = 9;
    public static final int CropImageView_civPointWidth = 10;
    public static final int CropImageView_civShowEdgeMidPoint = 11;
    public static final int CropImageView_civShowGuideLine = 12;
    public static final int CropImageView_civShowMagnifier = 13;
    /**
     * The order must match the index constants above. For example, CropImageView_civMaskAlpha is 6
     * and entry 6 is R$attr.civMaskAlpha. Reordering either side would make an index return
     * another attribute's value.
     */
    public static final int[] CropImageViewAttrs = {R$attr.civAutoScanEnable, R$attr.civGuideLineColor, R$attr.civGuideLineWidth, R$attr.civLineColor, R$attr.civLineWidth, R$attr.civMagnifierCrossColor, R$attr.civMaskAlpha, R$attr.civPointColor, R$attr.civPointFillAlpha, R$attr.civPointFillColor, R$attr.civPointWidth, R$attr.civShowEdgeMidPoint, R$attr.civShowGuideLine, R$attr.civShowMagnifier};
}
