package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pdf.document.scanner.pro.R;

/**
 * The pay page's small banner strip: each row shows an image with the title of the same index.
 * The strip is scrolled on and on by its page, so it repeats the banners without end.
 */
public final class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.Holder> {
    private final Context context;
    private final ArrayList<Integer> images;
    private final ArrayList<String> titles;

    public BannerAdapter2(Context context, ArrayList<Integer> images, ArrayList<String> titles) {
        this.context = context;
        this.images = images;
        this.titles = titles;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_banner_small, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int index = position % images.size();
        holder.image.setImageResource(images.get(index));
        holder.title.setText(titles.get(index));
    }

    @Override
    public int getItemCount() {
        return images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
            title = itemView.findViewById(R.id.banner_title);
        }
    }
}
