package minovan.create.emoji.maker.mixer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import minovan.create.emoji.maker.mixer.view.GridItemView

// Gallery_Screen's grid: one cell per folder, showing that folder's sample image.
class MyGridAdapter(private val context: Context, private val folders: ArrayList<String>) : BaseAdapter() {
    override fun getCount() = folders.size

    override fun getItem(position: Int): Any = folders[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val cell = convertView as? GridItemView ?: GridItemView(context)
        cell.display(folders[position], false)
        return cell
    }
}
