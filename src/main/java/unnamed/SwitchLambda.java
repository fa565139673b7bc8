/*
 * A no-argument Kotlin callback whose caseId picks a task on a target object, which invoke casts
 * to the type that case expects. Cases 0, 2 and 5 build dialogs for document, edit and OCR-result
 * fragments, returning null when the fragment lacks a context (or, in case 2, an activity). Case 1
 * records a preference flag and returns Unit. The remaining cases look up one child view by id in
 * a view or activity and return it, which suits lazy view lookups.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.edit.SignDialogClickCallback;
import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.function.history.FileOperateView;
import com.obmeren.pdf.function.ocr.OCRResultFragment;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.DocumentFragment;
import com.obmeren.pdf.ui.ShutterView;
import com.obmeren.pdf.ui.widget.MediaView;
import com.obmeren.pdf.ui.widget.PrizeWheelLayout;
import com.obmeren.pdf.ui.widget.SplashAnimView;
import com.obmeren.pdf.ui.widget.SplashView;

import pdf.document.scanner.pro.R;

public final class SwitchLambda
    implements Function0
{

    @Override
    public Object invoke() {
        // Stays null for dialog cases whose context or activity is missing, and that null is what
        // those cases return.
        Object obj = null;
        Object obj1 = target;
        // target must match the type expected by caseId, or the cast throws ClassCastException.
        switch (caseId) {
            case 0: {
                DocumentFragment fragment = (DocumentFragment) obj1;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                if (context != null)
                {
                    InputDialogs.DeleteConfirmDialog dialog = new InputDialogs.DeleteConfirmDialog(context);
                    obj = dialog;
                    dialog.title = ResourceUtils.getString(R.string.edit_leave_dialog_title);
                    dialog.desc = ResourceUtils.getString(R.string.edit_leave_dialog_desc);
                    dialog.noText = ResourceUtils.getString(R.string.edit_leave_dialog_no);
                    dialog.yesText = ResourceUtils.getString(R.string.edit_leave_dialog_yes);
                    // The leave dialog's answer goes to LeaveDialogCallback mode 0 on this
                    // fragment.
                    dialog.dialogCallback = new LeaveDialogCallback(fragment, 0);
                }
                return obj;
            }

            case 1: {
                float scale = CaptureFragment.DEFAULT_SCALE;
                // The dialog is only null-checked; the case writes a flag and does not otherwise
                // use it.
                Intrinsics.checkNotNullParameter((UseGuideDialog) obj1, "$this_apply");
                SharedPreferences.Editor editor = SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit();
                Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
                // apply writes in the background and returns at once, so this returns before the
                // value is on disk.
                editor.putBoolean("asdh_dfgh_uktr", true).apply();
                return Unit.INSTANCE;
            }

            case 2: {
                EditFragment fragment = (EditFragment) obj1;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                if (context != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // Offers two choices: signing, handled by SignDialogClickCallback, or
                        // picking from the album, handled by SignAlbumCallback mode 1.
                        InputDialogs.MultiButtonDialog dialog = new InputDialogs.MultiButtonDialog<>(context,
                                R.string.edit_sign_dialog_title,
                                new InputDialogs.MultiButton<>(R.string.edit_sign_signature,
                                        R.drawable.icon_system_quill_black,
                                        new SignDialogClickCallback(fragment, activity, context)),
                                new InputDialogs.MultiButton<>(R.string.edit_sign_album,
                                        R.drawable.icon_system_album_black,
                                        new SignAlbumCallback(fragment, 1)));
                        obj = dialog;
                        // Dismissal is handled by a ViewFactory in mode 3.
                        dialog.dismissCallback = new ViewFactory(3);
                    }
                }
                return obj;
            }

            case 3: {
                int defaultMode = FileOperateView.DEFAULT_MODE;
                View view = (FileOperateView) obj1;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // findViewById returns null when the id is absent, and the cast lets that null
                // through to the caller.
                return (RecyclerView) view.findViewById(R.id.file_list);
            }

            case 4: {
                int defaultMode = GalleryActivity.DEFAULT_MODE;
                AppCompatActivity activity = (GalleryActivity) obj1;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                return (ViewGroup) activity.findViewById(R.id.top_bar_layout);
            }

            case 5: {
                OCRResultFragment fragment = (OCRResultFragment) obj1;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // The OcrResultListener reports the save dialog's results back to this fragment.
                return context != null ? new SaveSuccessDialog(context, new OcrResultListener(fragment)) : obj;
            }

            case 6: {
                int defaultMode = PrizeWheelLayout.DEFAULT_MODE;
                View view = (PrizeWheelLayout) obj1;
                Intrinsics.checkNotNullParameter(view, "this$0");
                return (TextView) view.findViewById(R.id.users_remind1);
            }

            case 7: {
                int defaultMode = ShutterView.DEFAULT_MODE;
                View view = (ShutterView) obj1;
                Intrinsics.checkNotNullParameter(view, "this$0");
                return (ImageView) view.findViewById(R.id.shutter);
            }

            case 8: {
                int defaultMode = SplashAnimView.DEFAULT_MODE;
                View view = (SplashAnimView) obj1;
                Intrinsics.checkNotNullParameter(view, "this$0");
                return (MediaView) view.findViewById(R.id.video_view_1);
            }

            // Catches every caseId outside 0 to 8, negatives included, and treats target as a
            // SplashView.
            default: {
                int defaultMode = SplashView.DEFAULT_MODE;
                View view = (SplashView) obj1;
                Intrinsics.checkNotNullParameter(view, "this$0");
                return view.findViewById(R.id.logo_border);
            }
        }
    }
    
    public SwitchLambda(Object obj, int index) {
        this.caseId = index;
        this.target = obj;
    }
    /**
     * Selects the switch branch in invoke; it must agree with the runtime type of target.
     */
    public final int caseId;
    public final Object target;

}
