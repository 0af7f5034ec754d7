package minovan.create.emoji.maker.mixer.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import minovan.create.emoji.maker.mixer.R

/**
 * A null context throws here, since it is forced non-null for the superclass.
 */
class GridItemView(context: Context?) : FrameLayout(context!!) {
    var overlay: RelativeLayout
    private val image: ImageView

    init {
        // Inflating with this as parent attaches the layout as children, so the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.folder_images_items, this)
        image = rootView.findViewById(R.id.imageView)
        overlay = rootView.findViewById(R.id.overly)
    }

    fun display(path: String?, isSelected: Boolean) {
        Glide.with(context).load(path).into(image)
        display(isSelected)
    }

    /**
     * Changes only the overlay, so selection can toggle without reloading the image.
     */
    fun display(isSelected: Boolean) {
        overlay.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
