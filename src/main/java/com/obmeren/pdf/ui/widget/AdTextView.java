/*
 * Text view that, while show is true, draws a bitmap decoded from a drawable resource near its
 * top-right corner after the normal text drawing. setShow stores the flag and invalidates the view
 * so the next draw reflects it.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import pdf.document.scanner.pro.R;


public final class AdTextView extends AppCompatTextView {

    public boolean show = true;
    public final Paint paint;

    /**
     * Decoded once per instance; field initializers run after the super constructor, so
     * getResources is already usable here.
     */
    public final Bitmap adBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_system_ad_2);

    public AdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
    }

    public final boolean getShow() {
        return show;
    }

    public final void setShow(boolean z) {
        show = z;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (show) {
            // For a 300 by 150 view the bitmap is drawn at x 260 and y -20, so its top may be cut
            // off above the view.
            float width = ((float) getWidth()) * 0.8666667f;
            float height = (((float) getHeight()) * -0.06666667f) - ((float) 10);
            canvas.drawBitmap(adBitmap, width, height, paint);
        }
    }
}
