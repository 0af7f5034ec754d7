/*
 * Builds a native ad view for one of three networks as soon as the object is constructed; the
 * instance holds nothing afterwards. Each network's success callback clears its container before
 * adding the new view, and failures leave the container as it was. Key matching is case-sensitive.
 */
package minovan.create.emoji.maker.mixer.activities

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads one native ad from the network the key names ("Admob", "facebook", "Applovin", as in
 * GoogleAds) into frameLayout, or Audience Network's into nativeAdLayout; other keys load nothing.
 */
class Native_adsclass(
    activity: Activity,
    frameLayout: FrameLayout,
    nativeAdLayout: NativeAdLayout,
    key: String,
    size: String,
    admobId: String,
    fbId: String,
    lovinId: String
) {
    /**
     * Every load is asynchronous, and the containers are filled later from the networks'
     * callbacks.
     */
    init {
        when (key) {
            "Admob" -> AdLoader.Builder(activity, admobId)
                .forNativeAd { ad ->
                    val adView = NativeAdView(activity)
                    // Only a headline view is registered with the ad view, so the headline is the
                    // only asset shown.
                    val headline = TextView(activity)
                    headline.text = ad.headline
                    adView.addView(headline)
                    adView.setHeadlineView(headline)
                    // Called after the headline view is registered, so the ad view knows which
                    // child shows it.
                    adView.setNativeAd(ad)
                    // Clearing first makes a later load replace an earlier ad rather than stack on
                    // it.
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                }
                .withAdListener(object : AdListener() {})
                .build()
                .loadAd(AdRequest.Builder().build())

            "facebook" -> {
                val nativeAd = com.facebook.ads.NativeAd(activity, fbId)
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
                    override fun onAdLoaded(ad: Ad) {
                        nativeAdLayout.removeAllViews()
                        // render builds the whole ad view from the loaded nativeAd.
                        nativeAdLayout.addView(com.facebook.ads.NativeAdView.render(activity, nativeAd))
                    }

                    override fun onMediaDownloaded(ad: Ad) {}
                    // Errors are ignored, and the layout keeps what it had.
                    override fun onError(ad: Ad, adError: AdError) {}
                    override fun onAdClicked(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                }).build())
            }

            "Applovin" -> {
                val loader = MaxNativeAdLoader(lovinId, activity)
                loader.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                        frameLayout.removeAllViews()
                        // A null view still leaves the frame emptied.
                        view?.let { frameLayout.addView(it) }
                    }
                })
                loader.loadAd()
            }
        }
    }
}
