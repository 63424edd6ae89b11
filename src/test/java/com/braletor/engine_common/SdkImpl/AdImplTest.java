/*
 * Checks that ad calls from Unity come back as "adStatus" messages in a fixed order, whether made
 * through the typed methods or by ad type. It also checks that none come back when ads are
 * switched off. Both pass-through tests compare against one list, so the two call styles must
 * produce the same ten messages. The banner's hide and each close report adClose; only the reward
 * adds a completion and is_complete true.
 */
package com.braletor.engine_common.SdkImpl;

import android.view.Gravity;

import com.braletor.AppTestBase;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.unityCall.UnityCallImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdImplTest extends AppTestBase {

    /** What Unity gets for a fetch and a show of the banner (then hidden), the interstitial and the reward. */
    private static final List<String> FETCH_AND_SHOW_EACH = Arrays.asList(
            "{\"ad_status\":\"adFetchSuccess\",\"ad_type\":\"banner\"}",
            "{\"ad_status\":\"adShowSuccess\",\"ad_type\":\"banner\"}",
            "{\"ad_status\":\"adClose\",\"ad_type\":\"banner\",\"is_complete\":false}",
            "{\"ad_status\":\"adFetchSuccess\",\"ad_type\":\"interstitial\"}",
            "{\"ad_status\":\"adShowSuccess\",\"ad_type\":\"interstitial\"}",
            "{\"ad_status\":\"adClose\",\"ad_type\":\"interstitial\",\"is_complete\":false}",
            "{\"ad_status\":\"adFetchSuccess\",\"ad_type\":\"reward\"}",
            "{\"ad_status\":\"adShowSuccess\",\"ad_type\":\"reward\"}",
            "{\"ad_status\":\"adShowCmplete\",\"ad_type\":\"reward\"}",
            "{\"ad_status\":\"adClose\",\"ad_type\":\"reward\",\"is_complete\":true}");

    @Test
    public void typedCallsReachUnityAsAdStatus() throws Exception {
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        // All calls are made before unity() runs its one idle, so every answer below must be in
        // the log by then.
        unityCall.initAd();
        unityCall.fetchBannerAd();
        unityCall.showBannerAd(Gravity.TOP);
        // Hiding the banner yields the banner's adClose with is_complete false.
        unityCall.isShowBannerAd(false);
        unityCall.fetchInterAd();
        unityCall.showInterAd();
        unityCall.fetchRewardAd();
        unityCall.showRewardAd();
        assertEquals(FETCH_AND_SHOW_EACH, unity("adStatus"));
    }

    @Test
    public void callsByTypeReachUnityAsAdStatus() throws Exception {
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        unityCall.initAd();
        for (String type : new String[]{AdImpl.BANNER, AdImpl.INTERSTITIAL, AdImpl.REWARD}) {
            unityCall.fetchAd(type);
            unityCall.showAd(type);
            // For each type, fetch, show and close must give the same messages that the typed
            // calls give, including the reward's completion.
            unityCall.closeAd(type);
        }
        assertEquals(FETCH_AND_SHOW_EACH, unity("adStatus"));
    }

    @Test
    public void adsSwitchedOffReachNoAdNetwork() throws Exception {
        // open_ad "1" switches ads off; neither Unity nor the "AdManager" log may see anything
        // after it.
        setting(SdkConfig.getInstance(), "open_ad", "1");
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        unityCall.initAd();
        unityCall.fetchAd(AdImpl.REWARD);
        unityCall.showAd(AdImpl.REWARD);
        unityCall.fetchBannerAd();
        unityCall.isShowBannerAd(true);
        assertTrue(unity("adStatus").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AdManager").isEmpty());
    }
}
