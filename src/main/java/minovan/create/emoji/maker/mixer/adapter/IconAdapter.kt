/*
 * Shows the images of one asset folder in the creator and reports taps through ItemAction. The
 * folder name decides whether cells set the background or add stickers.
 */
package minovan.create.emoji.maker.mixer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.holders.assetsToBitmap

/**
 * The creator's grid of a folder's asset images. In "yellowbackground" an extra first cell opens
 * the gallery and the others set the background; in other folders a cell adds a sticker.
 */
class IconAdapter(
    private val folder: String,
    private val count: Int,
    private val listener: ItemAction,
    private val images: Array<String>
) : RecyclerView.Adapter<IconAdapter.Holder>() {

    interface ItemAction {
        fun setBackground(name: String)
        fun addSticker(name: String)
        fun openGallery()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
    }

    private val backgrounds = folder == "yellowbackground"

    /**
     * count must not exceed images.size. In the background folder, one extra cell comes first.
     */
    override fun getItemCount() = if (backgrounds) count + 1 else count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.icon_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (backgrounds && position == 0) {
            holder.icon.setImageResource(R.drawable.gallery_cell)
            holder.itemView.setOnClickListener { listener.openGallery() }
            return
        }
        // Positions shift by one past the gallery cell: with count 4 there are 5 cells, and
        // position 1 reads images[0]. The result is an asset path of the form folder/file.
        val name = "$folder/${images[if (backgrounds) position - 1 else position]}"
        holder.icon.setImageBitmap(assetsToBitmap(holder.itemView.context, name))
        // The listener is set again on each bind because holders are recycled across positions.
        holder.itemView.setOnClickListener {
            if (backgrounds) listener.setBackground(name) else listener.addSticker(name)
        }
    }
}
