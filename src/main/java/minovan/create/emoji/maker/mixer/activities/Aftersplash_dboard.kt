/*
 * Shows the dashboard screen that follows the splash. It plays a one-shot corner animation,
 * renders an HTML message and passes two ad containers with string-resource ids to
 * Native_adsclass. Its buttons launch other screens or store pages. The overflow icon opens a
 * popup menu whose callback dispatches to rate() and share(). Store links try one URI scheme and
 * fall back to the other when no activity can handle the first, and the order is reversed between
 * the shareapp button and rate().
 */
package minovan.create.emoji.maker.mixer.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper

import com.facebook.ads.NativeAdLayout

import minovan.create.emoji.maker.mixer.R
import minovan.create.maker.mixer.databinding.ActivityAftersplashDboardBinding

class Aftersplash_dboard : AppCompatActivity() {
    /**
     * Declared nullable but assigned in onCreate before its listener is set, so the later non-null
     * assertion depends on R.id.dashbrdimg existing in the inflated layout.
     */
    var menuButton: ImageView? = null
    lateinit var text: TextView
    lateinit var frameLayout: FrameLayout
    lateinit var nativeAdLayout: NativeAdLayout
    private lateinit var binding: ActivityAftersplashDboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAftersplashDboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Loop is disabled, so the animation plays once per onCreate, including after a
        // configuration change recreates the activity.
        binding.animation.setAnimation(R.raw.splashcorner)
        binding.animation.loop(false)
        binding.animation.playAnimation()


        text = findViewById(R.id.text)

        menuButton = findViewById(R.id.dashbrdimg)

        // The string resource may contain markup, which setHTMLMessage converts to styled text.
        setHTMLMessage(text, getString(R.string.watch_channel))

        frameLayout = findViewById(R.id.framelayout)
        nativeAdLayout = findViewById(R.id.framelayout2)

        Native_adsclass(
            this,
            frameLayout,
            nativeAdLayout,
            Firstscreen.Dashboard_native,
            "L",
            resources.getString(R.string.db_native),
            resources.getString(R.string.fb_native),
            resources.getString(R.string.lovin_splashnative)
        )
        // An empty "name" extra is always sent from this screen.
        binding.createNick.setOnClickListener {
            startActivity(
                Intent(this, StickerCreatorActivity::class.java).putExtra(
                    "name",
                    ""
                )
            )
        }

        binding.soundemoji.setOnClickListener {
            startActivity(Intent(this, PackList::class.java))
        }

        binding.shareapp.setOnClickListener {
            try {
                startActivity(

                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            }
        }

        binding.mycreation.setOnClickListener {
            startActivity(Intent(this, EmojiPacksScreen1::class.java))
        }

        menuButton!!.setOnClickListener {
            showPopupMenu(menuButton)
        }


    }

    fun setHTMLMessage(lblName: TextView, strMsg: String?) {
        // API 24 and up use the flags overload, and older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblName.text = Html.fromHtml(strMsg, Html.FROM_HTML_MODE_LEGACY)
        } else {
            lblName.text = Html.fromHtml(strMsg)
        }
    }




    /**
     * Builds the menu with MenuBuilder and MenuPopupHelper so that icons can be forced visible.
     * The caller must pass a non-null anchor view, because it is asserted non-null below.
     */
    fun showPopupMenu(view: View?) {
        val popup = MenuBuilder(this)


/*Inflating the Popup using xml file*/

        MenuInflater(this).inflate(R.menu.popup_menu, popup)

        val popupHelper = MenuPopupHelper(this, popup, view!!)
        // Without this, icons declared in popup_menu would not be drawn in the popup.
        popupHelper.setForceShowIcon(true)
        popup.setCallback(object : MenuBuilder.Callback {

            override fun onMenuItemSelected(
                menu: MenuBuilder,
                item: MenuItem
            ): Boolean {
                // Returns true for handled items, and false for any other id so the menu falls
                // back to default handling.
                return when (item.itemId) {
                    R.id.rateus -> {
                        rate()
                        true
                    }
                    R.id.share -> {
                        share()
                        true
                    }
                    else ->
                        return false
                }
            }

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })

//showing popup menu  
        popupHelper.show()

    }

    fun rate() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )

        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }

    fun share() {
        try {
            // Sends a plain-text share containing a subject and a recommendation with this
            // package's store link.
            val i = Intent("android.intent.action.SEND")
            i.type = "text/plain"
            i.putExtra("android.intent.extra.SUBJECT", "Emoji Maker")
            i.putExtra(
                "android.intent.extra.TEXT",
                """
                
Let me recommend you Sticker Emoji Maker

https://play.google.com/store/apps/details?id=$packageName
                
              
                """.trimIndent()
            )
            // The chooser lets the user pick a target, and any exception during sharing is caught
            // and ignored, so nothing happens visibly.
            startActivity(Intent.createChooser(i, "choose one"))
        } catch (e: Exception) {
        }
    }
}
