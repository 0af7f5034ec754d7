package minovan.create.emoji.maker.mixer.adapter

import android.content.Context

// Gallery_Screen's grid: one cell per folder, showing that folder's sample image, none selected.
class MyGridAdapter(context: Context, folders: ArrayList<String>) :
    MyGridAdapter2(context, folders, ArrayList(folders.map { false }))
