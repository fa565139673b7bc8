/*
 * Shows a signature image under a crop frame and routes the screen's taps to closing the screen,
 * saving, rotating or opening the saved-signature list. onCreateView inflates the binding.
 * onViewCreated wires the view model, click listener and image listener to it and hands the image
 * from the arguments to the view model. onDestroyView drops the binding, so every later callback
 * checks it for null first. When the bitmap arrives, BitmapLoadListener shows it and pads the crop
 * view so the frame covers only the drawn picture. Leaving the screen pops the host activity's
 * back stack, both from a tap and after a successful result for request code 10086.
 */
package com.obmeren.pdf.function.sign;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.load.engine.GlideException;
import com.obmeren.pdf.function.crop.CropView;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import pdf.document.scanner.pro.R;

import com.obmeren.pdf.ui.BaseFragment;
import unnamed.DocUtilsKt;
import unnamed.CropOverlayRenderer;
import unnamed.ImageRequestListener;
import unnamed.PointPressedListener;
import unnamed.SignPreviewBinding;
import unnamed.SignVmCallback;
import unnamed.ViewModelUtilsKt;

public final class CropSignFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every use reads it into a local and
     * checks for null, because clicks and image callbacks can arrive after the view is gone.
     */
    @Nullable
    public SignPreviewBinding binding;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 (the code onClick uses to open the saved-signature list) with a
        // RESULT_OK result closes this screen; any other result leaves it shown.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                final FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // Popping after the state is saved would throw IllegalStateException, so in
                    // that case the screen simply stays; with an empty back stack there is nothing
                    // to pop.
                    if (!activity.getSupportFragmentManager().isStateSaved()) {
                        activity.getSupportFragmentManager().popBackStack();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        // Ignore repeated clicks on the same view within one second
        if (v instanceof View) {
            // The last accepted click time is stored on the view itself under a dedicated tag key,
            // so each view has its own one-second window.
            Object tag = v.getTag(R.id.tag_key_click_interval);
            Long lastClickTime;
            if (tag instanceof Long) {
                lastClickTime = (Long) tag;
            } else {
                lastClickTime = null;
            }
            long currentClickTime = System.currentTimeMillis();
            if (lastClickTime != null) {
                long delta = currentClickTime - lastClickTime;
                // Example: a last accepted click at 5000 ms and a new one at 5600 ms give delta
                // 600, so the new click is dropped; at 6200 ms it passes. A zero stamp or a
                // negative delta (clock moved back) never blocks.
                if (lastClickTime != 0 && delta >= 0 && delta < 1000) {
                    return;
                }
            }
            // Only accepted clicks refresh the stamp, so a burst of rapid taps cannot keep
            // extending the blocked window.
            v.setTag(R.id.tag_key_click_interval, currentClickTime);
        }
        SignPreviewBinding binding;
        if ((binding = this.binding) != null) {
            // A null view skips the throttle above and ends here without action.
            if (v == null) {
                return;
            } else {
                if (v.equals(binding.signImage)) {
                    final FragmentActivity activity = this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        if (!activity.getSupportFragmentManager().isStateSaved()) {
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    }
                } else if (v.equals(binding.nameText)) {
                    // The save work runs as a coroutine on the fragment's lifecycle scope, so it
                    // is cancelled if the fragment is destroyed before it finishes.
                    final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> CropSignDoneKt.doneSaving(this, continuation));
                } else if (v.equals(binding.pageText)) {
                    // Rotation is delegated to the view model; without a bound view model the tap
                    // does nothing.
                    final HistorySignVM viewModel = binding.viewModel;
                    if (viewModel != null) {
                        viewModel.rotateImage();
                    }
                } else if (v.equals(binding.timeText)) {
                    final int requestCode = HistorySignActivity.DEFAULT_REQUEST;
                    final Activity activity = this.requireActivity();
                    // Opens the saved-signature list with the boolean extra set to true and
                    // request code 10086, the code onActivityResult checks.
                    final Intent intent = new Intent((Context)activity, HistorySignActivity.class).putExtra("divnwi_xniebe", true);
                    ((FragmentActivity)activity).startActivityForResult(intent, 10086);
                }
                return;
            }
        } else {
            return;
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_crop_sign, container, false);
        SignPreviewBinding createdBinding;
        if ((createdBinding = this.binding) != null) {
            View root = createdBinding.getRoot();
            return root;
        } else {
            return null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding keeps no view references alive after the view is destroyed; later
        // callbacks see null and return.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SignPreviewBinding previewBinding;
        HistorySignVM viewModel;
        if ((previewBinding = this.binding) != null) {
            // Lets observable values in the layout's binding expressions update with this
            // fragment's lifecycle.
            previewBinding.setLifecycleOwner(this);
            // The view model is scoped to this fragment and built by the given factory.
            viewModel = ViewModelUtilsKt.<HistorySignVM>fragmentViewModel(this, HistorySignVM.class, new HistorySignVM.Factory());
            previewBinding.setViewModel(viewModel);
            BitmapLoadListener listener = new BitmapLoadListener();
            previewBinding.setSignListener((ImageRequestListener)listener);
            previewBinding.setClickListener(this);
            HistorySignVM boundViewModel = previewBinding.viewModel;
            if (boundViewModel != null) {
                androidx.databinding.ObservableField<String> observable = boundViewModel.getImagePathField();
                if (observable != null) {
                    // Each change of the image path field is reported to SignVmCallback, which
                    // holds the binding and this fragment.
                    observable.addOnPropertyChangedCallback(new SignVmCallback(previewBinding, this));
                }
            }
        }

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // The image is passed either as a path string or as a parcelable
            Object signImage = bundle.getString("iniw_sniwbiq");
            if (signImage == null) {
                // If neither form is present, null is passed on to the view model.
                signImage = bundle.getParcelable("iniw_sniwbiq");
            }
            // The view model is read again from the binding, so when no binding exists the image
            // is not handed over.
            viewModel = null;
            previewBinding = this.binding;
            if (previewBinding != null) {
                viewModel = previewBinding.viewModel;
            }
            if (viewModel != null) {
                final Object object = signImage;

                viewModel.setImageData(object);
            }
        }

        SignPreviewBinding binding;
        if ((binding = this.binding) != null) {
            CropView cropView = binding.cropView;
            final CropView target = cropView;
            Intrinsics.checkNotNullExpressionValue(target, "cropView");
            // The crop frame cannot be shrunk below 60 dp and always stays rectangular.
            target.setMinFrameSize(DocUtilsKt.dpToPxFloat(60f));
            target.setAlwaysRect(true);

            target.setOnPointPressedListener((PointPressedListener)new PointPressedListener(this, 1));

            Paint frameSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_OUT removes destination pixels wherever this paint draws.
            frameSolidPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeCap(Paint.Cap.ROUND);
            framePaint.setStrokeJoin(Paint.Join.ROUND);

            // Stroke sizes in pixels for the frame's edge lines and its thicker corner marks of 10
            // dp length, all handed to the renderer.
            float lineWidth = DocUtilsKt.dpToPxFloat(1f);
            float cornerWidth = DocUtilsKt.dpToPxFloat(4f);
            float cornerLength = DocUtilsKt.dpToPxFloat(10f);
            target.setOnDrawListener((CropOverlayRenderer)(new CropOverlayRenderer(target, frameSolidPaint, framePaint, lineWidth, cornerWidth, cornerLength)));
        }
    }

    /**
     * Receives the result of loading the signature bitmap; it is set on the binding in
     * onViewCreated.
     */
    public final class BitmapLoadListener implements ImageRequestListener<Bitmap> {
        @Override
        public final boolean onLoadFailed(@Nullable GlideException e) {
            // A failed load is not handled here and returns false.
            return false;
        }

        @Override
        public final boolean onResourceReady(@Nullable Bitmap resource) {
            // Returns false without touching views if the fragment is detached or its view is
            // gone.
            boolean isDetached = CropSignFragment.this.isDetached();
            if (!isDetached) {
                SignPreviewBinding previewBinding = CropSignFragment.this.binding;
                if (previewBinding == null) {
                    return false;
                }
                previewBinding.previewImage.setImageBitmap(resource);

                SignPreviewBinding viewBinding;
                if ((viewBinding = CropSignFragment.this.binding) != null) {
                    CropView cropView = viewBinding.cropView;
                    Intrinsics.checkNotNullExpressionValue(cropView, "cropView");
                    ImageView imageview = viewBinding.previewImage;
                    Intrinsics.checkNotNullExpressionValue(imageview, "image");
                    // Align the crop frame with the drawn image area
                    PointF imageOffset = DocUtilsKt.getImageOffset(imageview);
                    int orgLeft = (int) imageOffset.x;
                    int padding = imageview.getPaddingStart();
                    // Example: an offset of (12.7, 40.2) with paddingStart 8 and paddingTop 0
                    // gives left 20 and top 40 after truncation.
                    int left = orgLeft + padding;
                    int orgTop = (int) imageOffset.y;
                    int paddingTop = imageview.getPaddingTop();
                    int top = orgTop + paddingTop;
                    // Right and bottom reuse left and top, which fits the drawn image only when it
                    // is centred in the view.
                    cropView.setPadding(left, top, left, top);
                    // The crop view recomputes its frame bounds from the new padding.
                    cropView.updateBounds();
                }
                // True is returned only when the bitmap was set here.
                return true;
            }
            return false;
        }
    }

}
