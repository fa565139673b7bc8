package com.obmeren.pdf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import java.nio.ByteBuffer;

/**
 * The capture screen's YUV to RGB conversion of camera frames over RenderScript; buffers and
 * allocations are made by the first frame (DetectQuadrangleBlock) and kept.
 */
public final class YuvToRgbConverter {
    public final RenderScript rs;
    public final ScriptIntrinsicYuvToRGB yuvToRgb;
    public int bufferSize;
    public byte[] yuvBuffer;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    public YuvToRgbConverter(Context context) {
        rs = RenderScript.create(context);
        yuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
    }

    /** Writes image's crop rectangle into out as NV21: the Y plane, then V/U pairs at half size. */
    public void fillBuffer(Image image, byte[] out) {
        Rect crop = image.getCropRect();
        Image.Plane[] planes = image.getPlanes();
        int width = crop.width();
        int height = crop.height();
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[pos++] = y.get((crop.top + row) * planes[0].getRowStride()
                        + (crop.left + col) * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int uAt = (crop.top / 2 + row) * planes[1].getRowStride() + (crop.left / 2 + col) * planes[1].getPixelStride();
                int vAt = (crop.top / 2 + row) * planes[2].getRowStride() + (crop.left / 2 + col) * planes[2].getPixelStride();
                out[pos++] = v.get(vAt);
                out[pos++] = u.get(uAt);
            }
        }
    }
}
