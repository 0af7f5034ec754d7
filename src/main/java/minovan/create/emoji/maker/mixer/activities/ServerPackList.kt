/*
 * Copies every image of a downloaded pack into one of the user's packs. The target is either an
 * existing pack picked in the list or a new one named in the PackName dialog. onCreate lists the
 * folder's images, and both paths end in addInThisPack. For each image it writes a 512×512 PNG in
 * app storage, adds a detail row and raises the pack's count, then it closes the screen.
 */
package minovan.create.emoji.maker.mixer.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import java.io.FileOutputStream
import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.adapter.StickerPackListAdapter
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.databases.entity.PackTable
import minovan.create.emoji.maker.mixer.dialogs.PackName
import minovan.create.emoji.maker.mixer.holders.FileFunctions
import minovan.create.maker.mixer.databinding.ActivityServerPackListBinding

/** Pack chooser for the images of a downloaded pack (Downloads/StickerPacks/<packname>). */
class ServerPackList : AppCompatActivity(), PackName.Set, StickerPackListAdapter.ItemAction {

    lateinit var binding: ActivityServerPackListBinding
    private lateinit var editDialog: PackName
    /**
     * Image files of the folder, sorted by name, and read by addInThisPack.
     */
    private var images = listOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packname = intent.getStringExtra("packname") ?: ""
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StickerPacks/$packname")
        // Extensions match case-insensitively, so "A.JPG" counts. A missing folder gives null from
        // listFiles and thus an empty list.
        images = dir.listFiles()?.filter { it.extension.lowercase() in listOf("png", "jpg", "jpeg", "webp") }
            ?.sortedBy { it.name } ?: listOf()
        // Folder gone or empty: the list offers Download again on resume
        if (images.isEmpty()) {
            EmojiPacksScreen1.packName = packname
            EmojiPacksScreen1.checked = true
            finish()
            return
        }
        binding = ActivityServerPackListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.include.back.visibility = View.VISIBLE
        binding.include.back.setOnClickListener { finish() }
        binding.include.title.text = intent.getStringExtra("title")
        Native_adsclass(
            this, binding.framelayout, binding.framelayout2, Firstscreen.Dashboard_native, "L",
            getString(R.string.db_native), getString(R.string.fb_native), getString(R.string.lovin_splashnative)
        )
        // Reuses the dialog the fragment manager restored under this tag, if there is one, so a
        // recreated screen does not make a second dialog.
        editDialog = supportFragmentManager.findFragmentByTag("PackName Dialog") as? PackName ?: PackName(this)
        editDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
        binding.createSticker.setOnClickListener {
            // isAdded keeps quick repeated taps from showing the dialog twice.
            if (!editDialog.isAdded) editDialog.show(supportFragmentManager, "PackName Dialog")
        }
        binding.rv.layoutManager = LinearLayoutManager(this)
        // Indices of the images; for example, three images give [0, 1, 2].
        val counts = ArrayList(images.indices.toList())
        // Every change to the packs table rebuilds the adapter and switches between the
        // empty-state views and the list.
        CreateDatabase.getInstance(this).packDao().getAll().observe(this) { list ->
            val empty = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.noPack.visibility = empty
            binding.noTxt.visibility = empty
            binding.text.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.rv.adapter = StickerPackListAdapter(list.toMutableList(), this, counts)
        }
    }

    override fun onSet(name: String) {
        val dao = CreateDatabase.getInstance(this).packDao()
        // A count above zero means the name is taken, and the dialog stays open for another name.
        if (dao.checkPack(name) > 0) {
            Toast.makeText(this, "This pack name is already exist try another one", Toast.LENGTH_SHORT).show()
            return
        }
        editDialog.dismissAllowingStateLoss()
        dao.insert(PackTable(name, name, 0, false))
        // Read back so the row carries its generated id for update()
        addInThisPack(dao.getSingle(name))
    }

    override fun addInThisPack(model: PackTable) {
        images.forEachIndexed { i, file -> addImage(model, file, i) }
        Toast.makeText(this, "Successfully Added", Toast.LENGTH_SHORT).show()
        finish()
    }

    // The adapter deletes packs itself
    override fun removepack(model: PackTable) {}

    private fun addImage(pack: PackTable, file: File, index: Int) {
        // Files that fail to decode are skipped and not counted.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        // The index keeps names apart when several files are written within the same millisecond,
        // e.g. <millis>_0.png and <millis>_1.png.
        val out = File(filesDir, "${System.currentTimeMillis()}_$index.png")
        FileOutputStream(out).use {
            FileFunctions.scaleBitmap(bitmap, 512, 512).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val db = CreateDatabase.getInstance(this)
        db.packDetailsDao().insert(PackDetailsTable(0, pack.name, out.absolutePath))
        // The count is raised and the row written once per image, so after three images totalIcons
        // has grown by 3.
        pack.totalIcons += 1
        db.packDao().update(pack)
    }
}
