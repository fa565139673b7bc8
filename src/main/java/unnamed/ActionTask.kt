/*
 * Runs one of several unrelated actions on an untyped target, chosen by the integer code fixed at
 * construction. Each branch casts the target to the type it expects, so a target that does not
 * match its code fails with ClassCastException when run. Codes 0 to 14 have their own branches and
 * any other code falls through to the final else. As a Runnable it can be handed to a Handler or
 * executor, and one run performs exactly one branch.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.camera.core.SurfaceRequest
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.InvalidationTracker
import androidx.room.RoomTrackingLiveData

import com.airbnb.lottie.LottieDrawable
import com.applovin.exoplayer2.ui.f
import com.google.android.material.search.SearchView
import com.obmeren.pdf.ad.AdUnit
import com.obmeren.pdf.function.gallery.GalleryActivity
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity
import com.obmeren.tablayout.TabLayout

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import pdf.document.scanner.pro.R

class ActionTask(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            // The wrapped Runnable runs first, and a null target just skips that step; after that
            // the shared AdUnit instance is released and cleared, so later readers see null.
            0 -> {
                (target as Runnable?)?.run()
                AdUnit.instance?.release()
                AdUnit.instance = null
            }

            1 -> (target as CancelableTask).cancel(true)
            2 -> Fragment.ส(target as Fragment)
            3 -> {
                GalleryActivity.DEFAULT_POSITION
                (target as GalleryActivity).finish()
            }

            4 -> {
                HandwrittenSignatureActivity.DEFAULT_VALUE
                // The chooser moves down by exactly its own height; for example, a height of 300
                // gives a translationY of 300.
                val view = (target as HandwrittenSignatureActivity).chooseColorLayout
                view.translationY = view.height.toFloat()
            }

            5 -> {
                target as LottieDrawable

                val semaphore = target.ฒน
                val compositionLayer = target.วว

                // The acquire/release pair only happens when the layer is present, and release
                // sits in finally so the permit is returned even when the call between them
                // throws.
                if (compositionLayer != null) {
                    try {
                        semaphore.acquire()
                        compositionLayer.รฑ(target.ร.ษ())
                        if (LottieDrawable.ลฤ && target.ยฟ) {
                            // The Handler and callback are made once on first need and then
                            // reused, so later runs only post again.
                            if (target.ฑษ == null) {
                                target.ฑษ = Handler(Looper.getMainLooper())
                                target.ณธ = DrawableCallback(target, 8)
                            }

                            target.ฑษ.post(target.ณธ)
                        }
                    } catch (e: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }

            6 -> {
                val tabLayout = target as TabLayout
                val view = tabLayout.findViewById<View>(R.id.material_tablayout_text)

                val coordinates = IntArray(2)
                view.getLocationInWindow(coordinates)

                val gravityX = coordinates[0]
                val layoutGap = GraphicsUtils.getPixelSize(R.dimen.default_content_gap_horizontal)

                // The margin is set to the gap minus the text's current window x. With a gap of 48
                // and the text at x 60, leftMargin becomes -12, which puts the text at 48 when the
                // margin was 0. This needs a completed layout, or getLocationInWindow returns
                // stale coordinates.
                val targetGap = layoutGap - gravityX

                val layoutParams = tabLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = targetGap
                tabLayout.layoutParams = layoutParams
            }

            7 -> {
                val adapter = target as RecyclerView.Adapter<*>
                // Every current item is marked changed; with an empty adapter the count is 0.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }

            8 -> {
                val holder = target as ResourceHolder
                // The lock and the closed flag make closing happen once: a second run sees closed
                // and does nothing, so the semaphore is released and the listener notified only
                // once.
                synchronized(holder.lock) {
                    if (!holder.closed) {
                        holder.resource.close()
                        holder.semaphore.release()
                        holder.listener.onClosed()
                        holder.closed = true
                    }
                }
            }


            9 ->
            {
                // Core size 0, at most one thread and an unbounded queue run ContextTask with code
                // 8 away from the calling thread.
                ThreadPoolExecutor(
                    0, 1,
                    0L, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                ).execute(
                    ContextTask(target as Context, 8)
                )
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val owner = target as RoomTrackingLiveData<Any?>

                // The compareAndSet registers the weak invalidation observer only on the first
                // run, even when several threads run at once.
                if (owner.registeredObserver.compareAndSet(false, true)) {
                    val tracker = owner.database.invalidationTracker
                    tracker.addObserver(InvalidationTracker.WeakObserver(tracker, owner.observer))
                }

                do {
                    var computed = false

                    // computing works as a try-lock: a thread that loses the race skips computing
                    // entirely.
                    if (owner.computing.compareAndSet(false, true)) {
                        try {
                            var value: Any? = null
                            // Each pass clears invalid before computing, so an invalidation that
                            // arrives mid-compute triggers another pass; only the last value is
                            // kept.
                            while (owner.invalid.compareAndSet(true, false)) {
                                try {
                                    value = owner.computeFunction.call()
                                    computed = true
                                } catch (e: Exception) {
                                    throw RuntimeException("Exception while computing database live data.", e)
                                }
                            }
                            // A pass that found invalid already false posts nothing.
                            if (computed) {
                                owner.postValue(value)
                            }
                        } finally {
                            // release compute lock
                            owner.computing.set(false)
                        }
                    }
                    // check invalid after releasing compute lock to avoid the following scenario.
                    // Thread A runs compute()
                    // Thread A checks invalidation, it is false
                    // Main thread sets invalid to true
                    // Thread B runs, fails to acquire compute lock and skips
                    // Thread A releases compute lock
                    // We've left invalid in set state. The check below recovers.
                } while (computed && owner.invalid.get())
            }

            11 -> {
                val searchView = target as SearchView
                searchView.รฑ.clearFocus()
                if (searchView.อฯ != null) {
                    searchView.อฯ.requestFocus()
                }

                // When ธต is set and the lookup returns a controller, the branch returns early and
                // skips the input method manager.
                if (searchView.ธต) {
                    val controller = ue27ue21ue2bue1d.ล(searchView.รฑ)
                    if (controller != null) {
                        controller.ต.ต()
                        return
                    }
                }

                // Fallback to the imm if the WindowInsetsController is not available.
                val imm = ContextCompat.getSystemService(
                    searchView.รฑ.getContext(), InputMethodManager::class.java
                )
                // A null manager skips hiding; flag 0 requests no special hide behaviour.
                imm?.hideSoftInputFromWindow(searchView.รฑ.getWindowToken(), 0)
            }

            12 -> {
                val view = target as View
                val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }

            13 -> (target as SurfaceRequest).ด.cancel(true)
            // MediaCodec.start throws IllegalStateException unless the codec has already been
            // configured.
            14 -> (target as MediaCodec).start()
            else -> (target as f).b()
        }
    }
}
