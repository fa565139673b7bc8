package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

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
        if (historySignVM != null && (observableField = historySignVM.title) != null) {
            str = observableField.get();
        } else {
            str = null;
        }
        SignUpdateRunnable signUpdateRunnable = new SignUpdateRunnable(signPreviewBinding, str, 3);
        CallbackFragment callbackFragment = this.presenter;
        // Throws a NullPointerException early if presenter is null.
        callbackFragment.getClass();
        // Posting to the presenter's handler defers the update, rather than running it inside the
        // property-change callback.
        callbackFragment.handler.post(signUpdateRunnable);
    }
}
