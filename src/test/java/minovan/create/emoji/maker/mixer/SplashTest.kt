/*
 * Robolectric tests of the launch flow: the Firstscreen splash, the welcome onboarding pager, and
 * the Aftersplash_dboard dashboard's buttons and popup. Session.isFirstTimeLaunch picks the route.
 * While it is false, the splash opens welcome; once it is true, the splash opens the dashboard.
 * Finishing or skipping onboarding sets it to true. setUp clears the static interstitial and sets
 * the placement fields the screens read, since they outlive each test.
 */
package minovan.create.emoji.maker.mixer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import minovan.create.emoji.maker.mixer.activities.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * The Play details path the share button and the rate item must link to, over https or
     * market:.
     */
    private val id = "details?id=minovan.create.emoji.maker.mixer"
    private val store = "https://play.google.com/store/apps/$id"

    @Before
    fun setUp() {
        freshAppState()
        Firstscreen.inter = null
        Firstscreen.splash_appopen = "facebook"; Firstscreen.onboarding_native = "facebook"; Firstscreen.Dashboard_native = "facebook"
    }

    private inline fun <reified T : Activity> start() = Robolectric.buildActivity(T::class.java).setup().get()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.started() = shadowOf(this).nextStartedActivity
    private fun Activity.startedClass() = started().component!!.className

    @Test
    fun firstLaunchOpensWelcomeThenDashboardOnceOnboarded() {
        val a = start<Firstscreen>()
        val next = a.findViewById<View>(R.id.next)
        // At 4 s the next button is still hidden, and it is shown by 6 s, so the splash reveals it
        // between these two points.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(View.INVISIBLE, next.visibility)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        assertEquals(welcome::class.java.name, a.startedClass())
        assertTrue(a.isFinishing)

        // With the flag true, the same splash now routes to the dashboard instead of welcome.
        Session(a).setFirstTimeLaunch(true)
        val b = start<Firstscreen>()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        b.click(R.id.next)
        assertEquals(Aftersplash_dboard::class.java.name, b.startedClass())
        assertTrue(b.isFinishing)
    }

    @Test
    fun fetchedPlacementsChooseTheSplashRoute() {
        val keys = listOf("onboardingnative", "dashboardnative", "createemojiinter", "mypackbanner", "emojipack_banner")
        val cfg = File.createTempFile("rcfg", ".json").apply { deleteOnExit() }
        // Every placement key maps to "facebook" except splashappopen, which maps to "Appopen".
        // That value differs from the one set in setUp, so the first assert proves the values were
        // read from this file.
        cfg.writeText(org.json.JSONObject(keys.associateWith { "facebook" } + ("splashappopen" to "Appopen")).toString())
        System.setProperty("emoji.remoteconfig", cfg.path)
        try {
            val a = start<Firstscreen>()
            Session(a).setFirstTimeLaunch(true)
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            assertEquals("Appopen", Firstscreen.splash_appopen)
            assertEquals(List(5) { "facebook" }, listOf(Firstscreen.onboarding_native, Firstscreen.Dashboard_native,
                Firstscreen.createemojiinter, Firstscreen.mypackbanner, Firstscreen.emojipack_banner))
            a.click(R.id.next)
            assertEquals(Aftersplash_dboard::class.java.name, a.startedClass())
        } finally {
            // Cleared in finally so later tests never see this file's placements, even when an
            // assert fails.
            System.clearProperty("emoji.remoteconfig")
        }
    }

    @Test
    fun onboardingNextOrSkipEndsOnDashboardWithFlagSet() {
        val a = start<welcome>()
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        val dots = a.findViewById<android.view.ViewGroup>(R.id.layoutDots)
        val accent = ContextCompat.getColor(a, R.color.accent)
        val n = pager.adapter!!.count
        assertTrue(n > 1)
        for (i in 0 until n) {
            assertEquals(i, pager.currentItem)
            assertEquals(n, dots.childCount)
            // On page i, exactly one dot, dot i, has the accent colour.
            assertEquals(listOf(i), (0 until n).filter { (dots.getChildAt(it) as TextView).currentTextColor == accent })
            // The flag stays false on every page, so only leaving the last page sets it.
            assertFalse(Session(a).isFirstTimeLaunch())
            a.click(R.id.btn_next)
        }
        assertTrue(a.isFinishing)
        assertTrue(Session(a).isFirstTimeLaunch())
        assertEquals(Aftersplash_dboard::class.java.name, a.startedClass())

        // Skip ends onboarding from the first page with the same dashboard intent.
        val b = start<welcome>()
        b.click(R.id.btn_skip)
        assertTrue(b.isFinishing)
        assertEquals(Aftersplash_dboard::class.java.name, b.startedClass())
    }

    @Test
    fun dashboardButtonsAndPopupStartTheirScreensAndIntents() {
        val a = start<Aftersplash_dboard>()
        a.click(R.id.create_nick)
        val c = a.started()
        assertEquals(StickerCreatorActivity::class.java.name, c.component!!.className)
        // The creator is opened with an empty "name", not a missing one.
        assertEquals("", c.getStringExtra("name"))
        a.click(R.id.soundemoji)
        assertEquals(PackList::class.java.name, a.startedClass())
        a.click(R.id.mycreation)
        assertEquals(EmojiPacksScreen1::class.java.name, a.startedClass())
        a.click(R.id.shareapp)
        a.started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(store, it.dataString) }

        // Opens the popup from dashbrdimg, clicks the item at pos and returns what the dashboard
        // started.
        fun pick(pos: Int): Intent {
            a.click(R.id.dashbrdimg)
            val w = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            assertTrue(w.isShowing)
            // The popup's content is either the ListView itself or a view holding one under
            // android.R.id.list.
            val list = w.contentView.let { it as? ListView ?: it.findViewById<View>(android.R.id.list) as ListView }
            list.performItemClick(null, pos, list.adapter.getItemId(pos))
            return a.started()
        }
        pick(0).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("market://$id", it.dataString) }
        // Item 1 wraps an ACTION_SEND in a chooser, and the shared text must contain the https
        // store link.
        pick(1).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val s = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, s.action)
            assertTrue(s.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        }
    }
}
