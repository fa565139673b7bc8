/*
 * Packs several small no-argument actions into one Function0, choosing the action by actionId.
 * Target holds the object the action needs, and its type must match the id or the cast throws
 * ClassCastException. Some branches only fetch or build something and return it, such as a point,
 * a view, a dialog or an options object. Others act for their effect and return Unit. Branches
 * that need a Context return null when the fragment has none.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.zalratec.pdf.function.read.StarMenuItemClickListener;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.function.history.FileOperateView;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel;
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity;
import com.obmeren.pdf.ui.AdjustView;

import pdf.document.scanner.pro.R;

/**
 * Ids 0 to 8 pick fixed actions, and any other id runs the reading-menu branch.
 */
public final class PathHasDrawListener implements Function0 {
    public final int actionId;
    public final Object target;

    public PathHasDrawListener(Object fragment, int i) {
        this.actionId = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke() {
        Object pointF;
        switch (actionId) {
            // Returns the centre of the view. For example, a 400 by 300 AdjustView gives (200,
            // 150).
            case 0:
                AdjustView adjustView = (AdjustView) this.target;
                int i = AdjustView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(adjustView, "this$0");
                pointF = new PointF(((float) adjustView.getWidth()) / 2.0f, ((float) adjustView.getHeight()) / 2.0f);
                break;
            // Opens the purchase page with a fixed source label.
            case 1:
                Context context = (Context) this.target;
                Intrinsics.checkNotNullParameter(context, "$context");
                Billing.startPayPage(context, "export_word_premium");
                pointF = Unit.INSTANCE;
                break;
            case 2:
                BillingFragment billingFragment = (BillingFragment) this.target;
                Intrinsics.checkNotNullParameter(billingFragment, "this$0");
                billingFragment.openTargetAndClose();
                pointF = Unit.INSTANCE;
                break;
            // Returns the cancel text view, which may be null if the layout lacks it.
            case 3:
                FileOperateView fileOperateView = (FileOperateView) this.target;
                int i2 = FileOperateView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fileOperateView, "this$0");
                pointF = (TextView) fileOperateView.findViewById(com.applovin.compat.R.id.btn_cancel);
                break;
            case 4:
                GalleryActivity galleryActivity = (GalleryActivity) this.target;
                int i3 = GalleryActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                pointF = (Button) galleryActivity.findViewById(R.id.btn_done);
                break;
            // Marks the signature ready and recolours the done button. It throws
            // UninitializedPropertyAccessException if btnDone was never set.
            case 5:
                HandwrittenSignatureActivity handwrittenSignatureActivity = (HandwrittenSignatureActivity) this.target;
                int i4 = HandwrittenSignatureActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(handwrittenSignatureActivity, "this$0");
                handwrittenSignatureActivity.signatureReady = true;
                int color = ResourceUtils.getColor(R.color.main_tone_color);
                TextView textView = handwrittenSignatureActivity.btnDone;
                if (textView != null) {
                    textView.setTextColor(color);
                    pointF = Unit.INSTANCE;
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnDone");
                    throw null;
                }
            // Builds a two-button add-page dialog offering the camera or the gallery.
            case 6:
                HistoryItemFragment2 historyItemFragment2 = (HistoryItemFragment2) this.target;
                Intrinsics.checkNotNullParameter(historyItemFragment2, "this$0");
                Context context2 = historyItemFragment2.getContext();
                if (context2 != null) {
                    pointF = new InputDialogs.MultiButtonDialog(context2, R.string.edit_add_page, new InputDialogs.MultiButton[]{new InputDialogs.MultiButton(R.string.edit_take_another_photo, R.drawable.icon_system_camera_black, new HistoryItemClickAction(historyItemFragment2, 0)), new InputDialogs.MultiButton(R.string.edit_select_from_photos, R.drawable.icon_system_album_black, new GalleryOpenHandler(historyItemFragment2))});
                    break;
                } else {
                    pointF = null;
                    break;
                }
            // Builds the rename input dialog, passing the context even if it is null.
            case 7:
                HistoryItemFragment historyItemFragment = (HistoryItemFragment) this.target;
                boolean z = HistoryItemFragment.jumpToEdit;
                Intrinsics.checkNotNullParameter(historyItemFragment, "this$0");
                pointF = InputDialogs.createInputDialog(historyItemFragment.getContext(), new RenameDialogInitializer(historyItemFragment));
                break;
            // Creates language options bound to the view model's Application.
            case 8:
                OCRLangViewModel oCRLangViewModel = (OCRLangViewModel) this.target;
                Intrinsics.checkNotNullParameter(oCRLangViewModel, "this$0");
                Application application = oCRLangViewModel.getApplication();
                pointF = new LanguageOptions(application);
                break;
            default:
                ReadingFragment readingFragment = (ReadingFragment) this.target;
                Intrinsics.checkNotNullParameter(readingFragment, "this$0");
                Context context3 = readingFragment.getContext();
                if (context3 != null) {
                    DocItemInfo docItemInfo = readingFragment.getViewModel().docInfo;
                    // Shows "unstar" only when docInfo exists and is starred, so a missing docInfo
                    // counts as unstarred.
                    int starTitle = (docItemInfo != null ? docItemInfo.starred : false) ? R.string.menu_bottom_dialog_unstar : R.string.menu_bottom_dialog_star;
                    pointF = new InputDialogs.MultiButtonDialog(context3, R.string.reading_more_dialog_title, new InputDialogs.MultiButton[]{new InputDialogs.MultiButton(starTitle, R.drawable.icon_system_mark, new StarMenuItemClickListener(readingFragment))});
                    break;
                } else {
                    pointF = null;
                    break;
                }
        }
        return pointF;
    }
}
