/*
 * Passes MediaPlayer and surface callbacks to a MediaView. Each callback first updates the view's
 * playback flags and placeholder image, then forwards the event to the view's own listener if one
 * is set. The surface callbacks drive setup. Once a TextureView texture or SurfaceHolder surface
 * exists, the player gets it as output, and prepareAsync starts if the source is not yet prepared.
 * onPrepared then marks the source ready and starts playback if play was requested and no stop
 * followed. Teardown pauses the view, detaches the display and shows the placeholder again. The
 * flags sourceReady, playRequested, stopped, looping and autoPrepare live on MediaView and are
 * shared with it.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;


/**
 * Holds one MediaView and reads and writes that view's fields directly from every callback, so
 * each handler changes the view's state in place.
 */
public final class MediaViewListener implements MediaView.MediaEventListener {
    public final MediaView mediaView;

    public MediaViewListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        MediaView mediaView = this.mediaView;
        (mediaPlayer != null ? Integer.valueOf(mediaPlayer.getCurrentPosition()) : "null").toString();
        // Seek completion needs no local handling and is only forwarded.
        MediaPlayer.OnSeekCompleteListener listener = mediaView.listener;
        if (listener != null) {
            listener.onSeekComplete(mediaPlayer);
        }
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        MediaView mediaView = this.mediaView;
        // Size changes are only forwarded; this class does not resize any view.
        MediaPlayer.OnVideoSizeChangedListener listener = mediaView.listener;
        if (listener != null) {
            listener.onVideoSizeChanged(mediaPlayer, width, height);
        }
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        MediaView mediaView = this.mediaView;
        // The placeholder image is hidden only once the first video frame is actually drawn, not
        // at prepare time.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ImageView imageView = mediaView.imageView;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            // prepared marks the first drawn frame here, while sourceReady is set earlier in
            // onPrepared; the two flags track different stages.
            mediaView.prepared = true;
        }
        // The outer listener runs after the flag and visibility changes, so it sees the updated
        // view.
        MediaPlayer.OnInfoListener listener = mediaView.listener;
        if (listener != null) {
            listener.onInfo(mediaPlayer, what, extra);
        }
        // Returns false whatever the outer listener returned.
        return false;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MediaView mediaView = this.mediaView;
        // Looping restarts through startDelayed with the looping interval unless a stop was
        // requested; otherwise playback has ended and the placeholder is shown again.
        if (mediaView.looping && !mediaView.stopped) {
            mediaView.startDelayed(mediaView.getLoopingInterval());
        } else {
            ImageView imageView = mediaView.imageView;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        MediaPlayer.OnCompletionListener listener = mediaView.listener;
        if (listener != null) {
            listener.onCompletion(mediaPlayer);
        }
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaView mediaView = this.mediaView;
        // The surface callbacks read sourceReady to choose between calling prepareAsync and
        // starting playback, so it must be set here.
        mediaView.sourceReady = true;
        // Playback starts only if a play request came in before preparation finished and no stop
        // followed it.
        if (mediaView.playRequested && !mediaView.stopped) {
            mediaView.startDelayed(mediaView.getStartDelay());
        }
        MediaPlayer.OnPreparedListener listener = mediaView.listener;
        if (listener != null) {
            listener.onPrepared(mediaPlayer);
        }
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        MediaView mediaView = this.mediaView;
        ImageView imageView = mediaView.imageView;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        MediaPlayer.OnErrorListener listener = mediaView.listener;
        if (listener != null) {
            listener.onError(mediaPlayer, what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion; the outer listener's return value is ignored.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNull(surfaceTexture, "surface");
        MediaView mediaView = this.mediaView;
        // autoPrepare stays true while a surface exists and is cleared again in the destroy
        // callbacks.
        mediaView.autoPrepare = true;
        MediaPlayer mediaPlayer = mediaView.mediaPlayer;
        if (mediaPlayer != null) {
            // Each new texture gets a new Surface, stored on the view so it can be reached later.
            mediaPlayer.setSurface(mediaView.surface = new Surface(surfaceTexture));
        }
        if (!mediaView.sourceReady) {
            // Exceptions from prepareAsync, such as IllegalStateException when the player is in
            // the wrong state, are swallowed so the outer listener is still called.
            try {
                MediaPlayer mediaPlayer2 = mediaView.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.prepareAsync();
                }
            } catch (Exception unused) {
            }
        } else if (mediaView.playRequested && !mediaView.stopped) {
            // If the source is already prepared, playback restarts with at least one second of
            // delay. For example, a start delay of 300 ms becomes 1000 ms, while 1500 ms is kept.
            mediaView.startDelayed(mediaView.getStartDelay() >= 1000L ? mediaView.getStartDelay() : 1000L);
        }
        TextureView.SurfaceTextureListener listener = mediaView.listener;
        if (listener != null) {
            listener.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Intrinsics.checkNotNull(surfaceTexture, "surface");
        TextureView.SurfaceTextureListener listener = this.mediaView.listener;
        if (listener != null) {
            listener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNull(surfaceTexture, "surface");
        MediaView mediaView = this.mediaView;
        // Playback is paused before the display is detached.
        mediaView.pause();
        MediaPlayer mediaPlayer = mediaView.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
        mediaView.autoPrepare = false;
        ImageView imageView = mediaView.imageView;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        TextureView.SurfaceTextureListener listener = mediaView.listener;
        if (listener != null) {
            listener.onSurfaceTextureDestroyed(surfaceTexture);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Frame updates need no handling and are not forwarded.
        Intrinsics.checkNotNull(surfaceTexture, "surface");
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNull(surfaceHolder, "holder");
        MediaView mediaView = this.mediaView;
        mediaView.autoPrepare = true;
        MediaPlayer mediaPlayer = mediaView.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        if (!mediaView.sourceReady) {
            try {
                MediaPlayer mediaPlayer2 = mediaView.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.prepareAsync();
                }
            } catch (Exception unused) {
            }
        } else if (mediaView.playRequested && !mediaView.stopped) {
            // Uses the same minimum of 1000 ms as the texture path.
            mediaView.startDelayed(mediaView.getStartDelay() >= 1000L ? mediaView.getStartDelay() : 1000L);
        }
        SurfaceHolder.Callback listener = mediaView.listener;
        if (listener != null) {
            listener.surfaceCreated(surfaceHolder);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Intrinsics.checkNotNull(surfaceHolder, "holder");
        MediaView mediaView = this.mediaView;
        SurfaceHolder.Callback listener = mediaView.listener;
        if (listener != null) {
            listener.surfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNull(surfaceHolder, "holder");
        MediaView mediaView = this.mediaView;
        mediaView.pause();
        MediaPlayer mediaPlayer = mediaView.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
        mediaView.autoPrepare = false;
        ImageView imageView = mediaView.imageView;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        SurfaceHolder.Callback listener = mediaView.listener;
        if (listener != null) {
            listener.surfaceDestroyed(surfaceHolder);
        }
    }
}
