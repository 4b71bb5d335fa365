/*
 * Keeps one interstitial ad loaded in advance and shows it when requested, with the ad unit id
 * read from the config's getAdmobInterstitialStartId entry. init must be called first, since it
 * records the context and ad unit id used by loading and showing, and it starts the first load.
 * The flags isLoading and hasRetried, shared across the callbacks, decide whether a load may start
 * and whether a failure is retried once. Every outcome of showAd ends with the caller's
 * AdClosedListener being called, whether or not an ad appeared.
 */
package com.melmenia.vidmedia.Json;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    /**
     * Made on the first getInstance call and returned unchanged after that; all callers share one
     * ad and its flags.
     */
    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }





    String TAG = "InterstitialUtils";
    ConfigLoader configHelper;
    Context context;
    String adUnitId;
    private AppConfig settings;


    AdRequest adRequest;
    private boolean hasRetried = false; // Tracks if we retried once
    /**
     * Set as a load starts, cleared only when it fails or its ad is dismissed or fails to show. A
     * loaded, unshown ad keeps it set, so loadAdIfIdle will not start another load.
     */
    private boolean isLoading = false;
    /**
     * Completion is reported asynchronously through the callbacks below; each call builds a new
     * default request.
     */
    public void loadAd( ) {
        isLoading = true;
        adRequest = new AdRequest.Builder().build();
        Log.e("interstitialAd","is loding = Personalized ads");
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                        isLoading = false;

                        // First failure: hasRetried is false, so it is set and loadAdIfIdle loads
                        // again, allowed because isLoading was just cleared. A second failure only
                        // logs, and loading stops until loadAdIfIdle or showAd runs again.
                        if (!hasRetried) {
                            hasRetried = true; // Prevent future retries
                            loadAdIfIdle();    // Retry once
                            Log.e("interstitialAd","false one time load");

                        }else{
                            Log.e("interstitialAd","true no more load");

                        }


                    }


                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.e("InterstitialUtils", "onAdLoaded");

                        // Attached per loaded ad, so each ad's display events update this
                        // instance's listener and flags.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the ad is dismissed.
                                Log.e("InterstitialUtils", "The ad was dismissed.");
                                // Without this reset, the loadAdIfIdle below would see a load in
                                // progress and skip the next preload.
                                isLoading = false;
                                if (listener != null) {
                                    listener.onAdClosed(); // Call callback
                                }
                                // Preload next ad
                                loadAdIfIdle();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Code to be executed when the ad failed to show.
                                 Log.e("InterstitialUtils", "The ad failed to show.");
                                // The caller goes on without the ad, and the next one loads.
                                interstitialAd = null;
                                // Reset for the same reason, so the reload below is not skipped.
                                isLoading = false;
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                loadAdIfIdle();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Once the ad is on screen it is dropped here, making isAdLoaded
                                // false so a repeat showAd cannot show it twice.
                                interstitialAd = null;
                                  Log.e("InterstitialUtils", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    public interface AdClosedListener {
        void onAdClosed();
    }

    private AdClosedListener listener;

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    /**
     * Pass an Activity here; showAd casts this context.
     */
    public void init(Context context) {
        this.context = context;
        configHelper = new ConfigLoader(context);
        settings = configHelper.getConfig();
        adUnitId = settings.getAdmobInterstitialStartId();
        loadAd();
    }
    public void loadAdIfIdle() {
        if (!isLoading) {
            loadAd();
            Log.e("InterstitialUtils", "is call to load");
        }else{
            Log.e("InterstitialUtils", "is loding");
        }
    }

    /**
     * With an ad ready, the listener waits for the dismiss or fail-to-show callback; without one,
     * a load is asked for and the listener runs immediately, so it must not be null in that case.
     */
    public void showAd(AdClosedListener listener) {
        if (isAdLoaded()) {
            // A shown ad gives the next load cycle its single retry again.
            hasRetried = false;
            this.listener = listener;
            // ClassCastException results if init received a context that is not an Activity.
            interstitialAd.show((Activity) context);
        } else {
            loadAdIfIdle(); // Optionally retry
            listener.onAdClosed();
        }
    }

}
