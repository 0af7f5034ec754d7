/*
 * Turns picked images into sticker and tray files and keeps the pack list in
 * filesDir/stickerPacks/contents.json. loadContainer and getStickerPacks parse that JSON afresh on
 * each call, and saveStickerPacksToJson overwrites it whole, so nothing is cached between them.
 * Both image methods go through writeScaled, which decodes a content URI, scales it to a square
 * and compresses it to a file.
 */
package minovan.create.emoji.maker.mixer.whatsappapis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import com.google.gson.Gson
import java.io.File

// Writes sticker and tray files under filesDir/stickerPacks/<identifier>/ and the packs' contents.json.
object StickerPacksManager {
    /**
     * Nothing in this object assigns it; reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stickerPacksContainer: StickerPacksContainer

    private fun contentsFile(context: Context) = File(context.filesDir, "stickerPacks/contents.json")

    fun loadContainer(context: Context): StickerPacksContainer {
        val file = contentsFile(context)
        return if (file.exists()) Gson().fromJson(file.readText(), StickerPacksContainer::class.java)
        else StickerPacksContainer("", "", emptyList())
    }

    fun getStickerPacks(context: Context): List<StickerPack> = loadContainer(context).stickerPacks

    fun saveStickerPacksToJson(container: StickerPacksContainer, context: Context) {
        val file = contentsFile(context)
        // Creates stickerPacks/ first so the write also works before any pack folder exists.
        file.parentFile!!.mkdirs()
        file.writeText(Gson().toJson(container))
    }

    fun saveStickerPackFilesLocally(identifier: String, uris: List<Uri>, context: Context): List<Sticker> {
        @Suppress("DEPRECATION")
        val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP
        // Files are named by position from 1, so the second URI becomes 2.webp; a later call with
        // the same identifier overwrites files of those names.
        return uris.mapIndexed { i, uri ->
            val name = "${i + 1}.webp"
            writeScaled(context, uri, 512, format, File(context.filesDir, "stickerPacks/$identifier/$name"))
            Sticker(name, listOf("😀"))
        }
    }

    fun createStickerPackTrayIconFile(source: Uri, destination: Uri, context: Context) {
        writeScaled(context, source, 96, Bitmap.CompressFormat.PNG, File(destination.path!!))
    }

    private fun writeScaled(context: Context, source: Uri, size: Int, format: Bitmap.CompressFormat, file: File) {
        val bitmap = context.contentResolver.openInputStream(source)!!.use { BitmapFactory.decodeStream(it) }
        file.parentFile!!.mkdirs()
        // createScaledBitmap stretches the image to size by size without keeping its aspect ratio.
        file.outputStream().use { Bitmap.createScaledBitmap(bitmap, size, size, true).compress(format, 100, it) }
    }
}
