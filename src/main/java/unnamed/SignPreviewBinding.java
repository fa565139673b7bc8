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

/**
 * Base for the generated sign preview binding; subclasses implement the setters and push the view
 * model, click listener and bitmap listener into the layout.
 */
public abstract class SignPreviewBinding extends ViewDataBinding {
    public final TextView nameText;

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

    /**
     * The arguments are assigned to fields in a different order than their names suggest, so
     * callers must pass views in this exact order.
     */
    public SignPreviewBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3, CropView cropView2, ImageView imageView2, ConstraintLayout constraintLayout, EnlargeImageView enlargeImageView) {
        // The 0 passed as the observable-field count means the base class tracks no field
        // observers here.
        super(bindingComponent, view, 0);
        this.nameText = textView;
        this.timeText = textView2;
        this.signImage = imageView;
        this.pageText = textView3;
        this.cropView = cropView2;
        this.previewImage = imageView2;
        this.container = constraintLayout;
        this.enlargeView = enlargeImageView;
    }

    public abstract void setSignListener(ImageRequestListener bitmapLoadListener);
}
