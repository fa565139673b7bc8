/*
 * Once an animation ends, picks a scan-tip string by the tip type given at construction, shows it
 * in the fragment's notice text view and posts the fragment's hideNoticeRunnable to run five
 * seconds later. Any pending posting of that runnable is removed first, so several animations
 * ending close together restart the countdown rather than stacking.
 */
package com.obmeren.pdf.ui;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import pdf.document.scanner.pro.R;


public final class ScanNoticeAnimListener extends AnimatorListenerAdapter {
    public final CaptureFragment $fragment;
    public final int $scanTipType;

    public ScanNoticeAnimListener(int i, CaptureFragment captureFragment) {
        this.$scanTipType = i;
        this.$fragment = captureFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Types 1 and 2 share the single-scan tip, and any value outside 0 to 4 also keeps this
        // default; for example, type 3 selects the batch tip and type 0 the whiteboard tip.
        int i = R.string.main_single_scan_tips;
        switch (this.$scanTipType) {
            case 0:
                i = R.string.main_white_board_scan_tips;
                break;
            case 1:
            case 2:
                i = R.string.main_single_scan_tips;
                break;
            case 3:
                i = R.string.main_batch_scan_tips;
                break;
            case 4:
                i = R.string.main_card_scan_tips;
                break;
        }
        // The field is read anew before each use, and a null value throws Kotlin's
        // uninitialized-property exception rather than a NullPointerException.
        TextView noticeView = this.$fragment.tvScanNotice;
        if (noticeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvScanNotice");
            throw null;
        }
        noticeView.setText(i);
        View noticeView2 = this.$fragment.tvScanNotice;
        if (noticeView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvScanNotice");
            throw null;
        }
        noticeView2.setVisibility(View.VISIBLE);
        View noticeView3 = this.$fragment.tvScanNotice;
        if (noticeView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvScanNotice");
            throw null;
        }
        noticeView3.removeCallbacks(this.$fragment.hideNoticeRunnable);
        View noticeView4 = this.$fragment.tvScanNotice;
        if (noticeView4 != null) {
            // The delay is in milliseconds, so 5000 means five seconds after the last animation
            // end.
            noticeView4.postDelayed(this.$fragment.hideNoticeRunnable, 5000L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvScanNotice");
            throw null;
        }
    }
}
