/*
 * Runs the app's main screen: a MainFragment with no view container, reached through a field and
 * its methods, plus Settings, Downloads and Progress fragments swapped into main_content, with
 * banner, native and interstitial ads and an update dialog, all driven by an AppConfig. onCreate
 * loads the config, initialises the two interstitial singletons, then shows the dialog, sets
 * immersive mode, loads ads, finds or creates MainFragment and wires the buttons, in that order,
 * because most later steps read appConfig. Which fragment is on screen is tracked only by fragment
 * tags, and onBackPressed and the navigation listener branch on those tags. A pending close
 * callback lives in the TUBE_AS singleton, and onBackPressed invokes it.
 */
package com.melmenia.vidmedia.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melmenia.vidmedia.Json.AppConfig;
import com.melmenia.vidmedia.Json.ConfigLoader;
import com.melmenia.vidmedia.Json.InterstitialAdHolder;
import com.melmenia.vidmedia.Json.InterstitialAdPresenter;
import com.melmenia.vidmedia.Json.TUBE_AS;
import com.melmenia.vidmedia.Json.TUBE_ZZA;
import com.melmenia.vidmedia.Json.TUBE_ZZB;
import com.melmenia.vidmedia.Json.TUBE_ZZE;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import vidmedia_video.vidvideo.viddownloder.vidmediadownloder.R;

/**
 * Serves as the click listener for the toolbar buttons through onClick, and as the keyboard action
 * listener for the search bar through onEditorAction.
 */
public class TUBE_SCDS extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private static final String screenTag = "Screen_Therd";
    /**
     * Holds the data URI of the launching intent from onCreate until onStart hands it to
     * MainFragment. It stays null when the activity was started without data.
     */
    private Uri pendingUri;
    /**
     * Looked up by the tag "BM" in onCreate, so a recreated activity reuses the fragment the
     * FragmentManager restored instead of adding a second one.
     */
    private MainFragment mainFragment;
    private FragmentManager fragmentManager;
    /**
     * Hidden while Settings is shown. onBackPressed makes it visible again, and Downloads and
     * Progress leave it visible.
     */
    private BottomNavigationView bottomNav;
    private ConfigLoader configLoader;
    private AppConfig appConfig;
    private RelativeLayout toolbarLayout;
    private ImageView searchCancelButton;
    private EditText searchBar;
    /**
     * Set by the Facebook banner loaders to the facebook_banner_3 container, which they make
     * visible.
     */
    LinearLayout facebookBannerLayout;
    /**
     * Created only when the config's update tag matches; it stays null otherwise.
     */
    ProgressDialog updateDialog;
    /**
     * Its visibility follows the vlive button in onCreate, both driven by getVliveVisible().
     */
    TextView statusText;
    /**
     * Receives every permission result this activity gets. It must be set through
     * setPermissionHelper before any result arrives, because onRequestPermissionsResult calls it
     * without a check.
     */
    private ActivityCompat.OnRequestPermissionsResultCallback permissionHelper;

    /**
     * Reassigned by each Facebook banner load, so it points to the most recently created banner.
     */
    AdView facebookAdView;


    /**
     * Stores the listener in the TUBE_AS singleton rather than in this activity. onBackPressed
     * reads it back from there and calls close().
     */
    public void setCloseListener(CloseListener closeListener) {
        TUBE_AS.getInstance().setPendingCallback(closeListener);
    }

    /**
     * Called from outside this activity, with the object that will handle forwarded permission
     * results.
     */
    public void setPermissionHelper(ActivityCompat.OnRequestPermissionsResultCallback helper) {
        permissionHelper = helper;
    }


    /**
     * Builds a standard-size Google Mobile Ads banner in code and adds it to adMob_banner_3, which
     * must be a RelativeLayout, or the cast throws and loadBanner's catch prints the error. Each
     * call adds one more banner view. The listener is attached after loadAd, and its overrides
     * only call super, so load success and failure change nothing here.
     */
    public void loadAdmobBanner() {



        // The unit id comes from the config, so an empty or null id from the loader reaches the
        // SDK as it is.
        String Bannerid = appConfig.getAdmobBannerId();
        View adContainerView = findViewById(R.id.adMob_banner_3);

        BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(Bannerid);
        ((RelativeLayout) adContainerView).addView(adView);


        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    /**
     * Same steps as loadAdmobBanner, with the same unit id and container, but at LARGE_BANNER
     * size. loadBanner picks it for the banner type "Admob_90".
     */
    public void loadAdmobBanner90() {



        String Bannerid = appConfig.getAdmobBannerId();
        View adContainerView = findViewById(R.id.adMob_banner_3);

        BaseAdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        adView.setAdUnitId(Bannerid);
        ((RelativeLayout) adContainerView).addView(adView);


        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }

    /**
     * Wires the cancel, search, home and settings buttons to this activity's onClick, and the
     * keyboard action to onEditorAction. It must run after setContentView, since every view here
     * comes from findViewById.
     */
    private void setupSearch() {

        // view handle
        searchCancelButton = findViewById(R.id.btn_search_cancel);

        // adding click listener
        searchCancelButton.setOnClickListener(this);

        ImageView searchButton = findViewById(R.id.btn_search);

        // handle view
        searchBar = findViewById(R.id.et_search_bar);


        // adding search bar text change listener
        TextWatcher searchBarTextChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means text of only spaces, such as "   ", counts as empty, so the
                // cancel button is hidden, and one real character makes it visible.
                if (s.toString().trim().length() == 0) {
                    searchCancelButton.setVisibility(View.GONE);
                } else {
                    searchCancelButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // adding listener
        searchBar.addTextChangedListener(searchBarTextChangeListener);

        // add action listener
        searchBar.setOnEditorActionListener(this);

        // add on click listener
        searchButton.setOnClickListener(this);
        // The home and settings buttons share the onClick switch with the search controls.
        ImageView imageView1 = (ImageView) findViewById(R.id.btn_home);
        imageView1.setOnClickListener(this);
        ImageView imageView2 = (ImageView) findViewById(R.id.btn_settings);
        imageView2.setOnClickListener(this);
    }

    /**
     * The tag check keeps repeated taps from replacing Settings with another copy. Main content is
     * paused and hidden, and the bottom bar is removed before the swap. onBackPressed reverses the
     * last two when the "Settings" tag is found.
     */
    private void showSettings() {
        if (fragmentManager.findFragmentByTag("Settings") == null) {
            mainFragment.pauseContent();
            mainFragment.hideContent();
            bottomNav.setVisibility(View.GONE);

            // commit() runs the transaction later on the main thread, so findFragmentByTag only
            // sees "Settings" once that transaction has executed.
            fragmentManager.beginTransaction().replace(R.id.main_content, new SettingsFragment(), "Settings").commit();
        }
    }

    /**
     * Does something only when getAdsEnabled() is "NO", in any letter case. A nav ad type of "NO"
     * loads the start page at once, "Admob" loads it only after the InterstitialAdPresenter ad
     * reports closed, and any other value does nothing. A null config string throws inside the try
     * and is only printed.
     */
    private void openDailymotion() {
        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                    mainFragment.loadUrl("https://www.dailymotion.com/");

                }
                if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                    // The page load waits in this callback, so it happens only if the presenter
                    // calls onAdClosed.
                    InterstitialAdPresenter.getInstance().showAd(new InterstitialAdPresenter.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            mainFragment.loadUrl("https://www.dailymotion.com/");

                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows openDailymotion's gating exactly, with a different start page passed to
     * MainFragment.loadUrl.
     */
    private void openFacebook() {
        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                    mainFragment.loadUrl("https://www.facebook.com/");

                }
                if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                    InterstitialAdPresenter.getInstance().showAd(new InterstitialAdPresenter.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            mainFragment.loadUrl("https://www.facebook.com/");

                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same config checks as the other open methods: ads flag "NO", then nav ad type "NO" for a
     * direct load or "Admob" for a load after the interstitial.
     */
    private void openInstagram() {
        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                    mainFragment.loadUrl("https://www.instagram.com/");

                }
                if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                    InterstitialAdPresenter.getInstance().showAd(new InterstitialAdPresenter.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            mainFragment.loadUrl("https://www.instagram.com/");

                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-level gate as openDailymotion. The two nav-type tests are separate ifs, but since
     * they compare against different strings, at most one of them runs.
     */
    private void openTwitter() {
        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                    mainFragment.loadUrl("https://www.twitter.com/");

                }
                if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                    InterstitialAdPresenter.getInstance().showAd(new InterstitialAdPresenter.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            mainFragment.loadUrl("https://www.twitter.com/");

                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating as the other open methods. Only the address handed to loadUrl differs.
     */
    private void openVk() {
        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                    mainFragment.loadUrl("https://m.vk.com");

                }
                if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                    InterstitialAdPresenter.getInstance().showAd(new InterstitialAdPresenter.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            mainFragment.loadUrl("https://m.vk.com");

                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating as openDailymotion, with a different start page.
     */
    private void openVine() {
        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                    mainFragment.loadUrl("https://vine.co");

                }
                if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                    InterstitialAdPresenter.getInstance().showAd(new InterstitialAdPresenter.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            mainFragment.loadUrl("https://vine.co");

                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its button is shown only when getVliveVisible() is "YES". Otherwise it uses the same gating
     * as the other open methods.
     */
    private void openVlive() {
        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                    mainFragment.loadUrl("https://m.vlive.tv");

                }
                if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                    InterstitialAdPresenter.getInstance().showAd(new InterstitialAdPresenter.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            mainFragment.loadUrl("https://m.vlive.tv");

                        }
                    });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * removeAllViews runs before addView, so a later native ad replaces the earlier one instead of
     * stacking below it.
     */
    private void showNativeAd(NativeAd nativeAd) {
        FrameLayout frameLayout =
                findViewById(R.id.admob_nativ_main);
        // Inflated with a null parent, so the layout_ attributes on the root of tube_t are not
        // applied when it is added to the frame.
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.tube_t, null);
        populateNativeAd(nativeAd, nativeAdView);
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);
    }

    /**
     * Registers each asset view with the NativeAdView first, then fills it from the ad. Headline,
     * body and call to action are set unconditionally, and the layout ids cast here must be
     * TextView, Button, ImageView and RatingBar as used. Optional assets that are null get hidden.
     * setNativeAd runs last so the SDK sees the views already registered and filled.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE and frees its space. The other optional assets below use
        // INVISIBLE and keep theirs.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double, so floatValue converts it for RatingBar, for example 4.5
        // to 4.5f.
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        nativeAdView.setNativeAd(nativeAd);
    }


    /**
     * Loads a native ad only when the ads flag is "NO" and the native ad type is "Admob". Any
     * exception from the config lookups is printed and skipped.
     */
    private void loadNativeAdIfNeeded() {

        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (appConfig.getNativeAdType().equalsIgnoreCase("Admob")) {
                    loadNativeAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows a blocking update prompt only when getUpdateTag() equals "Update_Therd", ignoring
     * letter case. Every other tag shows nothing.
     */
    private void showUpdateDialog() {

        try {
            if (appConfig.getUpdateTag().equalsIgnoreCase("Update_Therd")) {

                updateDialog = new ProgressDialog(this);
                // show() comes before setContentView so the custom tube_w layout replaces the
                // content ProgressDialog sets up when it is first shown.
                updateDialog.show();
                updateDialog.setContentView(R.layout.tube_w);
                // The transparent window background lets the custom layout's own shape show
                // without the default dialog frame.
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updateDialog.setIndeterminate(true);
                // With cancel and outside-touch disabled, back and taps outside do not close the
                // dialog. It is left only through the three click targets below.
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                ImageView sampleGif = updateDialog.findViewById(R.id.playbuttonsgoo);
                TextView appName = updateDialog.findViewById(R.id.UpdatedApp);
                TextView appSize = updateDialog.findViewById(R.id.AppSize);
                TextView appDescription = updateDialog.findViewById(R.id.AppDescription);
                appName.setText(appConfig.getUpdateTitle());
                appDescription.setText(appConfig.getUpdateDescription());
                appSize.setText(appConfig.getUpdateSize());
                Button btn1 = updateDialog.findViewById(R.id.btn_yes);
                TextView btn2 = updateDialog.findViewById(R.id.btn_no);

                // Opens the update URL from the config with ACTION_VIEW, then finishAffinity
                // closes this task's activities. If no app handles the URL, the exception is
                // printed and the dialog stays.
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUpdateUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });
                // This button runs the same steps as btn_yes: open the update URL and finish the
                // task.
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUpdateUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }

                    }
                });
                // The image also opens the update URL and finishes the task, the same as both
                // buttons.
                sampleGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getUpdateUrl())));
                            finishAffinity();
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }

                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates an Audience Network banner 50 high with the configured id, adds it to
     * facebook_banner_3, starts loading, and shows the container at once, before the ad arrives.
     * Each call adds another view to the container.
     */
    public void loadFacebookBanner() {

        facebookAdView = new AdView(this,
                appConfig.getFacebookBannerId(),
                AdSize.BANNER_HEIGHT_50);
        facebookBannerLayout = findViewById(R.id.facebook_banner_3);
        facebookBannerLayout.addView(facebookAdView);
        facebookAdView.loadAd();
        facebookBannerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same as loadFacebookBanner, but at BANNER_HEIGHT_90, chosen by the banner type
     * "Facebook_90".
     */
    public void loadFacebookBanner90() {

        facebookAdView = new AdView(this,
                appConfig.getFacebookBannerId(),
                AdSize.BANNER_HEIGHT_90);
        facebookBannerLayout = findViewById(R.id.facebook_banner_3);
        facebookBannerLayout.addView(facebookAdView);
        facebookAdView.loadAd();
        facebookBannerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when getImmersiveMode() is "YES". API levels 12 to 18 hide only the navigation
     * bar. From KITKAT on, IMMERSIVE_STICKY is added, so a swipe shows the bars briefly and they
     * hide again. Levels 11 and below get no flags.
     */
    public void applyImmersiveMode() {

        try {
            if (appConfig.getImmersiveMode().equalsIgnoreCase("YES")) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                    View v = this.getWindow().getDecorView();
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View decorView = getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the "Progress" fragment if it is attached and does nothing otherwise.
     */
    private void removeProgressFragment() {
        Fragment progressFragment = fragmentManager.findFragmentByTag("Progress");
        if (progressFragment != null) {
            fragmentManager.beginTransaction().remove(progressFragment).commit();
        }
    }

    /**
     * Builds an AdLoader with the configured native id. A loaded ad goes to showNativeAd, while
     * the failure callback is empty, so on failure admob_nativ_main keeps whatever the layout gave
     * it.
     */
    public void loadNativeAd() {

        AdLoader.Builder builder =
                new AdLoader.Builder(this, appConfig.getAdmobNativeId());

        builder.forNativeAd(nativeAd -> showNativeAd(nativeAd));


        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Matches the banner type against four names, ignoring letter case; for example "facebook_90"
     * leads to loadFacebookBanner90. Any other value loads no banner, and nothing loads unless the
     * ads flag is "NO". Exceptions from the config or a wrong container type are printed.
     */
    public void loadBanner() {

        try {
            if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {
                if (appConfig.getBannerType().equalsIgnoreCase("Admob")) {

                    loadAdmobBanner();
                }
                if (appConfig.getBannerType().equalsIgnoreCase("Admob_90")) {

                    loadAdmobBanner90();
                }


                if (appConfig.getBannerType().equalsIgnoreCase("Facebook")) {

                    loadFacebookBanner();
                }
                if (appConfig.getBannerType().equalsIgnoreCase("Facebook_90")) {

                    loadFacebookBanner90();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The config is loaded first because the update dialog, immersive mode, ads and the vlive
     * check below all read appConfig. Both interstitial singletons are initialised before any
     * button can ask them for an ad.
     */
    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tube_b);

        configLoader = new ConfigLoader(this);
        appConfig = configLoader.loadConfig();
        InterstitialAdPresenter.getInstance().init(this);
        InterstitialAdHolder.getInstance().init(this);
        showUpdateDialog();

        applyImmersiveMode();

        loadBanner();

        loadNativeAdIfNeeded();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from LOLLIPOP, so older devices keep the theme's
            // status bar.
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Stored now and used in onStart, after MainFragment has been found or created below.
        pendingUri = getIntent().getData();

        // init
        fragmentManager = getSupportFragmentManager();
        // A restored instance may already hold the fragment under "BM", so it is only created when
        // the lookup returns null.
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("BM");

        if (mainFragment == null) {
            mainFragment = new MainFragment(this);
            // Added with no container id, so the FragmentManager places no view for it. The
            // activity drives it through the field and its methods.
            fragmentManager.beginTransaction().add(mainFragment, "BM").commit();
        }

        // bottom navigation
        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);

        //Social Media Button

        ImageView instagram = findViewById(R.id.instagram_btn);
        ImageView facebook = findViewById(R.id.fb_btn);
        ImageView twitter = findViewById(R.id.twitter_btn);
        ImageView dailymotion = findViewById(R.id.dailymotion);
        ImageView vk = findViewById(R.id.vk);
        ImageView vline = findViewById(R.id.vline);
        ImageView vlive = findViewById(R.id.vlive);
        statusText = findViewById(R.id.dggjghg);

        // Only "YES", in any case, shows the vlive button and its text. Every other value,
        // including an empty one, hides both.
        if (appConfig.getVliveVisible().equalsIgnoreCase("YES")) {
            vlive.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
        } else {
            vlive.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }


        // The social-site buttons each route to their open method, which applies the ad gating
        // before loading a page.
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                openInstagram();
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebook();
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openTwitter();
            }
        });
        dailymotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDailymotion();
            }
        });
        vk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVk();
            }
        });
        vline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVine();
            }
        });
        vlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openVlive();
            }
        });


        // setupSearch runs last, after setContentView, because it looks up the toolbar's views.
        toolbarLayout = findViewById(R.id.toolbar);
        setupSearch();
    }


    /**
     * Starts a search only for the GO key action. Returning false leaves the event unconsumed, so
     * the framework's default handling for it still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            (new SearchHelper(searchBar, this)).execute();
        }
        return false;
    }

    /**
     * Forwards every result to permissionHelper after super, so setPermissionHelper must have been
     * called first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The start link loads once, then is cleared so that a later onStart keeps the page.
        if (pendingUri != null) {
            mainFragment.loadUrl(pendingUri.toString());
            pendingUri = null;
        }
    }

    /**
     * super.onBackPressed is never called, so back does not finish this activity by default. With
     * Downloads or Progress showing, it closes the pending callback, shows main content and
     * selects the home item, which behaves like tapping home and so runs the navigation listener's
     * home branch.
     */
    @Override
    public void onBackPressed() {

        // Both tags absent means neither Downloads nor Progress is on screen.
        if (fragmentManager.findFragmentByTag("Downloads") == null && fragmentManager.findFragmentByTag("Progress") == null) {

            // With Settings open, the pending callback must be non-null, since close() is called
            // without a check. The Settings fragment itself is not removed here; main content and
            // the bottom bar are shown again over it.
            if (fragmentManager.findFragmentByTag("Settings") != null) {
                TUBE_AS.getInstance().getPendingCallback().close();
                mainFragment.showContent();
                bottomNav.setVisibility(View.VISIBLE);
            } else if (TUBE_AS.getInstance().getPendingCallback() != null) {
                TUBE_AS.getInstance().getPendingCallback().close();
            } else {


                try {
                    if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {

                        // With nothing to close, the start target "1", "2" or "3" launches
                        // TUBE_ZZA, TUBE_ZZB or TUBE_ZZE. Any other target, or an ads flag other
                        // than "NO", does nothing.
                        if (appConfig.getStartTarget().equalsIgnoreCase("1")) {
                            startActivity(new Intent(getApplicationContext(), TUBE_ZZA.class));
                        }
                        if (appConfig.getStartTarget().equalsIgnoreCase("2")) {
                            startActivity(new Intent(getApplicationContext(), TUBE_ZZB.class));
                        }

                        if (appConfig.getStartTarget().equalsIgnoreCase("3")) {
                            startActivity(new Intent(getApplicationContext(), TUBE_ZZE.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // This branch also calls close() without a null check, so a callback must be pending
            // whenever Downloads or Progress is showing.
            TUBE_AS.getInstance().getPendingCallback().close();
            mainFragment.showContent();
            bottomNav.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * Returns true for the four handled items, so the tapped item shows as selected even when the
     * config gate blocks any action. Home and Downloads follow getNavAdType, Progress and History
     * follow getHistoryAdType, and all four use InterstitialAdHolder rather than
     * InterstitialAdPresenter.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    try {
                        if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                            if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                                goHome();

                            }
                            if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                                InterstitialAdHolder.getInstance().showAd(new InterstitialAdHolder.AdClosedListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // goHome runs only once the interstitial reports closed,
                                        // so the screen stays as it was until then.
                                        goHome();

                                    }
                                });

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;

                case R.id.navigation_downloads:
                    try {
                        if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                            if (appConfig.getNavAdType().equalsIgnoreCase("NO")) {
                                showDownloadsFragment();

                            }
                            if (appConfig.getNavAdType().equalsIgnoreCase("Admob")) {

                                InterstitialAdHolder.getInstance().showAd(new InterstitialAdHolder.AdClosedListener() {
                                    @Override
                                    public void onAdClosed() {
                                        showDownloadsFragment();
                                    }
                                });

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;


                // Uses the history ad type, not the nav ad type, even though it opens the Progress
                // fragment.
                case R.id.Progreess:
                    try {
                        if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                            if (appConfig.getHistoryAdType().equalsIgnoreCase("NO")) {
                                showProgressFragment();

                            }
                            if (appConfig.getHistoryAdType().equalsIgnoreCase("Admob")) {

                                InterstitialAdHolder.getInstance().showAd(new InterstitialAdHolder.AdClosedListener() {
                                    @Override
                                    public void onAdClosed() {
                                        showProgressFragment();
                                    }
                                });

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                // Starts the TUBE_S activity instead of swapping a fragment, either at once or
                // after the interstitial closes.
                case R.id.History:
                    try {
                        if (appConfig.getAdsEnabled().equalsIgnoreCase("NO")) {


                            if (appConfig.getHistoryAdType().equalsIgnoreCase("NO")) {
                                Intent intent = new Intent(TUBE_SCDS.this, TUBE_S.class);
                                TUBE_SCDS.this.startActivity(intent);

                            }
                            if (appConfig.getHistoryAdType().equalsIgnoreCase("Admob")) {

                                InterstitialAdHolder.getInstance().showAd(new InterstitialAdHolder.AdClosedListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(TUBE_SCDS.this, TUBE_S.class);
                                        TUBE_SCDS.this.startActivity(intent);
                                    }
                                });

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;

            }
            // Unknown item ids return false, so the bar does not mark them as selected.
            return false;
        }
    };


    /**
     * Home clears the search text, then asks MainFragment for its home page. Cancel only clears
     * the text, and the TextWatcher then hides the cancel button. Search runs the same
     * SearchHelper as the keyboard's GO action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                searchBar.getText().clear();
                getMainFragment().openHomePage();
                break;
            case R.id.btn_settings:
                showSettings();
                break;
            case R.id.btn_search_cancel:
                searchBar.getText().clear();
                break;
            case R.id.btn_search:
                (new SearchHelper(searchBar, this)).execute();
                break;

        }
    }

    /**
     * Removes Progress first so Downloads and Progress are never both attached. The tag check
     * keeps a second tap from replacing an existing Downloads fragment, and main content is paused
     * and hidden before the swap.
     */
    public void showDownloadsFragment() {
        removeProgressFragment();
        if (fragmentManager.findFragmentByTag("Downloads") == null) {
            mainFragment.pauseContent();
            mainFragment.hideContent();

            fragmentManager.beginTransaction().replace(R.id.main_content, new DownloadsFragment(), "Downloads").commit();
        }
    }

    /**
     * Removes the "Downloads" fragment if it is attached, mirroring removeProgressFragment.
     */
    private void removeDownloadsFragment() {
        Fragment downloadsFragment = fragmentManager.findFragmentByTag("Downloads");
        if (downloadsFragment != null) {
            fragmentManager.beginTransaction().remove(downloadsFragment).commit();
        }
    }


    /**
     * Mirror of showDownloadsFragment: drops Downloads, then puts a ProgressFragment built with
     * this activity into main_content under the tag "Progress".
     */
    public void showProgressFragment() {
        removeDownloadsFragment();
        if (fragmentManager.findFragmentByTag("Progress") == null) {
            mainFragment.pauseContent();
            mainFragment.hideContent();
            fragmentManager.beginTransaction().replace(R.id.main_content, new ProgressFragment(this), "Progress").commit();
        }
    }


    /**
     * Used by onClick, and open to other classes that need the browsing fragment.
     */
    public MainFragment getMainFragment() {
        return mainFragment;
    }

    /**
     * Resets and re-shows main content, then drops both overlay fragments. It leaves Settings and
     * the bottom bar's visibility as they are.
     */
    public void goHome() {
        mainFragment.resetContent();
        mainFragment.showContent();
        removeDownloadsFragment();
        removeProgressFragment();
    }

    /**
     * Implemented by whatever registers through setCloseListener. onBackPressed calls close() on
     * the copy held by TUBE_AS.
     */
    public interface CloseListener {
        void close();
    }
}
