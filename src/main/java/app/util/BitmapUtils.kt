package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

object BitmapUtils {
    /** Saves the bitmap as a JPEG file in the app's cache and returns the file's Uri. */
    fun saveToUri(context: Context, bitmap: Bitmap): Uri {
        // createTempFile always makes a new file with a unique name, so saves never overwrite each
        // other.
        val file = File.createTempFile("upload_", ".jpg", context.cacheDir)
        // use closes the stream even when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }
}
