// Stand-in for the plugin SDK's page tracker: page starts and ends are logged.
package com.evlato.sdk;

import android.content.Context;

import com.evlato.sdk.utils.LogUtils;

public class TrackGA {
    private static String sPage;

    public static void onPageStart(Context context, String page) {
        sPage = page;
        LogUtils.i("onPageStart " + page);
    }

    public static void onPageEnd() {
        LogUtils.i("onPageEnd " + sPage);
        sPage = null;
    }
}
