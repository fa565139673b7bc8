/*
 * Each Wrapper keeps two untyped slots, first and second, and every method casts them to the shape
 * it needs, so the constructor used decides which methods can run. The other methods throw
 * ClassCastException. Gradient constructors fill a color array and a matching position array. The
 * Int constructor builds either a lock with a Payload-to-Record map or a Bundle for putValue.
 * Listener callbacks forward to a NativeAdListener in first, passing the adapter held in second.
 */
package unnamed

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.room.RoomDatabase
import com.android.billing.compat2.AttributesBuilder
import com.google.android.gms.measurement.internal.zznc
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.IdentityHashMap

open class Wrapper(@JvmField val first: Any?, @JvmField val second: Any?) : StatusCallback, ValueProvider, Supplier2 {
    /**
     * The arguments are swapped so that reportUploadFailure finds the name in first and the target
     * in second.
     */
    constructor (target: zznc?, name: String?): this(name, target)
    /**
     * The set is backed by an IdentityHashMap, so membership is by reference: two equal but
     * distinct objects are both kept.
     */
    constructor (database: RoomDatabase) : this(database, Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()))
    // Mode 6 holds a lock object and a map; every other mode holds a bundle and the "subscription" tag.
    constructor (i: Int) : this(if(i == 6) Any() else Bundle(), if(i == 6) LinkedHashMap<Payload, Record>() else "subscription")
    /**
     * positions must hold at least steps.size entries, or the copy throws
     * IndexOutOfBoundsException. The casts inside the loop only enable smart casts.
     */
    constructor (steps: ArrayList<Int>, positions: ArrayList<Float>) : this(IntArray(steps.size), FloatArray(steps.size)) {
        for(i in steps.indices) {
            first as IntArray
            second as FloatArray
            first[i] = steps[i]
            second[i] = positions[i]
        }
    }

    /**
     * For example, (red, blue) gives colors [red, blue] at positions [0f, 1f].
     */
    constructor (startColor: Int, endColor: Int) : this(intArrayOf(startColor, endColor), floatArrayOf(0f, 1f))

    constructor (startColor: Int, centerColor: Int, endColor: Int) : this(intArrayOf(startColor, centerColor, endColor), floatArrayOf(0f, 0.5f, 1f))


    /**
     * Both slots must be ValueProviders, whose values must be a Context and a Config2
     * respectively.
     */
    override fun get(): Any {
        val context = (first as ValueProvider).get() as Context
        val config = (second as ValueProvider).get()
        return Controller(context, config as Config2)
    }

    // The base implementation always throws a NullPointerException.
    open fun addExtra(value: Any?, key: String?): Wrapper = throw NullPointerException()

    /**
     * The safe call skips the whole call when first is null, so second is not cast then either.
     */
    override fun onLoadStart() {
        first as NativeAdListener?
        first?.onAdClicked(second as AdAdapter)
    }

    override fun onLoadEnd() {
        first as NativeAdListener?
        first?.onAdClosed()
    }

    override fun onCancel() {
        first as NativeAdListener?
        first?.onAdLoaded(second as AdAdapter)
    }

    override fun onRetry() {
        first as NativeAdListener?
        first?.onAdImpression(second as AdAdapter)
    }

    override fun showMessage(message: String) {
        first as NativeAdListener?
        first?.onAdError(message)
    }

    /**
     * The adapter parameter is not used; the listener receives the adapter held in second.
     */
    override fun onResult(adapter: AdAdapter) {
        first as NativeAdListener?
        first?.onAdOpened(second as AdAdapter)
    }

    override fun showProgress(code: Int, message: String?) {
        first as NativeAdListener?
        first?.onAdReward(second as AdAdapter, message, code)
    }

    override fun reportUploadFailure(url: String?, code: Int, e: IOException?, bytes: ByteArray?, headers: Map<*, *>?) {
        val name = first as String?
        (second as zznc).zza(true, code, e, bytes, name)
    }

    /**
     * This works only on an instance that also implements AttributesBuilder.
     */
    fun resetState() = (this as AttributesBuilder).putValue("0", "state")
    /**
     * Both helpers delegate to addExtra, so their result is whatever an override returns.
     */
    fun withTime(time: Long): Wrapper = addExtra(time, "time")
    fun withExtra(extra: String): Wrapper = addExtra(extra, "extra")

    @Suppress("UNCHECKED_CAST")
    fun remove2(id: Payload): Record? {
        // All map methods lock on first, the object from mode 6, so their reads and writes are
        // serialized; first!! throws if first is null.
        synchronized(first!!) {
            return (second as LinkedHashMap<Payload?, Record>).remove(id)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun contains(id: Payload?): Boolean {
        synchronized(first!!) {
            return (second as LinkedHashMap<Payload?, Record>).containsKey(id)
        }
    }

    /**
     * Branch order matters. String is matched before CharSequence, Bundle before Parcelable, and
     * Serializable last, so boxed primitives and arrays reach their typed setters. A null value or
     * an unmatched type stores nothing.
     */
    @Suppress("UNCHECKED_CAST")
    fun putValue( a: Any?, key: String?){
        first as Bundle
when( a){
    is String -> first.putString( key, a)
    is Boolean -> first.putBoolean( key, a)
    is Int -> first.putInt( key, a)
    is Long -> first.putLong( key, a)
    is Byte -> first.putByte( key, a)
    is Char -> first.putChar( key, a)
    is Short -> first.putShort( key, a)
    is Float -> first.putFloat( key, a)
    is Double -> first.putDouble( key, a)
    is CharSequence -> first.putCharSequence( key, a)
    is SizeF -> first.putSizeF( key, a)
    is Bundle -> first.putBundle( key, a)

    is Size -> first.putSize( key, a)
    is IntArray -> first.putIntArray( key, a)
    is LongArray -> first.putLongArray( key, a)
    is BooleanArray -> first.putBooleanArray( key, a)
    is ByteArray -> first.putByteArray( key, a)
    is ShortArray -> first.putShortArray( key, a)
    is CharArray -> first.putCharArray( key, a)
    is FloatArray -> first.putFloatArray( key, a)
    is DoubleArray -> first.putDoubleArray( key, a)

    is Binder -> first.putBinder( key, a)
    is Parcelable -> first.putParcelable( key, a)

    is Array<*> -> when( a){
        is Array<String> -> first.putStringArray( key, a)
        is Array<Parcelable> -> first.putParcelableArray( key, a)
        is Array<CharSequence> -> first.putCharSequenceArray( key, a)
    }
    is ArrayList<*> -> when(a.getOrNull(0)){
        is String -> first.putStringArrayList( key, a as ArrayList<String?>)
        is CharSequence -> first.putCharSequenceArrayList( key, a as ArrayList<CharSequence?>)
        is Parcelable -> first.putParcelableArrayList( key, a as ArrayList<Parcelable>)
        // An empty list has no first element and lands here, as does a list whose first element is
        // null.
        null -> first.putParcelableArrayList( key, a as ArrayList<Parcelable>)
        is Int -> first.putIntegerArrayList( key, a as ArrayList<Int>)
    }

    is SparseArray<*> -> {
        // An empty array is stored as a new empty array. Otherwise the first value decides:
        // runCatching absorbs a throwing valueAt, and a non-Parcelable value stores nothing.
        if(a.size() == 0) first.putSparseParcelableArray( key, SparseArray<Parcelable>())
        else if(runCatching{ a.valueAt(0)}.getOrNull()is Parcelable) first.putSparseParcelableArray( key, a as SparseArray<Parcelable>)
    }

    is Serializable -> first.putSerializable( key, a)

}


    }

    @Suppress("UNCHECKED_CAST")
    fun getOrCreate( id: Payload?): Record{
        synchronized( first!!){
            val result = second as LinkedHashMap<Payload?, Record>
            // Because the lookup and the insert share one lock, concurrent callers with the same
            // id get the same Record.
            return result.get( id) ?: Record( id).also{ result.put( id, it)}
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeByWorkSpecId( workSpecId: String): List<Record> = synchronized( first!!){
        val map = second as LinkedHashMap<Payload, Record>
        // filter returns a new map, so removing keys from the original while iterating this copy
        // does not disturb the iteration.
        val ids = map.filter{(key, _) -> key.workSpecId == workSpecId}
        ids.keys.forEach{ key -> map.remove(key)}
        // The removed records come back in insertion order; if nothing matches, the list is empty.
        ids.values.toList()
    }


}
