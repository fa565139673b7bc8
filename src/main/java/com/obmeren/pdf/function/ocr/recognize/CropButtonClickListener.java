/*
 * Handles a click on the recognize fragment's crop button. Users without pay access are sent to
 * the pay page, and other clicks are dropped when the fragment's click throttle reports them as
 * rapid. Otherwise the crop view's corners, scaled by the fragment's scale, are checked as a quad.
 * A rejected quad shows an error dialog, and an accepted one starts the crop coroutine with both
 * the corner list and its array. All state read here, such as binding, scale and the throttle,
 * belongs to the fragment passed in.
 */
package com.obmeren.pdf.function.ocr.recognize;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.utils.CoroutineKtxKt;

import java.util.List;

import pdf.document.scanner.pro.R;

import unnamed.AppContextHolder;
import unnamed.DocUtilsKt;
import unnamed.ErrorDialog;
import unnamed.FragmentOcrRecognizeBinding;

public final class CropButtonClickListener implements View.OnClickListener {
    /**
     * The fragment whose binding, scale, throttle and loading dialog this listener reads; it is
     * fixed at construction.
     */
    public final RecognizeFragment fragment;

    public CropButtonClickListener(RecognizeFragment fragmentIn) {
        this.fragment = fragmentIn;
    }

    @Override
    public final void onClick(View view) {
        RecognizeFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The pay check comes before the throttle, so each click by a user without access opens
        // the pay page, even a rapid one.
        if (!Billing.INSTANCE.isPayAllowed()) {
            Context context = this$0.getContext();
            // getContext() is null once the fragment is detached; the app context is used instead,
            // and checkNotNull throws if that is null too.
            if (context == null) {
                context = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context);
            }
            Billing.startPayPage(context, "ocr_recognize_form_crop_to_premium");
            return;
        }

        // A click the throttle reports as rapid, or a null view, does nothing.
        if (!this$0.clickDebouncer.isRapidClick(view) && view != null) {
            FragmentOcrRecognizeBinding fragmentOcrRecognizeBinding = this$0.binding;
            if (fragmentOcrRecognizeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The scaled corners are turned into an array for the quad check, and crop later
            // receives both the list and the array built here.
            List cornersCopy = fragmentOcrRecognizeBinding.cropView.getScaledCorners(this$0.scale);
            Point[] quad = (Point[]) cornersCopy.toArray(new Point[0]);
            // A quad that isValidQuad rejects only opens an error dialog whose title, message and
            // button text come from string resources; nothing is cropped.
            if (!DocUtilsKt.isValidQuad(quad)) {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ErrorDialog errorDialog = new ErrorDialog(context);
                String string = this$0.getString(R.string.crop_region_error_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                errorDialog.setTitle(string);
                String string2 = this$0.getString(R.string.crop_region_error_desc);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                errorDialog.setMessage(string2);
                String string3 = this$0.getString(R.string.crop_region_error_btn);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                errorDialog.setButtonText(string3);
                errorDialog.show();
            } else {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this$0);
                // The crop job starts on the main thread inside the fragment's lifecycle scope
                // (it moves the cropping itself to IO), so it is cancelled when the fragment is
                // destroyed. Failures hide the loading dialog instead of being thrown.
                CoroutineKtxKt.launchWithCatch(
                        lifecycleScope,
                        Dispatchers.getMain(),
                        it -> {
                            this$0.showLoading(false);
                            String.valueOf(it);
                            return Unit.INSTANCE;
                        },
                        (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> RecognizeFragmentKt.crop(this$0, cornersCopy, quad, continuation));
            }
        }
    }
}
