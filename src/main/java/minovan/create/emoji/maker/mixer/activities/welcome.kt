/*
 * Onboarding screen with a ViewPager over three text slides, a row of dots marking the current
 * slide, and a native ad. Next moves to the following slide, or on the last slide finishes the
 * same way Skip does. Finishing records onboarding as done in Session, opens Aftersplash_dboard
 * and closes this screen.
 */
package minovan.create.emoji.maker.mixer.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import minovan.create.emoji.maker.mixer.R
import minovan.create.maker.mixer.databinding.ActivityWelcomeBinding

/** Onboarding: three slides with dots; Next on the last slide or Skip marks the Session and opens the dashboard. */
class welcome : AppCompatActivity() {
    private lateinit var binding: ActivityWelcomeBinding
    private val slides = arrayOf(
        "Mix faces, eyes, lips and hats into your own emoji",
        "Keep your stickers in packs",
        "Add your packs to WhatsApp"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = slides.size
            // instantiateItem returns the slide view itself as the key, so an identity comparison
            // is enough.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val slide = layoutInflater.inflate(R.layout.welcome_slide, container, false)
                slide.findViewById<TextView>(R.id.slide_text)!!.text = slides[position]
                // The adapter must add the view to the container itself, because the pager only
                // keeps the returned key.
                container.addView(slide)
                return slide
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
                container.removeView(obj as View)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showDots(position)
        })
        // The listener fires only on later page changes, so the first slide's dots are drawn here.
        showDots(0)

        binding.btnNext.setOnClickListener {
            // With three slides, Next on item 2 gives 3, which is not below 3, so onboarding ends.
            val next = binding.viewPager.currentItem + 1
            if (next < slides.size) binding.viewPager.currentItem = next else finishOnboarding()
        }
        binding.btnSkip.setOnClickListener { finishOnboarding() }

        Native_adsclass(
            this,
            binding.framelayout,
            binding.framelayout2,
            Firstscreen.onboarding_native,
            "L",
            getString(R.string.onboarding_native),
            getString(R.string.fb_native),
            getString(R.string.lovin_splashnative)
        )
    }

    private fun showDots(current: Int) {
        // All dots are rebuilt on each change, and only the one at current gets the accent colour.
        binding.layoutDots.removeAllViews()
        for (i in slides.indices) {
            val dot = TextView(this)
            dot.text = "•"
            dot.textSize = 32f
            dot.setTextColor(ContextCompat.getColor(this, if (i == current) R.color.accent else R.color.dim))
            binding.layoutDots.addView(dot)
        }
    }

    private fun finishOnboarding() {
        Session(this).setFirstTimeLaunch(true)
        startActivity(Intent(this, Aftersplash_dboard::class.java))
        // Finishing removes this screen from the back stack, so Back from the dashboard does not
        // return here.
        finish()
    }
}
