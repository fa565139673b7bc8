/*
 * Toggles whether the open document is starred when the star entry of a bottom menu is clicked. It
 * reads the current flag from the fragment's ReadingModel and hands ReadingModel$setStar$1 with
 * the inverted flag to ue21.ม on the model's viewModelScope. It then relabels the clicked
 * TextView, dismisses the dialog and queues a toast. A missing docItemInfo counts as not starred
 * throughout.
 */
package com.zalratec.pdf.function.read;

import unnamed.DelayedTask;
import unnamed.EventBus;
import unnamed.ToastEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import unnamed.Mutator;
import unnamed.DocItemInfo;
import unnamed.AppContextHolder;
import unnamed.ReadingModel;
import unnamed.ResourceUtils;
import unnamed.InputDialogs;

// Click on the star/unstar item of the bottom menu: toggles the star state of the current document
public final class StarMenuItemClickListener implements Mutator {
    public final ReadingFragment fragment;

    public StarMenuItemClickListener(ReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TextView textView = (TextView) obj;
        InputDialogs.MultiButtonDialog multiButtonDialog = (InputDialogs.MultiButtonDialog) obj3;
        ReadingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(textView, "view");

        // 判断当前是否已收藏 (isStarred)
        DocItemInfo docItemInfo = fragment.getReadingModel().docItemInfo;
        // Captured before the toggle. For a document not yet starred this picks
        // menu_bottom_dialog_star, and that text is what the toast shows at the end.
        boolean starred = docItemInfo != null ? docItemInfo.starred : false;

        int strRes = starred
                ? pdf.document.scanner.pro.R.string.menu_bottom_dialog_unstar
                : pdf.document.scanner.pro.R.string.menu_bottom_dialog_star;

        // 更新收藏状态 (toggle: starred = !starred)
        ReadingModel readingModel = fragment.getReadingModel();
        DocItemInfo docItemInfo2 = fragment.getReadingModel().docItemInfo;
        // Re-reads the model rather than reusing starred. With no docItemInfo the result is true,
        // so the request is to star.
        boolean newStarred = !(docItemInfo2 != null ? docItemInfo2.starred : false);
        kotlinx.coroutines.ue21.ม(ViewModelKt.getViewModelScope(readingModel), null, null, new ReadingModel$setStar$1(readingModel, newStarred, null), 3);

        // 刷新文字标签
        DocItemInfo docItemInfo3 = fragment.getReadingModel().docItemInfo;
        // Read after the hand-off, so the label shows the new state only if setStar has already
        // changed docItemInfo by now; otherwise it matches strRes.
        boolean currentStarred = docItemInfo3 != null ? docItemInfo3.starred : false;
        int labelRes = currentStarred
                ? pdf.document.scanner.pro.R.string.menu_bottom_dialog_unstar
                : pdf.document.scanner.pro.R.string.menu_bottom_dialog_star;
        textView.setText(fragment.getString(labelRes));

        // 关闭dialog
        if (multiButtonDialog != null) {
            multiButtonDialog.dismiss();
        }

        // 以切换前的菜单文案弹出提示
        String toastMsg = ResourceUtils.getString(strRes);
        Context context = AppContextHolder.appContext;
        EventBus.dispatch(new DelayedTask(0L, 1, new ToastEvent(0, context, toastMsg, false)));

        return Unit.INSTANCE;
    }
}
