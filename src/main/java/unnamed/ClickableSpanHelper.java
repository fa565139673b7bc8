package unnamed;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * Makes the links in a text view's text report to a listener: each link's URL is handed to it as
 * the link's type, and the listener styles the link.
 */
public final class ClickableSpanHelper {
    private ClickableSpanHelper() {
    }

    public interface LinkClickListener {
        void onLinkClick(String type);

        void updateDrawState(TextPaint ds);
    }

    public static void setLinkListener(TextView textView, LinkClickListener listener) {
        SpannableString text = new SpannableString(textView.getText());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new LinkClickSpan(span, listener), start, end, flags);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
