package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obmeren.pdf.function.gallery.RecentFragment;

/**
 * Pages of the gallery screen: the recent-images grid.
 */
public final class GalleryPagerAdapter extends FragmentStateAdapter {
    public GalleryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return new RecentFragment();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
