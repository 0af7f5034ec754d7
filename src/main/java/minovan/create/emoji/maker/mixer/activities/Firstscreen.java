/*
 * Runs the splash screen: a five-second progress bar reveals a Next button while, in parallel,
 * consent gathering leads to ad SDK setup and a Remote Config fetch that picks which ad network
 * each placement uses. The chain is gatherConsent, then initializeMobileAdsSdk (guarded to run
 * once), then fetchRemoteConfig, which overwrites the public static placement strings and, for
 * "Admob", preloads a GoogleAds interstitial into inter. Tapping Next goes through
 * startToMainActivity, which reads splash_appopen at that moment, so a tap before the fetch
 * completes uses the "facebook" defaults.
 */
package minovan.create.emoji.maker.mixer.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import minovan.create.emoji.maker.mixer.R;

public class Firstscreen extends AppCompatActivity {


    LottieAnimationView animationView;
    int counter = 0;
    CountDownTimer mCountDownTimer;
    int progressStep = 0;
    Button next;
    ProgressBar mProgressBar;
    Session session;
    TextView logintxt;

    /**
     * Assigned only by fetchRemoteConfig, and only when splash_appopen is "Admob".
     */
    public static GoogleAds inter;
    /**
     * Placement settings default to "facebook" and are replaced after a successful Remote Config
     * fetch; being static, they keep their values after this activity finishes.
     */
    public static String splash_appopen = "facebook";
    public static String onboarding_native = "facebook";
    public static String Dashboard_native = "facebook";
    public static String createemojiinter = "facebook";

    public static String mypackbanner = "facebook";
    public static String emojipack_banner = "facebook";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstscreen);
        next = findViewById(R.id.next);
        logintxt = findViewById(R.id.logintxt);
        session = new Session(Firstscreen.this);
        // Audience Network is initialized at once, unlike the Google Mobile Ads SDK, which waits
        // for consent in initializeMobileAdsSdk.
        AudienceNetworkAds.initialize(this);
        animationView = findViewById(R.id.imageView14);
        animationView.setAnimation(R.raw.splashcorner);
        animationView.loop(false);
        animationView.playAnimation();
        FirebaseApp.initializeApp(this);
        final FirebaseRemoteConfig remoteConfig;
        // With a 3600-second minimum fetch interval, a fetchAndActivate within an hour of the last
        // successful fetch serves cached values instead of contacting the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600).build();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(configSettings);
        gatherConsent();

        mProgressBar = findViewById(R.id.progressbar);
        mProgressBar.setProgress(progressStep);
        // Five seconds with a tick each second; Next stays hidden until onFinish.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressStep++;
                // Integer math turns each tick into 20 percent, so the third tick gives 3 * 100 /
                // 5 = 60.
                mProgressBar.setProgress(progressStep * 100 / 5);
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.INVISIBLE);

                logintxt.setText("");
                next.setVisibility(View.VISIBLE);


                progressStep++;
                // Forces a full bar however many ticks were delivered.
                mProgressBar.setProgress(100);

            }
        };
        mCountDownTimer.start();
        next.setOnClickListener(view -> startToMainActivity());
    }

    /**
     * getClass is called on a String literal, so the tag is "String".
     */
    private final String TAG = "NativeAdActivity".getClass().getSimpleName();
    private NativeAd nativeAd;
    /**
     * Both the consent callback and the synchronous check at the end of gatherConsent can reach
     * initializeMobileAdsSdk; this flag makes its body run once per activity instance.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    private ConsentInformation consentInformation;

    /**
     * The ad SDK can start from two places: the form callback once ads may be requested, or the
     * check at the end when consent stored earlier already allows it.
     */
    private void gatherConsent() {

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> {

                    // After this error nothing starts from the callback path; only the synchronous
                    // check below can still initialize ads.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));


                });

        // Uses consent stored from an earlier launch, so returning users skip waiting for the
        // network round trip.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void fetchRemoteConfig() {

        final FirebaseRemoteConfig remoteConfig;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(Firstscreen.this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // On failure the statics keep their previous values, which in a fresh
                        // process are the "facebook" defaults.
                        if (task.isSuccessful()) {

                            splash_appopen = remoteConfig.getString("splashappopen");
                            onboarding_native = remoteConfig.getString("onboardingnative");
                            Dashboard_native = remoteConfig.getString("dashboardnative");
                            createemojiinter = remoteConfig.getString("createemojiinter");

                            mypackbanner = remoteConfig.getString("mypackbanner");
                            emojipack_banner = remoteConfig.getString("emojipack_banner");

                        }

                        // Runs whether or not the fetch succeeded; constructing GoogleAds starts
                        // loading the interstitial that startToMainActivity shows later.
                        if (splash_appopen.equals("Admob")) {
                            inter = new GoogleAds(Firstscreen.this, splash_appopen, getString(R.string.splash_inter));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {


                    }
                });

    }

    private void startToMainActivity() {
        // When isFirstTimeLaunch returns true, the splash-ad and dashboard path is taken;
        // otherwise the welcome screen opens with no ad.
        if (session.isFirstTimeLaunch()) {

            if (splash_appopen.equals("Appopen")) {
                Application application = getApplication();
                // showAdIfAvailable exists only on MyApplication, so any other Application type
                // goes straight to the dashboard.
                if (!(application instanceof MyApplication)) {
                    goToDashboard();
                    return;

                }

// Show the app open ad.
                ((MyApplication) application).showAdIfAvailable(
                        Firstscreen.this,
                        new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {

                                // Navigation waits for this callback so the app open ad is shown
                                // before the splash finishes.
                                goToDashboard();
                            }
                        });

            } else if (splash_appopen.equals("Admob")) {
                goToDashboard();
                // The dashboard starts and this activity finishes first, then the preloaded
                // interstitial is shown from it; Show does nothing when no ad is ready.
                inter.Show(Firstscreen.this);

            } else {
                goToDashboard();

            }

        } else {
            Intent i = new Intent(this, welcome.class);
            startActivity(i);
            finish();
        }

    }

    private void goToDashboard() {
        // finish removes the splash from the back stack; any exception from launching is caught
        // and ignored, leaving this screen open.
        try {
            Intent i = new Intent(Firstscreen.this, Aftersplash_dboard.class);
            startActivity(i);
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from touching views after the activity is gone.
        mCountDownTimer.cancel();

    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller continues and the later
        // one returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
        // fetchRemoteConfig is called only from here, so placement values are fetched only after
        // consent allows ads.
        fetchRemoteConfig();
    }


}
