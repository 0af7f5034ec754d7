/*
 * Shows the images of one sticker pack, each loaded from the file at its row's iconPath. Tapping
 * an image opens an ImageDialog for that row. The context kept from onCreateViewHolder is later
 * cast to AppCompatActivity to get the fragment manager.
 */
package minovan.create.emoji.maker.mixer.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.dialogs.ImageDialog

class StickerPackDetailAdapter(private val list: List<PackDetailsTable>) :
    RecyclerView.Adapter<StickerPackDetailAdapter.MyViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder, which runs before any bind. The click handler
     * casts it to AppCompatActivity, so the adapter must be hosted in one.
     */
    private lateinit var context: Context

    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val icon: ImageView
        init {
            icon = itemView.findViewById(R.id.icon)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType : Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.packdetail_item, parent, false)
        context = parent.context
        return MyViewHolder(view)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position : Int) {
        // The image is read straight from the file at iconPath through a file Uri, not from a
        // resource.
        holder.icon.setImageURI(Uri.fromFile(File(list[position].iconPath)))
        holder.icon.setOnClickListener{
            // The dialog gets the tapped row's rname and iconPath.
            val imageDialog = ImageDialog(list[position].rname, list[position].iconPath)
            imageDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
            // "Waiting Dialog" is only the fragment tag used for this dialog.
            imageDialog.show((context as AppCompatActivity).supportFragmentManager, "Waiting Dialog")
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }
}
