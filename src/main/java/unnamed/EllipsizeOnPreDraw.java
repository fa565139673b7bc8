/*
 * Runs once before a draw to fit an ad's media title. It unregisters itself and picks a character
 * limit from the ad type. Unless the presenter's fitsInLines accepts the title, it enables clicks,
 * hides the placeholder, truncates the text and shrinks its font step by step toward maxLines.
 * Every path returns false, which cancels that drawing pass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.absbase.ui.view.AdViewPresenter;

public final class EllipsizeOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final AdViewPresenter owner;
    public final ViewTreeObserver observer;

    public EllipsizeOnPreDraw(AdViewPresenter owner, ViewTreeObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        int maxChars;
        AdViewPresenter adViewPresenter = this.owner;
        TextView textView = adViewPresenter.mediaTitle;
        ViewTreeObserver observer = this.observer;
        // A dead observer can't be used, so the title view's current observer is tried instead;
        // removing the listener first means later passes do not run this again.
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else if (textView != null) {
            ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        if (textView == null) {
            return false;
        }
        // The character limit is 31 for ad type 22 and 26 otherwise; truncation keeps the limit minus
        // 3 characters plus "...".
        if (adViewPresenter.adType == 22) {
            maxChars = 31;
        } else {
            maxChars = 26;
        }
        if (AdViewPresenter.fitsInLines(adViewPresenter, textView, maxChars)) {
            return false;
        }
        adViewPresenter.clickEnabled = true;
        View view = adViewPresenter.placeholderView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        int measuredWidth = textView.getMeasuredWidth();
        int maxLines = textView.getMaxLines();
        Paint paint = textView.getPaint();
        String text = textView.getText().toString();
        int measureText = (int) paint.measureText(text);
        // Zero width means no layout yet, and it would divide by zero in the line count below.
        if (measuredWidth == 0) {
            return false;
        }
        double d = measuredWidth;
        // This is the number of lines the text needs at its current size; for example, 500 px of
        // text in a 200 px view needs 2.5, so with maxLines 2 it goes on to shrink.
        if (measureText * 1.0d / d <= maxLines) {
            return false;
        }
        // With a limit of 26 this keeps 23 characters plus "...", 26 in all; shorter titles stay
        // unchanged.
        if (text.length() > maxChars - 3) {
            String substring = text.substring(0, maxChars - 3);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            text = substring.concat("...");
            textView.setText(text);
        }
        float textSize = paint.getTextSize();
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        // The step of 2 sp and the floor of 10 sp are turned into pixels with 0.5 added; at
        // scaledDensity 3 they are 6.5 and 30.5.
        float step = (DeviceUtils.getDisplayMetrics(context).scaledDensity * 2.0f) + 0.5f;
        Context context2 = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context2);
        float minTextSize = (DeviceUtils.getDisplayMetrics(context2).scaledDensity * 10.0f) + 0.5f;
        // Shrink the text step by step until it fits in maxLines; below the minimum size allow more lines instead.
        do {
            textSize -= step;
            if (textSize < minTextSize) {
                // measureText still holds the last width measured; for example, 500 over 200 gives
                // 2 + 1 = 3 lines.
                textView.setSingleLine(false);
                textView.setMaxLines((measureText / measuredWidth) + 1);
                break;
            }
            paint.setTextSize(textSize);
            measureText = (int) paint.measureText(text);
        } while (measureText * 1.0d / d > maxLines);
        // getTextSize works in pixels, so the size is applied in pixel units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        return false;
    }
}
