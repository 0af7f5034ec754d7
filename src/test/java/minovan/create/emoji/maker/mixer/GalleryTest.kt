/*
 * Robolectric tests of choosing a background image in StickerCreatorActivity. The test drives each
 * screen by hand: it reads each started intent from the current activity's shadow, builds the next
 * activity from it, and pauses and stops the activity it leaves. The path runs from the creator to
 * Gallery_Screen, which shows one entry per folder as the path of its newest image. From there it
 * goes to Folder_Images_Screen, which lists that folder newest first, then to CroppyActivity,
 * whose result flows back until the crop lands in the creator's image view. Media queries reach
 * only the provider below, which serves the PNGs each test writes.
 */
package minovan.create.emoji.maker.mixer

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.MediaStore.MediaColumns.DATA
import android.provider.MediaStore.MediaColumns.DATE_MODIFIED
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lyrebirdstudio.croppylib.CroppyActivity
import java.io.File
import minovan.create.emoji.maker.mixer.Permission.PermissionsActivity
import minovan.create.emoji.maker.mixer.activities.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    private val app get() = getApplication()
    private val files = ArrayList<File>()

    // The device's media store: DATA like ? applied as SQL LIKE, newest first.
    private val media = object : ContentProvider() {
        override fun onCreate() = true
        // The projection, selection text and sort order are ignored. Only the first selection
        // argument filters rows, and results always come newest first, with DATE_MODIFIED in
        // seconds. For example, a file stamped 3_000_000 ms gives 3000.
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf(DATA, DATE_MODIFIED)).apply {
            // Turns a SQL LIKE pattern into a case-insensitive regex: % becomes .*, _ becomes .,
            // and every other character is escaped, so %Cats% becomes .*Cats.*. With no arguments,
            // like is null and every file matches.
            val like = a?.get(0)?.let { Regex(it.map { c -> if (c == '%') ".*" else if (c == '_') "." else Regex.escape("$c") }.joinToString(""), RegexOption.IGNORE_CASE) }
            files.filter { like?.matches(it.path) ?: true }.sortedByDescending { it.lastModified() }.forEach { addRow(arrayOf(it.path, it.lastModified() / 1000)) }
        }
        override fun getType(u: Uri) = "image/png"
        override fun insert(u: Uri, v: ContentValues?) = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        freshAppState()
        // These fields are static, so a pick from an earlier test would leak into this one without
        // the reset.
        StickerCreatorActivity.galleryImagePicked = false
        StickerCreatorActivity.from_gallery_bitmap = null
        ShadowContentResolver.registerProviderInternal("media", media)
    }

    // A 40x20 PNG: `mid` in the centre square, red at both ends.
    private fun png(path: String, mid: Int, time: Long) = File(app.filesDir, "DCIM/$path").apply {
        parentFile!!.mkdirs()
        val b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The rectangle spans x 10..30 on a 20-high image. That leaves a 20x20 square of mid with
        // 10-pixel red strips at each end, so only a centred square crop is free of red.
        Canvas(b).drawRect(10f, 0f, 30f, 20f, Paint().apply { color = mid })
        outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The timestamp sets where the file falls in the provider's newest-first order.
        setLastModified(time)
        files += this
    }

    private fun openGallery(a: Activity) {
        // The click posts work to the main looper, so the looper is idled before the list's first
        // row exists to be clicked.
        a.requireViewById<View>(R.id.emojibackgrounds).performClick()
        shadowOf(getMainLooper()).idle()
        a.requireViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /**
     * Gives the grid adapter's items in order, which the tests compare with file paths.
     */
    private fun grid(a: Activity) = a.requireViewById<GridView>(R.id.grid_view).adapter.let { g -> List(g.count) { g.getItem(it) } }

    @Test
    fun galleryImageIsCroppedIntoTheBackground() {
        val catOld = png("Cats/old.png", Color.GREEN, 1_000_000)
        val dog = png("Dogs/dog.png", Color.YELLOW, 2_000_000)
        val catNew = png("Cats/new.png", Color.BLUE, 3_000_000)
        // With both permissions granted, the creator goes straight to Gallery_Screen instead of
        // PermissionsActivity.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        val c = buildActivity(StickerCreatorActivity::class.java).setup()
        openGallery(c.get())
        val toGallery = shadowOf(c.get()).nextStartedActivity
        c.pause().stop()
        val g = buildActivity(Gallery_Screen::class.java, toGallery).setup()
        // Cats/new (3_000_000) is newer than Dogs/dog (2_000_000), so Cats comes first, shown by
        // its newest file. Cats/old does not appear.
        assertEquals(listOf(catNew.path, dog.path), grid(g.get()))

        g.get().requireViewById<GridView>(R.id.grid_view).performItemClick(null, 0, 0)
        val toFolder = shadowOf(g.get()).nextStartedActivity
        g.pause().stop()
        val f = buildActivity(Folder_Images_Screen::class.java, toFolder).setup()
        assertEquals(listOf(catNew.path, catOld.path), grid(f.get()))

        // Position 1 in the Cats folder is old.png, the image with the green centre.
        f.get().requireViewById<GridView>(R.id.grid_view).performItemClick(null, 1, 1)
        val toCrop = shadowOf(f.get()).nextStartedActivityForResult
        f.pause().stop()
        val crop = shadowOf(buildActivity(CroppyActivity::class.java, toCrop.intent).setup().get())
        f.restart()
        // f is restarted before the crop result is delivered, as when returning from a started
        // activity. The result makes f finish, and g follows when it resumes.
        shadowOf(f.get()).receiveResult(toCrop.intent, crop.resultCode, crop.resultIntent)
        assertTrue(f.get().isFinishing)
        g.restart().resume()
        assertTrue(g.get().isFinishing)
        c.restart().resume()
        val bg = (c.get().requireViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap
        // A 20x20 result with green at (10,10) shows the crop took the centre square of the 40x20
        // image and dropped the red ends.
        assertEquals(listOf(20, 20, Color.GREEN), listOf(bg.width, bg.height, bg.getPixel(10, 10)))
    }

    @Test
    fun galleryOpensOnlyAfterAGrant() {
        val c = buildActivity(StickerCreatorActivity::class.java).setup().get()
        // No permission is granted in this test, so each gallery click goes through
        // PermissionsActivity. Both permissions are requested together, and the activity finishes
        // whatever the answer.
        fun ask(grant: Boolean): Intent? {
            openGallery(c)
            val p = buildActivity(PermissionsActivity::class.java, shadowOf(c).nextStartedActivity).setup().get()
            val asked = shadowOf(p).lastRequestedPermission
            shadowOf(p).nextStartedActivity
            assertEquals(listOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO), asked.requestedPermissions.toList())
            if (grant) shadowOf(app).grantPermissions(*asked.requestedPermissions)
            // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, once for each of the two
            // permissions.
            p.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { if (grant) 0 else -1 })
            assertTrue(p.isFinishing)
            return shadowOf(c).nextStartedActivity
        }
        // After a denial the creator starts nothing. After a grant, the same click opens
        // Gallery_Screen.
        assertNull(ask(false))
        assertEquals(Gallery_Screen::class.java.name, ask(true)!!.component!!.className)
    }
}
