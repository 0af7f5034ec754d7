/*
 * Keeps stickers in a list drawn in order, so later ones sit on top and hit tests search from the
 * end. The view takes every gesture. A down first checks the delete control and otherwise picks
 * the topmost sticker under the finger. Moves drag that sticker by the pointer delta, and an up
 * with no hit becomes a click. createBitmap renders the current composition without the selection
 * marks.
 */
package minovan.create.emoji.maker.mixer.textandstickers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * A FrameLayout that draws its stickers over its children. The selected sticker shows a border
 * and a delete control (top-left circle); a down on a sticker selects and drags it, a tap on none
 * reaches the click listener.
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val stickers = mutableListOf<Sticker>()
    private var selected: Sticker? = null
    private var dragged: Sticker? = null
    /**
     * True when the current gesture's down hit a sticker or the delete control. An up without it
     * becomes a click.
     */
    private var hit = false
    private var lastX = 0f
    private var lastY = 0f
    private var showBorder = true
    private var showIcons = true
    /**
     * Radius of the delete control, 12 dp, which is also the distance within which a down deletes.
     */
    private val radius = 12 * resources.displayMetrics.density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY; style = Paint.Style.STROKE; strokeWidth = 2 * resources.displayMetrics.density
    }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val crossPaint = Paint(borderPaint).apply { color = Color.WHITE }

    fun setShowBorder(show: Boolean) { showBorder = show }

    fun setShowIcons(show: Boolean) { showIcons = show }

    fun addSticker(sticker: Sticker) {
        // Fits the longer side to half the shorter view side and centres the sticker. A view of
        // 800×600 and a sticker of 200×100 give scale 300/200 = 1.5, size 300×150 and offset (250,
        // 225). The view must already be laid out, because at size zero the scale is zero.
        val scale = min(width, height) / 2f / max(sticker.width, sticker.height)
        sticker.matrix.setScale(scale, scale)
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2, (height - sticker.height * scale) / 2)
        stickers += sticker
        select(sticker)
    }

    private fun select(sticker: Sticker) {
        selected = sticker
        showBorder = true
        showIcons = true
        invalidate()
    }

    /**
     * The view must have a nonzero size, since Bitmap.createBitmap rejects zero. The flags are
     * restored after drawing so the on-screen marks come back.
     */
    fun createBitmap(): Bitmap {
        val border = showBorder
        val icons = showIcons
        showBorder = false
        showIcons = false
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        showBorder = border
        showIcons = icons
        return bitmap
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
        val c = selected?.corners() ?: return
        // Joins corner i to the next corner, and the last corner back to the first through % 8.
        if (showBorder) for (i in 0 until 8 step 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint)
        }
        if (showIcons) {
            val d = radius / 2
            canvas.drawCircle(c[0], c[1], radius, iconPaint)
            canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, crossPaint)
            canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, crossPaint)
        }
    }

    // Every gesture is the stickers' first; a tap on none still reaches the click listener.
    override fun onInterceptTouchEvent(ev: MotionEvent) = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val s = selected
                dragged = null
                hit = true
                // The delete control counts only while icons are shown. hit stays true, so this
                // down never becomes a click.
                if (s != null && showIcons && s.corners().let { hypot(event.x - it[0], event.y - it[1]) <= radius }) {
                    stickers.remove(s)
                    selected = null
                    invalidate()
                } else {
                    // lastOrNull finds the topmost sticker, because later stickers are drawn over
                    // earlier ones.
                    dragged = stickers.lastOrNull { it.contains(event.x, event.y) }?.also { select(it) }
                    hit = dragged != null
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> dragged?.let {
                it.matrix.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP -> if (!hit) performClick()
        }
        return true
    }
}
