/*
 * Builds an emoji sticker by layering asset images over a background image, then saves the result
 * as a PNG. onCreate inflates the layout and calls listener, which wires seven category tabs that
 * each list an assets folder into a five-column IconAdapter grid, then clicks the background tab
 * so the screen starts populated. The adapter reports picks through the ItemAction callbacks:
 * setBackground replaces the base image, addSticker layers a drawable onto the sticker view, and
 * openGallery checks permissions before opening the gallery screen. The done button renders the
 * sticker view, save writes it to filesDir, and the path then goes either to PackList or into the
 * database through movePackToDetail. An image picked from the gallery comes back through the
 * companion fields, which onResume reads.
 */
package minovan.create.emoji.maker.mixer.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import minovan.create.emoji.maker.mixer.Permission.PermissionHandler
import minovan.create.emoji.maker.mixer.Permission.Permissions
import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.adapter.IconAdapter
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.databases.entity.PackTable
import minovan.create.emoji.maker.mixer.holders.Container
import minovan.create.emoji.maker.mixer.holders.FileFunctions
import minovan.create.emoji.maker.mixer.holders.assetsToBitmap
import minovan.create.emoji.maker.mixer.holders.drawableFromAssetFilename
import minovan.create.emoji.maker.mixer.textandstickers.DrawableSticker
import minovan.create.maker.mixer.databinding.ActivityStickerCreatorBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StickerCreatorActivity : AppCompatActivity(), IconAdapter.ItemAction {
    private lateinit var binding: ActivityStickerCreatorBinding
    /**
     * File names of the assets folder for the tab shown last; each tab click overwrites it before
     * building a new adapter.
     */
    lateinit var images: Array<String>

    /**
     * Companion fields outlive any single instance, so a value set while another screen is in
     * front is still there when this activity resumes.
     */
    companion object{
        var from_gallery_bitmap: Bitmap? = null
        var galleryImagePicked: Boolean = false
    }


    /**
     * Requested on API 33 (TIRAMISU) and above, where these media permissions exist.
     */
    var mediaPermissions = arrayOf(
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO,
    )
    /**
     * Requested below API 33, where the storage permissions still apply.
     */
    var storagePermissions = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
    )



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStickerCreatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Replaces the shared Firstscreen.inter with one built for this activity; the done handler
        // later calls Show on it.
        Firstscreen.inter = GoogleAds(this,Firstscreen.createemojiinter,getString(R.string.create_emoji_inter))

        binding.include.title.text = "Create Emoji"

        // The default background, shown until setBackground or a gallery pick replaces it.
        binding.image.setImageBitmap(assetsToBitmap(this, "yellowbackground/y10.png"))

        listener()
    }

    private fun listener() {

        // The background starts at 0.7 scale; only the seek bar listener changes it later.
        binding.image.scaleX = 0.7f
        binding.image.scaleY = 0.7f

        // With min 20, the smallest scale the listener can set is 20 / 100 = 0.2.
        binding.zoomSeekBar.min = 20
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress maps straight to scale, e.g. progress 70 gives 0.7 and 150 gives 1.5;
                // only the background image is scaled, not the stickers.
                val scale = progress.toFloat() / 100
                binding.image.scaleX = scale
                binding.image.scaleY = scale
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })


        binding.emojibackgrounds.setOnClickListener {
            // The zoom bar is shown only on the background tab, because it scales the background
            // image alone.
            binding.zoomSeekBar.visibility = View.VISIBLE
            images = assets.list("yellowbackground")!!
            binding.rv.layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
            // The adapter gets the folder name, the item count, this activity as its ItemAction
            // and the file names.
            binding.rv.adapter = IconAdapter("yellowbackground", images.size, this, images)
            selectTab(1)
        }

        binding.eyes.setOnClickListener {
            // Every sticker tab hides the zoom bar and follows the same steps with its own folder
            // and tab number.
            binding.zoomSeekBar.visibility = View.GONE
            images = assets.list("eye")!!
            binding.rv.layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
            binding.rv.adapter = IconAdapter("eye", images.size, this, images)
            selectTab(2)
        }

        binding.nose.setOnClickListener {
            binding.zoomSeekBar.visibility = View.GONE
            images = assets.list("nose")!!
            binding.rv.layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
            binding.rv.adapter = IconAdapter("nose", images.size, this, images)
            selectTab(3)
        }

        binding.glasses.setOnClickListener {
            binding.zoomSeekBar.visibility = View.GONE
            images = assets.list("glasses")!!
            binding.rv.layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
            binding.rv.adapter = IconAdapter("glasses", images.size, this, images)
            selectTab(5)
        }

        binding.hats.setOnClickListener {
            binding.zoomSeekBar.visibility = View.GONE
            images = assets.list("hats")!!
            binding.rv.layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
            binding.rv.adapter = IconAdapter("hats", images.size, this, images)
            selectTab(7)
        }

        binding.lips.setOnClickListener {
            binding.zoomSeekBar.visibility = View.GONE
            images = assets.list("lips")!!
            binding.rv.layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
            binding.rv.adapter = IconAdapter("lips", images.size, this, images)
            selectTab(4)
        }
        binding.mustache.setOnClickListener {
            binding.zoomSeekBar.visibility = View.GONE
            images = assets.list("mustache")!!
            binding.rv.layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
            binding.rv.adapter = IconAdapter("mustache", images.size, this, images)
            selectTab(6)
        }
        // Runs the background handler once, so the grid is filled, the zoom bar shows and tab 1 is
        // highlighted before any user tap.
        binding.emojibackgrounds.callOnClick()

        binding.include.back.visibility = View.VISIBLE
        binding.include.done.visibility = View.VISIBLE
        binding.include.done.setOnClickListener {

            // Captures what the sticker view currently shows into a bitmap, which save then scales
            // and writes.
            val  bitmap = binding.stickerView.createBitmap()

            save(bitmap!!, this)
            {
                // save passes the literal "error" on an IOException and the file's absolute path
                // otherwise.
                if (it == "error") {
                    Log.d("_this", "error")
                } else {


                        // An empty name sends the saved path to PackList; any other value,
                        // including the text "null" that toString() gives for a missing extra,
                        // adds the sticker to the pack held in Container.selectedPack.
                        if (intent.getStringExtra("name").toString().isEmpty()) {
                            startActivity(
                                Intent(this, PackList::class.java)
                                    .putExtra("path", it)
                            )
                            // The order is: start PackList with the path, finish this screen, then
                            // call Show on the shared Firstscreen.inter.
                            finish()
                            Firstscreen.inter.Show(this)

                        } else {

                            // If Container.selectedPack is null no rows are written, yet the activity
                            // still finishes and the PNG stays in filesDir.
                            Container.selectedPack?.let { pack ->
                                movePackToDetail(
                                    pack,
                                    PackDetailsTable(0,
                                        pack.name,it)
                                )
                            }
                            finish()
                        }

                }
            }
        }
        binding.include.back.setOnClickListener {
            onBackPressed()
        }
        // Tapping the background or the sticker view hides the border and control icons and
        // redraws, so no editing marks stay on screen.
        binding.image.setOnClickListener {
            binding.stickerView.setShowBorder(false)
            binding.stickerView.setShowIcons(false)
            binding.stickerView.invalidate()
        }
        binding.stickerView.setOnClickListener {
            binding.stickerView.setShowBorder(false)
            binding.stickerView.setShowIcons(false)
            binding.stickerView.invalidate()
        }

    }

    /**
     * Dims every tab and resets its background, then highlights only the one matching position;
     * any value outside 1 to 7 leaves every tab dim.
     */
    private fun selectTab(position: Int) {
        val dimColor = ContextCompat.getColor(this, R.color.dim)
        val blackColor = ContextCompat.getColor(this, R.color.black)
        val unselectedDrawable = R.drawable.main_unselected
        val selectedDrawable = R.drawable.bottom_tab_bg

        with(binding) {
            // Set all to dim
            hats.setTextColor(dimColor)
            eyes.setTextColor(dimColor)
            emojibackgrounds.setTextColor(dimColor)
            mustache.setTextColor(dimColor)
            glasses.setTextColor(dimColor)
            nose.setTextColor(dimColor)
            lips.setTextColor(dimColor)

            // Set all to unselected
            hats.setBackgroundResource(unselectedDrawable)
            eyes.setBackgroundResource(unselectedDrawable)
            emojibackgrounds.setBackgroundResource(unselectedDrawable)
            glasses.setBackgroundResource(unselectedDrawable)
            mustache.setBackgroundResource(unselectedDrawable)
            nose.setBackgroundResource(unselectedDrawable)
            lips.setBackgroundResource(unselectedDrawable)

            // Set selected
            when (position) {
                // The numbers follow the tab handlers, not screen order: 1 backgrounds, 2 eyes, 3
                // nose, 4 lips, 5 glasses, 6 mustache, 7 hats.
                1 -> {
                    emojibackgrounds.setTextColor(blackColor)
                    emojibackgrounds.setBackgroundResource(selectedDrawable)
                }

                2 -> {
                    eyes.setTextColor(blackColor)
                    eyes.setBackgroundResource(selectedDrawable)
                }

                3 -> {
                    nose.setTextColor(blackColor)
                    nose.setBackgroundResource(selectedDrawable)
                }

                4 -> {
                    lips.setTextColor(blackColor)
                    lips.setBackgroundResource(selectedDrawable)
                }

                5 -> {
                    glasses.setTextColor(blackColor)
                    glasses.setBackgroundResource(selectedDrawable)
                }

                6 -> {
                    mustache.setTextColor(blackColor)
                    mustache.setBackgroundResource(selectedDrawable)
                }

                7 -> {
                    hats.setTextColor(blackColor)
                    hats.setBackgroundResource(selectedDrawable)
                }
            }
        }
    }


    /**
     * The name is an asset path, decoded to a bitmap and set as the base image underneath the
     * stickers.
     */
    override fun setBackground(name: String) {
        binding.image.setImageBitmap(assetsToBitmap(this, name))
    }

    /**
     * Each call adds another sticker layer; earlier stickers stay in the view.
     */
    override fun addSticker(name: String) {
        binding.stickerView.addSticker(DrawableSticker(drawableFromAssetFilename(this, name)))
    }

    override fun openGallery() {
        // The Gallery_Screen is started only from onGranted, so nothing opens unless the
        // permission set for this API level is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Permissions.check(this, storagePermissions, null, null, object : PermissionHandler() {
                override fun onGranted() {
                    startActivity(Intent(this@StickerCreatorActivity, Gallery_Screen::class.java))
                }
            })
        } else {
            Permissions.check(this, mediaPermissions, null, null, object : PermissionHandler() {
                override fun onGranted() {
                    startActivity(Intent(this@StickerCreatorActivity, Gallery_Screen::class.java))
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Inserts the sticker row, then adds one to the pack's count and writes the pack back. Because
     * pack is the same object held in Container.selectedPack, the raised count shows there as
     * well.
     */
    fun movePackToDetail(
        pack: PackTable,
        details: PackDetailsTable
    ) {
        val db = CreateDatabase.getInstance(this)

        db.packDetailsDao().insert(details)


        //update pack's total icon count
        pack.totalIcons++
        db.packDao().update(pack)
    }

    /**
     * Writes the bitmap to app-private storage and reports the outcome through result, which is
     * called exactly once: with the file path, or with "error" on an IOException.
     */
    private fun save(bitmapImage: Bitmap, context: Context, result: (String) -> Unit) {
        val directory = context.filesDir
        // The file is named after the current time in milliseconds, e.g. 1234567890123.png.
        val path = File(directory, System.currentTimeMillis().toString() + ".png")

        try {
            // use closes the stream whether or not compress or flush throws, so the catch below
            // still receives the IOException.
            FileOutputStream(path).use { fos ->
                val scaledBitmap = FileFunctions.scaleBitmap(bitmapImage, 512, 512)
                // Use the compress method on the BitMap object to write image to
                // the OutputStream
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                // PNG output is lossless, so the quality value of 100 passed to compress has no
                // effect on it.
                fos.flush()
            }
            result(path.absolutePath)
        } catch (error: IOException) {
            result("error")
        }
    }

    /**
     * Runs on the first start as well as after returning from Gallery_Screen, so it must not
     * depend on a pick having happened.
     */
    override fun onResume() {
        super.onResume()
        // The gallery screen hands its image back through the companion fields; it is applied only
        // when galleryImagePicked is set, and the flag is cleared so later resumes do not overwrite
        // a background picked from the assets since.
        if (from_gallery_bitmap != null && galleryImagePicked) {
            binding.image.setImageBitmap(from_gallery_bitmap)
            galleryImagePicked = false
        }
    }

}
