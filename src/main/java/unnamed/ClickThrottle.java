/*
 * Tells whether a click on a view comes less than intervalMillis after the last accepted click on
 * that same view, keeping that time in the view's own tag so one throttle can serve many views.
 */
package unnamed;

import android.view.View;

import pdf.document.scanner.pro.R;

public final class ClickThrottle {
    public final long intervalMillis;

    public ClickThrottle(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final boolean isRapidClick(View view) {
        if (view == null) {
            return false;
        }
        Object tag = view.getTag(R.id.tag_key_click_interval);
        Long lastClick = tag instanceof Long ? (Long) tag : null;
        long currentTimeMillis = System.currentTimeMillis();
        if (lastClick != null) {
            long gap = currentTimeMillis - lastClick.longValue();
            // A stored 0, a backwards clock or a gap of at least intervalMillis all count as
            // fresh; with 500, clicks at 1000 and 1300 give gap 300, so the second is rapid and
            // 1000 stays stored.
            if (!(lastClick.longValue() == 0 || gap < 0 || gap >= this.intervalMillis)) {
                return true;
            }
        }
        view.setTag(R.id.tag_key_click_interval, Long.valueOf(currentTimeMillis));
        return false;
    }
}
