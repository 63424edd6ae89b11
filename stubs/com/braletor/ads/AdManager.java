// Stand-in for the ad network SDK's manager: a fetch loads an ad, a show plays it at once, the banner is a plain view.
package com.braletor.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Answers on the caller's thread. A fetch answers loadSuccess. Showing an ad that is not loaded
 * answers showFail. An interstitial or reward show uses up its ad and answers showSuccess, then
 * (reward: showComplete, then) adClosed. The banner stays loaded and is added to the activity
 * until it is hidden.
 */
public class AdManager {

    private static final String TAG = "AdManager";
    private Activity mActivity;
    private JinkeAdListener mListener;
    private boolean mBannerLoaded;
    private boolean mInterLoaded;
    private boolean mRewardLoaded;
    private View mBanner;

    public AdManager(Context context) {
        Log.i(TAG, "AdManager--" + context.getPackageName());
    }

    public void registerAdProviders() {
        Log.i(TAG, "registerAdProviders");
    }

    public void setUpAdProviders(Activity activity) {
        Log.i(TAG, "setUpAdProviders");
        mActivity = activity;
    }

    public void setAdListener(JinkeAdListener listener) {
        mListener = listener;
    }

    public void fetchBanner() {
        mBannerLoaded = true;
        if (mListener != null)
            mListener.loadSuccess(JinkeAdType.BANNER);
    }

    /**
     * true shows the banner at the bottom of the activity given to setUpAdProviders, false hides it.
     */
    public void isShowBannerAd(boolean show) {
        if (show) {
            showBanner(mActivity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else if (removeBanner() && mListener != null) {
            mListener.adClosed(JinkeAdType.BANNER, false);
        }
    }

    /**
     * The banner is placed by gravity alone; the other placement values are accepted.
     */
    public void showBanner(Activity activity, int gravity, int x, int y, int ratio, int bannerType) {
        showBanner(activity, gravity);
    }

    public void showBanner(Activity activity, int gravity, int x) {
        showBanner(activity, gravity);
    }

    /**
     * Without a loaded banner, or without an activity (after recycle), the show fails.
     */
    public void showBanner(Activity activity, int gravity) {
        if (!mBannerLoaded || activity == null) {
            if (mListener != null)
                mListener.showFail(JinkeAdType.BANNER);
            return;
        }
        removeBanner();
        mBanner = new View(activity);
        mBanner.setBackgroundColor(Color.GRAY);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(mBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        if (mListener != null)
            mListener.showSuccess(JinkeAdType.BANNER);
    }

    public void fetchInter() {
        mInterLoaded = true;
        if (mListener != null)
            mListener.loadSuccess(JinkeAdType.INTER);
    }

    public void showInter() {
        if (!mInterLoaded) {
            if (mListener != null)
                mListener.showFail(JinkeAdType.INTER);
            return;
        }
        mInterLoaded = false;
        if (mListener == null)
            return;
        mListener.showSuccess(JinkeAdType.INTER);
        mListener.adClosed(JinkeAdType.INTER, false);
    }

    public void fetchReward() {
        mRewardLoaded = true;
        if (mListener != null)
            mListener.loadSuccess(JinkeAdType.REWARD);
    }

    public void showReward() {
        if (!mRewardLoaded) {
            if (mListener != null)
                mListener.showFail(JinkeAdType.REWARD);
            return;
        }
        mRewardLoaded = false;
        if (mListener == null)
            return;
        mListener.showSuccess(JinkeAdType.REWARD);
        mListener.showComplete(JinkeAdType.REWARD);
        mListener.adClosed(JinkeAdType.REWARD, true);
    }

    public void recycle() {
        removeBanner();
        mBannerLoaded = mInterLoaded = mRewardLoaded = false;
        mActivity = null;
        mListener = null;
    }

    private boolean removeBanner() {
        if (mBanner == null)
            return false;
        ((ViewGroup) mBanner.getParent()).removeView(mBanner);
        mBanner = null;
        return true;
    }
}
