/*
 * Keeps one interstitial ad preloaded and shows it on request, using the ad unit id from the
 * config's getAdmobInterstitialSpareId entry. init must run first, because it stores the context
 * and ad unit id that loadAd and showAd use, and then it starts the first load. The shared flags
 * isLoading and hasRetried decide when a new load may start and whether a failed load gets one
 * more try. Each path through showAd, and each end of a shown ad, tells the caller's
 * AdClosedListener to go on.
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

public class InterstitialAdController {
    /**
     * getInstance creates this on its first call and returns the same object afterwards, so all
     * callers share one ad and one set of flags.
     */
    private static InterstitialAdController instance;
    private InterstitialAd interstitialAd;

    public static InterstitialAdController getInstance() {
        if (instance == null) {
            instance = new InterstitialAdController();
        }
        return instance;
    }


    String logTag = "InterstitialUtils";
    ConfigLoader configHelper;
    Context context;
    String adUnitId;
    private AppConfig settings;



    AdRequest adRequest;
    private boolean hasRetried = false; // Tracks if we retried once
    /**
     * Turns true when a load starts and false only when that load fails or its ad is dismissed or
     * fails to show; a successful load leaves it true, so loadAdIfIdle starts nothing while an ad
     * waits.
     */
    private boolean isLoading = false;
    /**
     * Results arrive later through the callbacks below, not through a return value; the request is
     * rebuilt with default settings on every call.
     */
    public void loadAd( ) {
        isLoading = true;
        adRequest = new AdRequest.Builder().build();
        Log.e("interstitialAd","is loding = Personalized ads");
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(logTag, loadAdError.getMessage());
                        interstitialAd = null;
                        isLoading = false;

                        // On the first failure hasRetried flips to true and loadAdIfIdle starts a
                        // second load, which goes ahead because isLoading was just reset. If that
                        // load fails too, only the else branch runs, and no load starts until
                        // loadAdIfIdle or showAd is called again.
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

                        // The callback is set on each newly loaded ad, so every ad reports back to
                        // this instance's listener and flags.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the ad is dismissed.
                                Log.e("InterstitialUtils", "The ad was dismissed.");
                                // isLoading has to be reset before loadAdIfIdle below, or the
                                // preload of the next ad would be skipped.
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
                                // Same order as on dismissal: without this reset the loadAdIfIdle
                                // two lines down would do nothing.
                                isLoading = false;
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                loadAdIfIdle();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the ad once it appears makes isAdLoaded false, so a
                                // showAd call during display takes the no-ad branch instead of
                                // showing this ad again.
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
     * context must be an Activity, since showAd casts it to one.
     */
    public void init(Context context) {
        this.context = context;
        configHelper = new ConfigLoader(context);
        settings = configHelper.getConfig();
        adUnitId = settings.getAdmobInterstitialSpareId();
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
     * With an ad ready, the listener is stored and told later by the dismiss or fail-to-show
     * callback; with none, a load is requested and the listener is told at once. In that branch
     * the listener must not be null.
     */
    public void showAd(AdClosedListener listener) {
        if (isAdLoaded()) {
            // Showing an ad gives the next load cycle its single retry back.
            hasRetried = false;
            this.listener = listener;
            // Throws ClassCastException if init received a context that is not an Activity.
            interstitialAd.show((Activity) context);
        } else {
            loadAdIfIdle();
            listener.onAdClosed();
        }
    }

}
