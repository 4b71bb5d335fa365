/*
 * Holds every remote setting as a raw string; nothing is parsed or checked here, so callers
 * compare values such as "YES", "NO", "Admob" or "1" to "3" themselves. Gson fills the private
 * fields by name with no renaming, so each JSON key must equal a field name exactly, and an absent
 * key leaves its field null. ConfigLoader writes the object back to JSON and reads it again, so
 * renaming a field here drops the value already stored on the device.
 */
package com.melmenia.vidmedia.Json;

/**
 * The remote config, as Gson reads it from the "config" object of the server's answer. One field
 * per setting; where the screens call one setting by several names, each name reads that field.
 * Ads are on when adsStatus is "NO".
 */
public class AppConfig {
    /**
     * MainScreenTest sets this to "YES" to turn ads off; back then opens no start screen, and a
     * site button loads nothing.
     */
    private String adsStatus;
    private String screens;
    /**
     * With "Admob" for both banner and native, TUBE_SCDS fills adMob_banner_3 and
     * admob_nativ_main.
     */
    private String bannerNetwork;
    private String nativeNetwork;
    private String interstitialNetwork;
    /**
     * With "Admob" a site button loads its page only after queued work runs; with "NO" it loads at
     * once, as MainScreenTest checks.
     */
    private String navAdType;
    private String historyAdType;
    private String fullScreen;
    private String vpnCheck;
    /**
     * "NO" hides the vlive and dggjghg views of TUBE_SCDS.
     */
    private String vliveVisible;
    /**
     * "Update_Therd" shows an update dialog whose yes button opens updateUrl and finishes
     * TUBE_SCDS; when no app handles the link, the screen stays.
     */
    private String updateMode;
    private String updateTitle;
    private String updateSize;
    private String updateDescription;
    private String updateUrl;
    private String appUrl;
    private String moreAppsText;
    private String moreAppsUrl;
    private String oneSignalAppId;
    private String admobBannerId;
    private String admobNativeId;
    private String admobVideoId;
    private String admobInterstitialStartId;
    private String admobInterstitialSecondId;
    private String admobInterstitialSitesId;
    private String admobInterstitialTabsId;
    private String admobInterstitialSpareId;
    private String facebookBannerId;
    private String facebookInterstitialId;
    private String facebookNativeId;

    /**
     * Both names return the raw adsStatus string, so each caller compares it itself.
     */
    public String getAdsEnabled() { return adsStatus; }
    public String getAdsDisabled() { return adsStatus; }

    // How many screens lead to TUBE_SCDS: "1" TUBE_ZZA, "2" adds TUBE_ZZB, "3" adds TUBE_ZZE.
    public String getLaunchMode() { return screens; }
    public String getScreenFlow() { return screens; }
    public String getScreenNumber() { return screens; }
    public String getStartTarget() { return screens; }

    public String getBannerNetwork() { return bannerNetwork; }
    public String getBannerAdType() { return bannerNetwork; }
    public String getBannerType() { return bannerNetwork; }

    public String getAdNetwork() { return nativeNetwork; }
    public String getNativeAdType() { return nativeNetwork; }
    public String getNativeNetwork() { return nativeNetwork; }

    public String getInterstitialNetwork() { return interstitialNetwork; }
    public String getInterstitialAdType() { return interstitialNetwork; }

    public String getNavAdType() { return navAdType; }
    public String getHistoryAdType() { return historyAdType; }

    public String getFullscreenMode() { return fullScreen; }
    public String getFullScreen() { return fullScreen; }
    public String getImmersiveMode() { return fullScreen; }

    public String getVpnCheckMode() { return vpnCheck; }
    public String getVliveVisible() { return vliveVisible; }

    public String getUpdateType() { return updateMode; }
    public String getUpdateDialogMode() { return updateMode; }
    public String getUpdateMode() { return updateMode; }
    public String getUpdateTag() { return updateMode; }

    public String getUpdateTitle() { return updateTitle; }
    public String getUpdateAppName() { return updateTitle; }
    public String getUpdateSize() { return updateSize; }
    public String getUpdateAppSize() { return updateSize; }
    public String getUpdateDescription() { return updateDescription; }
    public String getUpdateAppDescription() { return updateDescription; }
    public String getUpdateUrl() { return updateUrl; }
    public String getAppUrl() { return appUrl; }

    public String getMoreAppsText() { return moreAppsText; }
    public String getMoreAppsUrl() { return moreAppsUrl; }
    public String getOneSignalAppId() { return oneSignalAppId; }

    public String getAdmobBannerId() { return admobBannerId; }
    public String getAdmobNativeId() { return admobNativeId; }
    /**
     * The rewarded and video names both read admobVideoId.
     */
    public String getAdmobRewardedId() { return admobVideoId; }
    public String getAdmobVideoAdId() { return admobVideoId; }

    // The interstitial unit ids of InterstitialAdManager, -Loader, -Presenter, -Holder, -Controller.
    public String getAdmobInterstitialStartId() { return admobInterstitialStartId; }
    public String getAdmobInterstitialSecondId() { return admobInterstitialSecondId; }
    public String getAdmobInterstitialSitesId() { return admobInterstitialSitesId; }
    public String getAdmobInterstitialTabsId() { return admobInterstitialTabsId; }
    public String getAdmobInterstitialSpareId() { return admobInterstitialSpareId; }

    public String getFacebookBannerId() { return facebookBannerId; }
    public String getFacebookInterstitialId() { return facebookInterstitialId; }
    public String getFacebookNativeId() { return facebookNativeId; }
}
