/*
 * Runs one deferred action chosen by opCode, casting target and argument to whatever that branch
 * expects. All three values are fixed at construction and read only in run, so a caller packs a
 * receiver and its single parameter up front and hands the object to any executor or handler. A
 * target or argument of the wrong type fails at its cast when run executes, not when the object is
 * built.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

import com.applovin.exoplayer2.c.e
import com.applovin.exoplayer2.d.g
import com.applovin.exoplayer2.l.w
import com.applovin.exoplayer2.m.n

import java.util.Objects

class SignUpdateRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val opCode: Int
) : Runnable {

    override fun run() {
        // Any opCode outside 0 to 11, negative values included, falls to the else branch.
        when (opCode) {
            0 -> {
                // CaptureCallbacks: completerHolder attachment
                val callbacks = target as CaptureCallbacks
                callbacks.completerHolder.attach(argument as CallbackToFutureAdapter.ue15<*>?)
            }
            1 -> {
                // CaptureCallbacks: remove callback
                val callbacks = target as CaptureCallbacks
                val registry = callbacks.registry
                val cb = argument as CameraCaptureCallback
                // The callback is removed from both the list and the map so that neither keeps it.
                registry.callbacks.remove(cb)
                registry.callbackMap.remove(cb)
            }
            2 -> {
                // CameraX use case state update
                val camera = target as Camera2CameraImpl
                val registry = camera.ย
                val useCase = argument as UseCase
                Objects.toString(useCase)
                camera.toString()
                try {
                    // The key joins useCase.ะ() with the use case's hash code, so instances
                    // sharing ะ() get separate entries; the call to ด below rebuilds the same key
                    // and must stay in step with it.
                    val id = useCase.ะ() + useCase.hashCode()

                    val config = useCase.ร
                    val stateMap = registry.ต
                    var state = stateMap[id]
                    // A missing entry is created from the use case's config and stored, so the
                    // flag set next always lands on a stored state.
                    if (state == null) {
                        state = androidx.camera.core.impl.ue2due18.ue15(config)
                        stateMap[id] = state
                    }
                    state.ษ = true
                    registry.ด(useCase.ะ() + useCase.hashCode(), useCase.ร)
                    camera.ดฤ()
                } catch (npe: NullPointerException) {
                    camera.toString()
                }
            }
            3 -> {
                // SignPreviewBinding: set preview image
                val binding = target as SignPreviewBinding
                CoroutineScopes.setImageWithTag(binding.previewImage, argument as String?)
            }
            4 -> {
                // SpecialEffectsController: handle the operation
                val manager = target as DefaultSpecialEffectsController
                manager.ต(argument as SpecialEffectsController.Operation)
            }
            5 -> {
                // Generic task runnable
                val task = target as Runnable
                try {
                    // Only an Exception from the task reaches the token's outer fail. The argument
                    // is cast only on that path, and other Throwables propagate out of run.
                    task.run()
                } catch (e: Exception) {
                    val token = argument as ScheduleToken
                    token.outer.fail(e)
                }
            }
            6 -> {
                // History image overlay: vertical center alignment
                val image = target as ImageView
                val adapter = argument as HistoryAdapter
                val params = image.layoutParams as ViewGroup.MarginLayoutParams
                // selection works as a cached offset shared by every image this adapter handles,
                // with zero meaning not yet computed. For example, a parent height of 1001 and an
                // image height of 400 give (1001 - 400) / 2 = 300 by integer division. A result of
                // 0 stays uncomputed and is worked out again on the next run.
                if (adapter.selection == 0) {
                    val metrics = DisplayMetrics()
                    val wm = AppContextHolder.appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.defaultDisplay.getRealMetrics(metrics)
                    val parent = image.parent as ViewGroup
                    adapter.selection = (parent.height - image.height) / 2
                }
                params.topMargin = adapter.selection
                // Reassigning layoutParams makes the view apply the new top margin.
                image.layoutParams = params
                image.alpha = 1.0f
            }
            7 -> {
                // PageCache: release item back to pool
                val cache = target as PageCache
                cache.bitmapPool.release(argument as PooledItem)
            }
            8 -> {
                // SurfaceRequestHandler: pass on the surface request result
                val request = target as SurfaceRequestHandler
                request.ต(argument as SurfaceRequest.ue2c)
            }
            9 -> {
                // TokenScheduler: pass the token on to the executor
                val scheduler = target as TokenScheduler
                scheduler.executor.schedule(argument as Record, 3)
            }
            10 -> {
                // AppLovin g handler
                g.a.ต(target as g.a, argument as g)
            }
            11 -> {
                // AppLovin e handler
                n.a.ส(target as n.a, argument as e)
            }
            else -> {
                w.ต(target as w, argument as w.b)
            }
        }
    }
}
