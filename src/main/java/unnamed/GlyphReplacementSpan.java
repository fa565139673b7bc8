/*
 * Sizes a text span as one glyph whose width is scaled to the paint's font height. getSize reads
 * the glyph's stored height and width from the rasterizer's metadata table, derives a scale, and
 * caches both the scale and the scaled width. It then copies the paint's font metrics to the
 * caller, so the line keeps the surrounding text's height.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class GlyphReplacementSpan extends ReplacementSpan {
    public final GlyphRasterizer rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public float scale = 1.0f;
    public short width = -1;

    public GlyphReplacementSpan(GlyphRasterizer fontRasterizer) {
        Intrinsics.checkNotNull(fontRasterizer, "rasterizer cannot be null");
        this.rasterizer = fontRasterizer;
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        float fontHeight = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        // scale the glyph's stored sizes (table fields 14 and 12) to the font height
        GlyphMetadata metadata = this.rasterizer.getTableReader();
        int heightOffset = metadata.fieldOffset(14);
        // For example, ascent -40 and descent 10 give a font height of 50; a stored height of 100
        // makes the scale 0.5, and a stored width of 80 then gives a width of 40. A missing height
        // field reads as 0, so the float division yields infinity instead of throwing.
        float abs = fontHeight / (heightOffset != 0 ? metadata.buffer.getShort(heightOffset + metadata.position) : (short) 0);
        this.scale = abs;
        GlyphMetadata metadata2 = this.rasterizer.getTableReader();
        int heightOffset2 = metadata2.fieldOffset(14);
        if (heightOffset2 != 0) {
            metadata2.buffer.getShort(heightOffset2 + metadata2.position);
        }
        GlyphMetadata metadata3 = this.rasterizer.getTableReader();
        int widthOffset = metadata3.fieldOffset(12);
        // The scaled width is truncated toward zero before it is narrowed to a short.
        this.width = (short) (int) ((widthOffset != 0 ? metadata3.buffer.getShort(widthOffset + metadata3.position) : (short) 0) * abs);
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt3 = this.fontMetrics;
            fontMetricsInt.ascent = fontMetricsInt3.ascent;
            fontMetricsInt.descent = fontMetricsInt3.descent;
            fontMetricsInt.top = fontMetricsInt3.top;
            fontMetricsInt.bottom = fontMetricsInt3.bottom;
        }
        return this.width;
    }
}
