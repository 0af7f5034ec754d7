/*
 * Lists sticker packs with their name and sticker count, and works in two modes chosen by whether
 * listener is null. With a listener, tapping a row offers that pack to addInThisPack if the
 * pending stickers fit. Without one, tapping a row opens PackDetails for that pack. In both modes,
 * the delete icon removes the pack and its sticker rows from the database and from the shown list.
 */
package minovan.create.emoji.maker.mixer.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.activities.PackDetails
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackTable
import minovan.create.emoji.maker.mixer.holders.Container

/**
 * The list must be mutable because deletes remove entries from it. Only the size of assetPos is
 * read, as the number of stickers waiting to be added.
 */
class StickerPackListAdapter(
    private val list: MutableList<PackTable>,
    private val  listener: ItemAction?,
    private val assetPos: ArrayList<Int>
) : RecyclerView.Adapter<StickerPackListAdapter.MyViewHolder>() {
    private lateinit var context: Context

    /**
     * Shared by every instance through the companion object. While it is false, row taps do
     * nothing, but the delete icon still works.
     */
    companion object {
        var flag = true
    }

    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val name: TextView
        val total: TextView
        val deleteIcon: ImageView

        init {
            name = itemView.findViewById(R.id.name)
            total = itemView.findViewById(R.id.total)
            deleteIcon = itemView.findViewById(R.id.imageView2)

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType : Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.packlist_item, parent, false)
        context = parent.context
        return MyViewHolder(view)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position : Int) {
        holder.name.setText(list[position].name)
        // For example, a totalIcons of 12 shows "12  Sticker".
        holder.total.setText("${list[position].totalIcons}  Sticker")
        holder.itemView.setOnClickListener {
            if (flag){
                // For example, with 25 stickers in the pack and 5 pending, 25 + 5 = 30 passes;
                // with 6 pending, 31 shows the toast. The != 30 check refuses a full pack even
                // when assetPos is empty.
                if (listener != null){
                    // A pack holds at most 30 stickers
                    if (list[position].totalIcons != 30 && list[position].totalIcons + assetPos.size <= 30){
                        listener.addInThisPack(list[position])
                    }
                    else{
                        Toast.makeText(context, "This pack is full", Toast.LENGTH_SHORT).show()
                    }
                }
                else{
                    // PackDetails receives the whole pack through Container.selectedPack and only
                    // its name through the intent extra.
                    Container.selectedPack=list[position]
                    context.startActivity(Intent(context,PackDetails::class.java).putExtra("name",list[position].name))
                }
            }
        }
        holder.deleteIcon.setOnClickListener{
            // Deletes the pack row, then every packdetails row whose pack equals its name. This
            // runs on the UI thread, which the database allows.
            val dao = CreateDatabase.getInstance(context)
            dao.packDao().delete(list[position])
            dao.packDetailsDao().deletedata(list[position].name)
            // The backing list changes only after both database deletes have been made.
            list.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from position to the end so their click handlers use the new
            // indices. For example, deleting index 1 of 5 leaves 4 rows and rebinds indices 1 to
            // 3.
            notifyItemRangeChanged(position, list.size - position)
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * addInThisPack is called when a row is tapped in add mode and the pending stickers fit.
     */
    interface ItemAction{
        fun addInThisPack(model: PackTable)
        fun removepack(model: PackTable)
    }
}
