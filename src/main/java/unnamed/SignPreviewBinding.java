/*
 * Data-binding base for a signature preview layout that holds the text, image, crop and enlarge
 * views given to its constructor. It leaves setting the click listener, the HistorySignVM view
 * model and the image-load listener to subclasses through abstract setters.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeren.pdf.function.crop.CropView;
import com.obmeren.pdf.function.crop.EnlargeImageView;
import com.obmeren.pdf.function.sign.HistorySignVM;

public abstract class SignPreviewBinding extends ViewDataBinding {
    public final TextView nameText;

    /**
     * clickListener, viewModel, bitmap and signListener are not final, so their values can change
     * after construction, unlike the view fields, which are fixed once the constructor has run.
     */
    public View.OnClickListener clickListener;
    public final CropView cropView;
    public final EnlargeImageView enlargeView;

    public ValueHolder bitmap;
    /** Told when the preview image has loaded (or failed); set through setSignListener. */
    public ImageRequestListener signListener;
    public final TextView pageText;

    public HistorySignVM viewModel;
    public final ImageView signImage;
    public final TextView timeText;
    public final ImageView previewImage;
    public final ConstraintLayout container;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setViewModel(HistorySignVM historySignVM);

    public SignPreviewBinding(DataBindingComponent bindingComponent, View root, TextView nameText, TextView timeText, ImageView signImage, TextView pageText, CropView cropView, ImageView previewImage, ConstraintLayout container, EnlargeImageView enlargeView) {
        // The 0 is the count of observable fields the binding tracks locally, so no tracked field
        // change here triggers a re-bind by itself.
        super(bindingComponent, root, 0);
        this.nameText = nameText;
        this.timeText = timeText;
        this.signImage = signImage;
        this.pageText = pageText;
        this.cropView = cropView;
        this.previewImage = previewImage;
        this.container = container;
        this.enlargeView = enlargeView;
    }

    public abstract void setSignListener(ImageRequestListener bitmapLoadListener);
}
