/*
 * Answers WhatsApp's sticker-pack requests from the container that StickerPacksManager loads,
 * re-read on every call, so the provider holds no state. insert stores a pack. query builds
 * in-memory cursors for pack metadata and sticker lists, and openAssetFile opens the files under
 * filesDir/stickerPacks. Update and delete are refused.
 */
package minovan.create.emoji.maker.mixer.whatsappapis

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException

// Serves the saved packs to WhatsApp per its sticker-pack contract:
// metadata, metadata/<id>, stickers/<id>, stickers_asset/<id>/<file>.
class StickerContentProvider : ContentProvider() {
    companion object {
        /**
         * The URIs this provider answers use this authority, and AUTHORITY_URI is their base.
         */
        private const val AUTHORITY = "minovan.create.emoji.maker.mixer.stickercontentprovider"
        val AUTHORITY_URI: Uri = Uri.parse("content://$AUTHORITY")
        private const val METADATA = 1
        private const val METADATA_PACK = 2
        private const val STICKERS = 3
        private const val ASSET = 4
        /**
         * Each * matches exactly one path segment, so stickers_asset needs both an id and a file
         * name.
         */
        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "metadata", METADATA)
            addURI(AUTHORITY, "metadata/*", METADATA_PACK)
            addURI(AUTHORITY, "stickers/*", STICKERS)
            addURI(AUTHORITY, "stickers_asset/*/*", ASSET)
        }
        /**
         * The column order must match the values added in metadata(), one by one.
         */
        private val METADATA_COLUMNS = arrayOf(
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version",
            "whatsapp_will_not_cache_stickers", "animated_sticker_pack",
        )
    }

    override fun onCreate() = true

    // Adds (or replaces) the pack sent by PackDetails in the saved contents.json, the one source of packs.
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // values must carry the pack as JSON under "stickerPack".
        val pack = Gson().fromJson(values!!.getAsString("stickerPack"), StickerPack::class.java)
        val container = StickerPacksManager.loadContainer(context!!)
        container.addStickerPack(pack)
        StickerPacksManager.saveStickerPacksToJson(container, context!!)
        // The returned URI points at the new pack's metadata row.
        return Uri.withAppendedPath(AUTHORITY_URI, "metadata/${pack.identifier}")
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor {
        val container = StickerPacksManager.loadContainer(context!!)
        // The pack id for metadata/<id> and stickers/<id>; it is ignored for plain metadata.
        val id = uri.lastPathSegment
        val cursor = when (matcher.match(uri)) {
            METADATA -> metadata(container, container.stickerPacks)
            METADATA_PACK -> metadata(container, container.stickerPacks.filter { it.identifier == id })
            STICKERS -> MatrixCursor(arrayOf("sticker_file_name", "sticker_emoji")).apply {
                // An unknown id gives an empty cursor rather than an error. Emojis are joined with
                // commas, so two emojis become "a,b".
                container.stickerPacks.find { it.identifier == id }?.stickers?.forEach {
                    addRow(arrayOf(it.imageFileName, it.emojis.joinToString(",")))
                }
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        // Lets a client observing this URI be notified of changes.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    private fun metadata(container: StickerPacksContainer, packs: List<StickerPack>) =
        MatrixCursor(METADATA_COLUMNS).apply {
            packs.forEach {
                // The last three values are the fixed image data version "1", and 0 for both the
                // caching flag and the animation flag.
                addRow(arrayOf<Any>(
                    it.identifier, it.name, it.publisher, it.trayImageFile,
                    container.androidPlayStoreLink, container.iosAppStoreLink, it.publisherEmail,
                    it.publisherWebsite, it.privacyPolicyWebsite, it.licenseAgreementWebsite, "1", 0, 0,
                ))
            }
        }

    // Sticker and tray files alike, read from filesDir/stickerPacks/<id>/<file>.
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor {
        if (matcher.match(uri) != ASSET) throw FileNotFoundException(uri.toString())
        // pathSegments are [stickers_asset, id, file], so stickers_asset/abc/1.webp opens
        // filesDir/stickerPacks/abc/1.webp. A missing file makes open throw FileNotFoundException.
        val file = File(context!!.filesDir, "stickerPacks/${uri.pathSegments[1]}/${uri.pathSegments[2]}")
        return AssetFileDescriptor(
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH
        )
    }

    override fun getType(uri: Uri): String = when (matcher.match(uri)) {
        METADATA -> "vnd.android.cursor.dir/vnd.$AUTHORITY.metadata"
        METADATA_PACK -> "vnd.android.cursor.item/vnd.$AUTHORITY.metadata"
        STICKERS -> "vnd.android.cursor.dir/vnd.$AUTHORITY.stickers"
        // Any asset name not ending in .png is reported as WebP.
        ASSET -> if (uri.lastPathSegment!!.endsWith(".png")) "image/png" else "image/webp"
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    /**
     * The provider is read-only apart from insert.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException()
}
