/*
 * Shows a list of EditBean pages in a RecyclerView, one PageHolder per item with a thumbnail and a
 * page number. onCreateViewHolder inflates the item layout and wraps it in a PageHolder, which
 * looks up its two views once. onBindViewHolder then resolves the page's source path through
 * PdfOperationHelper, loads the result with Glide and writes the page number.
 */
package unnamed;

import com.bumptech.glide.Glide;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.bean.SignBean;
import com.obmeren.pdf.function.PdfOperationHelper;

import java.util.List;

import pdf.document.scanner.pro.R;

public final class ImageAdapter extends ItemListAdapter<EditBean> {
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup != null ? viewGroup.getContext() : null;
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_recorder, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new PageHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof PageHolder)) {
            return;
        }
        PageHolder pageHolder = (PageHolder) viewHolder;
        List<EditBean> data = getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // getOrNull yields null for a position outside the list, so an out-of-range bind does
        // nothing instead of throwing.
        EditBean editBean = CollectionsKt.getOrNull(data, position);
        if (editBean != null) {
            SignBean signBean = editBean.displayDatas;
            if (signBean != null) {
                String pageSrc = signBean.pageSrc;
                // If displayDatas or pageSrc is null, the holder is left as it was.
                if (pageSrc != null) {
                    Context context = pageHolder.imageView.getContext();
                    Comparable mediaStoreUri = PdfOperationHelper.getMediaStoreUri(context, pageSrc);
                    ImageView imageView = pageHolder.imageView;
                    // The image is centre-cropped into the holder's image view.
                    Glide.with(imageView).load(mediaStoreUri).optionalCenterCrop().into(imageView);
                    // Numbers are 1-based. Values under 10 get a leading "0", and others print as
                    // they are, so position 11 shows 12.
                    int pageNumber = position + 1;
                    String valueOf = pageNumber < 10 ? "0" + pageNumber : String.valueOf(pageNumber);
                    pageHolder.pageInfoView.setText(valueOf);
                }
            }
        }
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView pageInfoView;

        public PageHolder(View view) {
            super(view);
            // The image view id comes from com.applovin.compat.R and the page label id from the
            // app's R; each checkNotNull throws if its id is absent from the inflated layout.
            View findViewById = view.findViewById(com.applovin.compat.R.id.image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.page_info_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.pageInfoView = (TextView) findViewById2;
        }
    }
}
