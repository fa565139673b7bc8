/*
 * Gathers unrelated helpers behind one class whose integer kind picks what its component factory
 * method builds. The same instances also serve as a GIF resource encoder that writes the decoder's
 * raw bytes to a file, and as a converter from zzsc to TextWord. The companion object holds one
 * shared instance per kind, plus marker values and stateless helpers for colors, permissions,
 * connectivity, system properties and byte escaping. It also resumes a continuation, either
 * dispatching it or running it in place on the current thread's event loop. The helpers share no
 * state except the lateinit registrar field and a per-thread XYZ buffer taken from
 * ColorUtils.TEMP_ARRAY.
 */
package unnamed

import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.View
import androidx.datastore.preferences.protobuf.ByteString
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.gms.internal.mlkit_vision_text_common.zzsc
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.stats.zzd
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * One class implements several unrelated interfaces; only create reads kind, so the encoder and
 * zza methods behave the same for every instance.
 */
class NetworkUtils(val kind: Int) : ComponentLifecycle<Any?>, ResourceEncoder, ComponentFactory, EmptyMarker6,
    zzd, zzu {

    /**
     * Each branch pulls its dependencies from the container and builds a new object on every call;
     * any kind other than 2, 3 or 4, including 5, falls to the TextRecognizerFactory branch.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            2 -> {
                // The cast throws ClassCastException if the container returns a different type, so
                // this branch fails before DefaultComponentFactory is built.
                container.get(MlKitContext::class.java) as MlKitContext
                DefaultComponentFactory()
            }

            3 -> {
                // Wrapping the class in QualifierKey.of asks for every registered
                // MultiFlavorDetectorCreator.Registration as a set.
                val set = container.setOf(QualifierKey.of(MultiFlavorDetectorCreator.Registration::class.java))
                MultiFlavorDetectorCreator(set)
            }

            4 -> {
                // A provider is passed instead of an instance, so the ProviderTarget is looked up
                // only when the component asks for it.
                val provider = container.getProvider(ProviderTarget::class.java)
                ComponentRegistry2.Component(provider)
            }

            else -> {
                val mlKitContext = container.get(MlKitContext::class.java) as MlKitContext
                TextRecognizerFactory(mlKitContext)
            }
        }
    }

    override fun zza(pair: Any?): Any {
        // Any argument that is not a zzsc, including null, throws ClassCastException here.
        val acquiredRefs = pair as zzsc
        return TextWord(acquiredRefs)
    }

    override fun getEncodeStrategy(options: DecodeOptions): EncodeStrategy {
        // Glide's SOURCE strategy keeps the original data, which matches encode writing the
        // decoder's raw bytes rather than re-encoded frames.
        return EncodeStrategy.SOURCE
    }

    /**
     * Returns true only when the write finishes; an IOException is swallowed and reported as
     * false, while a failed cast or other exception still propagates.
     */
    override fun encode(resource: Any?, file: File, options: DecodeOptions): Boolean {
        var z = false
        try {
            // A read-only view of the decoder's buffer is written, so the decoder's own data
            // cannot be changed through it.
            ByteBufferSource.write(
                (resource as Resource<GifDrawable>).get().state.frameLoader.gifDecoder.data.asReadOnlyBuffer(),
                file
            )
            z = true
        } catch (e: IOException) {
        }
        return z
    }


    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var ColorUtilsRegistrar_instance: EntryReader

        /**
         * The three markers are separate instances, each built with the same number, so each is
         * told apart by identity.
         */
        val UNDEFINED = PendingMarker("UNDEFINED", 1)
        val REUSABLE_CLAIMED = PendingMarker("REUSABLE_CLAIMED", 1)
        val NO_VALUE = PendingMarker("NO_VALUE", 1)

        /**
         * One shared instance per kind, so callers need not allocate a factory for each use.
         */
        val KIND_2 = NetworkUtils(2)
        val KIND_3 = NetworkUtils(3)
        val KIND_4 = NetworkUtils(4)
        val KIND_5 = NetworkUtils(5)

        /**
         * Scales only the foreground's alpha and then composites it over the background; for
         * example, alpha 200 with factor 0.5 becomes round(100.0) = 100.
         */
        fun withAlphaFactor(alphaFactor: Float, background: Int, foreground: Int): Int {
            return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alphaFactor)), background);
        }

        /**
         * An index at or past the end is ignored rather than throwing.
         */
        fun clearSlot(index: Int, array: Array<Any?>) {
            if (index < array.size) {
                array[index] = null
            }
        }

        /**
         * Inverse of srgbToLinear: values up to 0.0031308 use the linear segment, and larger ones
         * use a 1/2.4 power curve, so 0.214 maps back to about 0.5.
         */
        fun linearToSrgb(value: Float): Float {
            return if (value <= 0.0031308f) value * 12.92f else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        /**
         * Each call creates a new InterruptibleChecker, so streams never share one.
         */
        fun fromStream(inputStream: InputStream): InputStreamSource {
            return InputStreamSource(inputStream, InterruptibleChecker())
        }

        /**
         * Standard sRGB decoding: inputs up to 0.04045 are divided by 12.92, and larger ones
         * follow the 2.4 power curve, so 0.5 maps to about 0.214.
         */
        fun srgbToLinear(value: Float): Float {
            return if (value <= 0.04045f) value / 12.92f else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        fun singletonListOf(element: Any?): List<Any?> {
            // The returned list cannot be changed and may hold a null element.
            val singletonList = Collections.singletonList(element)
            return singletonList
        }

        // The array size is a power of two, so the index wraps by masking
        fun lazySet(array: Array<Any?>, index: Long, element: Any?) {
            // For example, with size 8 and index 10, 10 and 7 gives slot 2; the Long is cut to Int
            // before masking.
            array[index.toInt() and (array.size - 1)] = element
        }

        // Floors values above -16384 by shifting them into the positive range before truncating
        fun roundToInt(value: Float): Int {
            // For example, -2.5 becomes 16381.5, truncates to 16381 and yields -3, while 2.7
            // yields 2.
            return (value + 16384.0).toInt() - 16384
        }

        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        fun resolveThemeColor(attr: Int, view: View): Int {
            var resolvedColor: Int
            val context = view.context
            // The view's canonical class name is passed along with the attribute to
            // ThemeAttrs.resolveAttrNamed.
            val resolveAttrNamed = ThemeAttrs.resolveAttrNamed(view.context, attr, view.javaClass.canonicalName)
            val resourceId = resolveAttrNamed.resourceId
            // A non-zero resourceId means the attribute points to a color resource, which must be
            // loaded; otherwise the data field already holds the color value.
            if (resourceId != 0) {
                resolvedColor = ContextCompat.getColor(context, resourceId)
            } else {
                resolvedColor = resolveAttrNamed.data
            }
            return resolvedColor
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed
        fun checkOpPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // The manifest-level permission is checked first, and an app op is only consulted once
            // this passes.
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return -1
            }
            // Permissions with no matching op count as granted.
            val op = AppOpsCompat.permissionToOp(permission) ?: return 0
            // Without a package name, the first package registered for this uid is used, and a uid
            // with no packages is treated as denied.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(uid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            // The own-package path is taken only when packageName is still the context's own and
            // was not replaced by the uid lookup.
            val appOpStr: Int = if (Process.myUid() == uid && Objects.equals(
                    context.packageName,
                    packageName
                )
            ) {
                // On API 29 and above, the op is checked for the calling uid first; only if that
                // gives 0 is it checked again for this uid under the context's op package name.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager = AppOpsHelper.getAppOpsManager(context)
                    val callingUid = Binder.getCallingUid()
                    val op1 = AppOpsHelper.checkOp(appOpsManager, op, callingUid, packageName)
                    if (op1 == 0) {
                        AppOpsHelper.checkOp(appOpsManager, op, uid, AppOpsHelper.getOpPackageName(context))
                    } else {
                        op1
                    }
                } else {
                    // Before API 29, and for a substituted package name, the proxy op is noted
                    // without throwing.
                    val appOpsManagerCompat = AppOpsCompat.getSystemService(context, AppOpsManager::class.java)
                    AppOpsCompat.noteProxyOpNoThrow(appOpsManagerCompat, op, packageName)
                }
            } else {
                val appOpsManagerCompat = AppOpsCompat.getSystemService(context, AppOpsManager::class.java)
                AppOpsCompat.noteProxyOpNoThrow(appOpsManagerCompat, op, packageName)
            }
            // Any non-zero op result, whatever its value, is reported as -2.
            if (appOpStr != 0) {
                return -2
            }
            return 0
        }

        fun isNetworkConnected(): Boolean {
            var connected = false
            try {
                // An unset appContext throws inside the try, so it reads as not connected, as does
                // any other exception or a null activeNetworkInfo.
                val systemService = AppContextHolder.appContext!!.getSystemService("connectivity")
                val networkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                if (networkInfo != null) {
                    connected = networkInfo.isConnected
                }
            } catch (e: Exception) {
            }
            return connected
        }

        /**
         * Escapes the bytes for use inside a quoted text literal; non-printable bytes become three-digit octal escapes.
         */
        fun escapeBytes(input: ByteString): String {
            // The capacity is the input size, which covers the case where every byte prints as
            // itself.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.byteAt(i)
                when (b.toInt()) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    11 -> builder.append("\\v")
                    13 -> builder.append("\\r")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    '\''.code -> builder.append("\\\'")
                    '"'.code -> builder.append("\\\"")
                    '\\'.code -> builder.append("\\\\")
                    else -> if (b >= 0x20 && b <= 0x7e) {
                        builder.append(b.toInt().toChar())
                    } else {
                        builder.append('\\')
                        // The three digits take bits 7–6, 5–3 and 2–0; for example, byte 0x80
                        // (-128 as Int) gives 2, 0 and 0, which prints as \200, and byte 1 prints
                        // as \001.
                        builder.append(((b.toInt() ushr 6 and 0x3) + '0'.code).toChar())
                        builder.append(((b.toInt() ushr 3 and 0x7) + '0'.code).toChar())
                        builder.append(((b.toInt() and 0x7) + '0'.code).toChar())
                    }
                }
            }
            return builder.toString()
        }

        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        fun getLongProperty(value: Long, min: Long, max: Long, name: String): Long {
            var propertyValue: String? = null
            try {
                // A SecurityException is treated like a missing property, so the default value is
                // used.
                propertyValue = System.getProperty(name)
            } catch (securityException: SecurityException) {
            }
            var result = value
            if (propertyValue != null) {
                // parseLong's null result is treated as an unreadable value; a parsed value
                // outside min..max throws even though the default itself is never range-checked.
                val parsedResult = parseLong(propertyValue)
                if (parsedResult != null) {
                    result = parsedResult
                    if ((min > result) || (result > max)) {
                        throw IllegalStateException(("System property '$name' should be in range $min..$max, but is '$result'").toString())
                    }
                } else {
                    throw IllegalStateException(("System property '$name' has unrecognized value '$propertyValue'").toString())
                }
            }
            return result
        }

        fun requireNotNullArg(value: Any?) {
            return requireNonNull(value, "Argument must not be null");
        }

        fun withAlpha(color: Int, alpha: Int): Int {
            return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255)
        }

        fun resolveColorAttr(context: Context, attr: Int, defaultColor: Int): Int {
            var resolvedColor: Int?
            val resolveAttr = ThemeAttrs.resolveAttr(context, attr)
            if (resolveAttr != null) {
                val resourceId = resolveAttr.resourceId
                if (resourceId != 0) {
                    resolvedColor = ContextCompat.getColor(context, resourceId)
                } else {
                    resolvedColor = resolveAttr.data
                }
            } else {
                resolvedColor = null
            }
            return resolvedColor ?: defaultColor
        }

        // Bit 4 of flags falls back to a minimum of 1, bit 8 to a maximum of Int.MAX_VALUE
        fun getLongPropertyOrDefault(name: String, value: Int, minDefault: Int, maxDefault: Int, flags: Int): Int {
            // The result is cut to Int, and a missing property returns value unchanged; for
            // example, flags 4 allows any property value from 1 up to maxDefault.
            return getLongProperty(
                value.toLong(),
                if (flags and 4 != 0) 1L else minDefault.toLong(),
                if (flags and 8 != 0) Int.MAX_VALUE.toLong() else maxDefault.toLong(),
                name
            ).toInt()
        }

        fun isLightColor(color: Int): Boolean {
            // A fully transparent black (0) is reported as not light without any computation;
            // alpha is ignored for every other color.
            if (color != 0) {
                val local = ColorUtils.TEMP_ARRAY
                // The per-thread buffer is created on first use and then reused, so each call
                // overwrites it.
                var xyz = local.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    local.set(xyz)
                }
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // Each channel is scaled to 0..1 and linearized with the sRGB curve before the XYZ
                // matrix is applied.
                val srgbLinearr = r / 255.0
                val srgbLineare = if (srgbLinearr < 0.04045) srgbLinearr / 12.92 else Math.pow(
                    (srgbLinearr + 0.055) / 1.055,
                    2.4
                )
                val srgbLinearg = g / 255.0
                val sc2 = if (srgbLinearg < 0.04045) srgbLinearg / 12.92 else Math.pow(
                    (srgbLinearg + 0.055) / 1.055,
                    2.4
                )
                val srgbLinearb = b / 255.0
                val sc3 = if (srgbLinearb < 0.04045) srgbLinearb / 12.92 else Math.pow(
                    (srgbLinearb + 0.055) / 1.055,
                    2.4
                )
                xyz[0] = (0.1805 * sc3 + (0.3576 * sc2 + 0.4124 * srgbLineare)) * 100.0
                xyz[1] = (0.0722 * sc3 + (0.7152 * sc2 + 0.2126 * srgbLineare)) * 100.0
                xyz[2] = (sc3 * 0.9505 + (sc2 * 0.1192 + srgbLineare * 0.0193)) * 100.0

                // xyz[1] is luminance
                return xyz[1] / 100 > 0.5
            }
            return false
        }

        fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors and a fraction at or beyond either end return an input unchanged, so no
            // rounding changes the exact endpoints.
            if (startColor == endColor) {
                return startColor
            } else if (fraction <= 0.0f) {
                return startColor
            } else {
                if (fraction >= 1.0f) {
                    return endColor
                } else {
                    // Alpha is mixed as stored, while red, green and blue are mixed after sRGB
                    // decoding and re-encoded afterwards.
                    val startA = ((startColor shr 24) and 255) / 255.0f
                    val startR = srgbToLinear(((startColor shr 16) and 255) / 255.0f)
                    val startG = srgbToLinear(((startColor shr 8) and 255) / 255.0f)
                    val startB = srgbToLinear((startColor and 255) / 255.0f)
                    val endR = srgbToLinear(((endColor shr 16) and 255) / 255.0f)
                    val endG = srgbToLinear(((endColor shr 8) and 255) / 255.0f)
                    val endB = srgbToLinear((endColor and 255) / 255.0f)
                    // lerp receives the end value, the start value, the fraction and the start
                    // value again for each channel.
                    val linear = lerp(((endColor shr 24) and 255) / 255.0f, startA, fraction, startA)
                    val linear2 = lerp(endR, startR, fraction, startR)
                    val linear3 = lerp(endG, startG, fraction, startG)
                    val linear4 = lerp(endB, startB, fraction, startB)
                    val srgbToLinear = linearToSrgb(linear2) * 255.0f
                    val srgbToLinear2 = linearToSrgb(linear3) * 255.0f
                    // Each channel is rounded back to 0..255 and packed as ARGB with alpha in the
                    // top byte.
                    return (Math.round(linear * 255.0f) shl 24) or (Math.round(srgbToLinear) shl 16) or (Math.round(
                        srgbToLinear2
                    ) shl 8) or Math.round(linearToSrgb(linear4) * 255.0f)
                }
            }
        }

        fun createStackTraceElement(e: Exception, methodName: String): StackTraceElement {
            val stackTrace = e.stackTrace
            // Only the first frame's file and line are kept; an exception with an empty stack
            // trace throws ArrayIndexOutOfBoundsException.
            val frame = stackTrace[0]
            return StackTraceElement(
                "_COROUTINE.${methodName}",
                "_",
                frame.fileName,
                frame.lineNumber
            )
        }

        fun resumeCancellable(
            continuation: Continuation<Any?>,
            result: Result<Any?>,
            onCancellation: Function1<Throwable, Unit>?
        ) {
            // Only a ClosedException wrapper carries a dispatcher and delegate; any other
            // continuation is resumed directly.
            if (continuation !is ClosedException<*>) {
                continuation.resumeWith(result)
                return
            }

            val exceptionOrNull = result.exceptionOrNull()
            // A success with an onCancellation handler is wrapped in CompletedWithCancellation,
            // and a failure is wrapped in HandledThrowable with false.
            val stateResult = if (exceptionOrNull == null) {
                val value = result.getOrNull()
                if (onCancellation != null) CompletedWithCancellation(value, onCancellation) else value
            } else {
                HandledThrowable(exceptionOrNull, false)
            }
            val closed = continuation
            val dispatcher = closed.dispatcher
            val cont = closed.delegate
            // When the dispatcher needs a dispatch, the state is stored on the wrapper before
            // dispatching so that its run can read it.
            if (dispatcher.isDispatchNeeded(cont.context)) {
                closed.result = stateResult
                // cancellable resume mode
                closed.resumeMode = 1
                dispatcher.dispatch(cont.context, closed)
            } else {
                val eventLoop = ThreadLocalEventLoop.currentEventLoop()
                // If an unconfined loop is already running on this thread, the wrapper is queued
                // rather than run, so nested resumes do not grow the stack.
                if (eventLoop.isUnconfinedLoopActive) {
                    closed.result = stateResult
                    // cancellable resume mode
                    closed.resumeMode = 1
                    // Resume between undispatched executions
                    eventLoop.enqueue(closed)
                } else {
                    // The use count marks the unconfined loop as active for this thread until the
                    // finally block releases it.
                    eventLoop.incrementUseCount(unconfined = true)
                    try {
                        val job = cont.context[Job]
                        // An inactive Job means the coroutine was cancelled, so it is resumed with
                        // the cancellation cause instead of the result.
                        if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            closed.cancelInternal(stateResult, cause)
                            closed.resumeWith(Result.failure(cause))
                        } else {
                            val oldValue = closed.countOrElement
                            val context = cont.context
                            val update = updateThreadContext(context, oldValue)
                            // When thread context elements change, the returned undispatched
                            // completion records the state to restore afterwards.
                            val contextStateToRecover = if (update !== NO_THREAD_ELEMENTS) {
                                updateUndispatchedCompletion<Any?>(
                                    cont,
                                    context,
                                    update
                                )
                            } else {
                                null
                            }
                            try {
                                cont.resumeWith(result)
                            } finally {
                                // The previous thread context is restored unless the completion
                                // holds newer thread-local state.
                                if (contextStateToRecover == null || contextStateToRecover.isThreadLocalStale()) {
                                    restoreThreadContext(context, update)
                                }
                            }
                        }
                        // Tasks queued during the resume are drained here, on the same thread.
                        while (eventLoop.processNextTask()) {
                            // resume undispatched events while possible
                        }
                    } catch (e: Throwable) {
                        // Any throwable from the resume or the drained tasks goes to the wrapper's
                        // handleException rather than to the caller.
                        closed.handleException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(unconfined = true)
                    }
                }
            }
        }
    }

}
