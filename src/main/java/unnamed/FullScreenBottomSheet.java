/*
 * A bottom-sheet dialog fragment base whose onStart reshapes the dialog. It hides the navigation
 * bar, pins the sheet to the bottom, keeps it from being hidden or dismissed by an outside tap,
 * and sizes it from three overridable hooks. Subclasses may change the expanded height, the peek
 * height and the dim amount, but not the dialog itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.obmeren.pdf.utils.DialogHelper;

import pdf.document.scanner.pro.R;

public abstract class FullScreenBottomSheet extends BottomSheetDialogFragment {

    /**
     * Uses the helper's bottom dialog whenever a context is attached and falls back to the default
     * dialog otherwise; because the method is final, subclasses cannot swap the dialog.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            return new DialogHelper.BottomDialog(context);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenListener(window));

            int expandedHeight = getExpandedHeight();

            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
            window.setGravity(Gravity.BOTTOM);
            View bottomSheetView = window.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
            bottomSheetBehavior.setHideable(false);
            ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
            // The sheet view's own height is set to the expanded height, while the peek height
            // below sets the collapsed position; on a 2000-pixel screen the defaults give 1600 and
            // 800.
            layoutParams.height = expandedHeight;
            bottomSheetView.setLayoutParams(layoutParams);
            bottomSheetView.setBackgroundResource(com.applovin.compat.R.color.transparent);
            bottomSheetBehavior.setPeekHeight(getCollapsedHeight());

            WindowManager.LayoutParams layoutParams1 = window.getAttributes();
            layoutParams1.dimAmount = getDimAmount();
            // FLAG_DIM_BEHIND must be set for dimAmount to take effect; with the default of 0,
            // nothing is darkened.
            layoutParams1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams1);
        }
    }

    public int getExpandedHeight() {
        return (int) (DeviceUtils.getScreenHeight() * 0.8);
    }

    public float getDimAmount() {
        return 0f;
    }

    public int getCollapsedHeight() {
        return (int) (DeviceUtils.getScreenHeight() * 0.4);
    }
}
