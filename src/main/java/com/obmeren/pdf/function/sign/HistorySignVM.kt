/*
 * Drives a signature picker. setImageData and rotateImage set the working image path in imagePath
 * and mirror it to imagePathField for binding. cropImageAndSave turns that image into a new
 * signature: it loads the image at view size, crops it, filters it, saves a PNG under
 * PdfManager.thumbnailDir and inserts a record. signs streams the stored rows from the repository,
 * newest first, so new and deleted entries show up there. Cropping returns null until an image
 * path is set.
 */
package com.obmeren.pdf.function.sign

import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import android.util.Size
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.obmeren.pdf.function.pdf.PdfManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.FilterRepository
import unnamed.ImageFilters
import unnamed.Signature
import unnamed.saveBitmap
import unnamed.saveBitmapToDefaultDir
import unnamed.saveRotatedImage

@SuppressLint("StaticFieldLeak")
class HistorySignVM @Keep constructor(app: Application, val repository: FilterRepository) :
    AndroidViewModel(app) {
    /**
     * The DAO flow becomes LiveData and is re-sorted on every emission.
     */
    val signs: LiveData<List<Signature>> =
        repository.dao.observeAll().asLiveData().map { it.sortedWith(HistorySignVMComparator()) }
    val loading = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)
    val imagePathField = ObservableField<String>()
    var imagePath: String? = null

    /**
     * Blocks the calling thread until Glide returns the bitmap scaled to width by height, so it is
     * called inside the IO context.
     */
    fun loadBitmap(width: Int, height: Int, path: String) =
        Glide.with(getApplication<Application>()).asBitmap()
            .load(path)
            .override(width, height)
            .submit()
            .get()

    suspend fun cropImageAndSave(rect: RectF, size: Size): String? = withContext(Dispatchers.IO) {
        val imagePath = this@HistorySignVM.imagePath ?: return@withContext null
        val bitmap = loadBitmap(size.width, size.height, imagePath) ?: return@withContext null
        val oldPath = saveBitmapToDefaultDir(bitmap, Bitmap.CompressFormat.PNG)
        val viewWidthBitmap = loadBitmap(size.width, size.height, oldPath) ?: return@withContext null
        // Keep the crop rectangle inside the bitmap bounds
        rect.apply {
            // For a 500x400 bitmap, rect (-10, 20, 600, 300) becomes (0, 20, 500, 300), giving a
            // 500x280 crop.
            if (left < 0f) {
                left = 0f
            }
            if (top < 0f) {
                top = 0f
            }
            if (right > viewWidthBitmap.width) {
                right = viewWidthBitmap.width.toFloat()
            }
            if (bottom > viewWidthBitmap.height) {
                bottom = viewWidthBitmap.height.toFloat()
            }
        }
        val croppedBitmap = Bitmap.createBitmap(
            viewWidthBitmap,
            rect.left.toInt(),
            rect.top.toInt(),
            rect.width().toInt(),
            rect.height().toInt()
        )
        // Uses the shared ImageFilters.filterBean setting; a null result ends the save before
        // anything is written or inserted.
        val bitmapFilter = ImageFilters.applyFilter(croppedBitmap, ImageFilters.filterBean)
            ?: return@withContext null
        val path = saveBitmap(
            bitmapFilter,
            PdfManager.thumbnailDir,
            Bitmap.CompressFormat.PNG
        )
        repository.dao.insert(Signature(path, 5))
        path
    }


    fun deleteSign(sign: Signature) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(sign)
        }
    }

    /**
     * Decodes the full-size file and writes a rotated copy. imagePath changes only when a
     * non-empty path comes back, so a failed decode keeps the current image.
     */
    fun rotateImage() {
        viewModelScope.launch(Dispatchers.IO) {
            val rotateImagePath = imagePath?.let { path ->
                BitmapFactory.decodeFile(path)?.let { bitmap -> saveRotatedImage(bitmap, path) }
            }
            if (!rotateImagePath.isNullOrEmpty()) {
                imagePath = rotateImagePath
                imagePathField.set(rotateImagePath)
            }
        }
    }

    /**
     * Copies a content Uri into a PNG in the default directory so later steps work with a file
     * path; any failure to open or decode is printed and yields null.
     */
    private fun loadUriBitmapPath(uri: Uri): String? {
        val context = AppContextHolder.appContext!!
        val bitmap = try {
            val resolver = context.contentResolver
            val parcelFileDescriptor = resolver.openFileDescriptor(uri, "r")
            parcelFileDescriptor?.let {
                val decoded = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
                it.close()
                decoded
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return if (bitmap == null) {
            null
        } else {
            saveBitmapToDefaultDir(bitmap, Bitmap.CompressFormat.PNG)
        }
    }

    /**
     * Strings are used as paths directly and Uris are copied on IO first. Any other type keeps the
     * previous path. imagePathField is set in every case, including to null when a Uri fails.
     */
    fun setImageData(data: Any) {
        viewModelScope.launch {
            when (data) {
                is String -> {
                    imagePath = data
                }
                is Uri -> {
                    imagePath = withContext(Dispatchers.IO) { loadUriBitmapPath(data) }
                }
            }
            imagePathField.set(imagePath)
        }
    }


    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val constructor =
                modelClass.getConstructor(Application::class.java, FilterRepository::class.java)
            return constructor.newInstance(
                AppContextHolder.appContext!!, FilterRepository()
            ) as T
        }
    }
}
