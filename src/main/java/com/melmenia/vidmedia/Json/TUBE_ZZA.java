/*
 * A start screen that loads an AppConfig in onCreate and uses its string flags to drive everything
 * else: an update dialog, fullscreen mode, banner and native ads, a VPN warning, and which ad
 * network runs when the Go view is tapped. Every helper reads the shared config field, so each
 * must run after onCreate assigns it. onGoClicked branches on launch mode and interstitial
 * network. Each branch ends by starting TUBE_SCDS or TUBE_ZZB, either directly or from an ad
 * callback. The admobRewardedAd cache and the progressDialog field are shared across calls, and
 * onDestroy releases the Facebook ad fields.
 */
package com.melmenia.vidmedia.Json;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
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
import com.facebook.ads.AdSettings;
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
import com.onesignal.OneSignal;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

public class TUBE_ZZA extends AppCompatActivity {
    /**
     * Used only in onCreate to obtain config; nothing else reads it afterwards.
     */
    private ConfigLoader configLoader;
    /**
     * Null until onCreate assigns it. Most helpers wrap their reads in catch-all blocks, so a
     * missing or null config value only prints a stack trace there. onGoClicked, the ad loaders
     * and the Unity listener have no such guard.
     */
    private AppConfig config;
    LinearLayout facebookBannerContainer;
    /**
     * Assigned as the last step of onCreate, after showStartupAds may have started a Facebook
     * native load. The load callback reads this field when it fires, not when the load starts.
     */
    LinearLayout nativeAdContainer;
    /**
     * Shared by the update dialog and the VPN warning. If both are shown, the second assignment
     * replaces the reference to the first dialog, but both stay on screen.
     */
    ProgressDialog progressDialog;
    /**
     * Used only for the "Ad was loaded." debug messages of the three rewarded loaders.
     */
    private final String logTag = "TUBE_AAD";
    /**
     * Holds at most one loaded rewarded ad. Any of the three loaders can fill it, and it is
     * cleared when the ad is shown or when a load fails.
     */
    private RewardedAd admobRewardedAd;
    /**
     * Replaced on every Facebook interstitial attempt, so onDestroy can release only the most
     * recent one.
     */
    private InterstitialAd facebookInterstitialAd;
    public NativeAd facebookNativeAd;
    /**
     * Latest Facebook banner from either banner loader; released in onDestroy.
     */
    AdView facebookBannerAd;
    ImageView goButton;
    TextView moreAppsText;

    /**
     * One cached rewarded ad serves all three destinations. The callback passed at show time, not
     * the load, picks where the reward leads. With nothing cached, this only starts a load. A
     * successful load just stores the ad, so the user has to tap again to see it; a failed load
     * navigates at once. A shown ad is dropped, since it can show only once.
     */
    private void showVideoAdForScds() {
        if (admobRewardedAd != null) {
            admobRewardedAd.show(this, rewardItem -> openScdsFromVideoAd(rewardItem));
            admobRewardedAd = null;
        } else {
            loadVideoAdForScds();
        }
    }

    private void showVideoAdForZzb() {
        if (admobRewardedAd != null) {
            admobRewardedAd.show(this, rewardItem -> openZzbFromVideoAd(rewardItem));
            admobRewardedAd = null;
        } else {
            loadVideoAdForZzb();
        }
    }

    private void showVideoAdForZzbAlt() {
        if (admobRewardedAd != null) {
            admobRewardedAd.show(this, rewardItem -> openZzbFromVideoAdAlt(rewardItem));
            admobRewardedAd = null;
        } else {
            loadVideoAdForZzbAlt();
        }
    }

    /**
     * Native ads load only when getAdsEnabled equals "NO", ignoring case; loadBannerAds,
     * onGoClicked and onBackPressed use the same gate. The network value picks one loader. Because
     * equalsIgnoreCase compares whole strings, "admob_full" matches only the first branch, not
     * "Admob". Any other value loads no native ad.
     */
    private void showStartupAds() {
        try {
            if (config.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (config.getAdNetwork().equalsIgnoreCase("Admob_Full")) {
                    loadAdmobLargeNativeAd();
                }
                if (config.getAdNetwork().equalsIgnoreCase("Admob")) {
                    loadAdmobNativeAd();
                }
                if (config.getAdNetwork().equalsIgnoreCase("Facebook")) {
                    showFacebookNativeAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a fresh interstitial and shows it as soon as it loads. Navigation happens
     * in only two places: after the user dismisses the ad, or at once on a load error. Both start
     * TUBE_SCDS with NEW_TASK and CLEAR_TASK, so the old task, including this screen, is cleared.
     */
    private void showFacebookInterstitialToScds() {
        facebookInterstitialAd = new InterstitialAd(this, config.getFacebookInterstitialId());
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Shown from the load callback, so the ad appears without a second tap.
                facebookInterstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError e) {
                // A failed load still navigates, so the user is never stuck on this screen by an
                // ad error.
                Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }

    /**
     * Same flow as the TUBE_SCDS variant, but both the error and the dismiss paths open TUBE_ZZB
     * with the task-clearing flags.
     */
    private void showFacebookInterstitialToZzb() {
        facebookInterstitialAd = new InterstitialAd(this, config.getFacebookInterstitialId());
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                facebookInterstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError e) {
                Intent intent = new Intent(getApplicationContext(), TUBE_ZZB.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(getApplicationContext(), TUBE_ZZB.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }

    /**
     * Renders a Facebook native ad with the SDK's built-in template. onError is empty, so a failed
     * load leaves nativeAdContainer unchanged.
     */
    private void showFacebookNativeAd() {
        facebookNativeAd = new NativeAd(this, config.getFacebookNativeId());
        NativeAdListener nativeListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError e) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(TUBE_ZZA.this, facebookNativeAd);
                // Template height in dp; it is converted to pixels for the current screen below.
                float heightDp = 350.0F;
                // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                // truncating. At density 2.0 this gives 350×2+0.5=700.5, cast to 700; at 2.625 it
                // gives 918.75+0.5=919.25, cast to 919.
                int heightPx = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5F);
                // The ad fills the container's width, and its height is the pixel value just
                // computed.
                nativeAdContainer.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeListener).build());
    }

    /**
     * Runs only when the update type equals "Update_First", ignoring case. Any other value shows
     * nothing. A missing view id or null config value is caught by the outer block and only
     * printed.
     */
    private void showUpdateDialog() {
        try {
            if (config.getUpdateType().equalsIgnoreCase("Update_First")) {
                progressDialog = new ProgressDialog(this);
                // show runs before setContentView because the dialog builds its default layout on
                // first show. Setting the custom layout afterwards replaces that default instead
                // of being replaced by it.
                progressDialog.show();
                progressDialog.setContentView(R.layout.tube_w);
                // A transparent window background leaves only the custom layout visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setIndeterminate(true);
                // With both cancel paths disabled, back and outside taps do nothing, so the user
                // can leave only through one of the three views wired below.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                ImageView playButton = progressDialog.findViewById(R.id.playbuttonsgoo);
                TextView titleView = progressDialog.findViewById(R.id.UpdatedApp);
                TextView sizeView = progressDialog.findViewById(R.id.AppSize);
                TextView descriptionView = progressDialog.findViewById(R.id.AppDescription);
                titleView.setText(config.getUpdateTitle());
                descriptionView.setText(config.getUpdateDescription());
                sizeView.setText(config.getUpdateSize());
                Button button = progressDialog.findViewById(R.id.btn_yes);
                TextView noView = progressDialog.findViewById(R.id.btn_no);
                // All three views share the same action: open the update URL in whatever app
                // handles it, then close this task's activities.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUpdateUrl())));
                            // Reached only if startActivity did not throw. If no app can open the
                            // URL, the catch below leaves the dialog open and the app running.
                            finishAffinity();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                noView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUpdateUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUpdateUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The && short-circuits, so the VPN state is queried only when the mode equals "ON". Any
     * exception from either check is caught and printed.
     */
    private void checkVpnStatus() {
        try {
            if (config.getVpnCheckMode().equalsIgnoreCase("ON") && isVpnConnected()) {
                showVpnWarning();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates with a null parent because the view is attached by hand below. removeAllViews makes
     * a repeat load replace the earlier ad rather than stack under it. The large variant differs
     * only in the layout it inflates.
     */
    private void showAdmobNativeSmall(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        FrameLayout container = findViewById(R.id.admob_nativ_1);
        com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView) getLayoutInflater()
                .inflate(R.layout.tube_t, null);
        // The inflated layout must contain every id bindNativeAdViews looks up, with matching view
        // types.
        bindNativeAdViews(nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
    }

    private void showAdmobNativeLarge(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        FrameLayout container = findViewById(R.id.admob_nativ_1);
        com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView) getLayoutInflater()
                .inflate(R.layout.tube_p, null);
        bindNativeAdViews(nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Runs from the show call's reward listener, so it fires only when the user earns the reward,
     * not when an ad is closed early. The reward item itself is ignored. The task-clearing flags
     * remove this screen from the back stack.
     */
    private void openScdsFromVideoAd(RewardItem rewardItem) {
        Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Unlike the TUBE_SCDS path, no task flags are set, so back from TUBE_ZZB returns here.
     */
    private void openZzbFromVideoAd(RewardItem rewardItem) {
        startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
    }

    /**
     * Behaves exactly like openZzbFromVideoAd; it is reached only through the launch-mode-3 video
     * path.
     */
    private void openZzbFromVideoAdAlt(RewardItem rewardItem) {
        startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
    }

    /**
     * Success only stores the ad for the next tap to show. Failure clears the cache and navigates
     * straight away with the task-clearing flags. All three loaders use the same rewarded ad unit
     * id.
     */
    private void loadVideoAdForScds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, config.getAdmobRewardedId(), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        admobRewardedAd = null;
                        Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        admobRewardedAd = rewardedAd;
                        Log.d(logTag, "Ad was loaded.");
                    }
                });
    }

    /**
     * As the TUBE_SCDS loader, except that a failure opens TUBE_ZZB without task flags, keeping
     * this screen in the back stack.
     */
    private void loadVideoAdForZzb() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, config.getAdmobRewardedId(), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        admobRewardedAd = null;
                        Intent intent = new Intent(getApplicationContext(), TUBE_ZZB.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        admobRewardedAd = rewardedAd;
                        Log.d(logTag, "Ad was loaded.");
                    }
                });
    }

    /**
     * Same behaviour as loadVideoAdForZzb; only the show method that calls it differs.
     */
    private void loadVideoAdForZzbAlt() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, config.getAdmobRewardedId(), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        admobRewardedAd = null;
                        Intent intent = new Intent(getApplicationContext(), TUBE_ZZB.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        admobRewardedAd = rewardedAd;
                        Log.d(logTag, "Ad was loaded.");
                    }
                });
    }

    /**
     * Shared by the small and large native layouts. Each layout must provide all nine ids with the
     * types cast below: TextView for headline and body, Button for the call to action, ImageView
     * for the icon, RatingBar for the stars, and TextView for price, store and advertiser.
     * Otherwise a ClassCastException or NullPointerException is thrown.
     */
    public static void bindNativeAdViews(com.google.android.gms.ads.nativead.NativeAd nativeAd,
            com.google.android.gms.ads.nativead.NativeAdView adView) {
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
        // A missing icon uses GONE, which frees its space. The other optional assets below use
        // INVISIBLE, which keeps their space so the layout does not shift.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view has been registered and filled, so the SDK ties the
        // ad to fully populated views.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The adMob_banner_1 view must be a RelativeLayout, or the cast below throws. Each listener
     * override only delegates to super, so load results change nothing here. A second call adds a
     * second banner to the same container.
     */
    public void loadAdmobBanner() {
        String adUnitId = config.getAdmobBannerId();
        View bannerContainer = findViewById(R.id.adMob_banner_1);
        BaseAdView bannerView = new com.google.android.gms.ads.AdView(this);
        bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        bannerView.setAdUnitId(adUnitId);
        ((RelativeLayout) bannerContainer).addView(bannerView);
        bannerView.loadAd(new AdRequest.Builder().build());
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Identical to loadAdmobBanner except for the LARGE_BANNER size, which is 320×100 dp instead
     * of 320×50.
     */
    public void loadAdmobLargeBanner() {
        String adUnitId = config.getAdmobBannerId();
        View bannerContainer = findViewById(R.id.adMob_banner_1);
        BaseAdView bannerView = new com.google.android.gms.ads.AdView(this);
        bannerView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        bannerView.setAdUnitId(adUnitId);
        ((RelativeLayout) bannerContainer).addView(bannerView);
        bannerView.loadAd(new AdRequest.Builder().build());
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Each successful load goes to showAdmobNativeSmall. The failure override is empty, so the
     * container keeps whatever it already showed.
     */
    public void loadAdmobNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, config.getAdmobNativeId());
        builder.forNativeAd(nativeAd -> showAdmobNativeSmall(nativeAd));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same loader as loadAdmobNativeAd, but results go to the large layout.
     */
    public void loadAdmobLargeNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, config.getAdmobNativeId());
        builder.forNativeAd(nativeAd -> showAdmobNativeLarge(nativeAd));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Banner network values are compared as whole strings, ignoring case, so "Facebook" never
     * matches "Facebook_90" and at most one branch runs. An unrecognised value loads no banner.
     * Exceptions, such as a missing container, are caught and printed.
     */
    public void loadBannerAds() {
        try {
            if (config.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (config.getBannerNetwork().equalsIgnoreCase("Facebook")) {
                    loadFacebookBanner();
                }
                if (config.getBannerNetwork().equalsIgnoreCase("Facebook_90")) {
                    loadFacebookLargeBanner();
                }
                if (config.getBannerNetwork().equalsIgnoreCase("Admob")) {
                    loadAdmobBanner();
                }
                if (config.getBannerNetwork().equalsIgnoreCase("Admob_90")) {
                    loadAdmobLargeBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three launch-mode checks are separate ifs, but only one can match a given value. An
     * unrecognised mode makes the tap do nothing. Within a mode, a gate value other than "NO"
     * navigates at once. An unrecognised interstitial network, for example "Startapp", also leaves
     * the tap without effect.
     */
    public void onGoClicked() {
        if (config.getLaunchMode().equalsIgnoreCase("1")) {
            if (config.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (config.getInterstitialNetwork().equalsIgnoreCase("NO")) {
                    Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Navigation happens only when the manager calls back onAdClosed, so this path
                // depends on that callback firing.
                if (config.getInterstitialNetwork().equalsIgnoreCase("Admob")) {
                    InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("Unity")) {
                    // After a Unity ad is shown, navigation comes from the listener registered in
                    // onCreate, which opens the screen this launch mode leads to.
                    if (UnityAds.isReady("Interstitial_Android")) {
                        // No navigation happens here directly; it happens when the ad finishes.
                        UnityAds.show(this, "Interstitial_Android");
                    } else {
                        // Not ready, for example before initialisation completes, so the user goes
                        // straight to the destination instead of waiting.
                        Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
                // Loads a fresh Facebook interstitial on every tap, with no caching between taps.
                if (config.getInterstitialNetwork().equalsIgnoreCase("Facebook")) {
                    showFacebookInterstitialToScds();
                }
                // With no cached rewarded ad, this tap only starts a load. See the note on
                // showVideoAdForScds.
                if (config.getInterstitialNetwork().equalsIgnoreCase("VideoAds")) {
                    showVideoAdForScds();
                }
            } else {
                Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
        // Mode 2 leads to TUBE_ZZB. The direct paths here keep this screen in the back stack,
        // while the AdMob close callback clears the task.
        if (config.getLaunchMode().equalsIgnoreCase("2")) {
            if (config.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (config.getInterstitialNetwork().equalsIgnoreCase("NO")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("Admob")) {
                    InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), TUBE_ZZB.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
                // The Unity listener in onCreate opens TUBE_ZZB here, because any mode other than
                // "1" goes there.
                if (config.getInterstitialNetwork().equalsIgnoreCase("Unity")) {
                    if (UnityAds.isReady("Interstitial_Android")) {
                        UnityAds.show(this, "Interstitial_Android");
                    } else {
                        startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
                    }
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("Facebook")) {
                    showFacebookInterstitialToZzb();
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("VideoAds")) {
                    showVideoAdForZzb();
                }
            } else {
                startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
            }
        }
        // Mode 3 behaves like mode 2 except that the video path uses the Alt show/load pair, which
        // reaches the same screen in the same way.
        if (config.getLaunchMode().equalsIgnoreCase("3")) {
            if (config.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (config.getInterstitialNetwork().equalsIgnoreCase("NO")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("Admob")) {
                    InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), TUBE_ZZB.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("Unity")) {
                    if (UnityAds.isReady("Interstitial_Android")) {
                        UnityAds.show(this, "Interstitial_Android");
                    } else {
                        startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
                    }
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("Facebook")) {
                    showFacebookInterstitialToZzb();
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("VideoAds")) {
                    showVideoAdForZzbAlt();
                }
            } else {
                startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
            }
        }
    }

    /**
     * Makes the container visible once the banner is attached. The load result is not observed, so
     * a failed load leaves an empty visible container. Each call adds another banner view, and the
     * field keeps only the latest.
     */
    public void loadFacebookBanner() {
        facebookBannerAd = new AdView(this, config.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        facebookBannerContainer = findViewById(R.id.facebook_banner_1);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        facebookBannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same as loadFacebookBanner, with the 90-pixel-high Facebook banner size.
     */
    public void loadFacebookLargeBanner() {
        facebookBannerAd = new AdView(this, config.getFacebookBannerId(), AdSize.BANNER_HEIGHT_90);
        facebookBannerContainer = findViewById(R.id.facebook_banner_1);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        facebookBannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when the fullscreen mode equals "YES", ignoring case. API levels above 11 and
     * below 19 only hide the navigation bar, which returns on the first touch. From API 19,
     * IMMERSIVE_STICKY also applies, so a swipe reveals the bars briefly and they hide again. For
     * example, API 16 takes the first branch, API 30 the second, and API 11 or lower changes
     * nothing.
     */
    public void applyFullscreenUi() {
        try {
            if (config.getFullscreenMode().equalsIgnoreCase("YES")) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion > Build.VERSION_CODES.HONEYCOMB && sdkVersion < Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted through runOnUiThread so it can be called from any thread. The dialog cannot be
     * cancelled, so its exit button, which closes this task's activities, is the only way out. Any
     * failure while building it is logged and the screen stays usable.
     */
    public void showVpnWarning() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressDialog = new ProgressDialog(TUBE_ZZA.this);
                    progressDialog.show();
                    progressDialog.setContentView(R.layout.tube_x);
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    TextView view = progressDialog.findViewById(R.id.txt_free);
                    // The message text is fixed in code, not taken from config.
                    view.setText("Please Turn off VPN Proxy Server in your phone.");
                    view.setTextColor(Color.BLACK);
                    Button exitButton = progressDialog.findViewById(R.id.vpn_exit);
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishAffinity();
                        }
                    });
                } catch (Exception e) {
                    Log.e("SPIN ERROR ", e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True when the platform reports the VPN network as connected or connecting. Any exception
     * thrown here surfaces in checkVpnStatus's catch block.
     */
    public boolean isVpnConnected() {
        return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN)
                .isConnectedOrConnecting();
    }

    /**
     * super is not called, so back never finishes this screen by default. When the gate equals
     * "NO" and the mode is "1", "2" or "3", it opens TUBE_AAC, the same screen in each case.
     * Otherwise back does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (config.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (config.getLaunchMode().equalsIgnoreCase("1")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_AAC.class));
                }
                if (config.getLaunchMode().equalsIgnoreCase("2")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_AAC.class));
                }
                if (config.getLaunchMode().equalsIgnoreCase("3")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_AAC.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any helper below calls findViewById.
        setContentView(R.layout.tube_s);
        configLoader = new ConfigLoader(this);
        // Every helper called after this point reads config, so these two lines must stay ahead of
        // them.
        config = configLoader.getConfig();
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(config.getOneSignalAppId());
        OneSignal.setRequiresUserPrivacyConsent(true);
        // These startup helpers run in this order, and all before the ad SDK initialisation calls
        // further down. If both the update dialog and the VPN warning appear, the VPN warning is
        // created last.
        showUpdateDialog();
        applyFullscreenUi();
        loadBannerAds();
        showStartupAds();
        checkVpnStatus();
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        InterstitialAdManager.getInstance().init(this);
        AdInitializer.initialize(this);
        // Unity must be initialised before UnityAds.isReady in onGoClicked can return true.
        UnityAds.initialize(getApplicationContext(), AdIds.unityGameId, false);
        // Fires for any placement and any finish state, whether completed, skipped or error, and
        // always navigates. Launch mode "1" leads to TUBE_SCDS; every other mode leads to
        // TUBE_ZZB. No task flags are set on either path.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                Intent intent = new Intent(getApplicationContext(),
                        config.getLaunchMode().equalsIgnoreCase("1") ? TUBE_SCDS.class : TUBE_ZZB.class);
                startActivity(intent);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String placementId) {
            }

            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }
        });
        // The Go view is the only trigger for onGoClicked.
        goButton = findViewById(R.id.Go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoClicked();
            }
        });
        moreAppsText = findViewById(R.id.moreapp_1);
        // The label comes from config. The click handler below catches any failure, for example
        // when no app handles the URL.
        moreAppsText.setText(config.getMoreAppsText());
        moreAppsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getMoreAppsUrl())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Needed by the Facebook native callback from showStartupAds. If that callback fires
        // before this line runs, the field is still null.
        nativeAdContainer = findViewById(R.id.facebook_native_1);
    }

    @Override
    protected void onDestroy() {
        // The null checks cover runs where no Facebook banner or interstitial was ever created.
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
