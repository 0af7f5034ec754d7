/*
 * Shows the database rows of one named sticker pack in a grid, and lets the user add stickers or
 * export the pack to WhatsApp. onCreate reads the "name" extra. setUp observes the DAO LiveData,
 * which refills packList, and the click listeners read packList to enforce the 3 to 30 sticker
 * limits. Export runs in a Default-dispatcher coroutine: it deletes the stickerPacks folder,
 * copies the files, writes the tray icon and JSON, inserts into the content provider, then fires
 * WhatsApp's enable intent through whatsAppLauncher. The job field lets onDestroy cancel this
 * work.
 */
package minovan.create.emoji.maker.mixer.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.adapter.StickerPackDetailAdapter
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.dialogs.WaitingDialog
import minovan.create.emoji.maker.mixer.holders.FileFunctions
import minovan.create.emoji.maker.mixer.holders.GridAutoFitLayoutManager
import minovan.create.emoji.maker.mixer.whatsappapis.StickerContentProvider
import minovan.create.emoji.maker.mixer.whatsappapis.StickerPack
import minovan.create.emoji.maker.mixer.whatsappapis.StickerPacksContainer
import minovan.create.emoji.maker.mixer.whatsappapis.StickerPacksManager
import minovan.create.maker.mixer.databinding.ActivityPackDetailsBinding

class PackDetails : AppCompatActivity() {
    lateinit var binding: ActivityPackDetailsBinding
    /**
     * Mirrors the latest non-empty LiveData emission, so the size checks and the export both see
     * an empty list until the first rows arrive.
     */
    val packList = mutableListOf<PackDetailsTable>()
    private var packName = ""
    private var job: Job? =null
    var waitingDialog: WaitingDialog? = null
    /**
     * registerForActivityResult must run before the activity starts, which a property initializer
     * satisfies. The callback handles only RESULT_CANCELED: it toasts "cancelled", then toasts any
     * validation_error extra as well.
     */
    private var whatsAppLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_CANCELED) {
            showToast("cancelled")
            result.data?.let {
                if (it.getStringExtra("validation_error") != null) {
                    val validationError = it.getStringExtra("validation_error")
                    showToast(validationError!!)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPackDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // toString on a missing extra gives the text "null", so packName is never null and the
        // query runs for the name "null".
        packName = intent.getStringExtra("name").toString()
        setUp()
        listener()


    }

    private fun listener() {
        binding.include.back.visibility = View.VISIBLE
        binding.include.done.visibility = View.VISIBLE
        binding.include.done.setImageResource(R.drawable.plus_addmew)
        binding.include.back.setOnClickListener {
            onBackPressed()
        }
        binding.include.done.setOnClickListener {
            // At 30 rows or more the creator screen is not opened.
            if(packList.size >= 30){
                showToast("Maximum 30 sticker required for whatsapp pack")
            }else{
                startActivity(
                    Intent(
                        this@PackDetails, StickerCreatorActivity::class.java
                    ).putExtra("name", packName)
                )
            }


        }
        binding.addToWhatsApp.setOnClickListener {
            // Two rows stop here with a toast, while three or more go on to export.
            if(packList.size<3){
                showToast("Minimum 3 sticker required for whatsapp pack")
            }else {
                val imageUris = arrayListOf<Uri>()
                packList.forEach {
                    // Each row's iconPath becomes a file Uri in list order, so the first row also
                    // supplies the pack's tray icon.
                    imageUris.add(Uri.fromFile(File(it.iconPath)))
                }
                // The first row's rname is passed as both the pack name and the author name.
                saveStickerPack(imageUris, packList[0].rname, packList[0].rname)
            }

        }
    }

    /**
     * The packName parameter shadows the activity's field of the same name inside this method.
     */
    private fun saveStickerPack(uris: List<Uri>, packName: String, authorName: String) {
        // Removing the whole folder discards the files of any earlier export before the new pack
        // is written.
        val stickerPacksDir = File(filesDir, "/stickerPacks")
        if(stickerPacksDir.exists()){
            stickerPacksDir.deleteRecursively()
        }
        // This one identifier ties together the folder path, the saved JSON entry and the
        // sticker_pack_id sent to WhatsApp.
        val identifier = FileFunctions.generateRandomIdentifier()
        // The dialog is built as non-cancelable in setUp, so it stays up until the success or
        // failure branch dismisses it.
        waitingDialog?.show()
        // The scope is not tied to the lifecycle, so only the cancel in onDestroy stops this work.
        job = CoroutineScope(Dispatchers.Default).launch {
            try {
                StickerPacksManager.stickerPacksContainer = StickerPacksContainer(
                    "","",StickerPacksManager.getStickerPacks(this@PackDetails)
                )

                // Create sticker pack using the first URI
                val pack = StickerPack(
                    identifier,
                    packName,
                    authorName,
                    uris[0].toString(),
                    "",
                    "",
                    "",
                    "",
                )

                // Copy all stickers to the internal storage
                pack.stickers = StickerPacksManager.saveStickerPackFilesLocally(
                    pack.identifier,uris,this@PackDetails
                )

                // The tray icon gets a fresh random png name inside stickerPacks/<identifier>, and
                // only that bare name is stored in trayImageFile.
                val path = "${filesDir.absolutePath}/stickerPacks/$identifier"
                val uniqueImageName = "${FileFunctions.generateRandomIdentifier()}.png"

                StickerPacksManager.createStickerPackTrayIconFile(uris[0],Uri.parse("$path/$uniqueImageName"),this@PackDetails)

                pack.trayImageFile = uniqueImageName

                // Save the sticker pack
                StickerPacksManager.stickerPacksContainer.addStickerPack(pack)
                StickerPacksManager.saveStickerPacksToJson(StickerPacksManager.stickerPacksContainer,this@PackDetails)
                // Cancellation is cooperative: earlier steps may already have run, and this check
                // only skips the provider insert and the WhatsApp launch after onDestroy.
                if(job?.isActive==true) {
                    insertStickerPackInContentProvider(pack)
                    // This call happens on a Default-dispatcher thread, which is why its error
                    // branch switches to the UI thread.
                    addStickerPackToWhatsApp(identifier, packList[0].rname)
                    withContext(Dispatchers.Main) {
                        waitingDialog?.dismiss()
                    }
                }
            } catch (e: Exception) {
                // Any failure is logged; while the job is active it is shown and the dialog dismissed.
                Log.d("mine_1", e.message.toString())
                // The same check keeps a destroyed activity from showing a toast or dismissing the
                // dialog.
                if(job?.isActive==true) {
                    withContext(Dispatchers.Main) {
                        showToast(getString(R.string.error_adding_sticker_pack))
                        waitingDialog?.dismiss()
                    }
                }
            }
        }
    }

    private fun insertStickerPackInContentProvider(stickerPack: StickerPack) {
        val contentValues = ContentValues()
        // The whole pack is serialized with Gson under the single key "stickerPack".
        contentValues.put("stickerPack", Gson().toJson(stickerPack))
        contentResolver.insert(StickerContentProvider.AUTHORITY_URI, contentValues)
    }

    private fun addStickerPackToWhatsApp(identifier: String, stickerPackName: String) {
        val intent = Intent()
        intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        // The id must equal the identifier used for the files and the provider entry so that
        // WhatsApp can resolve the pack.
        intent.putExtra("sticker_pack_id", identifier)
        intent.putExtra("sticker_pack_authority", "minovan.create.emoji.maker.mixer.stickercontentprovider")
        intent.putExtra("sticker_pack_name", stickerPackName)
        try {
            whatsAppLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // This runs on a worker thread, and a toast needs the main looper
            runOnUiThread { Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show() }
        }
    }

    private fun setUp() {
        waitingDialog = WaitingDialog(this@PackDetails)
        waitingDialog?.setCancelable(false)
        binding.rv.layoutManager = GridAutoFitLayoutManager(
            this@PackDetails, 120,
            RecyclerView.VERTICAL, false
        )
        binding.rv.setHasFixedSize(true)
        // getPack passes the LiveData to this callback synchronously, and observing with the
        // activity as owner stops updates once it is destroyed.
        getPack(packName) {
            it.observe(this@PackDetails) {
                // An empty result, such as an unknown name or a pack with every row deleted,
                // closes the screen.
                if (it.isEmpty()) {
                    onBackPressed()
                } else {
                    packList.clear()
                    packList.addAll(it)
                    // A new adapter is built on every emission, so the grid always reflects the
                    // latest rows.
                    binding.rv.adapter = StickerPackDetailAdapter(it)
                    binding.include.title.text = it[0].rname
                }
            }
        }
    }

    private fun showToast(text: String) {
        Toast.makeText(this@PackDetails, text, Toast.LENGTH_SHORT).show()

    }


    override fun onDestroy() {
        // The job is cancelled before super.onDestroy so the isActive checks in the coroutine see
        // the cancellation.
        job?.cancel("activity destroy")
        super.onDestroy()
    }

    private fun getPack(
        name: String, result: (LiveData<List<PackDetailsTable>>) -> Unit
    ) {
        result.invoke(
            CreateDatabase.getInstance(this).packDetailsDao().getAll(name)
        )
    }


}
