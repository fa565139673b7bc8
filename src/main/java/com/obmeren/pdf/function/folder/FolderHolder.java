/*
 * Binds one breadcrumb entry of the folder indicator into a TextView. The entry at position 0
 * shows its plain text, and every later entry shows " / " followed by its text in bold.
 * FolderNodeHolder is the node type it accepts, and it pairs that text with the FileSysEntry the
 * entry stands for.
 */
package com.obmeren.pdf.function.folder;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;


import pdf.document.scanner.pro.R;

import unnamed.FileSysEntry;

public final class FolderHolder extends FolderIndicator.ViewHolder {
    public final TextView titleView;

    /**
     * NodeAdapter builds holders by reflection through a public constructor that takes a single
     * View, so this signature must stay as is.
     */
    @Keep
    public FolderHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.tv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
    }

    @Override
    public final void bind(FolderIndicator.Node node, int position) {
        FolderNodeHolder folderNodeHolder;
        SpannableString spannableString;
        if (node instanceof FolderNodeHolder) {
            folderNodeHolder = (FolderNodeHolder) node;
        } else {
            folderNodeHolder = null;
        }
        // Nodes of any other type return early and leave the TextView with the text it already
        // had.
        if (folderNodeHolder == null) {
            return;
        }
        String text = folderNodeHolder.text;
        if (position == 0) {
            spannableString = new SpannableString(text);
        } else {
            String concat = " / " + text;
            // Bold the part after the separator
            int start = concat.indexOf("/") + 1;
            // Example: text "Docs" gives " / Docs". indexOf finds the separator at 1, so start is
            // 2 and length is 7, and " Docs" is made bold. A slash inside the text does not move
            // start, because the separator comes first.
            int length = concat.length();
            spannableString = new SpannableString(concat);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.titleView.setText(spannableString);
    }

    public static final class FolderNodeHolder extends FolderIndicator.Node {
        public final FileSysEntry fs;

        public FolderNodeHolder(String text, FileSysEntry fileSysEntry) {
            super(text);
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(fileSysEntry, "curFs");
            this.fs = fileSysEntry;
        }
    }
}
