/*
 * Preloads one interstitial ad and shows it when asked, with the ad unit id taken from the
 * config's getAdmobInterstitialTabsId entry. Calling init first is required: it stores the context
 * and ad unit id that the loading and showing code reads, then begins the first load. Two shared
 * flags, isLoading and hasRetried, decide whether a load may start and whether a failure earns one
 * more attempt. Whether or not an ad is shown, the caller's AdClosedListener is always called so
 * the caller can continue.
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

public class InterstitialAdHolder {
    /**
     * The single shared instance, made on the first getInstance call; every caller sees the same
     * ad and flags.
     */
    private static InterstitialAdHolder instance;
    private InterstitialAd interstitialAd;

    public static InterstitialAdHolder getInstance() {
        if (instance == null) {
            instance = new InterstitialAdHolder();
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
     * Set when a load begins and cleared only by a failed load or by the loaded ad being dismissed
     * or failing to show. A successful load leaves it set, so loadAdIfIdle does nothing while an
     * ad is waiting.
     */
    private boolean isLoading = false;
    /**
     * Asynchronous: the outcome lands in interstitialAd through the callbacks below; each call
     * builds a fresh default request.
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

                        // Example: first failure finds hasRetried false, sets it, and loadAdIfIdle
                        // loads again because isLoading was just cleared; a second failure finds
                        // it true and only logs, leaving no ad until another loadAdIfIdle or
                        // showAd call.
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

                        // Handlers are attached to each ad as it loads, tying its display events
                        // to this instance's state.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the ad is dismissed.
                                Log.e("InterstitialUtils", "The ad was dismissed.");
                                // Clearing isLoading first lets the following loadAdIfIdle start
                                // the next preload rather than skipping it.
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
                                // Cleared for the same reason as on dismissal, so the reload below
                                // runs.
                                isLoading = false;
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                loadAdIfIdle();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // With the ad nulled here, isAdLoaded turns false while the ad is
                                // on screen, and a repeated showAd falls to the no-ad branch.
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
     * Expects an Activity, since showAd later casts this context.
     */
    public void init(Context context) {
        this.context = context;
        configHelper = new ConfigLoader(context);
        settings = configHelper.getConfig();
        adUnitId = settings.getAdmobInterstitialTabsId();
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
     * If an ad is ready, the listener is kept for the dismiss or fail-to-show callback; otherwise
     * a load is requested and the listener is called immediately, so it must not be null there.
     */
    public void showAd(AdClosedListener listener) {
        if (isAdLoaded()) {
            // Restores the one retry for the load cycle that follows this show.
            hasRetried = false;
            this.listener = listener;
            // A context that is not an Activity makes this cast throw ClassCastException.
            interstitialAd.show((Activity) context);
        } else {

            loadAdIfIdle();
            listener.onAdClosed();
        }
    }

}
