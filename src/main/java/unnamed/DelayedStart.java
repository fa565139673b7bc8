package unnamed;

import android.media.MediaPlayer;

import com.obmeren.pdf.ui.widget.MediaView;

/**
 * MediaView's start step, run at once or after the start/looping delay: the player plays unless a
 * stop came in meanwhile. The id tells which step this is (10: MediaView's delayed start).
 */
public final class DelayedStart implements Runnable {
    public final MediaView view;
    public final int id;

    public DelayedStart(MediaView view, int id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public final void run() {
        MediaPlayer mediaPlayer = this.view.mediaPlayer;
        if (mediaPlayer != null && !this.view.stopped) {
            mediaPlayer.start();
        }
    }
}
