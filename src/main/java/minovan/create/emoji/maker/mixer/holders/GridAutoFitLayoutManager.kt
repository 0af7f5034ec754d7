package minovan.create.emoji.maker.mixer.holders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid with as many columns of columnWidthDp as fit across the list, worked out at layout time
 * once the list's size is known.
 */
class GridAutoFitLayoutManager(
    context: Context,
    columnWidthDp: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, 1, orientation, reverseLayout) {

    private val columnWidth = (columnWidthDp * context.resources.displayMetrics.density).toInt()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val space = if (orientation == VERTICAL) width - paddingLeft - paddingRight
        else height - paddingTop - paddingBottom
        if (space > 0) spanCount = maxOf(1, space / columnWidth)
        super.onLayoutChildren(recycler, state)
    }
}
