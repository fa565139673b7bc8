/*
 * Inflates layout_lang_set_item into this frame and checks that its bottom_line, summary and title
 * children exist. It keeps them in a SetupOptions holder so setTitle and setSummary can write text
 * into the two TextViews. The constructor either fills binding or throws, so the setters only run
 * on a built holder.
 */
package com.zalratec.pdf.ui.widget;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pdf.document.scanner.pro.R;

import unnamed.SetupOptions;

// LangSetItemView: custom FrameLayout setting item with title + summary + bottom line
// binding: bottomLine (View), summary (TextView), title (TextView)
public final class LangSetItemView extends FrameLayout {

    public final SetupOptions binding;

    public LangSetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without attaching and then added explicitly. The inflated root is later cast to
        // ConstraintLayout, so the layout must have one at its root.
        View inflate = layoutInflater.inflate(R.layout.layout_lang_set_item, this, false);
        addView(inflate);
        // i always holds the ID being checked, so the exception below names the first missing
        // child. For example, if summary is absent, i is R.id.summary when the chain falls
        // through.
        int i = R.id.bottom_line;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.bottom_line);
        if (findChildViewById != null) {
            i = R.id.summary;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.summary);
            if (textView != null) {
                i = com.applovin.sdk.R.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, com.applovin.sdk.R.id.title);
                if (textView2 != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    SetupOptions setupOptions = new SetupOptions();
                    setupOptions.bottomLine = findChildViewById;
                    setupOptions.summary = textView;
                    setupOptions.title = textView2;
                    binding = setupOptions;
                    return;
                }
            }
        }
        // Reached when any of the three children is missing; getResourceName turns i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void setSummary(String summaryStr) {
        Intrinsics.checkNotNullParameter(summaryStr, "summaryStr");
        SetupOptions setupOptions = binding;
        if (setupOptions != null) {
            TextView textView = (TextView) setupOptions.summary;
            // A null summary view is skipped silently rather than throwing; setTitle does the same
            // for title.
            if (textView != null) {
                textView.setText(summaryStr);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setTitle(String titleStr) {
        Intrinsics.checkNotNullParameter(titleStr, "titleStr");
        SetupOptions setupOptions = binding;
        if (setupOptions != null) {
            TextView textView = (TextView) setupOptions.title;
            if (textView != null) {
                textView.setText(titleStr);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
