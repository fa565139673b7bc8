/*
 * Zero-argument functions, one per kind, each computing a value from the owner it captured. Most
 * branches look up a single child view by id, two build dialogs and one shows a dialog. The kind
 * picks the branch, and owner must be of that branch's type or the cast throws. Kinds 0 and 3
 * return null when no context is available, kind 5 always returns Unit, and each lookup returns
 * null when the id is absent from the owner's hierarchy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.zalratec.pdf.function.history.HistoryFragment;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.function.history.FileOperateView;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.MainActivity2;
import com.obmeren.pdf.ui.widget.PrizeWheelLayout;
import com.obmeren.pdf.ui.widget.SplashAnimView;
import com.obmeren.pdf.ui.widget.SplashView;

import pdf.document.scanner.pro.R;

public final class IconCoverInitializer implements Function0 {
    /**
     * Kinds 0 to 7 have their own branches. Any other value falls to the icon-cover lookup on a
     * SplashView.
     */
    public final int kind;
    public final Object owner;

    public IconCoverInitializer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditFragment editFragment = (EditFragment) this.owner;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                // It needs both a context and the fragment's pdfInfo. Without either it returns
                // null instead of a dialog.
                Context context = editFragment.getContext();
                PdfDocument doc = editFragment.pdfInfo;
                if (context == null || doc == null) {
                    return null;
                }
                // The dialog gets a binder built from the document and the fragment.
                return new SaveSuccessDialog(context, new EditViewBinder(doc, editFragment));
            case 1:
                int i = FileOperateView.DEFAULT_MODE;
                View view = (FileOperateView) this.owner;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // Returns the add-folder floating button of the FileOperateView.
                return (FloatingActionButton) view.findViewById(R.id.btn_add_folder);
            case 2:
                int i2 = GalleryActivity.DEFAULT_POSITION;
                AppCompatActivity appCompatActivity = (GalleryActivity) this.owner;
                Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
                // Returns the tip description text of the GalleryActivity.
                return (TextView) appCompatActivity.findViewById(R.id.tip_desc);
            case 3:
                HistoryFragment historyFragment = (HistoryFragment) this.owner;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Context context2 = historyFragment.getContext();
                // The callback is created before the context check but is invoked only when the
                // dialog has a window.
                final DeleteConfirmDialogCallback deleteConfirmDialogCallback = new DeleteConfirmDialogCallback(historyFragment);
                if (context2 == null) {
                    return null;
                }
                Dialog dialog = new Dialog(context2);
                dialog.setCancelable(true);
                // Back press can dismiss the dialog, but a touch outside cannot.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.dialog_normal_with_2btn);
                    window.setBackgroundDrawableResource(com.applovin.compat.R.color.transparent);
                    View findViewById = window.findViewById(R.id.title_view);
                    View findViewById2 = window.findViewById(R.id.detail_text_view);
                    View findViewById3 = window.findViewById(com.applovin.compat.R.id.btn_cancel);
                    View findViewById4 = window.findViewById(R.id.btn_done);
                    TextView textView = (TextView) findViewById;
                    TextView textView2 = (TextView) findViewById2;
                    Button button = (Button) findViewById3;
                    Button button2 = (Button) findViewById4;
                    // Each of the four views is checked for non-null, so a layout without one of
                    // the ids throws here rather than inside the callback.
                    Intrinsics.checkNotNull(textView);
                    Intrinsics.checkNotNull(textView2);
                    Intrinsics.checkNotNull(button);
                    Intrinsics.checkNotNull(button2);
                    // The callback receives the title and detail texts and the cancel and done
                    // buttons.
                    deleteConfirmDialogCallback.invoke(textView, textView2, button, button2);
                }
                // If the window is null, the dialog is still returned, but with no content set.
                return dialog;
            case 4:
                int i3 = MainActivity2.DEFAULT_FLAG;
                AppCompatActivity appCompatActivity2 = (MainActivity2) this.owner;
                Intrinsics.checkNotNullParameter(appCompatActivity2, "this$0");
                // Returns the top menu title text of MainActivity2.
                return (TextView) appCompatActivity2.findViewById(R.id.top_menu_title);
            case 5:
                OCRHistoryItemEditFragment ocrFragment = (OCRHistoryItemEditFragment) this.owner;
                Intrinsics.checkNotNullParameter(ocrFragment, "this$0");
                // Shows the dialog currently held in signActionData, if there is one. Nothing
                // happens when it is null.
                InputDialogs.MultiButtonDialog value = (InputDialogs.MultiButtonDialog) ocrFragment.signActionData.getValue();
                if (value != null) {
                    value.show();
                }
                return Unit.INSTANCE;
            case 6:
                int i4 = PrizeWheelLayout.DEFAULT_INDEX;
                View view2 = (PrizeWheelLayout) this.owner;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                // Returns the bottom text of the PrizeWheelLayout.
                return (TextView) view2.findViewById(R.id.bottom_text);
            case 7:
                int i5 = SplashAnimView.DEFAULT_STYLE;
                View view3 = (SplashAnimView) this.owner;
                Intrinsics.checkNotNullParameter(view3, "this$0");
                // Returns the navigation dot container of the SplashAnimView.
                return (ViewGroup) view3.findViewById(R.id.nav_dot_layout);
            default:
                int i6 = SplashView.INITIAL_VALUE;
                View view4 = (SplashView) this.owner;
                Intrinsics.checkNotNullParameter(view4, "this$0");
                // Returns the icon cover image of the SplashView.
                return (ImageView) view4.findViewById(R.id.icon_cover);
        }
    }
}
