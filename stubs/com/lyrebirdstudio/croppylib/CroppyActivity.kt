// Stand-in for the Croppy image-crop library (not served here): crops the centre square.
package com.lyrebirdstudio.croppylib

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File

class CroppyActivity : Activity() {
    /**
     * No crop screen appears here; the real library lets the user pick the area before returning.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val src = contentResolver.openInputStream(intent.data!!)!!.use { BitmapFactory.decodeStream(it) }
            val s = minOf(src.width, src.height)
            val out = Bitmap.createBitmap(src, (src.width - s) / 2, (src.height - s) / 2, s, s)
            val file = File(cacheDir, "croppy_result.png")
            file.outputStream().use { out.compress(Bitmap.CompressFormat.PNG, 100, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
