/*
 * Robolectric tests for StickerCreatorActivity that pick emoji parts through its tabs, press done
 * and check the outcome: the saved PNG and the PackList launch, the save into an existing pack,
 * going on when no interstitial is ready, and dragging, hiding and deleting a sticker. Checks rest
 * on pixel colours sampled from natively drawn graphics.
 */
package minovan.create.emoji.maker.mixer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import minovan.create.emoji.maker.mixer.activities.Firstscreen
import minovan.create.emoji.maker.mixer.activities.GoogleAds
import minovan.create.emoji.maker.mixer.activities.PackList
import minovan.create.emoji.maker.mixer.activities.StickerCreatorActivity
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackTable
import minovan.create.emoji.maker.mixer.holders.Container
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatorTest {
    /**
     * The colour of the first nose part; the tests locate that part by sampling pixels for it.
     */
    private val nose = Color.rgb(230, 74, 25)

    @Before
    fun setUp() {
        freshAppState()
        // These are static fields, so a value left by one test would otherwise be seen by the
        // next.
        StickerCreatorActivity.galleryImagePicked = false
        StickerCreatorActivity.from_gallery_bitmap = null
        Container.selectedPack = null
    }

    /**
     * The name extra is empty for a new sticker and a pack name to add the sticker to that pack;
     * setup() takes the activity through create, start and resume.
     */
    private fun open(name: String) =
        Robolectric.buildActivity(StickerCreatorActivity::class.java, Intent().putExtra("name", name)).setup().get()

    private fun StickerCreatorActivity.pick(tab: Int, cell: Int) {
        findViewById<View>(tab).performClick()
        // Idling runs the work queued by the tab click so the list shows that tab's cells; the !!
        // fails if the cell has no laid-out holder.
        ShadowLooper.idleMainLooper()
        findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
    }

    /**
     * Takes x, y pairs: the first is ACTION_DOWN, each later one ACTION_MOVE, and the last is also
     * ACTION_UP. touch(c, c, c, c - 20, c, c - 40) drags 40 pixels up; a single pair is a tap.
     */
    private fun View.touch(vararg xy: Float) {
        val t = SystemClock.uptimeMillis()
        fun e(a: Int, i: Int) = dispatchTouchEvent(MotionEvent.obtain(t, t, a, xy[i], xy[i + 1], 0))
        e(MotionEvent.ACTION_DOWN, 0)
        for (i in 2 until xy.size step 2) e(MotionEvent.ACTION_MOVE, i)
        e(MotionEvent.ACTION_UP, xy.size - 2)
    }

    private fun View.shown() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun doneSavesBackgroundAndPartsThenOpensPackList() {
        val a = open("")
        a.pick(R.id.emojibackgrounds, 3)
        a.pick(R.id.eyes, 0)
        a.pick(R.id.nose, 0)
        a.findViewById<View>(R.id.done).performClick()

        val next = shadowOf(a).nextStartedActivity
        assertEquals(PackList::class.java.name, next.component!!.className)
        val file = File(next.getStringExtra("path")!!)
        assertEquals(a.filesDir, file.parentFile)
        val png = BitmapFactory.decodeFile(file.path)
        assertEquals(512 to 512, png.width to png.height)
        assertEquals(nose, png.getPixel(256, 256))
        assertEquals(Color.rgb(21, 101, 192), png.getPixel(188, 254))
        assertEquals(Color.rgb(251, 140, 0), png.getPixel(256, 400))
        assertTrue(a.isFinishing)
    }

    @Test
    fun doneGoesOnWhenTheChosenNetworkHasNoInterstitial() {
        fun done(key: String) {
            Firstscreen.createemojiinter = key
            val a = open("")
            a.findViewById<View>(R.id.done).performClick()
            assertEquals(PackList::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        try {
            // An AppLovin ad still loading: the provider is the default, and no Audience Network ad exists
            GoogleAds.fbInterstitialAd = null
            GoogleAds.adProvider = "facebook"
            done("Applovin")
            // An earlier instance's AppLovin ad loaded; this one is for Audience Network
            GoogleAds.adProvider = "Applovin"
            done("facebook")
        } finally {
            Firstscreen.createemojiinter = "facebook"
            GoogleAds.adProvider = "facebook"
        }
    }

    @Test
    fun doneWithPackNameAddsStickerToThatPack() {
        val db = CreateDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.packDao().insert(PackTable("cats", "me", 3, false))
        // done adds to the pack in Container.selectedPack, here cats with 3 icons, so afterwards
        // it should hold 4.
        Container.selectedPack = db.packDao().getSingle("cats")
        val a = open("cats")
        a.findViewById<View>(R.id.done).performClick()

        var rows: List<String>? = null
        // rows is read right after observeForever, so the test relies on the value arriving during
        // that call.
        db.packDetailsDao().getAll("cats").observeForever { l -> rows = l.map { it.iconPath } }
        assertEquals(1, rows!!.size)
        assertTrue(File(rows!![0]).isFile)
        assertEquals(4, db.packDao().getSingle("cats").totalIcons)
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(a.isFinishing)
    }

    @Test
    fun stickerDragsHidesControlsAndDeletes() {
        val a = open("")
        a.pick(R.id.nose, 0)
        val sv = a.findViewById<View>(R.id.sticker_view)
        val c = sv.width / 2f
        val q = sv.width / 4f
        // q is a quarter of the view's width; a red pixel just above (q, q) shows the selected
        // sticker's controls.
        assertEquals(Color.RED, sv.shown().getPixel(q.toInt(), q.toInt() - 8))
        // Dragging 40 pixels up moves both the nose and the red control by 40: nose now at (c, c -
        // 40), red at (q, q - 48).
        sv.touch(c, c, c, c - 20, c, c - 40)
        assertEquals(nose, sv.shown().getPixel(c.toInt(), c.toInt() - 40))
        assertNotEquals(nose, sv.shown().getPixel(c.toInt(), c.toInt()))
        assertEquals(Color.RED, sv.shown().getPixel(q.toInt(), q.toInt() - 48))
        // A tap at the bottom-left corner hides the red control.
        sv.touch(3f, sv.height - 3f)
        assertNotEquals(Color.RED, sv.shown().getPixel(q.toInt(), q.toInt() - 48))
        // Tapping where the control sat leaves the nose drawn the first time, and the second tap
        // there removes it.
        sv.touch(q, q - 40)
        assertEquals(nose, sv.shown().getPixel(c.toInt(), c.toInt() - 40))
        sv.touch(q, q - 40)
        assertNotEquals(nose, sv.shown().getPixel(c.toInt(), c.toInt() - 40))
    }
}
