/*
 * Bundles a multi-kind component factory with standalone helpers for hashing, number and time
 * conversion, ASCII case mapping, collection-to-array copying, reflective lookup and animator
 * grouping. A ComponentFactory's kind is fixed at construction and picks which object
 * createComponent builds. createComponent pulls that object's dependencies out of the
 * ComponentContainer it is given. The shared FACTORY_7 to FACTORY_13 instances give one factory
 * per kind. The lifecycle, hook and file-sink overrides either forward the call or do nothing.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.widget.EditText

import com.google.android.gms.internal.mlkit_common.zzqc

import java.io.File
import java.lang.reflect.Field
import java.util.Arrays

import kotlin.time.DurationUnit

import kotlinx.coroutines.flow.StateFlowImpl

/**
 * kind selects the product of createComponent. Only 10, 11 and 12 have their own branch, so
 * FACTORY_7, FACTORY_8, FACTORY_9 and FACTORY_13 each build a TextRecognizerComponent through the
 * else branch.
 */
class ComponentFactory(val kind: Int) :
    ComponentModule,
    ComponentLifecycle,
    ComponentHook,
    FileSink {
    override fun createComponent(container: ComponentContainer): Any {
        return when (kind) {
            10 -> {
                // Kind 10 fetches the set of every binding under the Listener key and wraps it in
                // a new ListenerRegistry.
                val listeners = container.getSet(QualifierKey.get(ListenerRegistry.Listener::class.java))
                ListenerRegistry(listeners)
            }
            11 -> {
                val trackerService = container.get(WeakReferenceTracker::class.java)
                Intrinsics(0)
            }
            12 -> {
                // Kind 12 requires an MlKitContext binding and returns a fresh CommonRegistrar.
                val mlKitContext = container.get(MlKitContext::class.java)
                zzqc.zzb("common")
                CommonRegistrar()
            }
            else -> {
                // Any other kind resolves a TextRecognizerFactory and an ExecutorProvider and
                // passes both to TextRecognizerComponent.
                val detectorFactory = container.get(TextRecognizerFactory::class.java)
                val executor = container.get(ExecutorProvider::class.java)
                TextRecognizerComponent(detectorFactory, executor)
            }
        }
    }

    /**
     * Forwards the start event to the owner itself. Stop, resolve and both file-sink calls below
     * do nothing beyond returning their input or null.
     */
    override fun onStart(owner: LifecycleOwner2) {
        owner.onStart()
    }

    override fun onStop(owner: LifecycleOwner2) {
    }

    override fun onResolve(resource: Resource, options: DecodeOptions): Resource {
        return resource
    }

    override fun fileFor(appContext: AppContext): File? {
        return null
    }

    override fun save(appContext: AppContext, options: SetupOptions) {
        // no-op
    }

    companion object {
        var fieldCache: Field? = null
        /**
         * A null key hashes as 0, and smearHash(0) is 0, so null and any key whose hashCode is 0
         * end up with the same value.
         */
        fun hashCodeOf(key: Any?): Int {
            val h = key?.hashCode() ?: 0
            return smearHash(h)
        }

        /**
         * Splits one progress fraction into two weights for a cross-fade. The first falls from 1
         * to 0 over the first half, and the second rises from 0 to 1 over the second half. For
         * 0.25 the output is [0.5, 0], and for 0.75 it is [0, 0.5]. outValues needs at least two
         * slots.
         */
        fun setFadeValues(outValues: FloatArray, fadeFraction: Float) {
            if (fadeFraction <= 0.5f) {
                outValues[0] = java.lang.Float.valueOf(1.0f - fadeFraction * 2.0f )
                outValues[1] = java.lang.Float.valueOf(0.0f)
                return
            }
            outValues[0] = java.lang.Float.valueOf(0.0f)
            outValues[1] = java.lang.Float.valueOf(fadeFraction * 2.0f - 1.0f)
        }

        fun addSuppressedException(target: Throwable, suppressed: Throwable) {
            if (target !== suppressed) {
                ThrowableSupport.instance.addSuppressed(target, suppressed)
            }
            // else: skip self-suppression
        }

        /**
         * Delegates to java.util.concurrent.TimeUnit.convert, which truncates when moving to a
         * coarser unit and saturates at Long.MIN_VALUE or Long.MAX_VALUE on overflow, so 1500
         * milliseconds in seconds gives 1.
         */
        fun convertDuration(value: Long, source: DurationUnit, target: DurationUnit): Long {
            return target.timeUnit.convert(value, source.timeUnit)
        }

        /**
         * Mixes the bits of an Int hash: multiply by a constant, rotate left 15 bits, then
         * multiply by a second constant. Each product is formed as a Long and cut back with toInt,
         * which keeps only the low 32 bits, the same result as wrapping Int multiplication.
         */
        fun smearHash(hash: Int): Int {
            val mul = hash * -862048943L
            val rot = Integer.rotateLeft(mul.toInt(), 15)
            return (rot * 461845907L).toInt()
        }

        fun millisToNanos(millis: Long): Long {
            if (millis <= 0L) {
                return 0L
            }
            // 9223372036854 is the integer part of Long.MAX_VALUE / 1,000,000. Any millis at or
            // above it returns Long.MAX_VALUE instead of multiplying, while 5 ms becomes 5,000,000
            // ns.
            return if (millis >= 9223372036854L) Long.MAX_VALUE else millis * 1000000L
        }

        fun getDrawable(context: Context?, resId: Int): Drawable? {
            return DrawableLoader.getInstance().load(context, resId)
        }

        /**
         * Euclidean distance, with coordinates converted through Float before subtracting; (0,0)
         * to (3,4) yields 5.0.
         */
        fun distance(a: Point, b: Point): Double {
            return Math.sqrt(
                Math.pow(
                    (a.x.toFloat() - b.x.toFloat()).toDouble(),
                    2.0
                )
                        + Math.pow((a.y.toFloat() - b.y.toFloat()).toDouble(), 2.0)
            )
        }

        fun createStateFlow(initial: Any?): StateFlowImpl<Any> {
            // StateFlowImpl<Any> holds a non-null value, so a null initial value is replaced by
            // the NULL_MARKER sentinel.
            return StateFlowImpl(initial ?: NULL_MARKER)
        }

        fun isFiniteDouble(value: Double): Boolean {
            // Math.getExponent returns 1024 only for NaN and infinities, so every other double
            // passes, zero and subnormals included.
            val exponent = Math.getExponent(value)
            return exponent <= 1023
        }

        fun hasInputType(editText: EditText): Boolean {
            // An inputType of 0 is InputType.TYPE_NULL, meaning the field takes no typed input.
            return editText.inputType != 0
        }

        /**
         * Reads the platform emoji consistency set by reflection. A missing class, a failed call,
         * a result that is not a Set, or any entry that is not an IntArray each yield an empty
         * set.
         */
        @SuppressLint("BanUncheckedReflection")
        fun loadEmojiConsistencySet(): Set<*> {
            try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet", *arrayOfNulls<Class<*>>(0))
                val result = method.invoke(null, *arrayOfNulls(0))
                if (result is Set<*>) {
                    val set = result
                    // Every entry has to be a code point sequence
                    for (value in set) {
                        if (value !is IntArray) {
                            return emptySet<Any>()
                        }
                    }
                    return set
                }
                return emptySet<Any>()
            } catch (_: Throwable) {
                return emptySet<Any>()
            }
        }

        /**
         * Sorts null before any non-null value and treats identical references, two nulls
         * included, as equal. Otherwise the result is a's own compareTo against b.
         */
        fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return (a as Comparable<Comparable<*>?>).compareTo(b)
        }

        /**
         * Returns the same instance when no 'a'..'z' character is present. Otherwise it copies
         * once at the first lowercase letter and flips bit 0x20 on that letter and each later one,
         * so 'a' (0x61) becomes 'A' (0x41). Non-ASCII letters are left unchanged.
         */
        fun toAsciiUpperCase(str: String): String {
            val len = str.length
            var i = 0
            while (i < len) {
                val c = str[i]
                if (c in 'a'..'z') {
                    val chars = str.toCharArray()
                    for (j in i until len) {
                        val cj = chars[j]
                        if (cj in 'a'..'z') {
                            chars[j] = (cj.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
                i++
            }
            return str
        }

        /**
         * Mirrors toAsciiUpperCase for 'A'..'Z', with the same scan, single copy and 0x20 flip.
         * 'Q' becomes 'q', and a string with no ASCII capitals comes back as is.
         */
        fun toAsciiLowerCase(str: String): String {
            val len = str.length
            var i = 0
            while (i < len) {
                val c = str[i]
                if (c in 'A'..'Z') {
                    val chars = str.toCharArray()
                    for (j in i until len) {
                        val cj = chars[j]
                        if (cj in 'A'..'Z') {
                            chars[j] = (cj.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
                i++
            }
            return str
        }

        fun toIdentityHexString(obj: Any?): String {
            // Hex of the identity hash, unaffected by any hashCode override.
            return Integer.toHexString(System.identityHashCode(obj))
        }

        /**
         * Picks a power-of-two table size. It starts from the highest power of two not above
         * max(expected, 2) and doubles it when that count exceeds loadFactor times the power. With
         * expected 5 and loadFactor 0.75, highestOne is 4, 4 × 0.75 is 3, and 5 > 3 gives 8. With
         * expected 4 and loadFactor 1.0 the result stays 4.
         */
        fun calculateTableSize(expected: Int, loadFactor: Double): Int {
            val minCapacity = maxOf(expected, 2)
            val highestOne = Integer.highestOneBit(minCapacity)
            if (minCapacity > (loadFactor * highestOne).toInt()) {
                // Doubling 2^30 overflows to a negative Int, so the size is capped at 2^30
                // (1073741824).
                val next = highestOne shl 1
                return if (next > 0) next else 1073741824
            }
            return highestOne
        }

        /**
         * Fills the caller's array when the collection fits, otherwise a new array of the same
         * component type, as Collection.toArray(T[]) does. The iterator, not size, decides how
         * many elements are copied.
         */
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            var iterator = collection.iterator()
            // A positive size whose iterator yields nothing is handled like an empty collection,
            // nulling the first slot as a terminator.
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            var target = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array::class.java.getComponentType() as Class<*>, size) as Array<Any?>
            }
            var len = target.size
            var i = 0
            target[i++] = iterator.next()
            while (true) {
                if (i >= len) {
                    if (!iterator.hasNext()) {
                        return target
                    }
                    // Grows by about 1.5 times, so at i = 4, (4 * 3 + 1) >>> 1 is 6. If Int
                    // overflow keeps that from exceeding i, the length jumps to 2147483645, and an
                    // array already that long cannot grow further.
                    var newLen = (i * 3 + 1) ushr 1
                    if (newLen <= i) {
                        newLen = 2147483645
                        if (i >= 2147483645) throw OutOfMemoryError()
                    }
                    len = newLen
                    target = Arrays.copyOf(target, len)
                }
                if (!iterator.hasNext()) {
                    // In the caller's array, a null after the last element marks the end; a grown
                    // or new array is trimmed to exactly i elements instead. The index stays in
                    // range because filling the caller's array with elements still left already
                    // switches to a copy.
                    return if (target === array) {
                        array[i] = null
                        array
                    } else {
                        Arrays.copyOf(target, i)
                    }
                }
                target[i++] = iterator.next()
            }
        }

        /**
         * Same iterator-driven copy as toArray, but always into a fresh Object array. Empty input
         * returns the shared EMPTY_ARRAY without allocating.
         */
        fun toObjectArray(collection: Collection<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) return EMPTY_ARRAY
            var iterator = collection.iterator()
            if (!iterator.hasNext()) return EMPTY_ARRAY
            var result = arrayOfNulls<Any>(size)
            var len = result.size
            var i = 0
            result[i++] = iterator.next()
            while (true) {
                if (i >= len) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newLen = (i * 3 + 1) ushr 1
                    if (newLen <= i) {
                        newLen = 2147483645
                        if (i >= 2147483645) throw OutOfMemoryError()
                    }
                    len = newLen
                    result = Arrays.copyOf(result, len)
                }
                if (!iterator.hasNext()) {
                    return Arrays.copyOf(result, i)
                }
                result[i++] = iterator.next()
            }
        }

        fun toDebugString(continuation3: Continuation<*>): String {
            // A ClosedException prints through its own toString alone. Anything else gets its
            // toString plus '@' and the identity hash, and if toString throws, the class name is
            // used in its place.
            if (continuation3 is ClosedException) {
                return continuation3.toString()
            }
            return runCatching {
                "${continuation3}@${toIdentityHexString(continuation3)}"
            }.getOrElse { continuation3.javaClass.name + "@" + toIdentityHexString(continuation3) }
        }

        /**
         * Named sentinel instances; NULL_MARKER is what createStateFlow stores when given null.
         */
        val UNINITIALIZED = PendingMarker("UNINITIALIZED", 1)
        val PENDING = PendingMarker("PENDING", 1)
        val DONE = PendingMarker("DONE", 1)
        val NULL_MARKER = PendingMarker("NULL", 1)
        val CLOSED_EMPTY = PendingMarker("CLOSED_EMPTY", 1)
        val NONE = PendingMarker("NONE", 1)
        val REMOVED_TASK = PendingMarker("REMOVED_TASK", 1)
        val EMPTY_ARRAY = emptyArray<Any?>()
        val FACTORY_7 = ComponentFactory(kind = 7)
        val FACTORY_8 = ComponentFactory(kind = 8)
        val FACTORY_9 = ComponentFactory(kind = 9)
        val FACTORY_10 = ComponentFactory(kind = 10)
        val FACTORY_11 = ComponentFactory(kind = 11)
        val FACTORY_12 = ComponentFactory(kind = 12)
        val FACTORY_13 = ComponentFactory(kind = 13)

        val COLOR_PRIMARY_ATTR = intArrayOf(com.applovin.sdk.R.attr.colorPrimary)

        /**
         * Finds the latest end time (startDelay plus duration) across items and prepends a
         * ValueAnimator from 0 to 0 of that length. The set's joint play therefore lasts at least
         * as long as its slowest member, so items ending at 300 ms and 250 ms get a 300 ms
         * animator. The caller's list gains that element at index 0.
         */
        fun playAnimatorsTogether(set: AnimatorSet, items: ArrayList<Animator>) {
            var maxEnd = 0L
            for (i in items.indices) {
                val animator = items[i]
                val end = animator.startDelay + animator.duration
                if (end > maxEnd) {
                    maxEnd = end
                }
            }
            val globalAnimator = ValueAnimator.ofInt(0, 0)
            globalAnimator.setDuration(maxEnd)
            items.add(0, globalAnimator)
            set.playTogether(items)
        }
    }
}
