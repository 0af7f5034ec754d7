package minovan.create.emoji.maker.mixer.textandstickers

import android.graphics.drawable.Drawable

/** A sticker sized by its drawable's intrinsic size. */
class DrawableSticker(override val drawable: Drawable) : Sticker() {
    override val width get() = drawable.intrinsicWidth
    override val height get() = drawable.intrinsicHeight
}
