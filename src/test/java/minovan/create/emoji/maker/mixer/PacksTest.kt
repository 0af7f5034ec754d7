/*
 * Robolectric tests of PackList, its pack-name dialog and PackDetails, checked against the
 * CreateDatabase Room store. PackList is opened in one of three ways: with a "path" extra naming
 * one pending sticker, with a "list" extra of integers, or with no extra to browse packs. The
 * helpers read and write the database directly, so each assertion checks stored rows and not just
 * what the screen shows. Static fields the screens read are set in setUp because they persist
 * between tests.
 */
package minovan.create.emoji.maker.mixer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import minovan.create.emoji.maker.mixer.activities.Firstscreen
import minovan.create.emoji.maker.mixer.activities.PackDetails
import minovan.create.emoji.maker.mixer.activities.PackList
import minovan.create.emoji.maker.mixer.activities.StickerCreatorActivity
import minovan.create.emoji.maker.mixer.adapter.StickerPackListAdapter
import minovan.create.emoji.maker.mixer.databases.CreateDatabase
import minovan.create.emoji.maker.mixer.databases.entity.PackDetailsTable
import minovan.create.emoji.maker.mixer.databases.entity.PackTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PacksTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: CreateDatabase

    @Before
    fun setUp() {
        freshAppState()
        StickerPackListAdapter.flag = true
        Firstscreen.emojipack_banner = "facebook"
        db = CreateDatabase.getInstance(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Adds only a pack row with the given icon count. It adds no detail rows, so icons(n) starts
     * empty.
     */
    private fun pack(n: String, total: Int) = db.packDao().insert(PackTable(n, n, total, false))
    private fun icons(n: String): List<String> {
        var r = listOf<PackDetailsTable>()
        val o = Observer<List<PackDetailsTable>> { r = it }
        // Observing and removing at once reads the LiveData's current value. This works only
        // because freshAppState runs Room's queries and main-thread posts at once; otherwise r
        // stays empty.
        db.packDetailsDao().getAll(n).apply { observeForever(o); removeObserver(o) }
        return r.map { it.iconPath }
    }
    private fun total(n: String) = db.packDao().getSingle(n).totalIcons
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * The adapter is set only after the pack list has loaded, so this polls with real sleeps for
     * up to 10 s. It then idles once more so the rows are laid out.
     */
    private fun list(i: Intent): PackList {
        val a = Robolectric.buildActivity(PackList::class.java, i).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (a.binding.rv.adapter == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
        return a
    }
    /**
     * Searches only attached child views, so the pack must be visible, and it throws if no row has
     * that name.
     */
    private fun row(a: PackList, n: String): View = (0 until a.binding.rv.childCount).map { a.binding.rv.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.name).text == n }
    /**
     * Opens the dialog tagged "PackName Dialog", types n and presses create, idling after each
     * click so the toast and database writes settle.
     */
    private fun name(a: PackList, n: String) {
        a.binding.createSticker.performClick(); idle()
        val v = (a.supportFragmentManager.findFragmentByTag("PackName Dialog") as DialogFragment).requireView()
        v.findViewById<TextInputLayout>(R.id.text).editText!!.setText(n)
        v.findViewById<View>(R.id.create).performClick(); idle()
    }

    @Test
    fun packNameCreatesPackHoldingPendingSticker() {
        pack("old", 1)
        val a = list(Intent().putExtra("path", "/s/a.png"))
        name(a, "")
        assertEquals("Enter Name First", toast())
        // A name that already exists is rejected without touching that pack, so its total stays 1.
        name(a, "old")
        assertEquals("This pack name is already exist try another one", toast())
        assertEquals(1, total("old"))
        // A new name creates the pack with the pending path as its only icon, so two packs now
        // exist.
        name(a, "Mine")
        assertEquals(1, total("Mine"))
        assertEquals(listOf("/s/a.png"), icons("Mine"))
        assertEquals(2, db.packDao().checkAnyPack())

        // The "list" extra of three integers gives three icons, and each must be a non-empty file
        // that the screen itself wrote.
        name(list(Intent().putIntegerArrayListExtra("list", arrayListOf(1, 2, 3))), "Assets")
        assertEquals(3, total("Assets"))
        assertEquals(3, icons("Assets").filter { java.io.File(it).length() > 0 }.size)
    }

    @Test
    fun packNameDialogOutlivesRecreation() {
        val ctl = Robolectric.buildActivity(PackList::class.java, Intent().putExtra("path", "/s/r.png")).setup()
        ctl.get().binding.createSticker.performClick(); idle()
        // The dialog is looked up again after recreation. Its create button must still reach the
        // new activity's pending path, and using it must dismiss the dialog.
        val a = ctl.recreate().get(); idle()
        val d = a.supportFragmentManager.findFragmentByTag("PackName Dialog") as DialogFragment
        d.requireView().findViewById<TextInputLayout>(R.id.text).editText!!.setText("Kept")
        d.requireView().findViewById<View>(R.id.create).performClick(); idle()
        assertEquals(listOf("/s/r.png"), icons("Kept"))
        assertFalse(d.isAdded)
    }

    @Test
    fun tapAddsToPackWithRoomOpensOrDeletes() {
        // "full" holds 30 icons, which the screen treats as full, and "room" holds 2.
        pack("full", 30); pack("room", 2)
        val a = list(Intent().putExtra("path", "/s/b.png"))
        row(a, "full").performClick()
        assertEquals("This pack is full", toast())
        assertEquals(30, total("full"))
        row(a, "room").performClick()
        assertEquals(3, total("room"))
        assertEquals(listOf("/s/b.png"), icons("room"))
        // Tapping the full pack added nothing, so only "room" received the pending path.
        assertEquals(listOf<String>(), icons("full"))

        val b = list(Intent())
        // With no pending sticker, the create button is hidden and tapping a row opens that pack
        // instead of adding to it.
        assertEquals(View.GONE, b.binding.createSticker.visibility)
        row(b, "room").performClick()
        val i = shadowOf(b).nextStartedActivity
        assertEquals(PackDetails::class.java.name, i.component!!.className)
        assertEquals("room", i.getStringExtra("name"))
        // imageView2 deletes the pack row and its detail rows, leaving only "full".
        row(b, "room").findViewById<View>(R.id.imageView2).performClick()
        assertEquals(0, db.packDao().checkPack("room"))
        assertEquals(listOf<String>(), icons("room"))
        assertEquals(1, db.packDao().checkAnyPack())
    }

    @Test
    fun packDetailsGridDeleteAndActions() {
        pack("P", 3)
        repeat(3) { db.packDetailsDao().insert(PackDetailsTable(0, "P", "/s/$it.png")) }
        val ctl = Robolectric.buildActivity(PackDetails::class.java, Intent().putExtra("name", "P")).setup()
        var a = ctl.get()
        assertEquals(3, a.binding.rv.childCount)
        assertEquals("P", a.binding.include.title.text)
        a.binding.include.done.performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(StickerCreatorActivity::class.java.name, i.component!!.className)
        assertEquals("P", i.getStringExtra("name"))

        // Taps the first icon, then confirms in the "Waiting Dialog". With recreate set, the
        // activity is recreated while the dialog is open, and a is updated so later asserts use
        // the live instance.
        fun delete(recreate: Boolean = false) {
            a.binding.rv.getChildAt(0).findViewById<View>(R.id.icon).performClick(); idle()
            if (recreate) { a = ctl.recreate().get(); idle() }
            (a.supportFragmentManager.findFragmentByTag("Waiting Dialog") as DialogFragment)
                .requireView().findViewById<View>(R.id.delete).performClick(); idle()
        }
        delete(recreate = true)
        // The first row was /s/0.png, so it is the one removed. Both the pack's count and the
        // adapter drop from 3 to 2.
        assertEquals(listOf("/s/1.png", "/s/2.png"), icons("P"))
        assertEquals(2, total("P"))
        assertEquals(2, a.binding.rv.adapter!!.itemCount)
        a.binding.addToWhatsApp.performClick(); idle()
        // With 2 stickers, export is refused with a toast and nothing is started, so 3 is the
        // minimum.
        assertEquals("Minimum 3 sticker required for whatsapp pack", toast())
        assertNull(shadowOf(a).nextStartedActivity)
        delete(); delete()
        // Deleting the last icons removes the pack itself, and the details screen finishes.
        assertEquals(0, db.packDao().checkAnyPack())
        assertTrue(a.isFinishing)
    }
}
