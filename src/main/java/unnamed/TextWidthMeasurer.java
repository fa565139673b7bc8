/*
 * Measures the width of a string with a TextPaint and caches the result until something marks it
 * dirty. The font callback and setFont set dirty when the font or style changes, and tell a weakly
 * held Callback through onFontChanged. measureTextWidth then remeasures on its next call. The
 * cache is not keyed by the string, so while it is clean any argument gets the last measured
 * width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthMeasurer {
    public boolean dirty;
    public float descent;
    public float width;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public final FontCompatWriter fontCallback = new FontCompatWriter() {
        @Override
        public final void setStyle(int i) {
            TextWidthMeasurer textWidthMeasurer = TextWidthMeasurer.this;
            textWidthMeasurer.dirty = true;
            // The callback may already have been collected, so each use checks for null.
            Callback callback = textWidthMeasurer.callbackRef.get();
            if (callback != null) {
                callback.onFontChanged();
            }
        }

        @Override
        public final void setTypeface(Typeface typeface, boolean z) {
            // When the flag is true, the method returns without marking dirty or notifying.
            if (z) {
                return;
            }
            TextWidthMeasurer textWidthMeasurer = TextWidthMeasurer.this;
            textWidthMeasurer.dirty = true;
            Callback callback = textWidthMeasurer.callbackRef.get();
            if (callback != null) {
                callback.onFontChanged();
            }
        }
    };
    public FontResource font;
    /**
     * Held weakly so the measurer does not keep its callback alive.
     */
    public WeakReference<Callback> callbackRef = new WeakReference<>(null);

    public interface Callback {
        int[] getState();

        boolean onStateChange(int[] iArr);

        void onFontChanged();
    }

    public TextWidthMeasurer(Callback callback) {
        // Starts dirty, so the first measureTextWidth call measures.
        this.dirty = true;
        this.callbackRef = new WeakReference<>(callback);
    }

    public final float measureTextWidth(String str) {
        if (!this.dirty) {
            return this.width;
        }
        measure(str);
        return this.width;
    }

    public final void measure(String str) {
        TextPaint textPaint = this.paint;
        float f = 0.0f;
        // A null string yields width 0 and descent 0.
        this.width = str == null ? 0.0f : textPaint.measureText((CharSequence) str, 0, str.length());
        if (str != null) {
            // descent takes the absolute value of the font's ascent, which Android reports as
            // negative; for example, -28 becomes 28.
            f = Math.abs(textPaint.getFontMetrics().ascent);
        }
        this.descent = f;
        this.dirty = false;
    }

    public final void setFont(FontResource fontResource, Context context) {
        // Passing the same instance does nothing. Passing null stores it and notifies the callback
        // but leaves the paint and the dirty flag unchanged.
        if (this.font != fontResource) {
            this.font = fontResource;
            if (fontResource != null) {
                TextPaint textPaint = this.paint;
                FontCompatWriter fontCompatWriter = this.fontCallback;
                fontResource.updateMeasureState(context, textPaint, fontCompatWriter);
                Callback callback = this.callbackRef.get();
                if (callback != null) {
                    // The paint's drawable state is copied from the callback before
                    // updateDrawState, so the draw state matches the callback's current state.
                    textPaint.drawableState = callback.getState();
                }
                fontResource.updateDrawState(context, textPaint, fontCompatWriter);
                this.dirty = true;
            }
            Callback callback2 = this.callbackRef.get();
            if (callback2 != null) {
                callback2.onFontChanged();
                // After any change the callback is told of the font change, then handed its own
                // current state.
                callback2.onStateChange(callback2.getState());
            }
        }
    }
}
