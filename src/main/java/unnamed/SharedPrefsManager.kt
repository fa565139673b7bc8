/*
 * Supplies SharedPreferences objects that are backed by MMKV, or by the platform's own preferences
 * when MMKV is turned off for a name or fails to open. Each MMKV value is stored as bytes: a type
 * code followed by a DataOutputStream payload, and reads check that code before returning the
 * value. createSp and obtainSp build proxies and remember them in a weak cache keyed by name, mode
 * and password, and every entry point requires `initialized` to be true. MMKV callbacks arrive
 * through MmkvCallbacks. They map MMKV log levels onto a LogPrinter, and a change notification
 * carrying a store name is posted to a background handler. handleMessage then calls every live
 * listener registered for that name in listenerMap.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object SharedPrefsManager : Handler.Callback {
    var initialized = false
    /**
     * Held weakly so the default store can be garbage-collected; defaultStore builds a new one
     * when the reference has been cleared.
     */
    private var cachedMmkv: WeakReference<MmkvPreferences>? = null
    var config = Config2()
    /**
     * Store names listed here always get a SystemSpProxy from createSp, even when MMKV is enabled.
     */
    val disabledNames = HashSet<String>()
    /**
     * Maps the key built by cacheSp to a weakly held proxy, so a proxy with no outside references
     * can be collected and is rebuilt on the next request.
     */
    private val spCache = LinkedHashMap<String, WeakReference<SpProxy>>()
    /**
     * Maps a store name to its listeners; both the listener and the proxy it was registered on are
     * held weakly, so callers must keep their own strong reference to a listener for it to keep
     * firing.
     */
    private val listenerMap =
        ConcurrentHashMap<String, ConcurrentHashMap<WeakReference<OnSharedPreferenceChangeListener>, WeakReference<SpProxy>>>()
    /**
     * Runs on its own HandlerThread, so change listeners are called on that background thread and
     * not on the main thread.
     */
    private val handler: Handler
    val errorCallback = MmkvCallbacks()
    lateinit var context: Application

    init {
        val handlerThread = HandlerThread("sp_handler_thread")
        handlerThread.start()
        handler = Handler(handlerThread.looper, this)
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return defaultStore().getBoolean(key, defValue)
    }

    /**
     * Prefers an MmkvPreferences; any exception while opening or migrating, including the
     * checkNotNull failure in its constructor, falls back to wrapping the platform preferences
     * from the provider. The result always replaces the cache entry for name, mode and password.
     */
    fun createSp(
        name: String,
        mode: Int,
        mmapID: String?,
        cryptPassword: String?,
        provider: SpProvider
    ): SpProxyBase {
        if (!initialized) throw IllegalStateException("You must call attachBaseContext in Application first")
        val sp: SpProxyBase = if (config.enabled && !disabledNames.contains(name)) {
            try {
                val mmkv = MmkvPreferences(name, mode, mmapID, cryptPassword)
                // Migration runs only when the platform XML file exists. It copies every entry
                // into MMKV and then deletes the platform file, so it happens once per name.
                if (config.migrateFromSp) {
                    val filesDir = File(ContextCompat.getDataDir(context), "shared_prefs")
                    val spFile = File(filesDir, name + ".xml")
                    if (spFile.exists()) {
                        mmkv.putAll(provider.get().all)
                        context.deleteSharedPreferences(name)
                    }
                }
                mmkv
            } catch (e: Exception) {
                SystemSpProxy(name, mode, provider.get())
            }
        } else {
            SystemSpProxy(name, mode, provider.get())
        }
        cacheSp(name, mode, cryptPassword, sp)
        return sp
    }

    /**
     * Returns the cached proxy when there is one. Otherwise it asks the platform, and if the
     * Context already returns an SpProxy, that object is handed back as is and is not cached here.
     */
    fun obtainSp(
        context: Context,
        name: String,
        mode: Int,
        mmapID: String?,
        cryptPassword: String?
    ): SpProxy {
        if (!initialized) throw IllegalStateException("You must call attachBaseContext in Application first")
        var sp = cacheSp(name, mode, cryptPassword, null)
        if (sp == null) {
            val platformSp = context.getSharedPreferences(name, mode)
            if (platformSp is SpProxy) return platformSp
            // The provider captures the platform instance that was just fetched, so createSp reads
            // from it for migration or fallback without calling getSharedPreferences again.
            sp = createSp(name, mode, mmapID, cryptPassword, object : SpProvider {
                override fun get(): SharedPreferences {
                    return platformSp
                }
            })
        }
        return sp
    }

    /**
     * Uses MmkvPreferences with no name, which opens MMKV's default instance; because that proxy
     * has no name, listener registration on it returns without storing anything.
     */
    fun defaultStore(): SpProxyBase {
        if (!initialized) throw IllegalStateException("You must call attachBaseContext in Application first")
        var mmkv = this.cachedMmkv?.get()
        if (mmkv != null) {
            return mmkv
        }
        mmkv = MmkvPreferences()
        cachedMmkv = WeakReference(mmkv)
        return mmkv
    }

    /**
     * Throws a NullPointerException when AppContextHolder.appContext is null.
     */
    fun getSp(name: String): SpProxy {
        return obtainSp(AppContextHolder.appContext!!, name, Context.MODE_PRIVATE, null, null)
    }


    /**
     * Acts as lookup and store in one call: it always returns the previous live entry for the key,
     * and writes a new entry only when sp is non-null. For example, name "a", mode 0 and password
     * null give the key "a__@__0__@__null".
     */
    private fun cacheSp(
        name: String,
        mode: Int,
        cryptPassword: String?,
        sp: SpProxy?
    ): SpProxy? {
        val key = "${name}__@__${mode}__@__$cryptPassword"
        val oldSp = spCache[key]?.get()
        if (sp != null) {
            spCache[key] = WeakReference(sp)
        }
        return oldSp
    }

    /**
     * Writes through the default store and commits at once.
     */
    fun putBoolean2(key: String, value: Boolean) {
        defaultStore().apply {
            putBoolean(key, value)
            commit()
        }
    }

    /**
     * The cast throws ClassCastException if obtainSp returned a platform-provided SpProxy that
     * does not extend SpProxyBase.
     */
    fun castSp(name: String): SpProxyBase =
        obtainSp(
            context = AppContextHolder.appContext!!,
            name = name,
            mode = Context.MODE_PRIVATE,
            mmapID = null,
            cryptPassword = null
        ) as SpProxyBase

    /**
     * Only message code 1 is handled, which is what onValue posts, with msg.obj holding the store
     * name. Every message is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            val name = msg.obj as? String
            if (name == null) return true
            val map = listenerMap[name] ?: return true
            // The entries are copied to a list first, so listeners may register or unregister
            // while the loop runs without disturbing the iteration.
            val entrySet = map.entries.toList()
            for ((listenerRef, spRef) in entrySet) {
                val listener = listenerRef.get() ?: continue
                // If the proxy the listener was registered on has been collected, a proxy for the
                // same name is fetched again with private mode and no password. The changed key is
                // not known here, so listeners receive an empty string.
                val sp = spRef.get() ?: obtainSp(context, name, Context.MODE_PRIVATE, null, null) as SpProxyBase
                listener.onSharedPreferenceChanged(sp, "")
            }
        }
        return true
    }

    /**
     * Bridges MMKV's logging, error-strategy and change-notification callbacks to this manager's
     * config and handler.
     */
    class MmkvCallbacks : MmkvConfig, StringListener {
        override fun logMessage(
            level: MMKVLogLevel?,
            file: String?,
            line: Int,
            function: String?,
            message: String?
        ) {
            if (level == MMKVLogLevel.LevelNone) return
            val loc = "<$file:$line::$function> "
            val log = loc + message
            val priority = when (level) {
                MMKVLogLevel.LevelDebug -> Log.DEBUG
                MMKVLogLevel.LevelError -> Log.ERROR
                MMKVLogLevel.LevelInfo -> Log.INFO
                MMKVLogLevel.LevelWarning -> Log.WARN
                else -> Log.VERBOSE
            }
            // Without a configured logger, a new LogcatPrinter is created for each message.
            val logger = config.logger ?: LogcatPrinter()
            logger.print(priority, log)
        }

        override fun isEnabled(): Boolean {
            return config.logEnabled
        }

        /**
         * Removing any pending message that carries the same key object before posting means
         * bursts of notifications not yet handled collapse into one listener pass.
         */
        override fun onValue(key: String?) {
            if (key == null) return
            handler.removeMessages(1, key)
            handler.obtainMessage(1, key).sendToTarget()
        }

        /**
         * Both the recover and the error strategy return OnErrorRecover, whatever the config says.
         */
        override fun getRecoverStrategy(): MMKVRecoverStrategic {
            return MMKVRecoverStrategic.OnErrorRecover
        }

        override fun getErrorStrategy(): MMKVRecoverStrategic {
            return MMKVRecoverStrategic.OnErrorRecover
        }
    }

    interface SpProvider {
        fun get(): SharedPreferences
    }

    /**
     * Common base returned by the factory methods; both SystemSpProxy and MmkvPreferences extend
     * it.
     */
    abstract class SpProxyBase(name: String? = null) : SpProxy(name)

    /**
     * One object serves as both the preferences and their editor. Each put goes through a single
     * cached editor from the delegate, so the edits build up there until apply or commit is called
     * on this object.
     */
    abstract class SpProxy(val name: String? = null) : SharedPreferences,
        SharedPreferences.Editor {
        /**
         * The first call creates the delegate's editor and keeps it for every later call;
         * subclasses override this to change how writes reach storage.
         */
        override fun edit(): SharedPreferences.Editor {
            return cachedEditor ?: delegate.edit().apply {
                cachedEditor = this
            }
        }

        private var cachedEditor: SharedPreferences.Editor? = null
        protected abstract val delegate: SharedPreferences
        override fun contains(key: String): Boolean = delegate.contains(key)
        override fun getAll(): Map<String, *> = delegate.all
        override fun getBoolean(key: String, defValue: Boolean): Boolean =
            delegate.getBoolean(key, defValue)

        override fun getFloat(key: String, defValue: Float): Float =
            delegate.getFloat(key, defValue)

        override fun getInt(key: String, defValue: Int): Int = delegate.getInt(key, defValue)
        override fun getLong(key: String, defValue: Long): Long = delegate.getLong(key, defValue)
        override fun getString(key: String, defValue: String?): String? =
            delegate.getString(key, defValue)

        override fun getStringSet(
            key: String,
            defValues: MutableSet<String>?
        ): MutableSet<String>? = delegate.getStringSet(key, defValues)

        /**
         * The listener goes straight to the delegate here; MmkvPreferences replaces this with its
         * own listenerMap bookkeeping.
         */
        override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
            delegate.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
            delegate.unregisterOnSharedPreferenceChangeListener(listener)
        }


        override fun apply() {
            edit().apply()
        }

        override fun clear(): SharedPreferences.Editor = edit().clear()
        override fun commit(): Boolean = edit().commit()

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor =
            edit().putBoolean(key, value)

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor =
            edit().putFloat(key, value)

        override fun putInt(key: String, value: Int): SharedPreferences.Editor =
            edit().putInt(key, value)

        override fun putLong(key: String, value: Long): SharedPreferences.Editor =
            edit().putLong(key, value)

        override fun putString(key: String, value: String?): SharedPreferences.Editor =
            edit().putString(key, value)


        override fun putStringSet(
            key: String,
            values: MutableSet<String>?
        ): SharedPreferences.Editor =
            edit().putStringSet(key, values)

        override fun remove(key: String): SharedPreferences.Editor = edit().remove(key)

        /**
         * Does nothing by default; only MmkvPreferences copies entries in, which is what migration
         * relies on.
         */
        open fun putAll(kvs: Map<String, *>) {
        }
    }

    /**
     * Wraps platform preferences. Each single put, remove or clear called on this object is
     * applied at once and returns this, while edit() hands out a fresh wrapper so batched edits
     * still work normally.
     */
    private class SystemSpProxy(name: String?, mode: Int, private val sharedPrefs: SharedPreferences) :
        SpProxyBase(name) {
        override val delegate: SharedPreferences
            get() = this@SystemSpProxy.sharedPrefs

        override fun edit(): SharedPreferences.Editor {
            return SystemEditorWrapper(sharedPrefs.edit())
        }

        override fun clear(): SharedPreferences.Editor {
            // Writes go to a new platform editor and apply immediately, instead of using the
            // editor cached in SpProxy.
            sharedPrefs.edit().clear().apply()
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            sharedPrefs.edit().putBoolean(key, value).apply()
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            sharedPrefs.edit().putFloat(key, value).apply()
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            sharedPrefs.edit().putInt(key, value).apply()
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            sharedPrefs.edit().putLong(key, value).apply()
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            sharedPrefs.edit().putString(key, value).apply()
            return this
        }

        override fun putStringSet(
            key: String,
            values: MutableSet<String>?
        ): SharedPreferences.Editor {
            sharedPrefs.edit().putStringSet(key, values).apply()
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            sharedPrefs.edit().remove(key).apply()
            return this
        }

        /**
         * Forwards every call to one platform editor; commit and apply act on whatever was put
         * through this wrapper.
         */
        private class SystemEditorWrapper(private val editor: SharedPreferences.Editor) :
            SharedPreferences.Editor {
            override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor =
                editor.putBoolean(key, value)

            override fun putFloat(key: String?, value: Float): SharedPreferences.Editor =
                editor.putFloat(key, value)

            override fun putInt(key: String?, value: Int): SharedPreferences.Editor =
                editor.putInt(key, value)

            override fun putLong(key: String?, value: Long): SharedPreferences.Editor =
                editor.putLong(key, value)

            override fun putString(key: String?, value: String?): SharedPreferences.Editor =
                editor.putString(key, value)

            override fun putStringSet(
                key: String?,
                values: MutableSet<String>?
            ): SharedPreferences.Editor =
                editor.putStringSet(key, values)

            override fun remove(key: String?): SharedPreferences.Editor = editor.remove(key)
            override fun clear(): SharedPreferences.Editor = editor.clear()
            override fun commit(): Boolean = editor.commit()
            override fun apply() = editor.apply()
        }
    }

    /**
     * An MMKV-backed proxy whose reads and writes use the typed byte encoding. edit() returns this
     * object, so each put writes straight to MMKV.
     */
    private class MmkvPreferences(
        name: String? = null,
        mode: Int = Context.MODE_PRIVATE,
        mmapID: String? = null,
        cryptPwd: String? = null
    ) : SpProxyBase(name) {


        /**
         * An empty or null name opens MMKV's default instance, and the encryption password is
         * passed only when a name is given. A null result from MMKV makes checkNotNull throw
         * IllegalStateException, which createSp catches.
         */
        val mmkv: MMKV = if (name.isNullOrEmpty()) checkNotNull(
            MMKV.defaultMMKV(
                config.mmkvMode,
                mmapID
            )
        ) else checkNotNull(
            MMKV.mmkvWithID(
                name,
                config.mmkvMode,
                cryptPwd,
                mmapID
            )
        )

        private val sharedPrefs: MMKV get() = mmkv

        override val delegate: SharedPreferences
            get() = sharedPrefs

        init {
            mmkv.mmapID()
        }

        /**
         * Copies only Boolean, Int, Long, Float, String and Set values; any other value type is
         * skipped without notice. A Set is cast to a string set without checking its elements.
         */
        override fun putAll(kvs: Map<String, *>) {
            for ((k, v) in kvs) {
                if (v is Boolean) {
                    putBoolean(k, v)
                } else if (v is Int) {
                    putInt(k, v)
                } else if (v is Long) {
                    putLong(k, v)
                } else if (v is Float) {
                    putFloat(k, v)
                } else if (v is String) {
                    putString(k, v)
                } else if (v is Set<*>) {
                    putStringSet(k, v as MutableSet<String>)
                }
            }
        }

        /**
         * Returning this makes the overrides below serve as the editor, so there is no separate
         * pending-edit buffer.
         */
        override fun edit(): SharedPreferences.Editor {
            return this
        }

        override fun apply() {
            mmkv.apply()
        }

        /**
         * Clears the whole MMKV instance at once; no apply or commit is needed.
         */
        override fun clear(): SharedPreferences.Editor {
            mmkv.clearAll()
            return this
        }

        /**
         * Always reports success after calling apply on the MMKV instance.
         */
        override fun commit(): Boolean {
            mmkv.apply()
            return true
        }

        // Stored value type codes: 1 boolean, 2 int, 3 long, 4 float, 5 string, 6 string set
        override fun getBoolean(key: String, defValue: Boolean): Boolean {
            // Missing bytes, or a decode result of null, return the default without a type check.
            // A stored type other than 1 goes to handleTypeMismatch before the default is
            // returned.
            val stored = mmkv.decodeBytes(key)?.let { SpValueCodec.decode(it) } ?: return defValue
            val valueType = stored.first.toInt()
            if (valueType != 1) {
                handleTypeMismatch(this, key, 1, valueType)
                return defValue
            }
            val value = stored.second
            // Guards against a payload whose runtime type does not match its type code.
            return if (value is Boolean) value else defValue
        }

        @Suppress("UNCHECKED_CAST")
        override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
            val stored = mmkv.decodeBytes(key)?.let { SpValueCodec.decode(it) } ?: return defValues
            val valueType = stored.first.toInt()
            if (valueType != 6) {
                handleTypeMismatch(this, key, 6, valueType)
                return defValues
            }
            val value = stored.second
            return if (value is Set<*>) value as MutableSet<String>? else defValues
        }

        /**
         * Same decode, type check and fallback path as getBoolean, with type code 4.
         */
        override fun getFloat(key: String, defValue: Float): Float {
            val stored = mmkv.decodeBytes(key)?.let { SpValueCodec.decode(it) } ?: return defValue
            val valueType = stored.first.toInt()
            if (valueType != 4) {
                handleTypeMismatch(this, key, 4, valueType)
                return defValue
            }
            val value = stored.second
            return if (value is Float) value else defValue
        }

        /**
         * Same decode, type check and fallback path as getBoolean, with type code 2.
         */
        override fun getInt(key: String, defValue: Int): Int {
            val stored = mmkv.decodeBytes(key)?.let { SpValueCodec.decode(it) } ?: return defValue
            val valueType = stored.first.toInt()
            if (valueType != 2) {
                handleTypeMismatch(this, key, 2, valueType)
                return defValue
            }
            val value = stored.second
            return if (value is Int) value else defValue
        }

        /**
         * Same decode, type check and fallback path as getBoolean, with type code 3.
         */
        override fun getLong(key: String, defValue: Long): Long {
            val stored = mmkv.decodeBytes(key)?.let { SpValueCodec.decode(it) } ?: return defValue
            val valueType = stored.first.toInt()
            if (valueType != 3) {
                handleTypeMismatch(this, key, 3, valueType)
                return defValue
            }
            val value = stored.second
            return if (value is Long) value else defValue
        }

        /**
         * Same decode, type check and fallback path as getBoolean, with type code 5.
         */
        override fun getString(key: String, defValue: String?): String? {
            val stored = mmkv.decodeBytes(key)?.let { SpValueCodec.decode(it) } ?: return defValue
            val valueType = stored.first.toInt()
            if (valueType != 5) {
                handleTypeMismatch(this, key, 5, valueType)
                return defValue
            }
            val value = stored.second
            return if (value is String) value else defValue
        }


        override fun contains(key: String): Boolean {
            return super.contains(key)
        }

        /**
         * Every key is kept in the result; a key whose bytes are missing or do not decode maps to
         * null. When there are no keys, a new empty HashMap is returned.
         */
        override fun getAll(): MutableMap<String, *> {
            val allKeys = mmkv.allKeys()
            if (allKeys != null && allKeys.isNotEmpty()) {
                val result = LinkedHashMap<String, Any?>(allKeys.size)
                for (key in allKeys) {
                    val byteArray = mmkv.decodeBytes(key)
                    val stored = if (byteArray != null) {
                        SpValueCodec.decode(byteArray)
                    } else null
                    result[key] = stored?.second
                }
                return result
            }
            return HashMap<String, Any?>()
        }

        /**
         * Bytes are the type code from SpValueCodec.writeType followed by the raw value; the inner
         * use closes the DataOutputStream and flushes it before toByteArray reads the buffer.
         */
        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            mmkv.encode(key, ByteArrayOutputStream().use {
                DataOutputStream(it).use { os ->
                    SpValueCodec.writeType(1, os)
                    os.writeBoolean(value)
                }
                it.toByteArray()
            })
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            mmkv.encode(key, ByteArrayOutputStream().use {
                DataOutputStream(it).use { os ->
                    SpValueCodec.writeType(4, os)
                    os.writeFloat(value)
                }
                it.toByteArray()
            })
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            mmkv.encode(key, ByteArrayOutputStream().use {
                DataOutputStream(it).use { os ->
                    SpValueCodec.writeType(2, os)
                    os.writeInt(value)
                }
                it.toByteArray()
            })
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            mmkv.encode(key, ByteArrayOutputStream().use {
                DataOutputStream(it).use { os ->
                    SpValueCodec.writeType(3, os)
                    os.writeLong(value)
                }
                it.toByteArray()
            })
            return this
        }

        /**
         * A null string is passed to MMKV as null bytes and not encoded. writeUTF throws
         * UTFDataFormatException when the modified UTF-8 form is longer than 65535 bytes.
         */
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            mmkv.encode(key, if (value == null) null else
                ByteArrayOutputStream().use {
                    DataOutputStream(it).use { os ->
                        SpValueCodec.writeType(5, os)
                        os.writeUTF(value)
                    }
                    it.toByteArray()
                }
            )
            return this
        }

        /**
         * The layout is the type code, an int count, then each element as a UTF string; for
         * example, {"x","y"} gives the code, then 2, then "x" and "y". A null set is passed to
         * MMKV as null.
         */
        override fun putStringSet(
            key: String,
            values: MutableSet<String>?
        ): SharedPreferences.Editor {
            mmkv.encode(key, if (values == null) null else
                ByteArrayOutputStream().use {
                    DataOutputStream(it).use { os ->
                        SpValueCodec.writeType(6, os)
                        os.writeInt(values.size)
                        for (value in values) {
                            os.writeUTF(value)
                        }
                    }
                    it.toByteArray()
                }
            )
            return this
        }

        /**
         * The first call prunes entries whose listener has been collected. A listener already
         * present under this name, compared with ==, is not added twice, even if it was registered
         * through another proxy.
         */
        override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
            unregisterOnSharedPreferenceChangeListener(null)
            val key = name ?: return
            if (listener == null) return
            val map = listenerMap.getOrPut(key) { ConcurrentHashMap() }
            val filter = map.filter {
                it.key.get() == listener
            }
            if (filter.isEmpty()) {
                val keyRef = WeakReference(listener)
                // Records which proxy the listener came from, so handleMessage can pass that same
                // proxy back to it.
                val valueRef = WeakReference<SpProxy>(this)
                map[keyRef] = valueRef
            }
        }

        override fun remove(key: String): SharedPreferences.Editor {
            mmkv.remove(key)
            return this
        }

        /**
         * Removes entries whose listener equals the argument or has already been collected, which
         * is why passing null only prunes dead entries. A proxy without a name does nothing.
         */
        override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
            val key = name ?: return
            val keyRefs = listenerMap[key]?.filter {
                val registered = it.key.get()
                registered == listener || registered == null
            }?.keys

            keyRefs?.forEach {
                listenerMap[key]?.remove(it)
            }
        }
    }

    /**
     * Logs only when a logger is configured, with no Logcat fallback. Removing the key means later
     * reads return the default and report no further mismatch until the key is written again.
     */
    fun onTypeMismatch(sp: SpProxy, key: String, requestType: Int, foundType: Int) {
        config.logger?.print(Log.ERROR, "\"$key\" Type does not match. request $requestType, but find $foundType")
        sp.remove(key)
    }

    /**
     * Sends the mismatch to config.manager when one is set. Otherwise it either throws or logs,
     * depending on throwOnTypeMismatch.
     */
    private fun handleTypeMismatch(sp: SpProxy, key: String, needType: Int, haveType: Int) {
        val manager = config.manager
        if (manager != null) {
            manager.onTypeMismatch(sp, key, needType, haveType)
        } else {
            val log = "Type does not match. request $needType, but find $haveType"
            if (config.throwOnTypeMismatch) throw IllegalStateException(log)
            config.logger?.print(Log.ERROR, log)
        }
    }

    /**
     * Settings read when the code needs them: mmkvMode when each MmkvPreferences is built, enabled
     * and migrateFromSp in createSp, and logger and logEnabled by the callbacks.
     */
    class Config2 {
        var migrateFromSp = false
        var enabled = true
        val manager: SharedPrefsManager? = SharedPrefsManager
        /**
         * Multi-process mode is the default for every store this manager opens.
         */
        var mmkvMode: Int = MMKV.MULTI_PROCESS_MODE
        var logEnabled: Boolean = true
        var logger: LogPrinter? = null
        var throwOnTypeMismatch = true
        var recoverEnabled = false

        interface LogPrinter {
            fun print(priority: Int, l: String)
        }
    }
}
