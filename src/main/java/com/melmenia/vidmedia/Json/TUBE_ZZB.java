/*
 * Runs a start screen whose update prompt, banner and native ads, and next-screen navigation are
 * all driven by the AppConfig that onCreate reads once into settings. onCreate loads that config,
 * then applies full screen, shows the update dialog, and starts banner and native ad loads, each
 * chosen by comparing config strings case-insensitively, before it calls the interstitial and
 * Unity set-up. Pressing Start calls openNextScreen: the screen-flow value "2" or "3" picks
 * TUBE_SCDS or TUBE_ZZE as the destination, and the interstitial type picks which network shows an
 * ad first. The ad paths mostly start the destination from their own callbacks, and they share the
 * settings, facebookInterstitialAd and admobRewardedAd fields, so settings must be set before any
 * other method runs.
 */
package com.melmenia.vidmedia.Json;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenia.vidmedia.Activity.TUBE_SCDS;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import soup.neumorphism.NeumorphImageView;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * Activity whose methods all read settings; every ad loader and every navigation path depends on
 * onCreate having assigned it first.
 */
public class TUBE_ZZB extends AppCompatActivity {
    /**
     * getClass() is called on the string literal, so this tag is the simple name of the String
     * class, not the literal's text.
     */
    private final String logTag = "NativeAdActivity".getClass().getSimpleName();
    private final String sourceTag = "TUBE_AAE";
    NeumorphImageView startButton;
    ImageView rateAppView;
    ProgressDialog updateDialog;
    /**
     * Shared by the Main and Alt Facebook interstitial flows; each call replaces it with a new
     * instance, and the listener reads it back through the outer instance to show it.
     */
    private InterstitialAd facebookInterstitialAd;
    /**
     * Read back inside the native listener's onAdLoaded to render the loaded ad.
     */
    public NativeAd facebookNativeAd;
    /**
     * Assigned only at the end of onCreate, after loadNativeAd has started its request, so the
     * Facebook render relies on the load finishing after onCreate returns.
     */
    LinearLayout facebookNativeContainer;
    LinearLayout facebookBannerContainer;
    AdView facebookBannerAd;
    /**
     * Cached rewarded ad; null means nothing is cached. The load callbacks set it, and the show
     * methods clear it after showing so the same ad is not shown twice.
     */
    private RewardedAd admobRewardedAd;
    private ConfigLoader configLoader;
    /**
     * Set once in onCreate from configLoader; null until then, so no other method may run before
     * that assignment.
     */
    private AppConfig settings;
    /**
     * Chooses the native ad source from getNativeAdType. The three values differ even ignoring
     * case, so at most one loader runs, and an unrecognised value loads nothing.
     */
    private void loadNativeAd() {
        try {
            // Ads load only when this value equals "NO" ignoring case; any other value skips them.
            // A null from a getter throws here, and the catch below swallows it, so no native ad
            // appears.
            if (settings.getAdsDisabled().equalsIgnoreCase("NO")) {
                if (settings.getNativeAdType().equalsIgnoreCase("Admob_Full")) {
                    loadAdmobNativeFull();
                }
                if (settings.getNativeAdType().equalsIgnoreCase("Admob")) {
                    loadAdmobNative();
                }
                if (settings.getNativeAdType().equalsIgnoreCase("Facebook")) {
                    loadFacebookNativeAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates, loads and shows a Facebook interstitial, then opens TUBE_ZZE. The ad is shown only
     * from onAdLoaded, so the user stays on this screen while it loads, and onError opens the
     * destination so a failed load or show does not leave the user stuck.
     */
    private void showFacebookInterstitialAlt() {
        this.facebookInterstitialAd = new InterstitialAd(this, settings.getFacebookInterstitialId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is the normal exit: the destination opens only after the user closes
                // the ad.
                Intent activity3 = new Intent(getApplicationContext(), TUBE_ZZE.class);
                TUBE_ZZB.this.startActivity(activity3);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intent activity3 = new Intent(getApplicationContext(), TUBE_ZZE.class);
                TUBE_ZZB.this.startActivity(activity3);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // show() is called on the field, not on the ad argument, so the field must still
                // hold the instance this listener was built for.
                TUBE_ZZB.this.facebookInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through a load config built from the same ad object, so
        // callbacks arrive only for this load.
        this.facebookInterstitialAd.loadAd(this.facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    /**
     * Same create-load-show sequence as showFacebookInterstitialAlt, but both exits open
     * TUBE_SCDS; openNextScreen uses it for screen flow "2".
     */
    private void showFacebookInterstitialMain() {
        this.facebookInterstitialAd = new InterstitialAd(this, settings.getFacebookInterstitialId());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent activity3 = new Intent(getApplicationContext(), TUBE_SCDS.class);
                TUBE_ZZB.this.startActivity(activity3);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intent activity3 = new Intent(getApplicationContext(), TUBE_SCDS.class);
                TUBE_ZZB.this.startActivity(activity3);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                TUBE_ZZB.this.facebookInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.facebookInterstitialAd.loadAd(this.facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Loads a Facebook native ad and, once it loads, renders it into facebookNativeContainer.
     * onError is empty, so on failure the container stays empty and nothing else changes.
     */
    private void loadFacebookNativeAd() {
        this.facebookNativeAd = new NativeAd(this,settings.getFacebookNativeId());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                View inflateAd = NativeAdView.render(TUBE_ZZB.this, TUBE_ZZB.this.facebookNativeAd);
                // The height is 350 dp converted to pixels and rounded: at density 2.0 it is 350 ×
                // 2.0 + 0.5 = 700.5, cast to 700 px; at density 1.5 it is 525.5, cast to 525 px.
                // The width fills the parent.
                TUBE_ZZB.this.facebookNativeContainer.addView(inflateAd, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((350.0f * TUBE_ZZB.this.getResources().getDisplayMetrics().density) + 0.5f)));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.facebookNativeAd.loadAd(this.facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Shows a blocking update prompt only when the update mode is "Update_Second"; any other mode,
     * or an exception from a getter or view lookup, leaves the screen without a dialog.
     */
    private void showUpdateDialog() {
        try {
            if (settings.getUpdateDialogMode().equalsIgnoreCase("Update_Second")) {
                updateDialog = new ProgressDialog(this);
                // setContentView swaps in the custom layout after show(), and the findViewById
                // lookups below must follow it because they search that layout.
                updateDialog.show();
                updateDialog.setContentView(R.layout.tube_w);
                // A transparent background leaves only the custom layout visible.
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updateDialog.setIndeterminate(true);
                // With cancel and outside-touch dismissal both off, neither back nor a tap outside
                // closes the dialog; only the three click targets below leave it.
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                // Each of these views must exist in tube_w; a missing id returns null, and the
                // first use throws into the outer catch after the dialog is already visible.
                ImageView imgIchange = (ImageView) updateDialog.findViewById(R.id.playbuttonsgoo);
                TextView txtAppName = (TextView) updateDialog.findViewById(R.id.UpdatedApp);
                TextView txtAppSize = (TextView) updateDialog.findViewById(R.id.AppSize);
                TextView txtAppDes = (TextView) updateDialog.findViewById(R.id.AppDescription);
                // All three texts come straight from the config, so the dialog shows whatever
                // those fields hold.
                txtAppName.setText(settings.getUpdateAppName());
                txtAppDes.setText(settings.getUpdateAppDescription());
                txtAppSize.setText(settings.getUpdateAppSize());
                Button btnyes = (Button) updateDialog.findViewById(R.id.btn_yes);
                TextView btnno = (TextView) updateDialog.findViewById(R.id.btn_no);
                // Opens the configured app URL, then finishAffinity closes this activity and any
                // below it in the same task affinity.
                btnyes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getAppUrl())));
                            // Reached only if startActivity did not throw, so when no app handles
                            // the URL the dialog stays open and the app keeps running.
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });
                // The no button runs exactly the same code as the yes button: open the URL, then
                // finish the task's activities.
                btnno.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getAppUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });
                // The image is a third target with the same open-and-finish action.
                imgIchange.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getAppUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });
            }
        } catch (
                Exception e) {
            // Catches anything thrown while building the dialog, including a null config string or
            // a missing view.
            e.printStackTrace();
        }
    }

    /**
     * Inflates the tube_t layout, fills it from the loaded ad and makes it the only child of
     * admob_nativ_2. removeAllViews means a second delivery replaces the first ad instead of
     * stacking it.
     */
    private void showAdmobNativeTopLayout(com.google.android.gms.ads.nativead.NativeAd admobNativeAd) {
        FrameLayout adContainer = findViewById(R.id.admob_nativ_2);
        com.google.android.gms.ads.nativead.NativeAdView adView =
                (com.google.android.gms.ads.nativead.NativeAdView) getLayoutInflater()
                        .inflate(R.layout.tube_t, null);
        bindAdmobNativeAd(admobNativeAd, adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Same as showAdmobNativeTopLayout but inflates tube_p; both write to the same container, and
     * loadNativeAd triggers at most one of them per config.
     */
    private void showAdmobNativeOtherLayout(com.google.android.gms.ads.nativead.NativeAd admobNativeAd) {
        FrameLayout adContainer = findViewById(R.id.admob_nativ_2);
        com.google.android.gms.ads.nativead.NativeAdView adView =
                (com.google.android.gms.ads.nativead.NativeAdView) getLayoutInflater()
                        .inflate(R.layout.tube_p, null);
        bindAdmobNativeAd(admobNativeAd, adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
    /**
     * The reward item is not used; the method only opens TUBE_SCDS.
     */
    private void openMainScreen(RewardItem rewardItem) {
        Intent startMain = new Intent(getApplicationContext(), TUBE_SCDS.class);
        startActivity(startMain);
    }
    /**
     * Opens TUBE_ZZE; it is called only from the reward callback, so the destination opens only
     * when a reward is earned.
     */
    private void openAltScreen(RewardItem rewardItem) {
        Intent startmain = new Intent(getApplicationContext(), TUBE_ZZE.class);
        startActivity(startmain);
    }
    /**
     * Despite the name, loads a rewarded ad from the video ad id. On failure it opens TUBE_SCDS
     * right away; on success it only caches, so the first Start press with an empty cache loads
     * and the next press shows the ad.
     */
    private void loadAdmobInterstitialMain() {
        AdRequest adRequests = new AdRequest.Builder().build();
        RewardedAd.load(
                this,
                settings.getAdmobVideoAdId(),
                adRequests,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the cache on failure makes the next show call try a fresh load.
                        admobRewardedAd = null;
                        Intent activity3 = new Intent(getApplicationContext(), TUBE_SCDS.class);
                        startActivity(activity3);
                    }
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // Caching is the only action on success. admobRewardedAd is shared
                        // with the Alt flow, so an ad loaded here may be shown by
                        // showAdmobVideoAdAlt.
                        admobRewardedAd = rewardedAd;
                        Log.d(logTag, "Ad was loaded.");
                    }
                });
    }

    /**
     * Alt counterpart of loadAdmobInterstitialMain: it loads the same rewarded ad unit, but a
     * failure opens TUBE_ZZE instead of TUBE_SCDS.
     */
    private void loadAdmobInterstitialAlt() {
        AdRequest adRequests = new AdRequest.Builder().build();
        RewardedAd.load(
                this,
                settings.getAdmobVideoAdId(),
                adRequests,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobRewardedAd = null;
                        Intent activity3 = new Intent(getApplicationContext(), TUBE_ZZE.class);
                        startActivity(activity3);
                    }
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        admobRewardedAd = rewardedAd;
                        Log.d(logTag, "Ad was loaded.");
                    }
                });
    }

    /**
     * Registers each asset view with the NativeAdView, fills the views from the ad and hides the
     * assets the ad lacks. The layout passed in must contain all nine ids with matching widget
     * types, or the casts and setVisibility calls below throw.
     */
    public static void bindAdmobNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon uses GONE, which frees its space in the layout; the other optional assets
        // below use INVISIBLE, which keeps their space so the layout does not shift.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            // Price, store, rating and advertiser may each be null independently, so each view is
            // toggled on its own.
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is attached last, after every asset view is registered and filled, so the SDK
        // sees the finished view.
        adView.setNativeAd(nativeAd);
    }
    /**
     * If a rewarded ad is cached it is shown, and the reward callback opens TUBE_SCDS; otherwise a
     * load starts and this press shows nothing unless the load fails.
     */
    private void showAdmobVideoAdMain() {
        if (admobRewardedAd != null) {
            admobRewardedAd.show(
                    this,
                    rewardItem -> openMainScreen(rewardItem));
            // Cleared right after show() is called, so a later press loads a new ad instead of
            // reusing this one.
            admobRewardedAd = null;
        } else {
            loadAdmobInterstitialMain();
        }
    }
    /**
     * Same as showAdmobVideoAdMain, but the reward callback opens TUBE_ZZE and a cache miss starts
     * loadAdmobInterstitialAlt.
     */
    private void showAdmobVideoAdAlt() {


        if (admobRewardedAd != null) {
            admobRewardedAd.show(
                    this,
                    rewardItem -> openAltScreen(rewardItem));
            admobRewardedAd = null;
        } else {

           loadAdmobInterstitialAlt();
        }
    }

    /**
     * Adds a standard 320×50 dp AdMob banner to adMob_banner_2, which must be a RelativeLayout for
     * the cast below, and starts its load. Each call adds another banner view to the container.
     */
    public void loadAdmobBanner() {
        String bannerAdUnitId = settings.getAdmobBannerId();
        View bannerLayout = findViewById(R.id.adMob_banner_2);
        BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(bannerAdUnitId);
        ((RelativeLayout) bannerLayout).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        // The listener is attached after loadAd, and each override only calls super, so banner
        // events do nothing here.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Same as loadAdmobBanner but requests the LARGE_BANNER size, 320×100 dp, in the same
     * container.
     */
    public void loadAdmobBanner90() {
        String bannerAdUnitId = settings.getAdmobBannerId();
        View bannerLayout = findViewById(R.id.adMob_banner_2);
        BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        adView.setAdUnitId(bannerAdUnitId);
        ((RelativeLayout) bannerLayout).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Builds an AdLoader whose native-ad callback hands each loaded ad to
     * showAdmobNativeTopLayout. The failure handler is empty, so a failed load leaves the
     * container as it was.
     */
    public void loadAdmobNative() {
        AdLoader.Builder builder = new AdLoader.Builder(this, settings.getAdmobNativeId());
        builder.forNativeAd(nativeAd -> showAdmobNativeTopLayout(nativeAd));


        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {


                                    }
                                })
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same loader set-up as loadAdmobNative, but a loaded ad goes to showAdmobNativeOtherLayout
     * and the tube_p layout.
     */
    public void loadAdmobNativeFull() {
        AdLoader.Builder builder = new AdLoader.Builder(this, settings.getAdmobNativeId());
        builder.forNativeAd(nativeAd -> showAdmobNativeOtherLayout(nativeAd));


        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {


                                    }
                                })
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }



    /**
     * Chooses the banner source from getBannerAdType. The four values differ even ignoring case,
     * so at most one banner loads, and any exception from a getter or cast is caught and printed.
     */
    public void loadBannerAd() {
        try {
            if (settings.getAdsDisabled().equalsIgnoreCase("NO")) {
                if (settings.getBannerAdType().equalsIgnoreCase("Facebook")) {
                    loadFacebookBanner();
                }
                if (settings.getBannerAdType().equalsIgnoreCase("Facebook_90")) {
                    loadFacebookBanner90();
                }
                if (settings.getBannerAdType().equalsIgnoreCase("Admob")) {
                    loadAdmobBanner();
                }
                if (settings.getBannerAdType().equalsIgnoreCase("Admob_90")) {
                    loadAdmobBanner90();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles Start. Screen flow "2" leads to TUBE_SCDS and "3" to TUBE_ZZE; any other flow value
     * starts nothing. With ads enabled, the interstitial type picks the route, and an unrecognised
     * type also starts nothing. There is no try/catch here, so an exception from a getter reaches
     * the click handler.
     */
    public void openNextScreen() {
        if (settings.getScreenFlow().equalsIgnoreCase("2")) {
            if (settings.getAdsDisabled().equalsIgnoreCase("NO")) {
                // Type "NO" means ads are on but no interstitial, so the destination opens
                // directly.
                if (settings.getInterstitialAdType().equalsIgnoreCase("NO")) {
                    Intent activity4 = new Intent(getApplicationContext(), TUBE_SCDS.class);
                    startActivity(activity4);
                }
                if (settings.getInterstitialAdType().equalsIgnoreCase("Admob")) {
                    // The destination opens from onAdClosed, so navigation waits for the shared
                    // loader to report that its ad has closed.
                    InterstitialAdLoader.getInstance().showAd(new InterstitialAdLoader.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent activity2 = new Intent(getApplicationContext(), TUBE_SCDS.class);
                            // NEW_TASK and CLEAR_TASK together start the target as the root
                            // of a fresh task, which drops this screen from the back stack. Only
                            // the Admob path sets them.
                            activity2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(activity2);
                        }
                    });
                }
                if (settings.getInterstitialAdType().equalsIgnoreCase("Unity")) {
                    // This branch only starts the Unity ad. Navigation after the ad comes from the
                    // onUnityAdsFinish listener set in onCreate, which follows the screen flow.
                    if (UnityAds.isReady("Interstitial_Android")) {
                        // The placement string must match the one checked by isReady just above;
                        // if it is not ready, the destination opens directly.
                        UnityAds.show((TUBE_ZZB.this), "Interstitial_Android");
                    } else {
                        Intent activity1 = new Intent(getApplicationContext(), TUBE_SCDS.class);
                        startActivity(activity1);
                    }
                }
                // Facebook builds and loads a new interstitial on every press, and the user waits
                // on this screen until it loads or fails.
                if (settings.getInterstitialAdType().equalsIgnoreCase("Facebook")) {
                    showFacebookInterstitialMain();
                }
                // The rewarded path opens the destination only when a reward is earned or a load
                // fails; a press that only loads into the cache stays on this screen.
                if (settings.getInterstitialAdType().equalsIgnoreCase("VideoAds")) {
                    showAdmobVideoAdMain();
                }
            } else {
                // With ads disabled, the destination opens with no ad.
                Intent activity1 = new Intent(getApplicationContext(), TUBE_SCDS.class);
                startActivity(activity1);
            }
        }
        // Mirrors flow "2" branch by branch, but with TUBE_ZZE as the destination and the Alt ad
        // methods.
        if (settings.getScreenFlow().equalsIgnoreCase("3")) {
            if (settings.getAdsDisabled().equalsIgnoreCase("NO")) {
                if (settings.getInterstitialAdType().equalsIgnoreCase("NO")) {
                    Intent activity4 = new Intent(getApplicationContext(), TUBE_ZZE.class);
                    startActivity(activity4);
                }
                if (settings.getInterstitialAdType().equalsIgnoreCase("Admob")) {
                    InterstitialAdLoader.getInstance().showAd(new InterstitialAdLoader.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent activity2 = new Intent(getApplicationContext(), TUBE_ZZE.class);
                            // The same NEW_TASK and CLEAR_TASK pair as the flow "2" Admob branch,
                            // so TUBE_ZZE becomes the root of a fresh task.
                            activity2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(activity2);
                        }
                    });
                }
                if (settings.getInterstitialAdType().equalsIgnoreCase("Unity")) {
                    // No finish listener is set in this branch; after the ad, the global
                    // onUnityAdsFinish listener routes by flow, which sends flow "3" to TUBE_ZZE.
                    if (UnityAds.isReady("Interstitial_Android")) {
                        UnityAds.show((TUBE_ZZB.this), "Interstitial_Android");
                    } else {
                        Intent activity1 = new Intent(getApplicationContext(), TUBE_ZZE.class);
                        startActivity(activity1);
                    }
                }
                if (settings.getInterstitialAdType().equalsIgnoreCase("Facebook")) {
                    showFacebookInterstitialAlt();
                }
                if (settings.getInterstitialAdType().equalsIgnoreCase("VideoAds")) {
                    showAdmobVideoAdAlt();
                }
            } else {
                Intent activity1 = new Intent(getApplicationContext(), TUBE_ZZE.class);
                startActivity(activity1);
            }
        }
    }
    /**
     * Each call creates a new 50-dp Facebook banner, replaces facebookBannerAd and adds the view
     * to facebook_banner_2 before loading it, so repeated calls stack views in the container.
     */
    public void loadFacebookBanner() {
        facebookBannerAd = new AdView(TUBE_ZZB.this, settings.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        facebookBannerContainer = findViewById(R.id.facebook_banner_2);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        // The container is made visible only after a banner view has been added to it.
        facebookBannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same as loadFacebookBanner with the 90-dp height constant.
     */
    public void loadFacebookBanner90() {
        facebookBannerAd = new AdView(TUBE_ZZB.this, settings.getFacebookBannerId(), AdSize.BANNER_HEIGHT_90);
        facebookBannerContainer = findViewById(R.id.facebook_banner_2);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        facebookBannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the navigation bar when getFullScreen is "YES". Above API 11 and below 19, for example
     * API 16, only HIDE_NAVIGATION is set, and the system clears it on the next user touch. From
     * API 19, for example API 21, IMMERSIVE_STICKY keeps the bar hidden after a swipe reveals it
     * for a moment. API 11 and below get nothing.
     */
    public void applyFullScreen() {
        try {
            if (settings.getFullScreen().equalsIgnoreCase("YES")) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    View v = this.getWindow().getDecorView();
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View decorView = getWindow().getDecorView();
                    // hide the navigation bar in sticky immersive mode
                    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back never finishes this activity here. With ads enabled and flow "1", "2" or "3", it starts
     * TUBE_ZZA on top; with ads disabled or any other flow, pressing back does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (settings.getAdsDisabled().equalsIgnoreCase("NO")) {
                if (settings.getScreenFlow().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(getApplicationContext(), TUBE_ZZA.class);
                    startActivity(intent);
                }
                if (settings.getScreenFlow().equalsIgnoreCase("2")) {
                    Intent intent = new Intent(getApplicationContext(), TUBE_ZZA.class);
                    startActivity(intent);
                }
                if (settings.getScreenFlow().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(getApplicationContext(), TUBE_ZZA.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Order matters: settings must be read before every helper below, since each one reads it.
     * facebookNativeContainer is assigned only at the end, after the native load has been started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_u);
        this.configLoader = new ConfigLoader(this);
        // Every later read uses this one snapshot, so changes to the config after this point are
        // not seen by this screen.
        settings = configLoader.getConfig();

        applyFullScreen();
        showUpdateDialog();
        loadBannerAd();
        loadNativeAd();

        // The shared interstitial loader is initialised here, before Start can be pressed, so the
        // Admob route in openNextScreen has a loader to call.
        InterstitialAdLoader.getInstance().init(this);
        AdInitializer.init(this);
        // The third argument is the test-mode flag, set to false; the game id comes from the AdIds
        // constant.
        UnityAds.initialize(getApplicationContext(), AdIds.UNITY_GAME_ID, false);


        // The finish handler is the only navigating callback; ready, start and error are empty, so
        // a Unity error with no finish event leaves the user on this screen.
        UnityAds.setListener(new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                // This listener is global to UnityAds. Every finished Unity placement, with any
                // finishState, leads where Start does: flow "2" to TUBE_SCDS, "3" to TUBE_ZZE.
                Intent activity2 = new Intent(getApplicationContext(),
                        settings.getScreenFlow().equalsIgnoreCase("2") ? TUBE_SCDS.class : TUBE_ZZE.class);
                // This runs after any finished placement, even one this screen did not show,
                // because the listener is registered on UnityAds itself.
                startActivity(activity2);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });

        // Start is the only trigger for openNextScreen.
        startButton = findViewById(R.id.Start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNextScreen();
            }
        });

        rateAppView = findViewById(R.id.rateApp_second);
        // Opens the configured app URL. The catch retries the identical intent, and if that throws
        // again, the outer catch prints the error and the screen stays.
        rateAppView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getAppUrl())));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getAppUrl())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Needed by loadFacebookNativeAd's onAdLoaded, which adds the rendered ad to this
        // container.
        facebookNativeContainer = (LinearLayout) findViewById(R.id.facebook_native_2);

    }

}
