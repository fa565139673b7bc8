/*
 * A one-shot pre-draw listener that splits the container's content view width between the content
 * view and its label view once the content view has been measured. It unregisters itself first, so
 * it runs at most once per registration. It then measures each view's text with that view's Paint
 * plus 10dp of padding. The content view gets the remaining share of the width and the label view
 * gets the percent share, and neither is made narrower than its text. Every path returns false,
 * which cancels the current draw pass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.absbase.ui.view.AdViewPresenter;

public final class AutoWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final AdViewPresenter container;
    public final ViewTreeObserver observer;
    public final int percent;

    public AutoWidthPreDrawListener(AdViewPresenter container, ViewTreeObserver observer, int percent) {
        this.container = container;
        this.observer = observer;
        this.percent = percent;
    }

    @Override
    public final boolean onPreDraw() {
        View contentView = this.container.contentView;
        View leftButton = this.container.labelView;
        ViewTreeObserver observer = this.observer;

        // Removing from an observer that is no longer alive throws, so a dead stored observer
        // falls back to the content view's current observer.
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else if (contentView != null) {
            ViewTreeObserver contentObserver = contentView.getViewTreeObserver();
            if (contentObserver != null) {
                contentObserver.removeOnPreDrawListener(this);
            }
        }

        if (contentView == null) {
            return false;
        }

        int contentWidth = contentView.getMeasuredWidth();
        // A zero width means the view has not been laid out yet; since the listener is already
        // removed, no later pass retries the sizing.
        if (contentWidth == 0) {
            return false;
        }

        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams leftParams = leftButton != null ? leftButton.getLayoutParams() : null;
        ViewGroup.LayoutParams rightParams = contentView.getLayoutParams();

        Context context = AppContextHolder.appContext;
        // Requires the app context to be set before any pre-draw pass reaches this point.
        Intrinsics.checkNotNull(context);

        float availableWidth = (float) (contentWidth - DeviceUtils.dpToPx(context, 5.0f));

        int padding = DeviceUtils.dpToPx(context, 10.0f);

        float leftWidth = 0.0f;
        String leftText;
        // Despite the variable names, leftWidth holds the content view's text width and rightWidth
        // holds the label view's text width.
        if (contentView instanceof TextView) {
            TextView tvRight = (TextView) contentView;
            Paint paint = tvRight.getPaint();
            CharSequence text = tvRight.getText();
            if (text != null) {
                leftText = text.toString();
                if (leftText == null) {
                    leftText = "";
                }
            } else {
                leftText = "";
            }
            leftWidth = paint.measureText(leftText) + (float) padding;
        }

        float rightWidth = 0.0f;
        String rightText;
        if (leftButton instanceof TextView) {
            TextView tvLeft = (TextView) leftButton;
            Paint paint = tvLeft.getPaint();
            CharSequence text = tvLeft.getText();
            if (text != null) {
                rightText = text.toString();
                if (rightText == null) {
                    rightText = "";
                }
            } else {
                rightText = "";
            }
            rightWidth = paint.measureText(rightText) + (float) padding;
        }

        // Split the width by percent, but never below either view's text width
        float maxLeft = availableWidth - rightWidth;
        // Example: available 200, percent 30, content text 40, label text 50 gives maxLeft 150 and
        // ratioLeft 140, so the content width is max(40, min(150, 140)) = 140.
        float ratioLeft = (100.0f - (float) percent) * availableWidth / 100.0f;

        float leftLp = Math.max(leftWidth, Math.min(maxLeft, ratioLeft));
        rightParams.width = (int) leftLp;

        if (leftParams != null) {
            // Continuing the example, surplus is 160 and ratioRight is 60, so the label width is
            // min(160, max(50, 60)) = 60.
            float surplus = availableWidth - leftWidth;
            float ratioRight = (float) percent * availableWidth / 100.0f;
            float rightLp = Math.max(rightWidth, ratioRight);
            leftParams.width = (int) Math.min(surplus, rightLp);
        }

        if (leftButton != null) {
            leftButton.setLayoutParams(leftParams);
        }

        if (leftButton != null) {
            // The container receives the label's clicks.
            leftButton.setOnClickListener(this.container);
        }

        return false;
    }
}
