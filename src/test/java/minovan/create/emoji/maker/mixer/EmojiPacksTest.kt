/*
 * Robolectric tests for EmojiPacksScreen1 and ServerPackList against an HttpServer on localhost
 * that builds each pack's zip on request. setUp writes a config listing packs cats and dogs and
 * points the emoji.remoteconfig property at it. Tests click a list item's button, poll for the
 * download, and check the button text, files under Downloads/StickerPacks and the database.
 */
package minovan.create.emoji.maker.mixer

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import minovan.create.emoji.maker.mixer.activities.EmojiPacksScreen1
import minovan.create.emoji.maker.mixer.activities.ServerPackList
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.dialogs.PackName
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EmojiPacksTest {
    private lateinit var server: HttpServer
    /** A status that the server answers with, and no zip */
    private var broken: Int? = null
    private val root get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StickerPacks")
    /**
     * A 4 by 4 PNG made with ImageIO, written as the content of every zip entry.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, 2), "png", it) }.toByteArray()

    @Before
    fun setUp() {
        freshAppState()
        EmojiPacksScreen1.packName = ""
        EmojiPacksScreen1.checked = false
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        // Port 0 lets the system pick a free port; the pack URLs read it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A -1 length tells HttpServer to send no body, so a broken status of 200 yields an empty
        // successful response, the second case in errorStatusOrEmptyBodyKeepsDownload.
        server.createContext("/") { ex ->
            broken?.let { ex.sendResponseHeaders(it, -1); ex.close(); return@createContext }
            // The folder name is the request path without slashes and .zip, so /cats.zip gives
            // cats.
            val f = ex.requestURI.path.trim('/').removeSuffix(".zip")
            val b = ByteArrayOutputStream().also { o ->
                ZipOutputStream(o).use { z ->
                    z.putNextEntry(ZipEntry("$f/"))
                    // After a folder entry, the zip holds cats/0.png and cats/1.png for cats, or
                    // three images for any other name.
                    repeat(if (f == "cats") 2 else 3) { z.putNextEntry(ZipEntry("$f/$it.png")); z.write(png) }
                }
            }.toByteArray()
            ex.sendResponseHeaders(200, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        }
        server.start()
        val items = JSONArray(listOf("Cats" to "cats", "Dogs" to "dogs").map { (t, f) ->
            JSONObject(mapOf("Title" to t, "Folder_Name" to f, "Total_Stickers" to "2",
                "Pack_Url" to "http://127.0.0.1:${server.address.port}/$f.zip", "Thumbnail_Url" to ""))
        })
        val cfg = File.createTempFile("rcfg", ".json").apply { deleteOnExit() }
        // The items are stored as a JSON string inside New_Server_Emojis, not as a nested object.
        cfg.writeText(JSONObject().put("New_Server_Emojis", JSONObject().put("items", items).toString()).toString())
        System.setProperty("emoji.remoteconfig", cfg.path)
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("emoji.remoteconfig")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun EmojiPacksScreen1.button(i: Int): Button {
        val rv = findViewById<RecyclerView>(R.id.rcy)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create holders, so
        // findViewHolderForAdapterPosition can return one for i.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.downloadButton)
    }

    @Test
    fun downloadThenOpenCreatesPackFromItsImages() {
        val list = Robolectric.buildActivity(EmojiPacksScreen1::class.java).setup().get()
        idle()
        assertEquals(listOf("Download", "Download"), (0..1).map { list.button(it).text.toString() })
        list.button(0).performClick()
        val end = System.currentTimeMillis() + 10000
        // The button is polled, idling the main looper every 20 ms, until it reads Open or 10
        // seconds pass.
        while (list.button(0).text != "Open" && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals("Open", list.button(0).text)
        // Only the clicked pack is fetched, and the zip's cats/ entries end up in root/cats.
        assertEquals(listOf("0.png", "1.png"), File(root, "cats").list()!!.sorted())
        assertFalse(File(root, "dogs").exists())
        list.button(0).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(ServerPackList::class.java.name, intent.component!!.className)
        assertEquals("Cats", intent.getStringExtra("title"))

        val spl = Robolectric.buildActivity(ServerPackList::class.java, intent).setup().get()
        assertEquals("Cats", spl.findViewById<View>(R.id.include).findViewById<TextView>(R.id.title).text)
        spl.findViewById<View>(R.id.create_sticker).performClick()
        idle()
        // The PackName dialog is found by its fragment tag; after naming the pack Mine and
        // pressing create, Mine holds both images as icons and as detail rows.
        val v = (spl.supportFragmentManager.findFragmentByTag("PackName Dialog") as PackName).requireView()
        v.findViewById<TextInputLayout>(R.id.text).editText!!.setText("Mine")
        v.findViewById<View>(R.id.create).performClick()
        idle()
        val db = CreateDatabase.getInstance(spl)
        assertEquals(2, db.packDao().getSingle("Mine").totalIcons)
        var rows = 0
        db.packDetailsDao().getAll("Mine").observeForever { rows = it.size }
        assertEquals(2, rows)
        assertTrue(spl.isFinishing)
    }

    @Test
    fun errorStatusOrEmptyBodyKeepsDownload() {
        val list = Robolectric.buildActivity(EmojiPacksScreen1::class.java).setup().get()
        idle()
        // First a 404, then a 200 with an empty body; i is the toast count before each click, so
        // the wait ends once a new toast appears.
        for ((i, status) in listOf(404, 200).withIndex()) {
            broken = status
            list.button(0).performClick()
            val end = System.currentTimeMillis() + 10000
            while (ShadowToast.shownToastCount() == i && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
            assertEquals("Error downloading sticker pack", ShadowToast.getTextOfLatestToast())
            assertEquals("Download", list.button(0).text)
        }
    }

    @Test
    fun missingFolderOffersDownloadAgainOnResume() {
        // An existing cats folder makes the first button read Open before any download.
        File(root, "cats").mkdirs()
        val ctl = Robolectric.buildActivity(EmojiPacksScreen1::class.java).setup()
        val list = ctl.get()
        idle()
        assertEquals(listOf("Open", "Download"), (0..1).map { list.button(it).text.toString() })
        // With the folder deleted, Open launches a ServerPackList that finishes at once, and the
        // list shows Download again only after a pause and resume.
        File(root, "cats").delete()
        list.button(0).performClick()
        val spl = Robolectric.buildActivity(ServerPackList::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(spl.isFinishing)
        ctl.pause().resume()
        idle()
        assertEquals("Download", list.button(0).text)
    }

    @Test
    fun noConfigShowsEmptyState() {
        // Without the property there is no config, so the list shows its empty-state image and
        // text and hides the progress bar.
        System.clearProperty("emoji.remoteconfig")
        val a = Robolectric.buildActivity(EmojiPacksScreen1::class.java).setup().get()
        idle()
        for (id in listOf(R.id.no_pack, R.id.no_txt)) assertEquals(View.VISIBLE, a.findViewById<View>(id).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.pr).visibility)
    }
}
