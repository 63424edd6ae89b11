/*
 * Sets up the app process before any activity runs. Multidex is installed while the base context
 * is attached. onCreate then initializes logging, SDK config, user center, tracking, GdtImpl and
 * billing in that order, and finally fires event -1000 on EventBus with this Application as its
 * argument.
 */
package com.braletor.main;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.braletor.engine_common.SdkImpl.GdtImpl;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogConfig;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.utils.TrackSdkConfig;

/**
 * 游戏初始化中心
 */
public class Application extends android.app.Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can be
        // loaded from there on.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化Log系统
        LogConfig.init(getApplicationContext());

        // Each init here receives the application context, while BillStartUp below gets the
        // Application object itself.
        SdkConfig.getInstance().init(getApplicationContext());
        //初始化UserCenter
        UserCenterImpl.getInstance().init(getApplicationContext());
        //初始化上报接口
        TrackSdkConfig.getInstance().init(getApplicationContext());
        // 广点通SDK初始化
        GdtImpl.getInstance().init(this.getApplicationContext());
        // 初始化支付类
        BillStartUp.initApplication(this);
        // 派发回调事件
        EventBus.getInstance().fireEvent(-1000, this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
