package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.obmeren.pdf.function.sign.CropSignFragment;
import com.obmeren.pdf.function.sign.HistorySignVM;

public final class SignVmCallback extends Observable.OnPropertyChangedCallback {
    public final SignPreviewBinding holder;
    public final CropSignFragment presenter;

    public SignVmCallback(SignPreviewBinding signPreviewBinding, CropSignFragment cropSignFragment) {
        this.holder = signPreviewBinding;
        this.presenter = cropSignFragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        String imagePath;
        SignPreviewBinding signPreviewBinding = this.holder;
        HistorySignVM historySignVM = signPreviewBinding.viewModel;
        ObservableField<String> observableField;
        // A missing view model or image path field yields a null path.
        if (historySignVM != null && (observableField = historySignVM.getImagePathField()) != null) {
            imagePath = observableField.get();
        } else {
            imagePath = null;
        }
        // Shows the image at the new path in the preview; the binding's sign listener is told of
        // the load, and when it takes the bitmap it sets it and fits the crop frame to it.
        final ImageRequestListener<Bitmap> listener = signPreviewBinding.signListener;
        Runnable signUpdateRunnable = () -> Glide.with(signPreviewBinding.previewImage).asBitmap().load(imagePath)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return listener != null && listener.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return listener != null && listener.onResourceReady(resource);
                    }
                })
                .into(signPreviewBinding.previewImage);
        // Throws a NullPointerException early if presenter is null.
        this.presenter.getClass();
        // Posting defers the update, rather than running it inside the property-change callback.
        signPreviewBinding.previewImage.post(signUpdateRunnable);
    }
}
