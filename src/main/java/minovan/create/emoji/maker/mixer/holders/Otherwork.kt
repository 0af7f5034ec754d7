/*
 * Helpers that store text values by type name in the private "work" preferences file, and that
 * decode asset files into bitmaps or drawables.
 */
package minovan.create.emoji.maker.mixer.holders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.IOException
import java.io.InputStream

/**
 * Writes to the private "work" preferences file. "int", "long" and "float" throw
 * NumberFormatException on non-numeric text. "bool" stores true only for "true", ignoring case.
 */
fun Context.insertPreference(dataType: String, key: String, value: String) {

    val editor = getSharedPreferences("work", Context.MODE_PRIVATE).edit()
    // An unrecognised dataType matches no branch, so nothing is written; for example "double"
    // stores nothing.
    when (dataType) {
        "string" -> editor.putString(key, value).apply()
        "int" -> editor.putInt(key, Integer.parseInt(value)).apply()
        "bool" -> editor.putBoolean(key, java.lang.Boolean.parseBoolean(value)).apply()
        "long" -> editor.putLong(key, java.lang.Long.parseLong(value)).apply()
        "float" -> editor.putFloat(key, java.lang.Float.parseFloat(value)).apply()
    }
    editor.commit()
}



fun assetsToBitmap(context: Context, fileName: String) : Bitmap? {
    return try {
        val inputStream: InputStream = context.assets.open(fileName)
        // use closes the stream even when decoding throws, and decodeStream returns null for data
        // it cannot decode.
        inputStream.use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        // A missing or unreadable asset yields null rather than an exception.
        null
    }
}


fun drawableFromAssetFilename(context: Context, filename: String): Drawable {
    val assets = context.assets
    var stream: InputStream? = null
    try {
        stream = assets.open(filename)
    } catch (e: IOException) {
        // On an open failure the error is only printed, and stream stays null.
        e.printStackTrace()
    }
    val bitmap = BitmapFactory.decodeStream(stream)
    stream?.close()
    // Passing resources sets the drawable's density from the display.
    return BitmapDrawable(context.resources, bitmap)
}
