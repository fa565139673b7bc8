/*
 * A clickable text span that wraps a URLSpan and either hands its URL and draw-state styling to a
 * supplied listener or, when there is none, opens the URL with a VIEW intent and draws it as plain
 * blue text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    /**
     * When non-null, this listener takes over both the click and the styling, and the default
     * behaviour below is skipped entirely.
     */
    public final ClickableSpanHelper.LinkClickListener linkCallback;
    public final URLSpan urlSpan;

    public LinkClickSpan(URLSpan span, ClickableSpanHelper.LinkClickListener listener) {
        this.urlSpan = span;
        this.linkCallback = listener;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // checkNotNull below throws if the wrapped span carries no URL, whichever path handles the
        // click.
        String url = this.urlSpan.getURL();
        ClickableSpanHelper.LinkClickListener callback = this.linkCallback;
        if (callback != null) {
            Intrinsics.checkNotNull(url);
            callback.onLinkClick(url);
            return;
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Intrinsics.checkNotNull(url);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // Tags the intent with this app's package name, so a browser can reuse a window it already
        // opened for this app.
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle the link; the click is ignored.
            intent.toString();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ClickableSpanHelper.LinkClickListener callback = this.linkCallback;
        if (callback != null) {
            callback.updateDrawState(ds);
            return;
        }
        // A fixed color with no underline; it replaces whatever the paint held, on every redraw.
        ds.setColor(Color.parseColor("#0085FF"));
        ds.setUnderlineText(false);
    }
}
