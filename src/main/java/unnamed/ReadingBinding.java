package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanredex.pdfsdk.reader.PEditView;
import com.lanredex.sticker.StickerView;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.zalratec.pdf.function.edit.EnlargeImageView;
import com.obmeren.pdf.ui.widget.fab.CoverFabLayout;
import com.zalratec.pdf.ui.widget.LoadingView;

import pdf.document.scanner.pro.R;

/**
 * View binding of layout/fragment_reading, as the Android build generates it: the top bar's
 * actions and title, the PDF view with its sticker layer, the text view for Word and text files,
 * the loading view and the FAB menu (both included layouts).
 */
public final class ReadingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView actionDone;
    public final ImageView actionMore;
    public final ImageView actionReturn;
    public final ImageView actionShare;
    public final Fab fabLayout;
    public final Loading loadingView;
    public final PEditView pdfContent;
    public final StickerView pdfSticker;
    public final TextView titleText;
    public final TextView txtContent;
    public final ImageView editImageCrown;
    public final ImageView editImageFirst;
    public final ImageView editImageSecond;
    public final ImageView editImageThird;
    public final EnlargeImageView enlargeImageView;
    public final ToolbarHolder toolbarHolder;
    public final DocEditBarHolder docEditBar;

    /** The top bar, which slides away while editing. */
    public static final class ToolbarHolder {
        public final View toolbar;

        public ToolbarHolder(View toolbar) {
            this.toolbar = toolbar;
        }
    }

    /** The edit bar at the bottom. */
    public static final class DocEditBarHolder {
        public final DocEditBar docEditBar;

        public DocEditBarHolder(DocEditBar docEditBar) {
            this.docEditBar = docEditBar;
        }
    }

    /** The included FAB layout; its root is the cover FAB layout. */
    public static final class Fab implements ViewBinding {
        public final CoverFabLayout coverFabLayout;

        public Fab(CoverFabLayout coverFabLayout) {
            this.coverFabLayout = coverFabLayout;
        }

        @Override
        public CoverFabLayout getRoot() {
            return coverFabLayout;
        }
    }

    /** The included loading layout; its root is the loading view. */
    public static final class Loading implements ViewBinding {
        public final LoadingView root;

        public Loading(LoadingView root) {
            this.root = root;
        }

        @Override
        public LoadingView getRoot() {
            return root;
        }
    }

    public ReadingBinding(ConstraintLayout root, TextView actionDone, ImageView actionMore, ImageView actionReturn,
                          ImageView actionShare, Fab fabLayout, Loading loadingView, PEditView pdfContent,
                          StickerView pdfSticker, TextView titleText, TextView txtContent, ImageView editImageCrown,
                          ImageView editImageFirst, ImageView editImageSecond, ImageView editImageThird,
                          EnlargeImageView enlargeImageView, View toolbar, DocEditBar docEditBar) {
        this.root = root;
        this.actionDone = actionDone;
        this.actionMore = actionMore;
        this.actionReturn = actionReturn;
        this.actionShare = actionShare;
        this.fabLayout = fabLayout;
        this.loadingView = loadingView;
        this.pdfContent = pdfContent;
        this.pdfSticker = pdfSticker;
        this.titleText = titleText;
        this.txtContent = txtContent;
        this.editImageCrown = editImageCrown;
        this.editImageFirst = editImageFirst;
        this.editImageSecond = editImageSecond;
        this.editImageThird = editImageThird;
        this.enlargeImageView = enlargeImageView;
        this.toolbarHolder = new ToolbarHolder(toolbar);
        this.docEditBar = new DocEditBarHolder(docEditBar);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ReadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_reading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first required view the layout lacks.
     */
    public static ReadingBinding bind(View rootView) {
        int id = R.id.actionDone;
        TextView actionDone = ViewBindings.findChildViewById(rootView, id);
        if (actionDone != null) {
            id = R.id.actionMore;
            ImageView actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore != null) {
                id = R.id.actionReturn;
                ImageView actionReturn = ViewBindings.findChildViewById(rootView, id);
                if (actionReturn != null) {
                    id = R.id.actionShare;
                    ImageView actionShare = ViewBindings.findChildViewById(rootView, id);
                    if (actionShare != null) {
                        id = R.id.fabLayout;
                        CoverFabLayout fabLayout = ViewBindings.findChildViewById(rootView, id);
                        if (fabLayout != null) {
                            id = R.id.loadingView;
                            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                            if (loadingView != null) {
                                id = R.id.pdfContent;
                                PEditView pdfContent = ViewBindings.findChildViewById(rootView, id);
                                if (pdfContent != null) {
                                    id = R.id.pdfSticker;
                                    StickerView pdfSticker = ViewBindings.findChildViewById(rootView, id);
                                    if (pdfSticker != null) {
                                        id = R.id.titleText;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = R.id.txtContent;
                                            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
                                            id = R.id.docEditBar;
                                            DocEditBar docEditBar = ViewBindings.findChildViewById(rootView, id);
                                            id = R.id.enlargeImageView;
                                            EnlargeImageView enlargeImageView = ViewBindings.findChildViewById(rootView, id);
                                            id = R.id.toolbar;
                                            View toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (txtContent != null && docEditBar != null && enlargeImageView != null && toolbar != null) {
                                                // The edit images are optional in the layout.
                                                return new ReadingBinding((ConstraintLayout) rootView, actionDone, actionMore,
                                                        actionReturn, actionShare, new Fab(fabLayout), new Loading(loadingView),
                                                        pdfContent, pdfSticker, titleText, txtContent,
                                                        ViewBindings.findChildViewById(rootView, R.id.editImageCrown),
                                                        ViewBindings.findChildViewById(rootView, R.id.editImageFirst),
                                                        ViewBindings.findChildViewById(rootView, R.id.editImageSecond),
                                                        ViewBindings.findChildViewById(rootView, R.id.editImageThird),
                                                        enlargeImageView, toolbar, docEditBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
