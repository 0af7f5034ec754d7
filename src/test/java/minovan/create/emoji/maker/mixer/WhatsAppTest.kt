/*
 * Robolectric tests of exporting the pack "cats" from PackDetails to WhatsApp. exportCats stores
 * three 300x200 red PNGs as the pack's stickers and presses addToWhatsApp. The first test waits
 * for the ENABLE_STICKER_PACK intent, then reads the pack back through the app's sticker content
 * provider. Those reads check the metadata, the 96-pixel-wide tray icon, and that each sticker is
 * a 512x512 WebP. The second test makes the start fail, as when no activity handles the intent,
 * and expects the error toast.
 */
package minovan.create.emoji.maker.mixer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import minovan.create.emoji.maker.mixer.activities.PackDetails
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhatsAppTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The provider authority that the intent must name and that every query below uses.
     */
    private val auth = "minovan.create.emoji.maker.mixer.stickercontentprovider"

    @Before
    fun setUp() = freshAppState()

    private fun exportCats(): PackDetails {
        val dao = CreateDatabase.getInstance(app).packDetailsDao()
        repeat(3) {
            val f = File(app.filesDir, "s$it.png")
            val bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            f.outputStream().use { o -> bmp.compress(Bitmap.CompressFormat.PNG, 100, o) }
            dao.insert(PackDetailsTable(0, "cats", f.path))
        }
        val a = Robolectric.buildActivity(PackDetails::class.java, Intent().putExtra("name", "cats")).setup().get()
        a.binding.addToWhatsApp.performClick()
        return a
    }

    @Test
    fun addToWhatsAppSendsPackThatProviderServes() {
        val a = exportCats()
        var sent: Intent? = null
        // Export finishes off the main thread, so this polls with real sleeps for up to 60 s.
        val end = System.currentTimeMillis() + 60_000
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // It sleeps only when nothing has been started yet, and the null keeps the loop going.
            sent = shadowOf(a).nextStartedActivityForResult?.intent ?: Thread.sleep(20).let { null }
        }
        assertNotNull("no ENABLE_STICKER_PACK intent", sent)
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent!!.action)
        assertEquals(auth, sent.getStringExtra("sticker_pack_authority"))
        assertEquals("cats", sent.getStringExtra("sticker_pack_name"))
        val id = sent.getStringExtra("sticker_pack_id")!!

        val cr = app.contentResolver
        // Without an id, the metadata query lists every pack, and only "cats" exists.
        assertEquals(1, cr.query(Uri.parse("content://$auth/metadata"), null, null, null, null)!!.use { it.count })
        cr.query(Uri.parse("content://$auth/metadata/$id"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(id, it.getString(it.getColumnIndexOrThrow("sticker_pack_identifier")))
            assertEquals("cats", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            assertEquals(96, bounds(id, it.getString(it.getColumnIndexOrThrow("sticker_pack_icon"))).outWidth)
        }
        cr.query(Uri.parse("content://$auth/stickers/$id"), null, null, null, null)!!.use {
            assertEquals(3, it.count)
            while (it.moveToNext()) {
                val o = bounds(id, it.getString(it.getColumnIndexOrThrow("sticker_file_name")), true)
                // Each sticker is 512x512 although the source images are 300x200, so the export
                // resizes them.
                assertEquals(512 to 512, o.outWidth to o.outHeight)
            }
        }
    }

    @Test
    fun missingWhatsAppShowsTheError() {
        // With this set, Robolectric fails the start of any activity no app resolves, so the
        // ENABLE_STICKER_PACK start fails.
        shadowOf(app).checkActivities(true)
        exportCats()
        val end = System.currentTimeMillis() + 60_000
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(app.getString(R.string.error_adding_sticker_pack), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Reads a file through the provider's stickers_asset path and decodes only its bounds. With
     * webp set, it first requires the RIFF container header: bytes 0-3 must be "RIFF" and bytes
     * 8-11 "WEBP".
     */
    private fun bounds(id: String, file: String, webp: Boolean = false): BitmapFactory.Options {
        val bytes = app.contentResolver.openAssetFileDescriptor(Uri.parse("content://$auth/stickers_asset/$id/$file"), "r")!!
            .createInputStream().use { it.readBytes() }
        if (webp) assertArrayEquals("RIFFWEBP".toByteArray(), bytes.copyOfRange(0, 4) + bytes.copyOfRange(8, 12))
        return BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeByteArray(bytes, 0, bytes.size, this) }
    }
}
