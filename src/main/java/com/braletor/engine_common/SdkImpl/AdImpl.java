/*
 * Wraps an ad manager behind one shared instance that games address by the plain type names
 * "banner", "interstitial" and "reward". The constructor reads the "open_ad" config key once;
 * initAd then builds the manager, and every later call returns early unless ads are enabled and
 * the manager exists. fetchAd, showAd and closeAd turn a type name into the matching fetch, show
 * or hide call. setAdListener forwards the manager's callbacks to an IAdListener, turning each
 * enum ad type back into one of the same names.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;

import com.braletor.ads.AdManager;
import com.braletor.ads.JinkeAdListener;
import com.braletor.ads.JinkeAdType;
import com.braletor.engine_common.listener.IAdListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

public class AdImpl {

    /**
     * These names are what callers pass to fetchAd, showAd and closeAd, and what handleAdType
     * hands back to IAdListener, so both directions stay in step.
     */
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD = "reward";

    /**
     * Only the exact config value "0" turns ads on; any other value, or a missing key, leaves them
     * off.
     */
    public final String OPEN_AD_SDK = "0";
    /**
     * Stays null until initAd runs with ads enabled, so every method that uses it checks for null
     * first and logs instead of failing.
     */
    private AdManager mAdManager;
    private boolean isOpenAd = false;
    private static AdImpl sAdImpl = null;

    /**
     * Builds the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each creating one.
     */
    public static AdImpl getInstance() {
        if (sAdImpl == null) {
            synchronized (AdImpl.class) {
                if (sAdImpl == null) {
                    sAdImpl = new AdImpl();
                }
            }
        }
        return sAdImpl;
    }

    public AdImpl() {
        // The flag is read only here, so a change to "open_ad" after the first instance is built
        // is not seen by that instance.
        isOpenAd = OPEN_AD_SDK.equals(SdkConfig.getInstance().getKey("open_ad"));
    }


    /**
     * Must run before setAdListener or any fetch or show call; until it does, those calls only log
     * "ad init is fail" and return.
     */
    public void initAd(Activity activity) {
        LogUtils.d("AdImpl--initAd");
        if (!isOpenAd) {
            LogUtils.d("ad function is close");
            return;
        }
        mAdManager = new AdManager(activity.getApplicationContext());
        // Providers are registered before they are set up with the activity, matching the order
        // the manager is given here.
        mAdManager.registerAdProviders();
        mAdManager.setUpAdProviders(activity);
    }


    public void setAdListener(final IAdListener iAdListener) {
        LogUtils.d("AdImpl--setAdListener");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        if (iAdListener == null) {
            return;
        }
        // Each callback passes its arguments through unchanged, except the enum type, which
        // handleAdType turns into a string first.
        mAdManager.setAdListener(new JinkeAdListener() {
            @Override
            public void loadSuccess(JinkeAdType type) {
                iAdListener.loadSuccess(handleAdType(type));
            }

            @Override
            public void loadFail(JinkeAdType type) {
                iAdListener.loadFail(handleAdType(type));
            }

            @Override
            public void showSuccess(JinkeAdType type) {
                iAdListener.showSuccess(handleAdType(type));
            }

            @Override
            public void showFail(JinkeAdType type) {
                iAdListener.showFail(handleAdType(type));
            }

            @Override
            public void adClosed(JinkeAdType type, boolean isComplete) {
                iAdListener.adClosed(handleAdType(type), isComplete);
            }

            @Override
            public void adClicked(JinkeAdType type) {
                iAdListener.adClicked(handleAdType(type));
            }

            @Override
            public void showComplete(JinkeAdType type) {
                iAdListener.showComplete(handleAdType(type));

            }
        });
    }


    /**
     * Maps INTER to "interstitial" and BANNER or REWARD to the matching name; any other enum
     * constant falls through and yields the empty string.
     */
    private String handleAdType(JinkeAdType jinkeAdType) {
        String type = "";
        switch (jinkeAdType) {
            case BANNER:
                type = BANNER;
                break;
            case INTER:
                type = INTERSTITIAL;
                break;
            case REWARD:
                type = REWARD;
                break;
        }
        return type;
    }


    /**
     * Calling equals on the constant keeps a null type safe: an unknown or null type matches
     * nothing and is silently ignored.
     */
    public void fetchAd(String type) {
        LogUtils.d("AdImpl--fetchAd");
        if (BANNER.equals(type)) {
            fetchBannerAd();
        } else if (INTERSTITIAL.equals(type)) {
            fetchInterAd();
        } else if (REWARD.equals(type)) {
            fetchRewardAd();
        }
    }


    public void showAd(String type) {
        LogUtils.d("AdImpl--showAd");
        if (BANNER.equals(type)) {
            // Showing a banner by name only switches its visibility and passes no activity or
            // placement; the showBannerAd overloads take those.
            isShowBannerAd(true);
        } else if (INTERSTITIAL.equals(type)) {
            showInterAd();
        } else if (REWARD.equals(type)) {
            showRewardAd();
        }
    }


    public void closeAd(String type) {
        LogUtils.d("AdImpl--closeAd");
        // Only the banner stays on screen; an interstitial or reward ad closes itself.
        if (BANNER.equals(type)) {
            isShowBannerAd(false);
        }
    }


    public void fetchBannerAd() {
        LogUtils.d("AdImpl--fetchBanner");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.fetchBanner();
    }


    public void isShowBannerAd(boolean show) {
        LogUtils.d("AdImpl--isShowBannerAd");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.isShowBannerAd(show);
    }

    @Deprecated
    public void showBannerAd(Activity activity, int gravity, int x, int y, int ratio, int bannerType) {
        LogUtils.d("AdImpl--showBannerAd");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.showBanner(activity, gravity, x, y, ratio, bannerType);
    }


    /**
     * Passes the gravity on to the manager; the overload below also passes an x value.
     */
    public void showBannerAd(Activity activity, int gravity) {
        LogUtils.d("AdImpl--showBannerAd");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.showBanner(activity, gravity);
    }

    public void showBannerAd(Activity activity, int gravity, int x) {
        LogUtils.d("AdImpl--showBannerAd");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.showBanner(activity, gravity, x);
    }


    public void fetchInterAd() {
        LogUtils.d("AdImpl--fetchInter");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.fetchInter();
    }


    public void showInterAd() {
        LogUtils.d("AdImpl--showInterAd");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.showInter();
    }

    public void fetchRewardAd() {
        LogUtils.d("AdImpl--fetchReward");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.fetchReward();
    }


    public void showRewardAd() {
        LogUtils.d("AdImpl--showReward");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.showReward();
    }


    /**
     * Behind the same guards as the fetch and show calls, so it does nothing if ads were never
     * enabled or initialised.
     */
    public void recycle() {
        LogUtils.d("AdImpl--recycle");
        if (!isOpenAd)
            return;
        if (mAdManager == null) {
            LogUtils.d("ad init is fail");
            return;
        }
        mAdManager.recycle();
    }
}
