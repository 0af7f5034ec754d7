/*
 * Shows sticker packs in a RecyclerView, or a single placeholder row when the list is empty, and
 * gives each pack row a button that either fetches the pack or opens it. A row whose button reads
 * "Download" fetches the pack's zip over HTTP on an IO coroutine, saves it to a StickerPacks
 * folder under the public Downloads directory and extracts it there, while a progress dialog the
 * user cannot cancel stays up. On success the pack's btntext becomes "Open" and the row is
 * rebound, so the next tap starts ServerPackList with the pack's folderName and title. updateData
 * sets a row back to "Download".
 */
package minovan.create.emoji.maker.mixer.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import minovan.create.emoji.maker.mixer.R
import minovan.create.emoji.maker.mixer.activities.ServerPackList
import minovan.create.emoji.maker.mixer.activities.StickerPack1

class StickerPackAdapter(private val stickerPacks: List<StickerPack1>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These two codes link getItemViewType to onCreateViewHolder, so they must stay distinct.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_EMPTY = 1


    /**
     * An empty list still reports one item so the placeholder row gets a slot: 0 packs gives a
     * count of 1, and 5 packs give 5.
     */
    override fun getItemCount(): Int {
        return if (stickerPacks.isEmpty()) {
            1
        } else {
            stickerPacks.size
        }
    }

    /**
     * The type depends only on whether the list is empty, never on position, so all rows in one
     * state are the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return if (stickerPacks.isEmpty()) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_pack, parent, false)
            StickerPackViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_view, parent, false)
            EmptyViewHolder(view)
        }
    }

    /**
     * Only pack rows are filled. Here position indexes stickerPacks directly, which holds because
     * pack rows exist only when the list is non-empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StickerPackViewHolder) {
            val pack = stickerPacks[position]
            holder.title.text = pack.title
            holder.totalStickers.text = pack.totalStickers.toString()
            holder.downloadtext.text = pack.btntext
            Glide.with(holder.itemView.context).load(pack.thumbnailUrl).into(holder.thumbnailImageView)
            holder.downloadButton.setOnClickListener {
                // The action follows the button's current text, which bind time copies from
                // btntext. A pack with a null packUrl does nothing when tapped.
                if (holder.downloadtext.text == "Download") {
                    pack.packUrl?.let { url ->
                        downloadAndUnzipWithProgress(context, url, position)
                    }
                } else {
                    context.startActivity(
                        Intent(context, ServerPackList::class.java).putExtra("packname", pack.folderName)
                            .putExtra("title", pack.title)
                    )
                }
            }
        }
    }

    /**
     * Views and the list entry are changed only inside withContext(Dispatchers.Main), because
     * Android views may only be touched on the main thread. The position captured at tap time is
     * reused after the download to update that same entry.
     */
    @SuppressLint("SetTextI18n")
    private fun downloadAndUnzipWithProgress(context: Context, url: String, position: Int) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
        val progressDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        val progressBar: ProgressBar = dialogView.findViewById(R.id.progressBar)
        val progressText: TextView = dialogView.findViewById(R.id.progressText)


        progressDialog.show()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(url).build()
                val response = client.newCall(request).execute()
                // An error status is a failed download: its page is no zip
                if (!response.isSuccessful) { response.close(); throw IOException("HTTP ${response.code}") }
                val inputStream = response.body?.byteStream()

                val downloadDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "StickerPacks"
                )
                // The result of mkdirs is not checked. If the folder cannot be made, the file
                // write below throws and control goes to the catch block.
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs()
                }

                // Every download writes to this same name, overwriting what is there. It is
                // deleted only after a successful unzip.
                val zipFile = File(downloadDir, "stickers.zip")
                inputStream?.use { input -> FileOutputStream(zipFile).use { input.copyTo(it) } }
                // An empty body unzips to nothing, so it is a failed download too
                if (zipFile.length() == 0L) throw IOException("Empty download")

                withContext(Dispatchers.Main) {
                    progressText.text = "Unzipping files..." }

                // Extraction stays on the IO thread and starts only after the dialog text has
                // changed.
                unzipFile(zipFile, downloadDir)

                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    // btntext is changed before notifyItemChanged so that the rebind shows "Open".
                    stickerPacks[position].btntext = "Open"
                    notifyItemChanged(position)
                    Toast.makeText(context, "Download and unzip complete", Toast.LENGTH_SHORT).show()
                }

                zipFile.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    Toast.makeText(context, "Error downloading sticker pack", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Reads the entries in order and writes each file in 1024-byte chunks. For example,
     * "pack1/a.webp" ends up at targetDir/pack1/a.webp. An entry named "../x.png" resolves outside
     * targetDir and is skipped. The separator added to the prefix stops a sibling folder such as
     * StickerPacksX from passing the check.
     */
    private fun unzipFile(zipFile: File, targetDir: File) {
        ZipInputStream(FileInputStream(zipFile)).use { zipInputStream ->
            var zipEntry: ZipEntry?
            val buffer = ByteArray(1024)

            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                val newFile = File(targetDir, zipEntry!!.name)
                // Skip entries whose path would land outside the target directory
                if (!newFile.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                    zipInputStream.closeEntry()
                    continue
                }
                if (zipEntry!!.isDirectory) {
                    newFile.mkdirs()
                } else {
                    // Parent folders are created for each file, because a file entry can come
                    // without a separate directory entry before it.
                    newFile.parentFile?.mkdirs()
                    FileOutputStream(newFile).use { fos ->
                        var count: Int
                        // read returns -1 at the end of the current entry, which ends this loop.
                        while (zipInputStream.read(buffer).also { count = it } > 0) {
                            fos.write(buffer, 0, count)
                        }
                    }
                }
                zipInputStream.closeEntry()
            }
        }
    }

    /**
     * position must be a valid index into stickerPacks, or the list access throws.
     */
    @SuppressLint("NotifyDataSetChanged")
     fun updateData(position: Int) {
        stickerPacks[position].btntext="Download"
         notifyItemChanged(position)
    }

    /**
     * downloadtext and downloadButton look up the same view id, so both refer to one Button.
     */
    class StickerPackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.stickerPackTitle)
        val totalStickers: TextView = view.findViewById(R.id.totalStickersTextView)
        val downloadtext: Button = view.findViewById(R.id.downloadButton)
        val thumbnailImageView: ImageView = view.findViewById(R.id.thumbnailImageView)
        val downloadButton: Button = view.findViewById(R.id.downloadButton)
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
