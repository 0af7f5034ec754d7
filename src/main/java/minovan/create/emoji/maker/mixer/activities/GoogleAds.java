/*
 * Loads and shows interstitial ads from AdMob, Audience Network or AppLovin, and banner ads from
 * AdMob or Audience Network, with the network picked by a string argument. The interstitial
 * constructor starts a load, the static adProvider records which network last reported a loaded ad
 * (AdMob also sets it at request time), and Show dispatches on it. AdMob and Audience Network
 * interstitials sit in static fields shared by all instances, while the AppLovin one belongs to
 * the instance, so Show finds it only on the object that loaded it. The banner constructor fills a
 * FrameLayout right away.
 */
package minovan.create.emoji.maker.mixer.activities;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import minovan.create.emoji.maker.mixer.R;

public class GoogleAds implements MaxAdListener {

    public static InterstitialAd fbInterstitialAd;
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;
    public static int inter_check;
    /**
     * Holds "admob", "facebook" or "Applovin"; each finished load overwrites it, so with several
     * loads in flight the last to complete decides what Show displays.
     */
    public static String adProvider = "facebook";
    private Context mcontext;
    private Activity acontext;
    private MaxInterstitialAd applovin_interstitialAd;
    private int retryAttempt;
    private FrameLayout mBannerView;
    private FrameLayout frameLayout;

    public static int banner_check;

    /**
     * check must match "Admob", "facebook" or "Applovin" exactly. Any other value, including
     * null, loads nothing.
     */
    public GoogleAds(Activity context, String check, String id) {

        /////////////////////Interstitial/////////
        mcontext = context;
        acontext = context;
        if (Objects.equals(check, "Admob")) {
            // This is set before the load finishes. If Show is called first, admobInterstitialAd is
            // still null and nothing appears.
            adProvider = "admob";

            AdmobAdsInterstitialAd(id);

        } else if (Objects.equals(check, "facebook")) {


            loadFacebookInterstitial();
        } else if (Objects.equals(check, "Applovin")) {

            createInterstitialAd();

        }


    }

    /**
     * Banner variant: check must be "Admob" or "Facebook" with a capital F, unlike the
     * interstitial constructor; for AdMob the context must be an Activity, because getAdSize casts
     * it and a plain Context would throw ClassCastException.
     */
    public GoogleAds(Context context, FrameLayout bannerView, String check, String id) {

        mcontext = context;
        mBannerView = bannerView;
        if (Objects.equals(check, "Admob")) {
            ShowBanner(AdSize.SMART_BANNER, id);

        } else if (Objects.equals(check, "Facebook")) {
            Show_fb_Banner();
        }

    }


    AdView adView;

    private void ShowBanner(final AdSize type, String id) {
        adView = new AdView(mcontext);
        adView.setAdUnitId(id);

        // The container becomes visible only once a banner has actually loaded.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mBannerView.setVisibility(View.VISIBLE);

            }

        };
        adView.setAdListener(adListener);


        // Clearing first leaves the container holding only this AdView.
        mBannerView.removeAllViews();
        mBannerView.addView(adView);

        loadBanner();
    }

    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity) mcontext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp for the adaptive size: 1080 px at density 2.625 gives 411 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mcontext, adWidth);

    }

    com.facebook.ads.AdView fbAdView;


    private void Show_fb_Banner() {
        // Fixed 50-dp-high Audience Network banner, using the placement id from the fb_banner
        // resource.
        fbAdView = new com.facebook.ads.AdView(mcontext, mcontext.getString(R.string.fb_banner),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener adViewListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Registers a device hash as an Audience Network test device before the load.
        AdSettings.addTestDevice("9e7ecee2-6c3d-4497-b374-c2ee8ffbb138");
        // Load an ad
        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adViewListener).build());
        mBannerView.removeAllViews();
        mBannerView.addView(fbAdView);
    }


    public void AdmobAdsInterstitialAd(String id) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(mcontext, id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // Set again on success in case another network's load overwrote it after
                        // the request.
                        adProvider = "admob";

                        admobInterstitialAd = interstitialAd;


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field makes Show skip AdMob without error.
                        admobInterstitialAd = null;

                    }
                });

    }

    /**
     * Shows the interstitial of the network adProvider names, and only if that network's ad is
     * loaded; otherwise it returns without effect, and the ad fields are not cleared after
     * showing.
     */
    public void Show(Activity activity) {

        if (adProvider.equals("admob")) {
            if (admobInterstitialAd != null) {
                if (adProvider.equals("admob")) {
                    admobInterstitialAd.show(activity);
                }

            }

        } else if (adProvider.equals("Applovin")) {
            // isReady prevents showing before AppLovin has finished loading.
            if (applovin_interstitialAd != null && applovin_interstitialAd.isReady()) {
                if (adProvider.equals("Applovin")) {
                    applovin_interstitialAd.showAd();
                }
            }

        } else if (adProvider.equals("facebook")) {
            if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                if (adProvider.equals("facebook")) {
                    fbInterstitialAd.show();
                }

            }

        }


    }


    public void loadFacebookInterstitial() {
        // Each call replaces the shared static ad, dropping any earlier one that was never shown.
        fbInterstitialAd = new InterstitialAd(mcontext, mcontext.getString(R.string.fb_splash_inter));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only a completed load switches Show to Audience Network.
                adProvider = "facebook";


            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        };
        AdSettings.addTestDevice("2abda2c4-1453-4ea6-9576-8b12748a018c");
        // Load an ad
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    void createInterstitialAd() {
        applovin_interstitialAd = new MaxInterstitialAd(acontext.getString(R.string.lovin_inter), acontext);
        // Registers this object so the MaxAdListener callbacks below receive the load result.
        applovin_interstitialAd.setListener(this);


        applovin_interstitialAd.loadAd();

    }


    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Marks AppLovin as the provider once its ad is ready.
        adProvider = "Applovin";

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {


    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
    }


}
