package minovan.create.emoji.maker.mixer.holders

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

// File path of a file: Uri, or of a MediaStore content: Uri (its DATA column).
object FileUtils {
    fun getPath(context: Context, uri: Uri): String? = when (uri.scheme) {
        "file" -> uri.path
        "content" -> context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
        else -> null
    }
}
