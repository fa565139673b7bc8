/*
 * Keeps a text payload loaded from a cached copy or a bundled source and refreshed from a URL,
 * with loading and downloading run on a background HandlerThread. Message 2 loads the local copy
 * once and asks for a refresh. Message 1 downloads the URL with a retry count, saves the result
 * and hands it to onDataLoaded. The cache file holds an 8-byte write time followed by the UTF-8
 * text, so staleness survives restarts. configure starts the cycle.
 */
package unnamed

import kotlin.text.Charsets
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

abstract class  RemoteDataLoader : Handler.Callback
{
    var cacheFileName:String? = ""
    var cacheKey:String? = "data"
    var remoteUrl:String? = ""
    val localFilePath:String? = ""
    val assetPath:String? = ""
    var rawResId:Int = 0
    // Messages from postRefresh and sendRequestDelayed are handled by handleMessage on the thread
    // started in init.
    val handler:Handler
    var autoRefresh:Boolean
    // Set once a source stream opens; message 2 only calls loadData while this is still 0.
    var lastLoadTime:Long = 0
    // Write time of the cached text, read back from the cache header; while 0, requestRefresh
    // treats the data as stale.
    var lastUpdateTime:Long = 0
    // Two hours, 7,200,000 ms; configure raises it to four hours, 14,400,000 ms.
    var refreshInterval:Long = 2L * 60L * 60L * 1000L

    init
    {
        val name = "datareqThread${this.hashCode()}"
        val thread = HandlerThread(name)
        thread.start()
        handler = Handler(thread.looper, this)
        autoRefresh = true
    }

    abstract fun onDataLoaded(jsonText: String)
    abstract fun onNoSource()

    fun configure(
        resId:Int,
        key: String?,
        url: String?,
        fileName: String?)
    {
        this.cacheKey = key
        this.rawResId = resId
        this.remoteUrl = url
        this.refreshInterval = 4L * 60L * 60L * 1000L
        this.cacheFileName = fileName
        // With no file name given, the Base64 form of the URL names the cache file, so each URL
        // gets its own file; '/' becomes '_', as a name holds no path separator.
        if (!remoteUrl.isNullOrEmpty() && cacheFileName.isNullOrEmpty())
            try {
                this.cacheFileName = Base64.encodeToString(remoteUrl!!.toByteArray(Charsets.UTF_8), Base64.DEFAULT).replace('/', '_')
            } catch (_: Exception) { }

        // Loading is deferred to the handler thread instead of running on the caller's thread.
        postRefresh()
    }

    // Writes the current time as an 8-byte header, the layout loadData expects, and then the text,
    // and delivers the text even if the write failed. Null or empty text, or no file name, is
    // dropped without delivery. The monitor is shared with requestRefresh and the download block
    // in handleMessage.
    @Synchronized
    fun saveToCache(text:String?)
    {
        if (text.isNullOrEmpty() || this.cacheFileName.isNullOrEmpty())
            return

        val context = AppContextHolder.appContext!!
        val file = File(context.filesDir, cacheFileName)
        var dos: DataOutputStream? = null
        try {
            dos = DataOutputStream( FileOutputStream(file))
            lastUpdateTime = System.currentTimeMillis()
            dos.writeLong(lastUpdateTime)
            val bytes = text.toByteArray(Charsets.UTF_8)
            dos.write(bytes, 0, bytes.size)
        } catch (ex: Exception) {
            ex.printStackTrace()
            AnalyticsLogger.log("fun","reqdata","error_$cacheKey","save_local:${ex.message}")
        } finally {
            try { dos?.close() } catch (e: IOException) { e.printStackTrace() }
        }
        if (text.isNotEmpty())
            onDataLoaded(text)
    }

    // Reads the cache file if it exists, else the first set one of the local file, asset and raw
    // resource, and passes non-empty text to onDataLoaded. Only the cache file has the timestamp
    // header.
    fun loadData()
    {
        val context = AppContextHolder.appContext!!

        var stream: InputStream? = null
        var dis: DataInputStream? = null
        var text: String? = null
        var isLocal = false
        try
        {
            var file:File? = null
            if (!cacheFileName.isNullOrEmpty())
                file = File(context.filesDir, cacheFileName)

            if (file?.exists() == true)
            {
                stream = FileInputStream(file)
                AnalyticsLogger.log("fun","reqdata","readfile","local")
            }
            else
            {
                when
                {
                    !localFilePath.isNullOrEmpty() -> {
                        stream = FileInputStream(File(localFilePath))
                        isLocal = true
                        AnalyticsLogger.log("fun","reqdata","readfile","default")
                    }

                    !assetPath.isNullOrEmpty() -> {
                        stream = context.assets.open(assetPath!!)
                        isLocal = true
                        AnalyticsLogger.log("fun","reqdata","readfile","default")
                    }

                    rawResId != 0 -> {
                        stream = context.resources.openRawResource(rawResId)
                        isLocal = true
                        AnalyticsLogger.log("fun","reqdata","readfile","default")
                    }

                    else -> {
                        // With no source, lastLoadTime stays 0, so the next message 2 tries again.
                        AnalyticsLogger.log("fun","reqdata","error_$cacheKey","locall_null:${this.javaClass.name}")
                        return
                    }
                }
            }
            if (stream != null)
            {
                dis = DataInputStream(stream)
                this.lastLoadTime = System.currentTimeMillis()
                if (!isLocal)
                // readLong consumes the first 8 bytes of stream, so the loop below reads only the
                // text.
                this.lastUpdateTime = dis.readLong()
                val baos = ByteArrayOutputStream()
                var read: Int
                val buffer = ByteArray(1024)
                while (stream.read(buffer).also { read = it } > 0)
                {
                    baos.write(buffer, 0, read)
                }
                // Decodes with the platform default charset, UTF-8 on Android, matching the bytes
                // saveToCache wrote.
                text = baos.toString()
                baos.close()
            }

        }
        catch (ex: Exception) {
            ex.printStackTrace()
            AnalyticsLogger.log("fun","reqdata","error_$cacheKey","locall_read:${ex.message}")
            // A cache file that fails to read is deleted and loading restarts, which then falls
            // back to the bundled sources; a failing bundled source only leaves text null.
            if (!isLocal)
            {
                try
                {
                    val file = File(context.filesDir, cacheFileName)
                    if (file.exists())
                        file.delete()

                    loadData() // reload
                } catch (e: Exception) { e.printStackTrace() }
                return
            }
        }
        finally
        {
            try { stream?.close() } catch (e: IOException) { e.printStackTrace() }
            try { dis?.close() } catch (e: IOException) { e.printStackTrace() }
        }
        if (!text.isNullOrEmpty())
        {
            this.onDataLoaded(text)
        }
    }

    // Queues a download with 3 attempts when the data is stale and none is pending, or at once
    // when forced. Example: a cache written 5 hours ago with a 4-hour interval gives 18,000,000 ms
    // > 14,400,000 ms, so a download is queued.
    @Synchronized
    fun requestRefresh(url:String?, force:Boolean)
    {
        if (url.isNullOrEmpty())
            return
        if (!force)
        {
            val timepassed = System.currentTimeMillis() - lastUpdateTime
            if (timepassed > refreshInterval)
            {
                if (handler.hasMessages(1))
                    return
                if (force || (System.currentTimeMillis() - lastUpdateTime) > refreshInterval)
                    sendRequestDelayed(0, url, 3)
            }
        }
        else
        {
            if (handler.hasMessages(1))
                // A pending download for this URL is dropped so the forced one replaces it.
                handler.removeMessages(1, url)
            sendRequestDelayed(0, url, 3)
        }
    }

    // Returns the body of a GET request, or null when offline, on any error, or when the status is
    // not 200; connect and read each time out after 30 seconds.
    fun fetchRemote(url:String):String?
    {
        if (!DeviceUtils.isNetworkConnected())
            return null
        var uc: HttpURLConnection? = null
        var inStream: InputStream? = null
        var result: String? = null
        try {
            AppContextHolder.isDebuggable()
            val url = URL(url)
            uc = url.openConnection() as HttpURLConnection
            uc.setConnectTimeout(30 * 1000)
            uc.setReadTimeout(30 * 1000)
            uc.setRequestMethod("GET")
            inStream = uc.getInputStream()
            if (uc.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                val outStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len = 0
                while ((inStream.read(buffer).also { len = it }) != -1)
                {
                    outStream.write(buffer, 0, len)
                }
                result = outStream.toString()
                outStream.close()
            }
            inStream.close()
            AnalyticsLogger.log("fun","reqdata","state_$cacheKey","true")
        }
        catch (ex: Throwable) {
            ex.printStackTrace()
            AnalyticsLogger.log("fun","reqdata","state_$cacheKey","false","error_$cacheKey","$ex")
            return null
        }
        finally {
            uc?.disconnect()
        }
        return result
    }

    // Message 1 carries the remaining attempts in arg1 and the URL in obj.
    fun sendRequestDelayed(delayMillis: Long, url:String, attempt:Int) {
        val msg = handler.obtainMessage(1, attempt, 0, url)
        handler.sendMessageDelayed(msg, delayMillis)
    }

    // Keeps at most one load message pending, so repeated calls collapse.
    fun postRefresh() {
        if (!handler.hasMessages(2))
            handler.sendEmptyMessage(2)
    }

    // Returning false lets the Handler's own handleMessage run too, which does nothing for this
    // plain Handler.
    override fun handleMessage(msg: Message): Boolean
    {
        when (msg.what)
        {
            // download from the remote url, retrying with the remaining attempt count
            1 ->
            {
                var count = msg.arg1
                val url = if (msg.obj is String) msg.obj as String else ""

                if (TextUtils.isEmpty(url))
                    return false
                synchronized(this) 
                {
                    val content = fetchRemote(url)

                    // Attempts count down: 3 gives a fetch now and up to two retries ten minutes
                    // apart. After the last failure, saveToCache(null) does nothing and the
                    // autoRefresh reschedule below starts a fresh cycle of 3.
                    if (content == null && --count > 0)
                    {
                        sendRequestDelayed(10 * 60 * 1000L, url, count)
                        return false
                    }

                    saveToCache(content)

                    if (this.autoRefresh)
                        // With autoRefresh, each finished cycle queues the next download after
                        // refreshInterval.
                        sendRequestDelayed(refreshInterval, url, 3)
                }
                return false
            }
            // load the local copy and schedule a remote refresh
            2 ->
            {
                // onNoSource fires when no raw resource, asset, local file or URL is set, yet the
                // steps below still run.
                if (rawResId <= 0 &&
                    assetPath.isNullOrEmpty() &&
                    localFilePath.isNullOrEmpty() &&
                    remoteUrl.isNullOrEmpty() &&
                    ( remoteUrl.isNullOrEmpty() ||
                      cacheFileName.isNullOrEmpty()))
                        this.onNoSource()

                if (lastLoadTime == 0L)
                    loadData()

                requestRefresh(this.remoteUrl,false)
                return false
            }
            else -> return false
        }
    }
}
