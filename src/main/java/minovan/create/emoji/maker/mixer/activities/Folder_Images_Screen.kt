/*
 * Shows the images of one folder in a grid and hands a cropped pick back to the sticker creator.
 * onCreate reads the folder name from the "folder_path" extra, and getImages fills imagePaths from
 * MediaStore, newest first, before binding MyGridAdapter2. A tap starts a Croppy crop with request
 * code 102. onActivityResult then decodes the returned image into
 * StickerCreatorActivity.from_gallery_bitmap, raises galleryImagePicked and closes the screen.
 */
package minovan.create.emoji.maker.mixer.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.lyrebirdstudio.croppylib.Croppy
import com.lyrebirdstudio.croppylib.main.CropRequest

import java.io.File

import minovan.create.emoji.maker.mixer.adapter.MyGridAdapter2
import minovan.create.emoji.maker.mixer.holders.FileUtils
import minovan.create.maker.mixer.databinding.ActivityFolderImagesScreenBinding

class Folder_Images_Screen : AppCompatActivity(), AdapterView.OnItemClickListener {

    private lateinit var binding: ActivityFolderImagesScreenBinding

    lateinit var adapter: MyGridAdapter2

    /**
     * getImages appends to this list and never clears it, and onCreate calls getImages only once.
     */
    val imagePaths = ArrayList<String>()


    class data {
        var Url: String = ""
        val bitmap: Bitmap? = null

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityFolderImagesScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Gallery_Screen puts only the folder's last name segment here, not a full path. If the
        // extra is missing, getImages is skipped and the grid gets no adapter.
        val folderName = intent.getStringExtra("folder_path")
        binding.include.title.text = folderName
        binding.include.done.visibility = View.GONE
        binding.include.back.visibility = View.VISIBLE

        binding.include.back.setOnClickListener {
            finish()
        }

        if (folderName != null) {
            getImages(folderName)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, or with no data, are ignored and the screen stays
        // open.
        if (requestCode == 102 && data != null) {
            val selectedImageUri: Uri? = data.data
            if (selectedImageUri != null) {
                Log.v("TEST", selectedImageUri.toString())
                // Setting galleryImagePicked makes Gallery_Screen finish in its onResume, so both screens close
                // together.
                StickerCreatorActivity.galleryImagePicked = true
                // FileUtils.getPath maps the returned Uri to a path for decodeFile. decodeFile
                // yields null when the file can't be decoded, so from_gallery_bitmap may be null
                // here.
                StickerCreatorActivity.from_gallery_bitmap =
                    BitmapFactory.decodeFile(FileUtils.getPath(this, selectedImageUri))
              finish()
            }
        }
    }

    @SuppressLint("Range")
    fun getImages(foldername: String) {
        val selected = ArrayList<Boolean>()
        // The LIKE pattern matches any path that has a segment equal to the folder name, at any
        // depth. For "Camera", both .../DCIM/Camera/a.jpg and .../Camera/sub/b.jpg match, and
        // images from same-named folders elsewhere are merged into one list.
        val imageCursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED),
            MediaStore.Images.Media.DATA + " like?",
            arrayOf("%/$foldername/%"),
            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        )

        if (imageCursor != null && imageCursor.moveToFirst()) {
            do {
                val imagePath =
                    imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA))
                imagePaths.add(imagePath)
                // selected keeps one false flag per path, at the same index as imagePaths.
                selected.add(false)
            } while (imageCursor.moveToNext())
        }
        // A null cursor or an empty result still reaches this point, so the grid gets an adapter
        // over empty lists.
        imageCursor?.close()
        adapter = MyGridAdapter2(this, imagePaths, selected)
        binding.gridView.adapter = adapter
        binding.gridView.onItemClickListener = (this)

    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes imagePaths, which the adapter shows in the same order.
        val task = CropRequest.Auto(
            sourceUri = Uri.fromFile(File(imagePaths[position])),
            requestCode = 102
        )
        Croppy.start(this, task)
    }

    @SuppressLint("SdCardPath")
    fun commonDocumentDirPath(folderName: String): String {
        var dir: File? = null
        dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val path= Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
            ).toString() + "/" + folderName
            File(path)
        } else {
            val path=Environment.getExternalStorageDirectory().toString() + "/" + folderName
            File(path)
        }

        if (!dir.exists()) {
            val success = dir.mkdir()
            if (!success) {
                Toast.makeText(this, " can't be created.", Toast.LENGTH_SHORT).show()
            } else{
                Toast.makeText(this, " can be created.", Toast.LENGTH_SHORT).show()
            }
        }
        // The path is returned whether or not the directory could be created.
        return dir.absolutePath
    }

}
