package minovan.create.emoji.maker.mixer.holders

import android.graphics.Bitmap
import java.util.UUID

/** File helpers of the creator and the pack screens. */
object FileFunctions {
    fun scaleBitmap(bitmap: Bitmap, w: Int, h: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true)

    fun generateRandomIdentifier(): String = UUID.randomUUID().toString().replace("-", "")
}
