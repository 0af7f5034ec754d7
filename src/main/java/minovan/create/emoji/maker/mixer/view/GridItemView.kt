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
 * A null context throws NullPointerException here, before anything is inflated.
 */
class GridItemView(context: Context?) : FrameLayout(context!!) {
    var overly: RelativeLayout
    private val image: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.folder_images_items, this)
        image = rootView.findViewById(R.id.imageView)
        overly = rootView.findViewById(R.id.overly)
    }

    fun display(text: String?, isSelected: Boolean) {
        // Starts the image load, then sets the overlay so its visibility matches isSelected.
        Glide.with(context).load(text).into(image)
        display(isSelected)
    }

    fun display(isSelected: Boolean) {
        overly.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
