package com.obmeren.pdf.function.folder;

import kotlin.jvm.internal.Intrinsics;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;


import pdf.document.scanner.pro.R;

import unnamed.FileSysEntry;

public final class FolderHolder extends FolderIndicator.ViewHolder {
    public final TextView titleView;

    @Keep
    public FolderHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.tv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
    }

    @Override
    public final void bind(FolderIndicator.Node node, int i) {
        FolderNodeHolder folderNodeHolder;
        SpannableString spannableString;
        // Nodes of any other type leave the view's previous text untouched, which can show stale
        // text on a recycled holder.
        if (node instanceof FolderNodeHolder) {
            folderNodeHolder = (FolderNodeHolder) node;
        } else {
            folderNodeHolder = null;
        }
        if (folderNodeHolder == null) {
            return;
        }
        String str = folderNodeHolder.text;
        // The first node shows its plain name; every later node is prefixed with " / " so the row
        // reads as a breadcrumb path.
        if (i == 0) {
            spannableString = new SpannableString(str);
        } else {
            String concat = " / " + str;
            // Bold the part after the separator
            int i2 = concat.indexOf("/") + 1;
            int length = concat.length();
            spannableString = new SpannableString(concat);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; StyleSpan(1) is Typeface.BOLD.
            spannableString.setSpan(new StyleSpan(1), i2, length, 33);
        }
        this.titleView.setText(spannableString);
    }

    /**
     * Breadcrumb node that also carries the file-system entry it points to; neither argument may
     * be null.
     */
    public static final class FolderNodeHolder extends FolderIndicator.Node {
        public final FileSysEntry fs;

        public FolderNodeHolder(String str, FileSysEntry fileSysEntry) {
            super(str);
            Intrinsics.checkNotNullParameter(str, "text");
            Intrinsics.checkNotNullParameter(fileSysEntry, "curFs");
            this.fs = fileSysEntry;
        }
    }
}
