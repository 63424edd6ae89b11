/*
 * Holds key-value switches loaded from an asset file into a Properties object. getKey returns null
 * for every key until init has read the file. A missing or unreadable file is only logged, leaving
 * the switches empty.
 */
package com.braletor.engine_common.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK switches of this build, read from assets/SdkConfig.properties ("0" switches an SDK on).
 */
public class SdkConfig {
    private static final SdkConfig sSdkConfig = new SdkConfig("SdkConfig.properties");
    private final String mFileName;
    /**
     * Protected so subclasses can reuse the loading with their own file name.
     */
    protected final Properties mProperties = new Properties();

    protected SdkConfig(String fileName) {
        mFileName = fileName;
    }

    public static SdkConfig getInstance() {
        return sSdkConfig;
    }

    public void init(Context context) {
        // try-with-resources closes the asset stream whether or not the load succeeds.
        try (InputStream in = context.getAssets().open(mFileName)) {
            mProperties.load(in);
        } catch (Exception e) {
            LogUtils.i("SdkConfig--init, " + mFileName + " not read: " + e);
        }
    }

    /**
     * Returns null for an absent key.
     */
    public String getKey(String key) {
        return mProperties.getProperty(key);
    }
}
