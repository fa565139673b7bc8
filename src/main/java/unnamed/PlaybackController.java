/*
 * Declares playback control: listeners, position, running state, seeking and release.
 */
package unnamed;

public interface PlaybackController {
    void addListener(PlaybackListener playbackListener);

    long getPosition();

    boolean isRunning();

    void release();

    void seekTo(long j);
}
