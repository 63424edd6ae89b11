package com.braletor.utils;

import com.braletor.engine_common.utils.SdkConfig;

import org.json.JSONObject;

/**
 * The channel settings of this build, read from assets/TrackSdkConfig.properties, with the
 * distributor and channel ids that the user centre stores once it has loaded.
 */
public class TrackSdkConfig extends SdkConfig {
    private static final TrackSdkConfig sTrackSdkConfig = new TrackSdkConfig();

    private TrackSdkConfig() {
        super("TrackSdkConfig.properties");
    }

    public static TrackSdkConfig getInstance() {
        return sTrackSdkConfig;
    }

    public String get(String key) {
        return getKey(key);
    }

    public void setDistributorId(int distributorId) {
        mProperties.setProperty("distributor_id", String.valueOf(distributorId));
    }

    public void setChannelId(int channelId) {
        mProperties.setProperty("channel_id", String.valueOf(channelId));
    }

    /**
     * Every setting as one JSON object of strings, for Unity.
     */
    public String getConfigKeys() {
        return new JSONObject(mProperties).toString();
    }
}
