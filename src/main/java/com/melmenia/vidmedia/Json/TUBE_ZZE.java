/*
 * Screen that reads an AppConfig in onCreate and lets its string fields decide which ad networks
 * run and where the user goes next. onCreate sets the layout and config, applies full-screen mode,
 * and may show a blocking update dialog. It then loads a banner and a native ad, initializes the
 * ad SDKs, and wires the start and share buttons. Pressing start on screen number "3" opens
 * TUBE_SCDS, either directly or through an interstitial or rewarded ad whose callbacks open it.
 * Most methods read the config field, so onCreate must assign it before they run. The Audience
 * Network ad fields are kept so onDestroy can release them.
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
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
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

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

public class TUBE_ZZE extends AppCompatActivity {
    private final String logTag = "NativeAdActivity".getClass().getSimpleName();
    private final String screenName = "Screen_Therd";
    private ConfigLoader configLoader;
    /**
     * Assigned in onCreate right after the layout; supplies the network choices, ad unit ids and
     * switches read below.
     */
    private AppConfig config;
    /**
     * Replaced by each Audience Network interstitial request; onDestroy releases only the latest
     * one.
     */
    private InterstitialAd facebookInterstitialAd;
    /**
     * Holds a loaded AdMob rewarded ad until showAdmobInterstitial shows it; null while none is
     * ready.
     */
    private RewardedAd admobRewardedAd;
    ImageView startButton, shareButton;
    /**
     * The update dialog, created only when the update mode is Update_Second.
     */
    ProgressDialog progressDialog;
    /**
     * Receives the rendered Audience Network native ad; assigned at the end of onCreate.
     */
    LinearLayout nativeAdContainer;
    // Holds the Facebook banner once one is loaded.
    LinearLayout facebookBannerContainer;
    /**
     * Latest Audience Network banner, kept so onDestroy can destroy it.
     */
    AdView facebookBannerAd;
    public NativeAd facebookNativeAd;

    /**
     * Acts only when the screen number is "3"; otherwise a press does nothing. Ads run only when
     * AdsDisabled equals "NO" ignoring case; any other value opens TUBE_SCDS directly. With ads
     * on, the checked network values are distinct, so at most one branch runs, and an unknown
     * value leaves the press without effect.
     */
    private void onStartPressed() {
        if (config.getScreenNumber().equalsIgnoreCase("3")) {
            if (config.getAdsDisabled().equalsIgnoreCase("NO")) {
                // A network of "NO" opens the next screen straight away, without the task-clearing
                // flags used after an ad.
                if (config.getInterstitialNetwork().equalsIgnoreCase("NO")) {
                    Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                    startActivity(intent);
                }
                if (config.getInterstitialNetwork().equalsIgnoreCase("Admob")) {
                    // The manager calls onAdClosed once its ad is done; NEW_TASK with CLEAR_TASK
                    // empties the current task first, so back from TUBE_SCDS cannot return here.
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
                    // A ready Unity placement is shown, and the listener set in onCreate opens
                    // TUBE_SCDS from onUnityAdsFinish; if the placement is not ready, the next
                    // screen opens without an ad.
                    if (UnityAds.isReady("Interstitial_Android")) {
                        UnityAds.show(this, "Interstitial_Android");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                        startActivity(intent);
                    }
                }
                // Loads a fresh Audience Network interstitial on every press; its listener shows
                // it as soon as it loads.
                if (config.getInterstitialNetwork().equalsIgnoreCase("Facebook")) {
                    loadFacebookInterstitial();
                }
                // VideoAds uses an AdMob rewarded ad rather than an interstitial.
                if (config.getInterstitialNetwork().equalsIgnoreCase("VideoAds")) {
                    showAdmobInterstitial();
                }
            } else {
                Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Loads a native ad for the configured native network. Facebook renders into
     * nativeAdContainer; Admob_Full uses layout tube_p and Admob uses tube_t, both in
     * admob_nativ_5. An unknown network, or ads not set to NO, loads nothing, and any exception is
     * printed so onCreate carries on.
     */
    private void loadFullScreenAd() {

        try {
            if (config.getAdsDisabled().equalsIgnoreCase("NO")) {

                if (config.getNativeNetwork().equalsIgnoreCase("Facebook")) {
                    loadFacebookNative();
                }
                if (config.getNativeNetwork().equalsIgnoreCase("Admob_Full")) {
                    loadAdmobNativeB();
                }
                if (config.getNativeNetwork().equalsIgnoreCase("Admob")) {
                    loadAdmobNativeA();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new interstitial and replaces the field. Whether the ad fails to load or
     * is dismissed, TUBE_SCDS opens with a cleared task.
     */
    private void loadFacebookInterstitial() {
        facebookInterstitialAd = new InterstitialAd(this, config.getFacebookInterstitialId());
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                facebookInterstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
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
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        facebookInterstitialAd.loadAd(
                facebookInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Requests an Audience Network native ad and renders it with the SDK's default template.
     * nativeAdContainer is read only inside onAdLoaded, not when the request is made. A load error
     * leaves the container empty.
     */
    private void loadFacebookNative() {

        facebookNativeAd =new NativeAd(this, config.getFacebookNativeId());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(TUBE_ZZE.this, facebookNativeAd);
                // 350dp converted to pixels
                int viewHeight = (int) (350 * getResources().getDisplayMetrics().density
                        + 0.5f);

                // Width fills the container and height uses the converted value. For example,
                // density 2.75 gives 350 * 2.75 + 0.5 = 963 after the int cast, which rounds to
                // the nearest pixel.
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                viewHeight);
                // addView appends rather than replaces, so each successful load adds another view.
                nativeAdContainer.addView(adView, layoutParams);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        facebookNativeAd.loadAd(
                facebookNativeAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Shows an update prompt only when the update mode is Update_Second. Back and outside taps
     * cannot cancel it. Each of its three controls opens the app URL and then closes every
     * activity in this task through finishAffinity. If no app can open the URL, the exception is
     * swallowed and the dialog stays up.
     */
    private void showUpdateDialog() {


        try {
            if (config.getUpdateMode().equalsIgnoreCase("Update_Second")) {


                progressDialog = new ProgressDialog(this);
                // show() comes before setContentView because the dialog builds its own layout on
                // first show; tube_w, set afterwards, replaces that layout instead of being
                // overwritten by it.
                progressDialog.show();
                progressDialog.setContentView(R.layout.tube_w);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                final ImageView play = progressDialog.findViewById(R.id.playbuttonsgoo);
                final TextView updatedAppTitle = progressDialog.findViewById(R.id.UpdatedApp);
                final TextView updatedAppReleaseSize = progressDialog.findViewById(R.id.AppSize);
                final TextView newUpdatedApp = progressDialog.findViewById(R.id.AppDescription);

                // Title, description and size come straight from the config strings.
                updatedAppTitle.setText(config.getUpdateTitle());
                newUpdatedApp.setText(config.getUpdateDescription());
                updatedAppReleaseSize.setText(config.getUpdateSize());

                Button yes = progressDialog.findViewById(R.id.btn_yes);
                TextView no = progressDialog.findViewById(R.id.btn_no);


                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((config.getAppUrl()))));
                            finishAffinity();
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                });

                // The no button behaves exactly like yes.
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((config.getAppUrl()))));
                            finishAffinity();
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                });


                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((config.getAppUrl()))));
                            finishAffinity();
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates tube_t, fills it from the ad and swaps it into admob_nativ_5. removeAllViews makes
     * a repeated load replace the previous ad rather than stack under it.
     */
    private void populateAdmobNativeTemplateA(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        FrameLayout frameLayout =
                findViewById(R.id.admob_nativ_5);
        com.google.android.gms.ads.nativead.NativeAdView adView =
                (com.google.android.gms.ads.nativead.NativeAdView) getLayoutInflater()
                        .inflate(R.layout.tube_t, null);

        bindNativeAdViews(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }

    /**
     * Same as template A, but with the tube_p layout in the same frame.
     */
    private void populateAdmobNativeTemplateB(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        FrameLayout frameLayout =
                findViewById(R.id.admob_nativ_5);
        com.google.android.gms.ads.nativead.NativeAdView adView =
                (com.google.android.gms.ads.nativead.NativeAdView) getLayoutInflater()
                        .inflate(R.layout.tube_p, null);

        bindNativeAdViews(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Signature matches AdMob's reward callback so it can be passed as a method reference; the
     * reward item is not read.
     */
    private void openNextScreen(RewardItem ad) {
        Intent i = new Intent(getApplicationContext(), TUBE_SCDS.class);
        startActivity(i);
    }

    /**
     * Loads an AdMob rewarded ad using the video ad id. On failure the field is cleared and
     * TUBE_SCDS opens at once; on success the ad is only stored, not shown.
     */
    private void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, config.getAdmobVideoAdId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                admobRewardedAd = null;

                Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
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
     * A stored ad is shown and the field cleared, since a rewarded ad shows once; openNextScreen
     * runs only when the user earns the reward. Without a stored ad, the first press only starts a
     * load, and a later press shows the loaded ad.
     */
    private void showAdmobInterstitial() {
        if (admobRewardedAd != null) {
            admobRewardedAd.show(this, this::openNextScreen);
            admobRewardedAd = null;
        } else {
            loadAdmobInterstitial();
        }
    }

    // Binds the assets of an AdMob native ad to the views of the given native ad layout.
    public static void bindNativeAdViews(com.google.android.gms.ads.nativead.NativeAd nativeAd, com.google.android.gms.ads.nativead.NativeAdView adView) {
        // The layout must contain every id looked up here; registering each child tells the native
        // ad view which view holds which asset. Headline, body and call to action are always
        // filled, and the optional assets below are hidden when missing.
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

        // A missing icon uses GONE so it takes no space; the other optional views use INVISIBLE
        // and keep their space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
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

        // Attaching the ad comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Adds a new standard AdMob banner to adMob_banner_5, which must be a RelativeLayout for the
     * cast below. Each call adds another AdView, and the listener only forwards to the default
     * behaviour.
     */
    public void loadAdmobBanner() {
        String adId = config.getAdmobBannerId();

        View mAdView;
        mAdView = findViewById(R.id.adMob_banner_5);


        BaseAdView mAdViews = new com.google.android.gms.ads.AdView(this);

        mAdViews.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdViews.setAdUnitId(adId);
        RelativeLayout mainLayout = (RelativeLayout) mAdView;
        mainLayout.addView(mAdViews);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViews.loadAd(adRequest);
        mAdViews.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

    }


    /**
     * Same as loadAdmobBanner, with the LARGE_BANNER size and the same banner id.
     */
    public void loadAdmobLargeBanner() {
        String adId = config.getAdmobBannerId();
        View mAdView;
        mAdView = findViewById(R.id.adMob_banner_5);


        BaseAdView mAdViews = new com.google.android.gms.ads.AdView(this);

        mAdViews.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        mAdViews.setAdUnitId(adId);
        RelativeLayout mainLayout = (RelativeLayout) mAdView;
        mainLayout.addView(mAdViews);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViews.loadAd(adRequest);
        mAdViews.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    // Loads an AdMob native ad and shows it with the tube_t layout.
    public void loadAdmobNativeA() {

        // The loaded ad arrives in the forNativeAd callback and goes to template A; a failed load
        // is ignored, leaving the frame as it was.
        AdLoader.Builder builder =   new AdLoader.Builder(this, config.getAdmobNativeId());
        builder.forNativeAd( nativeAd -> populateAdmobNativeTemplateA(nativeAd));

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        };


        builder.withAdListener(adListener)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    // Loads an AdMob native ad and shows it with the tube_p layout.
    public void loadAdmobNativeB() {
        // Differs from loadAdmobNativeA only in passing the ad to template B.
        AdLoader.Builder builder =    new AdLoader.Builder(this, config.getAdmobNativeId());
        builder.forNativeAd(nativeAd -> populateAdmobNativeTemplateB(nativeAd));

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
        };


        builder.withAdListener(adListener)
                .build()
                .loadAd(new AdRequest.Builder().build());

    }

    // Loads the banner of the network chosen in the config, unless ads are turned off.
    public void loadBanners() {


        try {
            if (config.getAdsDisabled().equalsIgnoreCase("NO")) {

                // Values match without case. The _90 variants pick the 90-dp Audience Network
                // banner or AdMob's LARGE_BANNER, and an unrecognized value loads no banner.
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
     * Replaces facebookBannerAd with a 50-dp banner, adds it to facebook_banner_5 and shows that
     * container as soon as loading starts, before the ad arrives.
     */
    public void loadFacebookBanner() {
        facebookBannerAd = new AdView(this, config.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        facebookBannerContainer = findViewById(R.id.facebook_banner_5);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        facebookBannerContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Same as loadFacebookBanner, with a 90-dp banner.
     */
    public void loadFacebookLargeBanner() {
        facebookBannerAd = new AdView(this, config.getFacebookBannerId(), AdSize.BANNER_HEIGHT_90);
        facebookBannerContainer = findViewById(R.id.facebook_banner_5);
        facebookBannerContainer.addView(facebookBannerAd);
        facebookBannerAd.loadAd();
        facebookBannerContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Applies only when the full-screen value is YES. API 12 to 18 hides the navigation bar, which
     * any touch brings back. API 19 and later adds IMMERSIVE_STICKY, so a swipe shows the bars
     * briefly before they hide again. API 11 and below is left unchanged.
     */
    public void applyImmersiveMode() {

        try {
            if (config.getFullScreen().equalsIgnoreCase("YES")) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    View v = this.getWindow().getDecorView();
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View decorView = getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is never called, so back never closes this screen. With ads set to NO and screen
     * number 1, 2 or 3, it opens TUBE_ZZB on top; in every other case back does nothing.
     */
    @Override
    public void onBackPressed() {

        try {
            if (config.getAdsDisabled().equalsIgnoreCase("NO")) {

                if (config.getScreenNumber().equalsIgnoreCase("1")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));

                }
                if (config.getScreenNumber().equalsIgnoreCase("2")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
                }
                if (config.getScreenNumber().equalsIgnoreCase("3")) {
                    startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout is set before any findViewById, and config is loaded before anything reads it.
     * Banner and native loads start before the ad SDKs are initialized further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tube_zb);

        configLoader = new ConfigLoader(this);
        config = configLoader.getConfig();

        applyImmersiveMode();

        showUpdateDialog();

        loadBanners();

        loadFullScreenAd();
        // Initializes the interstitial presenter, Audience Network, the app's own ad setup, and
        // Unity Ads with test mode off.
        InterstitialAdPresenter.getInstance().init(this);
        AudienceNetworkAds.initialize(this);
        AdInitializer.init(this);
        UnityAds.initialize(getApplicationContext(), AdIds.UNITY_GAME_ID, false);
        // onUnityAdsFinish opens TUBE_SCDS whatever the finish state, which ends the Unity path
        // started from the start button.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                Intent intent = new Intent(getApplicationContext(), TUBE_SCDS.class);
                startActivity(intent);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            }
        });

        startButton = findViewById(R.id.therd_Start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStartPressed();
            }
        });


        shareButton = findViewById(R.id.shareApp1);

        // Shares a plain-text message with the app URL through a system chooser; any exception is
        // printed and the tap does nothing more.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String shareBody = "";
                    String shareSub = "Video Downloader App";
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    shareBody = "\n" + "Let me recommend you this application" + "\n\n" + (config.getAppUrl()) + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Assigned last; the Audience Network native path reads it only in its load callback.
        nativeAdContainer = findViewById(R.id.facebook_native_5);
    }

    /**
     * Releases only the latest Audience Network banner and interstitial held in fields, before the
     * super call.
     */
    @Override
    protected void onDestroy() {
        // destroy banner
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        // destroy interstitial ad
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }


}
