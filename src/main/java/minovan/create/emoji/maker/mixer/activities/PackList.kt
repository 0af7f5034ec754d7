/*
 * Lists saved sticker packs and, when opened with an image path or a list of bundled asset
 * indices, lets the user add those images to an existing pack or to a new one named in the
 * PackName dialog. onCreate stores the intent extras in path and assetPos, and setHeader and setUp
 * read them to decide whether the create button is shown and whether rows can be picked. Packs
 * arrive as LiveData fetched on the IO dispatcher and observed on the main thread. After a
 * successful add, path and assetPos are cleared and setUp runs again, which returns the screen to
 * browse-only mode.
 */
package minovan.create.emoji.maker.mixer.activities

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import minovan.create.emoji.maker.mixer.adapter.StickerPackListAdapter
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.databases.entity.PackTable
import minovan.create.emoji.maker.mixer.dialogs.PackName
import minovan.create.emoji.maker.mixer.holders.FileFunctions
import minovan.create.emoji.maker.mixer.holders.assetsToBitmap
import minovan.create.maker.mixer.databinding.ActivityPackListBinding

class PackList : AppCompatActivity(), PackName.Set, StickerPackListAdapter.ItemAction {

    lateinit var binding: ActivityPackListBinding
    private var editDialog: PackName? = null
    lateinit var frameLayout:FrameLayout
    /**
     * Image path to add to a pack; an empty string means no single image was passed in.
     */
    var path=""
    /**
     * Indices of bundled images, each loaded from assets as default/<index>.png.
     */
    var assetPos= arrayListOf<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityPackListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setActionsEnabled(true)

        frameLayout = findViewById(minovan.create.emoji.maker.mixer.R.id.framelayout)
        val pathExtra= intent.getStringExtra("path")
        val list = intent.getIntegerArrayListExtra("list")
        // The path extra wins, so the list is read only when no path was supplied and the two are
        // never both filled from the intent.
        if(pathExtra!=null){
            path=pathExtra
        }else if(list!=null){
            assetPos=list
        }
        binding.include.back.visibility = View.VISIBLE
        binding.include.back.setOnClickListener {
            finish()
        }
        binding.include.title.text = "Saved Collections"

        setUp()
        listener()
    }

    private fun listener() {
        binding.createSticker.setOnClickListener {
            // The isAdded check keeps the same dialog fragment from being shown a second time
            // while it is already attached.
            if (editDialog?.isAdded != true) {
                editDialog?.show(supportFragmentManager, "PackName Dialog")
            }
        }
    }

    private fun setUp() {
        // Reuses the dialog the fragment manager restored after recreation; otherwise it creates a
        // new one with this activity as its Set callback.
        editDialog = supportFragmentManager.findFragmentByTag("PackName Dialog") as? PackName ?: PackName(this)
        editDialog!!.setStyle(DialogFragment.STYLE_NO_TITLE, minovan.create.emoji.maker.mixer.R.style.DialogStyle)
        setHeader()
        binding.rv.layoutManager = LinearLayoutManager(this)
        getPack {
            // The observer is bound to this activity's lifecycle, so updates stop once it is
            // destroyed.
            it.observe(this) { list ->
                if (list.isEmpty()) {
                    binding.noPack.visibility = View.VISIBLE
                    binding.noTxt.visibility = View.VISIBLE
                    binding.rv.visibility = View.GONE
                    binding.text.visibility=View.GONE
                    frameLayout.visibility= View.GONE
                } else {
                    binding.noPack.visibility = View.GONE
                    binding.noTxt.visibility = View.GONE
                    binding.rv.visibility = View.VISIBLE
                    frameLayout.visibility= View.VISIBLE
                    GoogleAds(
                        this, frameLayout, Firstscreen.emojipack_banner,
                        getString(minovan.create.emoji.maker.mixer.R.string.emojipack_banner)
                    )
                    // Packs can only be picked when there is something to add to them
                    if (path.isEmpty() && assetPos.isEmpty())
                        binding.rv.adapter = StickerPackListAdapter(list.toMutableList(),null,assetPos)
                    else
                        binding.rv.adapter = StickerPackListAdapter(list.toMutableList(),this,assetPos)

                }
            }
        }
    }

    private fun setHeader() {
        // The create button and its label are visible only when there is an image or asset list
        // waiting to be added.
        if(path.isEmpty() && assetPos.isEmpty()) {
            binding.createSticker.visibility = View.GONE
            binding.text.visibility = View.GONE
        }
        else {
            binding.createSticker.visibility = View.VISIBLE
            binding.text.visibility = View.VISIBLE
        }

    }

    /**
     * The button and adapter actions stay disabled and the progress bar stays visible until
     * createNewPack reports back.
     */
    override fun onSet(name: String) {
        setActionsEnabled(false)
        editDialog?.dismissAllowingStateLoss()
        val packtable = PackTable(name, name, 0, false)
        binding.pb.visibility = View.VISIBLE
        createNewPack(packtable, path,assetPos) {
          if(it!=null){
              // "Already" is the sentinel for a name clash; path and assetPos are kept so the user
              // can retry with another name.
              if(it=="Already"){
                  showToast("This pack name is already exist try another one")
              }else{
                  showToast(it)
                  editDialog?.dismissAllowingStateLoss()
                  // Clearing both inputs before setUp makes setHeader hide the button and gives
                  // the adapter a null listener.
                  path=""
                  assetPos.clear()
                  setUp()
              }
              binding.pb.visibility = View.GONE
              setActionsEnabled(true)
          }

        }

    }

    private fun setActionsEnabled(flag:Boolean) {
        binding.createSticker.isEnabled=flag
        // The flag is set on the adapter class rather than on an instance, so it reaches whichever
        // adapter is attached.
        StickerPackListAdapter.flag = flag
    }

    override fun addInThisPack(model: PackTable) {
        setActionsEnabled(false)
        binding.pb.visibility = View.VISIBLE
        // The lambda always receives the success text, so the inputs are cleared and the list
        // rebuilt after every add.
        addPackIntoDetails(model, path,assetPos){
            showToast(it)
                path=""
            assetPos.clear()
                setUp()
            setActionsEnabled(true)
                binding.pb.visibility = View.GONE
            }
    }

    /**
     * Deletes the pack row and then every detail row stored under its name, on the calling thread.
     */
    override fun removepack(model: PackTable) {
        val db = CreateDatabase.getInstance(this)
        db.packDao().delete(model)
        db.packDetailsDao().deletedata(model.name)


    }
    private fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs synchronously on the caller's thread. For example, assetPos [3, 7] saves two files,
     * inserts two detail rows and raises totalIcons from 0 to 2, updating the pack after each
     * image.
     */
    private fun createNewPack(
        model: PackTable,
        path: String,
        assetPos: ArrayList<Int>,
        result: (String) -> Unit
    ) {
        val db = CreateDatabase.getInstance(this)

        // A count of 0 from checkPack is taken to mean the name is free.
        if(db.packDao().checkPack(model.name)==0) {

            db.packDao().insert(model)
            // Re-reads the inserted row to pick up its generated id, so the later updates target
            // the stored pack.
            model.id = db.packDao().getSingle(model.name).id

            if (assetPos.isNotEmpty()){

                assetPos.forEach {
                    val bitmap = assetsToBitmap(this, "default/$it.png")
                    // An asset that fails to decode, or whose save returns "error", adds no row
                    // and is not counted.
                    bitmap?.let {
                        val imagePath = saveToInternalStorage(it, this)
                        if (imagePath != "error") {
                            val data = PackDetailsTable(
                                id = 0,
                                model.name,
                                imagePath
                            )
                            data.iconPath = imagePath
                            db.packDetailsDao().insert(data)
                            model.totalIcons += 1
                            db.packDao().update(model)
                        }
                    }
                }

            }
            else {
                // The single path is stored as given, without being copied into internal storage.
                val data = PackDetailsTable(
                    id = 0,
                    model.name,
                    path
                )
                data.iconPath = path
                db.packDetailsDao().insert(data)
                model.totalIcons += 1
                db.packDao().update(model)
            }
            result("Successfully Added")

        }else{
            result("Already")
        }
    }

    private fun saveToInternalStorage(
        bitmapImage: Bitmap,
        context: Context
    ): String {
        // Files go into app-private storage, named by the current time in milliseconds.
        val file = File(context.filesDir, System.currentTimeMillis().toString() + ".png")
        return try {
            FileOutputStream(file).use { fos ->
                val newImg = FileFunctions.scaleBitmap(bitmapImage, 512, 512)
                newImg.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            // Callers compare against the "error" sentinel returned on IOException to skip the
            // image.
            file.absolutePath
        } catch (e: IOException) {
            "error"
        }
    }

    // Reads the packs on the IO dispatcher and hands the LiveData back on the main thread
    private fun getPack(result: (LiveData<List<PackTable>>) -> Unit) {
        val db = CreateDatabase.getInstance(this)

        CoroutineScope(Dispatchers.IO).launch {
            val list = db.packDao().getAll()
            withContext(Dispatchers.Main) {
                // Switching to Main before the callback lets setUp attach the observer and touch
                // views safely.
                result(list)
            }

        }

    }

    /**
     * Same insert steps as the new-pack branch of createNewPack, but for an existing pack and with
     * no name check. totalIcons grows from the count already held in model, so adding 2 assets to
     * a pack holding 5 leaves 7.
     */
    private fun addPackIntoDetails(
        model: PackTable,
        path: String,
        assetPos: ArrayList<Int>,
        result: (String) -> Unit
    ) {
        val db = CreateDatabase.getInstance(this)

            if (assetPos.isNotEmpty()){

                assetPos.forEach {
                    val bitmap = assetsToBitmap(this, "default/$it.png")
                    bitmap?.let {
                        val imagePath = saveToInternalStorage(it, this)
                        if (imagePath != "error") {
                            val data = PackDetailsTable(
                                id = 0,
                                model.name,
                                imagePath
                            )
                            data.iconPath = imagePath
                            db.packDetailsDao().insert(data)
                            model.totalIcons += 1
                            db.packDao().update(model)
                        }
                    }
                }

            }
            else {
                val data = PackDetailsTable(
                    id = 0,
                    model.name,
                    path
                )
                data.iconPath = path
                db.packDetailsDao().insert(data)
                model.totalIcons += 1
                db.packDao().update(model)
            }
            // Reports success even if some assets were skipped.
            result("Successfully Added")

    }

}
