/*
 * Plays a video or audio source into a TextureView, with an ImageView placeholder and an optional
 * title. onFinishInflate looks up the child views, hooks the shared MediaViewListener to the
 * texture, and creates the MediaPlayer. setDataSource and setAssertDataSource reset the player,
 * load a new source, call prepareAsync when autoPrepare is set, and open a MediaMetadataRetriever
 * on the same source so getCurrentFrame can grab stills. start goes through startDelayed, which
 * runs a DelayedStart now or posts it after startDelay. Detaching releases the player and the
 * retriever, and attaching recreates the player.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.compat.R;

import java.io.FileDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DelayedStart;
import unnamed.ResourceUtils;

public final class MediaView extends FrameLayout {
    public static final int INITIAL_STATE = 0;
    /**
     * Gates three things: attaching the surface in createPlayer, calling prepareAsync in the
     * data-source setters, and the start() check.
     */
    public boolean autoPrepare;
    public boolean looping;
    /**
     * A separate decoder on the current source, so frames can be read by time without touching the
     * player's playback state.
     */
    public MediaMetadataRetriever metadataRetriever;
    public MediaPlayer mediaPlayer;
    /**
     * Delay in milliseconds that start() passes to startDelayed. A value of 0 or less starts at
     * once.
     */
    public long startDelay;
    public boolean stopped;
    /**
     * Handed to a new player only when autoPrepare is true.
     */
    public Surface surface;
    public boolean prepared;
    public boolean playRequested;
    /**
     * Cleared whenever a new source is loaded. start() only proceeds while it is true.
     */
    public boolean sourceReady;
    public long loopingInterval;
    public MediaEventListener listener;
    public ImageView imageView;
    public TextureView textureView;
    public TextView titleView;
    /**
     * One listener instance receives both the TextureView surface callbacks and every MediaPlayer
     * callback.
     */
    public final MediaViewListener eventListener = new MediaViewListener(this);

    /**
     * Bundles every player, SurfaceHolder and TextureView callback, so a single object can be
     * registered with all of them.
     */
    public interface MediaEventListener extends MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    }

    /**
     * A no-op base. Every method except onCompletion is final, so onCompletion is the only
     * callback a subclass can change.
     */
    public static class DefaultPlayerListener implements MediaEventListener {
        @Override
        public void onCompletion(@Nullable MediaPlayer mediaPlayer) {
        }

        @Override
        public final boolean onError(@Nullable MediaPlayer mediaPlayer, int what, int extra) {
            return true;
        }

        @Override
        public final boolean onInfo(@Nullable MediaPlayer mediaPlayer, int what, int extra) {
            // Returning false reports the info event as not handled.
            return false;
        }

        @Override
        public final void onPrepared(@Nullable MediaPlayer mediaPlayer) {
        }

        @Override
        public final void onSeekComplete(@Nullable MediaPlayer mediaPlayer) {
        }

        @Override
        public final void onVideoSizeChanged(@Nullable MediaPlayer mediaPlayer, int width, int height) {
        }

        @Override
        public final void surfaceChanged(@NotNull SurfaceHolder surfaceHolder, int format, int width, int height) {
            Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        }

        @Override
        public final void surfaceCreated(@NotNull SurfaceHolder surfaceHolder) {
            Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        }

        @Override
        public final void surfaceDestroyed(@NotNull SurfaceHolder surfaceHolder) {
            Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(@NotNull SurfaceTexture surfaceTexture) {
            // Returning false means the listener takes on the job of releasing the SurfaceTexture
            // itself.
            Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
            return false;
        }

        @Override
        public final void onSurfaceTextureAvailable(@NotNull SurfaceTexture surfaceTexture, int width, int height) {
            Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        }

        @Override
        public final void onSurfaceTextureSizeChanged(@NotNull SurfaceTexture surfaceTexture, int width, int height) {
            Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        }

        @Override
        public final void onSurfaceTextureUpdated(@NotNull SurfaceTexture surfaceTexture) {
            Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        }
    }

    public MediaView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MediaView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final long getLoopingInterval() {
        return this.loopingInterval;
    }

    public final void setLoopingInterval(long interval) {
        this.loopingInterval = interval;
    }

    public final long getStartDelay() {
        return this.startDelay;
    }

    public final void setStartDelay(long delay) {
        this.startDelay = delay;
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // The instanceof casts leave imageView and titleView null when those children are missing.
        View findViewById = findViewById(R.id.image_view);
        this.imageView = findViewById instanceof ImageView ? (ImageView) findViewById : null;
        View findViewById2 = findViewById(pdf.document.scanner.pro.R.id.title_view);
        this.titleView = findViewById2 instanceof TextView ? (TextView) findViewById2 : null;
        // This cast is unchecked and its result is used right away, so the layout must contain a
        // TextureView with id textureView or inflation throws.
        TextureView textureView2 = (TextureView) findViewById(pdf.document.scanner.pro.R.id.textureView);
        this.textureView = textureView2;
        MediaViewListener mediaViewListener = this.eventListener;
        textureView2.setSurfaceTextureListener(mediaViewListener);
        ImageView imageView2 = this.imageView;
        // The placeholder is made visible before any video has rendered.
        if (imageView2 != null) {
            imageView2.setVisibility(VISIBLE);
        }
        // Creating the player here means a source can be set right after inflation.
        createPlayer();
    }

    public final void setListener(@NotNull MediaEventListener mediaEventListener) {
        Intrinsics.checkNotNullParameter(mediaEventListener, "listener");
        this.listener = mediaEventListener;
    }

    public final void setTitleText(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Reveals the title view before setting its text. The whole method does nothing if the
        // layout has no title view.
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setVisibility(VISIBLE);
        }
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            textView2.setText(content);
        }
    }

    public final void setTitleText(int resId) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setVisibility(VISIBLE);
        }
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            // The text is resolved through ResourceUtils instead of this view's own Resources.
            textView2.setText(ResourceUtils.getString(resId));
        }
    }

    public final void setDefaultImage(@NotNull Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ImageView imageView2 = this.imageView;
        if (imageView2 != null) {
            imageView2.setImageBitmap(bitmap);
        }
    }

    public final void setDefaultImage(int resId) {
        ImageView imageView2 = this.imageView;
        if (imageView2 != null) {
            imageView2.setImageResource(resId);
        }
    }

    public final void start() {
        // Records the request even when playback cannot begin yet.
        this.stopped = false;
        this.playRequested = true;
        // Playback is only kicked off once a source is ready and autoPrepare is on, and not while
        // the player is already playing. For example, with startDelay 500 the start runs 500 ms
        // later.
        if (this.sourceReady && this.autoPrepare) {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
                startDelayed(this.startDelay);
            }
        }
    }

    public final void startDelayed(long delayMs) {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // Recreates the player if detaching released it.
        if (mediaPlayer2 == null) {
            createPlayer();
        }
        DelayedStart delayedStart = new DelayedStart(this, 10);
        // View.getHandler() is non-null only while the view is attached, so a positive delay
        // requires an attached view.
        if (delayMs > 0) {
            getHandler().postDelayed(delayedStart, delayMs);
        } else {
            delayedStart.run();
        }
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    public final void createPlayer() {
        // Releases any previous native player first, so only one is held at a time.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        MediaPlayer mediaPlayer2 = new MediaPlayer();
        if (this.autoPrepare) {
            mediaPlayer2.setSurface(this.surface);
        }
        MediaViewListener mediaViewListener = this.eventListener;
        mediaPlayer2.setOnCompletionListener(mediaViewListener);
        mediaPlayer2.setOnErrorListener(mediaViewListener);
        mediaPlayer2.setOnInfoListener(mediaViewListener);
        mediaPlayer2.setOnPreparedListener(mediaViewListener);
        mediaPlayer2.setOnSeekCompleteListener(mediaViewListener);
        mediaPlayer2.setOnVideoSizeChangedListener(mediaViewListener);
        setDataSource(null);
        // The new player becomes visible to other methods only after all its listeners are set.
        this.mediaPlayer = mediaPlayer2;
    }

    public final void setDataSource(@Nullable String path) {
        // A null path leaves the current source untouched.
        if (path != null) {
            this.sourceReady = false;
            try {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    // reset() puts the player back into the idle state, which setDataSource
                    // requires.
                    mediaPlayer2.reset();
                    mediaPlayer2.setDataSource(path);
                }
                if (this.autoPrepare) {
                    // Cleared before prepareAsync so the view does not report itself prepared for
                    // the old source.
                    this.prepared = false;
                    MediaPlayer mediaPlayer3 = this.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.prepareAsync();
                    }
                }
                MediaMetadataRetriever mediaMetadataRetriever = this.metadataRetriever;
                if (mediaMetadataRetriever != null) {
                    // The previous retriever is released before it is replaced, so its native
                    // decoder is not left open.
                    mediaMetadataRetriever.release();
                }
                MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
                this.metadataRetriever = mediaMetadataRetriever2;
                mediaMetadataRetriever2.setDataSource(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setAssertDataSource(@Nullable String assetName) {
        AssetManager assets;
        AssetManager assets2;
        AssetFileDescriptor openFd;
        AssetFileDescriptor openFd2;
        if (assetName != null) {
            // Same flow as setDataSource, but the source is an asset packed in the app.
            this.sourceReady = false;
            try {
                Resources resources = getResources();
                // AssetManager.openFd works only on assets stored uncompressed. Otherwise it
                // throws, and the catch below swallows the exception.
                if (resources == null || (assets = resources.getAssets()) == null || (openFd2 = assets.openFd(assetName)) == null) {
                    return;
                }
                FileDescriptor fileDescriptor = openFd2.getFileDescriptor();
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.reset();
                }
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                if (mediaPlayer3 != null) {
                    // An asset is a slice of a larger file, so both the start offset and the
                    // length must be passed along with the descriptor.
                    mediaPlayer3.setDataSource(fileDescriptor, openFd2.getStartOffset(), openFd2.getLength());
                }
                if (this.autoPrepare) {
                    this.prepared = false;
                    MediaPlayer mediaPlayer4 = this.mediaPlayer;
                    if (mediaPlayer4 != null) {
                        mediaPlayer4.prepareAsync();
                    }
                }
                Resources resources2 = getResources();
                // The asset is opened a second time so the retriever gets its own descriptor,
                // separate from the one the player uses.
                if (!(resources2 == null || (assets2 = resources2.getAssets()) == null || (openFd = assets2.openFd(assetName)) == null)) {
                    MediaMetadataRetriever mediaMetadataRetriever = this.metadataRetriever;
                    if (mediaMetadataRetriever != null) {
                        mediaMetadataRetriever.release();
                    }
                    MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
                    this.metadataRetriever = mediaMetadataRetriever2;
                    mediaMetadataRetriever2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    public final Bitmap getCurrentFrame() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // Uses the player's position in milliseconds, or 0 (the first frame) when there is no
        // player.
        long currentPosition = mediaPlayer2 != null ? (long) mediaPlayer2.getCurrentPosition() : 0;
        MediaMetadataRetriever mediaMetadataRetriever = this.metadataRetriever;
        if (mediaMetadataRetriever != null) {
            // getFrameAtTime takes microseconds. A position of 2500 ms, for example, is requested
            // as 2,500,000 µs. Returns null when no source has been loaded.
            return mediaMetadataRetriever.getFrameAtTime(currentPosition * 1000);
        }
        return null;
    }

    public final boolean pause() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // Returns true only when something was actually playing and the pause succeeded.
        if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
            return false;
        }
        try {
            mediaPlayer2.pause();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the player that onDetachedFromWindow released.
        if (this.mediaPlayer == null) {
            createPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the native player and decoder. The source has to be set again after the view is
        // reattached.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.metadataRetriever != null) {
            // MediaMetadataRetriever.release() is declared to throw IOException, so the call must
            // be wrapped.
            try {
                this.metadataRetriever.release();
            } catch (java.io.IOException ignored) {
            }
            this.metadataRetriever = null;
        }
        // Both flags are cleared because the new player created on attach has no source.
        this.sourceReady = false;
        this.prepared = false;
    }
}
