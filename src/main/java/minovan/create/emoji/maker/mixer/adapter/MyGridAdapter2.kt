/*
 * Grid adapter over a list of paths and a parallel list of flags. flags must be at least as long
 * as paths.
 */
package minovan.create.emoji.maker.mixer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import minovan.create.emoji.maker.mixer.view.GridItemView

// Folder_Images_Screen's grid: one cell per image path, its overlay shown when its flag is set.
open class MyGridAdapter2(
    private val context: Context,
    private val paths: ArrayList<String>,
    private val flags: ArrayList<Boolean>
) : BaseAdapter() {
    override fun getCount() = paths.size

    override fun getItem(position: Int): Any = paths[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the old cell when it is a GridItemView, otherwise creates one, and redraws it for
        // this position.
        val cell = convertView as? GridItemView ?: GridItemView(context)
        cell.display(paths[position], flags[position])
        return cell
    }
}
