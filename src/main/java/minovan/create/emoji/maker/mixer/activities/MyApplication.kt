/*
 * Keeps at most one loaded app-open ad, and each show uses it up. A new ad is loaded only when a
 * show finds none, so the first call never shows an ad and instead starts loading one for the next
 * call.
 */
package minovan.create.emoji.maker.mixer.activities

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import minovan.create.emoji.maker.mixer.R

/** The application: holds one app-open ad for the splash screen. */
class MyApplication : Application() {
    /**
     * Null until a load succeeds, and null again after each show. A failed load leaves it null, so
     * the next showAdIfAvailable tries loading again.
     */
    private var appOpenAd: AppOpenAd? = null

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /** Shows the loaded ad and reports when it closes; with none loaded, reports at once and loads one. */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        if (ad == null) {
            listener.onShowAdComplete()
            loadAd()
            return
        }
        // Cleared before showing so the same ad is never shown twice.
        appOpenAd = null
        // The listener hears both a dismissal and a failure to show, so the caller moves on in
        // either case.
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = listener.onShowAdComplete()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = listener.onShowAdComplete()
        })
        ad.show(activity)
    }

    private fun loadAd() {
        AppOpenAd.load(this, getString(R.string.app_open), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
            })
    }
}
