package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;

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
    public final void onPropertyChanged(Observable observable, int i) {
        String str;
        SignPreviewBinding signPreviewBinding = this.holder;
        HistorySignVM historySignVM = signPreviewBinding.viewModel;
        ObservableField<String> observableField;
        // A missing view model or title field yields a null title.
        if (historySignVM != null && (observableField = historySignVM.getImagePathField()) != null) {
            str = observableField.get();
        } else {
            str = null;
        }
        // Shows the image at the new path in the preview.
        Runnable signUpdateRunnable = () -> Glide.with(signPreviewBinding.previewImage).load(str).into(signPreviewBinding.previewImage);
        // Throws a NullPointerException early if presenter is null.
        this.presenter.getClass();
        // Posting defers the update, rather than running it inside the property-change callback.
        signPreviewBinding.previewImage.post(signUpdateRunnable);
    }
}
