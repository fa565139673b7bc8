/*
 * Shows each edit page in a RecyclerView item that stacks a zoomable page image, a sticker layer
 * for its signatures and a scan-laser overlay. Binding finds the page by position, resolves its
 * source path to a media-store URI and loads it through Glide with caching off. On load the
 * drawable is handed back so the page's view state is saved, while its signatures are loaded onto
 * the sticker layer. The first item also shows the preview bitmap in the laser overlay while
 * laserPlayed is false.
 */
package com.obmeren.pdf.function.edit;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredex.sticker.StickerView;
import com.github.chrisbanes.photoview.PhotoView;
import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.bean.SignBean;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.utils.CoroutineKtxKt;

import java.util.Iterator;
import java.util.List;

import pdf.document.scanner.pro.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ItemListAdapter;
import unnamed.PdfActionCallback;
import unnamed.SignBeanKt;

public final class EditImageAdapter extends ItemListAdapter<EditBean> {
    public final LifecycleCoroutineScope lifecycleScope;
    public Function0<Unit> onEmptyCallback;
    public Function0<Unit> onUpdateCallback;
    public boolean laserPlayed;
    /**
     * Loaded into the first item's scan overlay; Glide receives it as the load model.
     */
    public Bitmap previewBitmap;
    /**
     * Read by ImageLoadTarget: the overlay is only resized, and the follow-up task only posted,
     * while this is true.
     */
    public boolean isAttached;

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final PhotoView photoView;
        public final ScanLaserImageView scanView;
        public final StickerView stickerView;

        public ImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.photoView = (PhotoView)findViewById;
            View findViewById2 = view.findViewById(R.id.scan_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.scanView = (ScanLaserImageView)findViewById2;
            View findViewById3 = view.findViewById(R.id.sticker);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.stickerView = (StickerView)findViewById3;
        }

        public final void loadImage(Object object, ImageView imageView, Function1<? super Drawable, Unit> function1) {
            // Memory and disk caches are both skipped, so every bind reads the page source again.
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView)
                    .load(object)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The listener calls function1, which may be null, once the drawable is ready, and
            // resizes the overlay only when imageView is this holder's scan view.
            ImageLoadTarget listener = new ImageLoadTarget(function1, EditImageAdapter.this, imageView, this);
            // replace any earlier listeners with this one, then load into the view
            requestBuilder = requestBuilder.listener(listener);
            requestBuilder.into(imageView);
        }
    }

    public EditImageAdapter(LifecycleCoroutineScope lifecycleCoroutineScope) {
        super();
        Intrinsics.checkNotNullParameter(lifecycleCoroutineScope, "lifecycleScope");
        this.lifecycleScope = lifecycleCoroutineScope;
    }

    /**
     * The pages are the edit page's own list (editBeans), not a copy: the page jobs change that
     * list and then tell the adapter what changed.
     */
    private List<EditBean> pages;

    @Override
    public final void setData(List<EditBean> list) {
        this.pages = list;
        notifyDataSetChanged();
    }

    @Override
    public final List<EditBean> getItems() {
        // Falls back to the base class's items until setData has stored a list; passing null to
        // setData falls back again.
        return this.pages != null ? this.pages : super.getItems();
    }

    @Override
    public final int getItemCount() {
        return getItems().size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so an item's id changes whenever pages before it are added
        // or removed.
        return (long)i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.recycler_item_edit_image, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new ImageViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (!(viewHolder instanceof ImageViewHolder)) {
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            List<EditBean> data = getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            Context context = imageViewHolder.itemView.getContext();
            if (context != null) {
                // getOrNull returns null for a position outside the list, so such a bind does
                // nothing instead of throwing.
                EditBean orNull = (EditBean)CollectionsKt.getOrNull(data, i);
                if (orNull != null) {
                    SignBean editData = orNull.displayDatas;
                    if (editData != null) {
                        String path = editData.pageSrc;
                        // A path with no media-store URI leaves the holder as it was.
                        Comparable contentUriByPath = PdfOperationHelper.getMediaStoreUri(context, path);
                        if (contentUriByPath != null) {
                            PhotoView pReviewImage = imageViewHolder.photoView;
                            // Cleared first so a recycled holder does not show its previous page
                            // while the new one loads.
                            pReviewImage.setImageBitmap(null);
                            StickerView stickerView = imageViewHolder.stickerView;
                            // The page's view state (image matrix and sizes) is kept for drawing
                            // its signatures into it; the page is set first, so the view's image
                            // matrix is the one that shows it.
                            imageViewHolder.loadImage(contentUriByPath, pReviewImage, drawable -> {
                                pReviewImage.setImageDrawable(drawable);
                                SignBeanKt.saveViewState(editData, pReviewImage, stickerView, drawable);
                                return Unit.INSTANCE;
                            });
                            // The tag records the URI this sticker view was last bound to.
                            stickerView.setTag(R.id.tag_key_edit_sign_load, contentUriByPath);
                            stickerView.setOnRemoveCallback(new PdfActionCallback(this, editData, 2));
                            // Stickers are cleared before the new ones load so a recycled view
                            // never mixes pages; then the page's signatures are loaded onto it.
                            stickerView.stickers.clear();
                            stickerView.invalidate();
                            SignStickerLoaderKt.loadSignStickers(this.lifecycleScope, editData, context, stickerView, contentUriByPath, pReviewImage);
                            // Only the item at adapter position 0 plays the laser, and only while
                            // laserPlayed is false; other binds here hide the overlay, so a
                            // recycled holder does not keep it.
                            if (imageViewHolder.getAdapterPosition() == 0 && !this.laserPlayed) {
                                ScanLaserImageView scanLaserImageView = imageViewHolder.scanView;
                                scanLaserImageView.setVisibility(View.VISIBLE);
                                imageViewHolder.loadImage(this.previewBitmap, scanLaserImageView, null);
                            } else {
                                imageViewHolder.scanView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}
