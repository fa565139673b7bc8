/*
 * Runs one deferred step chosen by kind and casts target to the type that branch expects. The
 * branches hide or show views, reset the camera capture screen, cancel pending work, release a
 * surface, resize a file name, animate a result view or start the splash animation. One branch
 * hands a loaded emoji font to its loader's callback, and kinds above 16 restore purchase history.
 * A kind paired with the wrong target type throws ClassCastException.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Trace
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.ViewStub
import androidx.camera.camera2.internal.ue24
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageSaver
import androidx.core.widget.ContentLoadingProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.zalratec.pdf.doceditbar.AlphaBar
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.SplashActivity
import com.obmeren.pdf.ui.widget.CameraFocusLightBar
import com.obmeren.pdf.ui.widget.ScrollTextResultView
import com.obmeren.pdf.ui.widget.SplashAnimView
import pdf.document.scanner.pro.R

class RunnableTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as AlphaBar).applyThumbLimit()
            }
            1 -> {
                val view = target as CameraFocusLightBar
                view.visibility = View.GONE
            }
            2 -> {
                val fragment = target as CaptureFragment
                // capturing is cleared before resetCapture runs, and the torch icon, if present,
                // shows only when the billing check reports premium.
                fragment.capturing = false
                fragment.resetCapture()
                fragment.torchIcon?.visibility =
                    if (BillingClientBuilder.check(10).isPremium) View.VISIBLE else View.GONE
            }
            3 -> {
                (target as JobHandle).cancel(null)
            }
            4 -> {
                val progress = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                progress.visibility = View.VISIBLE
            }
            5 -> androidx.work.impl.background.systemalarm.ue29.ด(
                target as androidx.work.impl.background.systemalarm.ue29
            )
            6 -> (target as com.google.firebase.installations.ue15).ม()
            7 -> {
                // Loads the emoji font from its provider and hands the metadata to the loader's callback
                target as androidx.emoji2.text.ue1e.ue21
                // If target.ล is already null, nothing is fetched and target.ม() is not called.
                synchronized(target.ด) {
                    if (target.ล == null) {
                        return
                    }
                }
                try {
                    val result = target.ด()
                    val resultCode = result.statusCode
                    if (resultCode == 2) {
                        synchronized(target.ด) {}
                    }
                    // Any nonzero status, including 2, throws here and reaches the catch below,
                    // which reports a failure instead of a result.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The two trace sections nest, and each finally ends them in reverse order
                    // even when a step throws, so begin and end calls stay balanced on this
                    // thread.
                    val repo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val ctx = target.ต
                        val raw = ItemHost.impl.createTypeface(ctx, arrayOf(result), Typeface.NORMAL)
                        val mmap = FontFileMapper.mapFile(target.ต, result.uri)

                        // A null mapping or a null typeface throws, and the failure path reports
                        // it.
                        if (mmap == null || raw == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.ue25(raw, CoroutineScopes.readMetadata(mmap))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The result is handed over under the same lock as the null check; if that
                    // call throws, the catch reports the same fetch as failed, and target.ม() runs
                    // on either path.
                    synchronized(target.ด) {
                        val listener = target.ล
                        listener?.ม(repo)
                    }

                    target.ม()
                } catch (t: Throwable) {
                    synchronized(target.ด) {
                        val listener = target.ล
                        listener?.ต(t)
                    }

                    target.ม()
                }
            }
            8 -> {
                (target as LottieAnimationView).ส()
            }
            9 -> {
                (target as PendingTask).cancel(true)
            }
            10 -> {
                val error = ImageCapture.ue24()
                val mcb =
                    (target as ImageSaver).ฮณ as androidx.camera.core.ue2b
                mcb.ต.ม(error)
            }
            11 -> {
                val holder = target as FileNameDialog
                // lineCount comes from the last layout, so before the first layout it is 0 and
                // 18sp is used; two or more lines shrink the text to 14sp.
                if (holder.fileName.lineCount >= 2) {
                    holder.fileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                } else {
                    holder.fileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
            }
            12 -> {
                val v = target as ScrollTextResultView
                val callback = AnimatorCallback(6)
                // The set's duration gives each of the three moves 1000ms, about 3s in all. With
                // measuredHeight 1200, the view goes to 1200 minus 43dp in pixels, then to 56dp,
                // then to 600.
                AnimatorSet().apply {
                    playSequentially(
                        ObjectAnimator.ofFloat(
                            v, View.Y, v.measuredHeight - DeviceUtils.dpToPx(43f)
                        ),
                        ObjectAnimator.ofFloat(v, View.Y, DeviceUtils.dpToPx(56f) + 0f),
                        ObjectAnimator.ofFloat(
                            v, View.Y, v.measuredHeight / 2f
                        )
                    )
                    duration = 1000L
                    start()
                    addListener(AnimatorCallbackListener(callback, 1))
                }
            }
            13 -> {
                val activity = target as SplashActivity
                // Inflating replaces the stub in the hierarchy, so a second run on the same
                // activity finds no stub and throws.
                val anim = activity.findViewById<ViewStub>(R.id.viewstub_splash_anim).inflate()
                (anim as SplashAnimView).run {
                    setAnimListener(SplashAnimListener(activity))
                    splashAnimator?.start()
                    showItem(0, 0)
                    AnalyticsLogger.logEvent("splash_main", "action", "show video")
                }
            }
            14 -> {
                ue24.รฑ(target as ue24)
            }
            15 -> {
                (target as Surface).release()
            }
            16 -> {
                target as com.google.firebase.messaging.ue29.ue15
                target.ต.action
                target.ม.trySetResult(null)
            }
            else -> {
                (target as DeviceInfo).payProxy.restoreHistory(PendingAction(target, 13))
            }
        }
    }
}
