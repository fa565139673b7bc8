/*
 * Full-screen dialog shown after a save. onCreate puts the layout into the window and shows the ad
 * area only when the "pdf.document.reader" package is not installed. It sets the open or get-app
 * button label from the same check, then passes nine views to the bindViews callback so the caller
 * can wire their actions. Tapping the title or the rename icon opens a RenameDialog that starts
 * from the current title. updateTitle writes a new name to both the title view and the title
 * field. All setup is skipped when getWindow returns null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.pdf.utils.RenameDialog;
import com.obmeren.pdf.utils.SaveSuccessRenameCallback;

import pdf.document.scanner.pro.R;

public final class SaveSuccessDialog extends Dialog {

    public Function1<? super String, Unit> onRename;
    /**
     * Receives close, lock image, title, detail, share, print, save, email and jump-reader views,
     * in that order.
     */
    public final Function9<View, ImageView, TextView, TextView, View, View, View, View, View, Unit> bindViews;
    /**
     * Last name set through updateTitle; the rename dialog opens with this value.
     */
    public String title = "";

    public SaveSuccessDialog(Context context,
            Function9<? super View, ? super ImageView, ? super TextView, ? super TextView, ? super View, ? super View, ? super View, ? super View, ? super View, Unit> function9) {
        super(context);
        bindViews = (Function9<View, ImageView, TextView, TextView, View, View, View, View, View, Unit>) function9;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back dismisses the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // Without a window, no layout is set and no click listeners are attached.
        if (window != null) {
            window.setDimAmount(0.85f);
            window.setContentView(R.layout.dialog_save_success);
            window.setBackgroundDrawableResource(com.applovin.compat.R.color.transparent);
            // -1 is MATCH_PARENT for both width and height, so the dimmed window fills the screen.
            window.setLayout(-1, -1);
            ViewGroup adLayout = (ViewGroup) window.findViewById(R.id.ad_layout);
            // default-argument mask, always set
            String pkgName = (1 & 1) != 0 ? "pdf.document.reader" : null;
            Intrinsics.checkNotNullParameter(pkgName, "pkgName");
            Intrinsics.checkNotNull(AppContextHolder.appContext);
            // 0 is VISIBLE and 8 is GONE: ads show only when the reader package is missing.
            boolean wrench = !LinkOpener.isPackageInstalled(AppContextHolder.appContext, pkgName);
            adLayout.setVisibility(wrench ? 0 : 8);
            View viewByIdBtnClose = window.findViewById(com.applovin.compat.R.id.btn_close);
            ImageView imageViewIconLock = (ImageView)window.findViewById(com.applovin.compat.R.id.image_view);
            TextView textViewTitle = (TextView)window.findViewById(R.id.title_view);
            View imageViewIcon = (ImageView)window.findViewById(R.id.iv_rename);
            TextView textViewDetail = (TextView)window.findViewById(R.id.detail_text_view);
            View viewByIdBtnShare = window.findViewById(R.id.btn_share);
            View viewByIdBtnPrint = window.findViewById(R.id.btn_print);
            View viewByIdBtnSave = window.findViewById(R.id.btn_save);
            View viewByIdBtnEmail = window.findViewById(R.id.btn_email);
            View viewByIdBtnJumpReader = window.findViewById(R.id.btn_jump_reader);
            TextView textViewBtnOpenOrGetApp = (TextView)window.findViewById(R.id.btn_open_or_get_app);
            pkgName = (1 & 1) == 0 ? null : "pdf.document.reader";
            Intrinsics.checkNotNullParameter(pkgName, "pkgName");
            Intrinsics.checkNotNull(AppContextHolder.appContext);
            // If the reader app is installed the button offers to open it; otherwise it offers to
            // get it.
            String string = LinkOpener.isPackageInstalled(AppContextHolder.appContext, pkgName) ?
                    ResourceUtils.getString(R.string.jump_reader_open_app) :
                    ResourceUtils.getString(R.string.jump_reader_get_app);
            if (textViewBtnOpenOrGetApp != null) {
                textViewBtnOpenOrGetApp.setText(string);
            }
            // The views are checked for null only when a callback is present; a missing view then
            // throws before binding.
            if (bindViews != null) {
                Intrinsics.checkNotNull(viewByIdBtnClose);
                Intrinsics.checkNotNull(imageViewIconLock);
                Intrinsics.checkNotNull(textViewTitle);
                Intrinsics.checkNotNull(textViewDetail);
                Intrinsics.checkNotNull(viewByIdBtnShare);
                Intrinsics.checkNotNull(viewByIdBtnPrint);
                Intrinsics.checkNotNull(viewByIdBtnSave);
                Intrinsics.checkNotNull(viewByIdBtnEmail);
                Intrinsics.checkNotNull(viewByIdBtnJumpReader);
                bindViews.invoke(viewByIdBtnClose,imageViewIconLock,textViewTitle,textViewDetail,viewByIdBtnShare,viewByIdBtnPrint,viewByIdBtnSave,viewByIdBtnEmail,viewByIdBtnJumpReader);
            }
            // Both the title and the rename icon open the rename dialog, so the title view must be
            // present in the layout.
            View.OnClickListener rename = v -> new RenameDialog(getContext(), title, new SaveSuccessRenameCallback(this)).show();
            textViewTitle.setOnClickListener(rename);
            // The rename icon must also be present in the layout, or this call throws.
            imageViewIcon.setOnClickListener(rename);
        }
    }

    /**
     * Finds the title view by id, so the dialog's content must already contain title_view.
     */
    public final void updateTitle(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        TextView textViewTitle = (TextView)findViewById(R.id.title_view);
        textViewTitle.setText(s);
        // Stored so that the next rename dialog starts from this text.
        title = s;
    }
}
