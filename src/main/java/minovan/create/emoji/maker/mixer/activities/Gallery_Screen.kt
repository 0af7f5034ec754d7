/*
 * Lists image folders from MediaStore as a grid and opens Folder_Images_Screen for the chosen one.
 * onCreate calls getImageDirectories, which keeps the newest image path of each folder in paths
 * and hands that list to MyGridAdapter. onItemClick maps the tapped position back through paths to
 * a folder name for the next screen. Folder selection depends on paths keeping the same order as
 * the grid.
 */
package minovan.create.emoji.maker.mixer.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import minovan.create.emoji.maker.mixer.adapter.MyGridAdapter
import minovan.create.maker.mixer.databinding.ActivityGallaryScreenBinding

class Gallery_Screen : AppCompatActivity(),AdapterView.OnItemClickListener {

    private lateinit var binding: ActivityGallaryScreenBinding

    class data
    {
        var Url :String =""
        val bitmap:Bitmap?=null

    }


    val data1:ArrayList<data> = ArrayList<data>()
    /**
     * Holds one image path per folder, in the order the grid shows them, and onItemClick reads it
     * by position.
     */
    val paths: ArrayList<String> = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGallaryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.include.title.text = "Gallary"
        binding.include.back.visibility = View.VISIBLE
        binding.include.done.visibility = View.GONE

        binding.include.back.setOnClickListener {
            finish()
        }

        val folders = getImageDirectories(this)


        val folderAdapter =
            folders?.let { MyGridAdapter(this,it) }

        binding.gridView.adapter = folderAdapter
        binding.gridView.onItemClickListener = (this)
    }


    override fun onResume() {

        super.onResume()

        // When the crop flow has set galleryImagePicked, returning here closes this screen as well.
        if (StickerCreatorActivity.galleryImagePicked) {
            finish()
        }
    }
    // Collects one image path per distinct parent folder, newest first
    @SuppressLint("Range")
    fun getImageDirectories(mContext: Context): ArrayList<String>? {
        val picFolders = ArrayList<String>()
        val allImagesuri: Uri =MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        val selection = (MediaStore.Images.Media.MIME_TYPE+" LIKE 'image/%' "

                + " AND "

                + MediaStore.Images.Media.MIME_TYPE+" != 'image/gif' "

                + " AND "

                + MediaStore.Images.Media.MIME_TYPE+" != 'image/giff' ")
        val cursor: Cursor? = mContext.contentResolver.query(
            allImagesuri,
            projection,
            selection,
            null,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        )

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val datapath =
                    cursor.getString(cursor.getColumnIndex(projection[0]))
                val folderPath = File(datapath).parent
                // Rows arrive newest first, so the first path seen for a folder is its newest
                // image. For example, rows /a/X/1.jpg, /a/Y/2.jpg, /a/X/3.jpg give picFolders
                // [/a/X, /a/Y] and paths [/a/X/1.jpg, /a/Y/2.jpg].
                if (!picFolders.contains(folderPath)) {
                    picFolders.add(folderPath)
                    paths.add(File(datapath).absolutePath)
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        // paths is a field, so every call appends to it. The result is never null, so the adapter
        // in onCreate is always built.
        return paths
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(this, Folder_Images_Screen::class.java)
        // Only the folder's last segment is sent, so tapping the /a/Y entry passes "Y".
        // Folder_Images_Screen then shows images from every folder named Y.
        intent.putExtra("folder_path", File(paths[position]).parentFile.name)
        startActivity(intent)
    }


}
