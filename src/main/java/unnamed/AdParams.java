package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one native ad layout, found by AdViewPresenter.ViewFactory from the layout's
 * material ids (amt_1 to amt_15), and the layout options BaseAdView reads when it is attached.
 * Ad adapters receive it when their ad is bound into the layout.
 */
public class AdParams {
    public final ViewGroup rootView;

    // Views found by material id.
    public ViewGroup mediaView;
    public TextView mediaTitle;
    public TextView mediaBody;
    public ViewGroup callToAction;
    public ImageView iconImage;
    public View adChoiceRoot;
    public ViewGroup adChoiceCloseContainer;
    public View board;
    public ViewGroup sourceContainer;
    public ViewGroup ratingTextContainer;
    public View bodyContainer;
    public View adChoiceClose;
    public View outClose;
    public ViewGroup adSourceContainer;

    // Views set while an ad is bound.
    public View clickTarget;
    public ImageView adImageView;
    public View adCover;
    public View attachedView;

    // Layout options read in BaseAdView.onAttachedToWindow.
    public boolean adjustLayout;
    public boolean keepIcon;
    public boolean autoWidth;
    public int widthPercent;
    public View labelView;
    public View contentView;
    public View placeholderView;

    public AdParams(ViewGroup rootView) {
        this.rootView = rootView;
    }
}
