/*
 * Draws an image inside a round frame: onDraw paints a shadowed circle, then a white ring, then
 * clips to a smaller circle before the normal image drawing. Through BitmapEditor it takes a
 * bitmap, reports its size, shows or hides itself, and moves itself relative to a given point.
 */
package com.zalratec.pdf.function.edit;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.BitmapEditor;
import unnamed.DocUtilsKt;

public final class EnlargeImageView extends AppCompatImageView implements BitmapEditor {

    public final Paint shadowPaint;

    public final Paint ringPaint;

    public EnlargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnlargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow has a 5 dp blur, is offset 1 dp downward and uses shadowColor, which is
        // already set because static fields initialize before any constructor runs.
        shadowPaint.setShadowLayer(DocUtilsKt.dpToPxFloat(5.0f), 0, DocUtilsKt.dpToPxFloat(1.0f), shadowColor);
        this.shadowPaint = shadowPaint;
        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringPaint = ringPaint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // 圆心
            float cX = getWidth() / 2f;
            float cY = getHeight() / 2f;
            // Half the shorter side is an integer division, then scaled by 0.9: a 200 by 300 view
            // gives 100 * 0.9 = 90, leaving a margin inside the bounds for the shadow.
            float radius = Math.min(getWidth(), getHeight()) / 2 * 0.9f;

            // 绘制外层阴影
            Paint shadowPaint = this.shadowPaint;
            shadowPaint.setColor(shadowColor);
            Unit unit = Unit.INSTANCE;
            canvas.drawCircle(cX, cY, radius, shadowPaint);

            // 绘制内层白环
            Paint ringPaint = this.ringPaint;
            ringPaint.setColor(Color.WHITE);
            canvas.drawCircle(cX, cY, radius, ringPaint);

            // 裁剪内容

            Path path = new Path();
            // Clipping 4 dp inside the ring radius leaves that band of the white ring visible
            // around the image.
            path.addCircle(cX, cY, radius - DocUtilsKt.dpToPxFloat(4f), Path.Direction.CW);
            canvas.clipPath(path);
        }
        // Without a drawable nothing is clipped; restore then undoes the clip so it does not
        // affect later drawing.
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public final int getSize() {
        // Before the first layout getWidth is 0, so the measured width is used instead.
        return getWidth() == 0 ? getMeasuredWidth() : getWidth();
    }

    @Override
    public final void setFlipped(boolean flipped) {
        setVisibility(flipped ? VISIBLE : GONE);
    }

    @Override
    public final void translate(float x, float y) {
        setTranslationX(x - getWidth() / 2);
        // Relative to its laid-out position, x minus half the width centers the view on x, and for
        // a 100 px tall view with y = 500 the translationY is 370.
        setTranslationY(y - getHeight() * 1.3f);
    }

    public static final int shadowColor = Color.parseColor("#FF404040");
}
