/*
 * Re-posts itself on the owner's RecyclerView until no item animation is running and every entry
 * in owner.entries is done. It acts only while the RecyclerView exists, its field อฯ is true, the
 * held entry is not pending and its view holder still has an adapter position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimationRetryRunnable implements Runnable {
    public final AnimationHost owner;
    public final AnimationHost.Entry holder;

    public AnimationRetryRunnable(AnimationHost owner, AnimationHost.Entry entry, int flags) {
        this.owner = owner;
        holder = entry;
    }

    @Override
    public final void run() {
        if (owner.recyclerView != null && owner.recyclerView.อฯ) {
            // getAdapterPosition returns -1 once the holder is no longer tied to an adapter
            // position, and in that case nothing more is done.
            if (!holder.pending && holder.viewHolder.getAdapterPosition() != -1) {
                RecyclerView.ItemAnimator animator = owner.recyclerView.getItemAnimator();
                if (animator != null && animator.isRunning()) {
                    owner.recyclerView.post(this);
                    return;
                }

                // Retry later while any other entry is still unfinished.
                for (Object animEntry : owner.entries) {
                    if (!((AnimationHost.Entry) animEntry).done) {
                        owner.recyclerView.post(this);
                        return;
                    }
                }

                owner.marker.getClass();
            }
        }
    }
}
