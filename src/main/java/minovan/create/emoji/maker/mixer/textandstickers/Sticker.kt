package minovan.create.emoji.maker.mixer.textandstickers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable

/** An item of StickerView: a drawable placed in the view by its matrix. */
abstract class Sticker {
    val matrix = Matrix()
    abstract val drawable: Drawable
    abstract val width: Int
    abstract val height: Int

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** Corners in view coordinates, clockwise from top-left: x0, y0, … x3, y3. */
    fun corners(): FloatArray {
        val w = width.toFloat()
        val h = height.toFloat()
        return FloatArray(8).also { matrix.mapPoints(it, floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)) }
    }

    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        matrix.invert(inverse)
        val p = floatArrayOf(x, y)
        inverse.mapPoints(p)
        return p[0] in 0f..width.toFloat() && p[1] in 0f..height.toFloat()
    }
}
