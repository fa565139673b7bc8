/*
 * Shows an image for OCR cropping and wires the screen's controls. onCreateView binds the required
 * views, or throws naming the first one missing. onViewCreated reads the image path and OCR id
 * from the arguments, starts loading the image, asks the view model for the recognize data and
 * installs the corner-press and crop-button listeners. While a corner is pressed, showEnlarged
 * captures the screen around it into a magnifier view. binding, scale, clickDebouncer and the
 * lazily built loading dialog are shared with CropButtonClickListener and the crop job, so binding
 * must be set before any of them run.
 */
package com.obmeren.pdf.function.ocr.recognize;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.absbase.ui.widget.RippleButton;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.crop.CropImageView;
import com.obmeren.pdf.function.crop.CropView;
import com.obmeren.pdf.function.crop.EnlargeImageView;
import com.obmeren.pdf.utils.WordLoadingDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import pdf.document.scanner.pro.R;

import com.obmeren.pdf.ui.BaseFragment;
import unnamed.ClickThrottle;
import unnamed.FragmentOcrRecognizeBinding;
import unnamed.OcrLanguageViewModel;
import unnamed.ViewModelUtilsKt;

public final class RecognizeFragment extends BaseFragment {
    /**
     * Set in onCreateView only after every required child view is found; reading it before then
     * throws an uninitialized-property exception.
     */
    public FragmentOcrRecognizeBinding binding;
    /**
     * Factor the crop button passes to getScaledCorners; it starts at 1.
     */
    public float scale = 1.0f;
    /**
     * Built on first use, so showLoading(true) and showLoading(false) act on the same dialog;
     * showLoading(false) also builds it if it was never shown.
     */
    public final Lazy loadingDialog = LazyKt.lazy(() -> {
        WordLoadingDialog openFileLoadingDialog = new WordLoadingDialog();
        openFileLoadingDialog.setTipsResId(R.string.tips_edit_ocr_recognize_loading);
        return openFileLoadingDialog;
    });

    /**
     * Stays -1 when the arguments carry no key_ocr_id; the value is handed to getRecognizeBean
     * together with the image path.
     */
    public int ocrId = -1;
    /**
     * Shared with CropButtonClickListener, which asks it whether a click is rapid; it is built
     * with 1000L.
     */
    public final ClickThrottle clickDebouncer = new ClickThrottle(1000L);

    public OcrLanguageViewModel recognizeViewModel;

    public Bitmap bitmap;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each required child is looked up in turn, and i is set to its ID first, so a failed
        // lookup leaves i naming the view that was missing.
        View inflate = inflater.inflate(R.layout.fragment_ocr_recognize, viewGroup, false);
        int i = R.id.btn_recognize;
        RippleButton rippleButton = (RippleButton) ViewBindings.findChildViewById(inflate, R.id.btn_recognize);
        if (rippleButton != null) {
            i = R.id.crop_group;
            Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.crop_group);
            if (group != null) {
                i = R.id.crop_image_view;
                CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(inflate, R.id.crop_image_view);
                if (cropImageView != null) {
                    i = R.id.crop_view;
                    CropView cropView = (CropView) ViewBindings.findChildViewById(inflate, R.id.crop_view);
                    if (cropView != null) {
                        i = R.id.default_image_view;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.default_image_view);
                        if (appCompatImageView != null) {
                            i = R.id.enlarge_image_view;
                            EnlargeImageView enlargeImageView = (EnlargeImageView) ViewBindings.findChildViewById(inflate, R.id.enlarge_image_view);
                            if (enlargeImageView != null) {
                                i = R.id.iv_crown_to_recognize;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_crown_to_recognize);
                                if (imageView != null) {
                                    // The binding is built only when all seven children are found;
                                    // any null skips to the exception below.
                                    this.binding = new FragmentOcrRecognizeBinding((ConstraintLayout) inflate, rippleButton, group, cropImageView, cropView, appCompatImageView, enlargeImageView, imageView);
                                    // The crop group references the default image, the crop image
                                    // and the crop view, so these three can be shown or hidden
                                    // together.
                                    group.setReferencedIds(new int[]{R.id.default_image_view, R.id.crop_image_view, R.id.crop_view});
                                    FragmentOcrRecognizeBinding fragmentOcrRecognizeBinding = this.binding;
                                    if (fragmentOcrRecognizeBinding != null) {
                                        return fragmentOcrRecognizeBinding.root;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if crop_view is absent, i still holds R.id.crop_view and the message is the
        // fixed prefix followed by that ID's resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentOcrRecognizeBinding fragmentOcrRecognizeBinding = this.binding;
        if (fragmentOcrRecognizeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // 0 is VISIBLE and 8 is GONE. Users with pay access get no crown on the recognize button.
        // This runs on every resume, so a purchase made elsewhere takes effect when the user
        // returns.
        int i = 0;
        if (Billing.INSTANCE.isPayAllowed()) {
            i = 8;
        }

        fragmentOcrRecognizeBinding.ivCrownToRecognize.setVisibility(i);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        OcrLanguageViewModel recognizeViewModel;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);


        // The back button, title and done button are optional: each is looked up on the view and
        // used only when present.
        View findViewById = view.findViewById(R.id.iv_back);
        if (findViewById != null) {
            findViewById.setOnClickListener(v -> BaseFragment.ensureBackStackEntry(this));
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(R.string.ocr_recognize_title);
        }

        View findViewById2 = view.findViewById(R.id.tv_done);
        if (findViewById2 != null) {
            // This screen has no done action.
            findViewById2.setVisibility(View.GONE);
        }

        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("key_image_path") : null;
        // Without an image path the method stops here, so no image is loaded, no view model is set
        // and the crop button gets no listener.
        if (string == null) {
            return;
        }

        Bundle arguments2 = getArguments();
        ocrId = arguments2 != null ? arguments2.getInt("key_ocr_id", -1) : -1;

        Context context = getActivity();
        boolean z = true;
        // z stays true when there is no activity or the fragment is detached, and then the image
        // is not loaded.
        if (context != null && !isDetached()) {
            z = false;
        }
        if (!z) {
            Function2<CoroutineScope, Continuation<? super Unit>, Object> loadImage = (scope, continuation) -> RecognizeFragmentKt.loadImage(this, string, continuation);
            // The load runs in the fragment's lifecycle scope with default start, so it is
            // scheduled at once and cancelled when the fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    loadImage);
        }

        recognizeViewModel = ViewModelUtilsKt.fragmentViewModel(
                this, OcrLanguageViewModel.class, null);
        // The returned view model must be non-null; the check throws before it is stored.
        Intrinsics.checkNotNullParameter(recognizeViewModel, "<set-?>");
        this.recognizeViewModel = recognizeViewModel;
        int id = this.ocrId;
        // The recognize data is requested in the view-model scope, so the request outlives view
        // recreation. The result arrives through stateLiveData.
        recognizeViewModel.getRecognizeBean(id, string);

        OcrLanguageViewModel recognizeViewModel2 = this.recognizeViewModel;
        if (recognizeViewModel2 != null) {
            // The observer uses the view lifecycle, so updates stop when the view is destroyed
            // even if the fragment stays alive.
            // The loaded record stays in stateLiveData, where the crop job reads it.
            recognizeViewModel2.stateLiveData.observe(getViewLifecycleOwner(), value -> {
            });
            FragmentOcrRecognizeBinding fragmentOcrRecognizeBinding = this.binding;
            if (fragmentOcrRecognizeBinding != null) {
                // Each press position of a crop corner goes straight to showEnlarged, including
                // the null that hides the magnifier.
                fragmentOcrRecognizeBinding.cropView.setOnPointPressedListener(point -> {
                    showEnlarged(point);
                    return Unit.INSTANCE;
                });
                FragmentOcrRecognizeBinding fragmentOcrRecognizeBinding2 = this.binding;
                if (fragmentOcrRecognizeBinding2 != null) {

                    // The crop button is wired last, after the view model and the corner listener
                    // are set up.
                    CropButtonClickListener listener = new CropButtonClickListener(this);
                    fragmentOcrRecognizeBinding2.btnRecognize.setOnClickListener(listener);
                    return;
                }
            }
            // Reached only when binding is null at this point.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recognizeViewModel");
        throw null;
    }

    /**
     * While a crop corner is pressed, the area around it is shown enlarged in the magnifier, on the
     * side away from the finger; a null point (the press ended) hides it.
     */
    public final void showEnlarged(PointF circlePoint) {
        FragmentOcrRecognizeBinding binding = this.binding;
        if (circlePoint != null) {
            // The margin is half the side of the captured square: with a margin of 30 the area is
            // up to 60 by 60 pixels around the touch.
            float cropImgMargin = getResources().getDimension(R.dimen.crop_image_margin);
            float x = circlePoint.x;
            float y = circlePoint.y;
            float left = x - cropImgMargin;
            float top = y - cropImgMargin;
            float right = x + cropImgMargin;
            float bottom = y + cropImgMargin;
            // Left and top are clamped at zero, right and bottom at the root's size. A point at
            // (10, 20) with a margin of 30 gives the rect (0, 0, 40, 50).
            if (left < 0f) left = 0f;
            if (top < 0f) top = 0f;
            if (right > binding.root.getWidth()) right = binding.root.getWidth();
            if (bottom > binding.root.getHeight()) bottom = binding.root.getHeight();
            // Each edge is rounded to the nearest pixel; near a screen edge the clamped rect is
            // smaller than the full square.
            Rect rect = new Rect(MathKt.roundToInt(left), MathKt.roundToInt(top), MathKt.roundToInt(right), MathKt.roundToInt(bottom));
            // The whole screen is drawn into a full-size ARGB_8888 bitmap before the area is cut
            // out of it.
            Bitmap bitmap = Bitmap.createBitmap(binding.root.getWidth(), binding.root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Drawing the root renders its whole view tree, in its current state, into the bitmap.
            binding.root.draw(canvas);
            // The cut uses the clamped rect, which keeps its far edges within the full bitmap's
            // size.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
            binding.enlargeImageView.setImageBitmap(newBitmap);
            binding.enlargeImageView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.enlargeImageView.getLayoutParams();
            // A touch below the top third of the screen puts the magnifier at the start. Higher
            // up, a touch in the left half puts it at the end and a touch in the right half at
            // the start.
            if (y > binding.root.getHeight() / 3f) {
                lp.startToStart = ConstraintSet.PARENT_ID;
                lp.endToEnd = ConstraintSet.UNSET;
            } else if (x < binding.root.getWidth() / 2f) {
                lp.startToStart = ConstraintSet.UNSET;
                lp.endToEnd = ConstraintSet.PARENT_ID;
            } else {
                lp.startToStart = ConstraintSet.PARENT_ID;
                lp.endToEnd = ConstraintSet.UNSET;
            }
            // Setting the params back is what makes the changed constraints take effect on the
            // next layout.
            binding.enlargeImageView.setLayoutParams(lp);
        } else {
            binding.enlargeImageView.setVisibility(View.GONE);
            // Clearing the bitmap on a null point drops the reference to the last area.
            binding.enlargeImageView.setImageBitmap(null);
        }
    }

    /**
     * true adds the loading dialog to the child fragment manager under the tag recognize_loading;
     * false asks the same dialog to end its progress smoothly with a null argument.
     */
    public final void showLoading(boolean show) {
        Lazy lazy = this.loadingDialog;
        if (show) {
            WordLoadingDialog wordLoadingDialog = (WordLoadingDialog) lazy.getValue();
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            wordLoadingDialog.show(childFragmentManager, "recognize_loading");
        } else {
            ((WordLoadingDialog) lazy.getValue()).endProgressSmooth(null);
        }
    }

    /**
     * Scales a point in place and rounds each coordinate, e.g. (101, 50) with factor 0.5 becomes
     * (round(50.5), 25).
     */
    public static final void scalePoint(RecognizeFragment recognizeFragment, Point point, float factor) {
        // getClass() throws NullPointerException when the fragment is null; the fragment is not
        // used otherwise.
        recognizeFragment.getClass();
        // roundToInt clamps results beyond the int range to Int.MAX_VALUE or Int.MIN_VALUE, and
        // throws when the product is NaN.
        point.x = MathKt.roundToInt(((float) point.x) * factor);
        point.y = MathKt.roundToInt(((float) point.y) * factor);
    }
}
