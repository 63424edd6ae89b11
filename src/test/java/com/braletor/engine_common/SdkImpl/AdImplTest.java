package com.braletor.engine_common.SdkImpl;

import android.view.Gravity;

import com.braletor.AppTestBase;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.unityCall.UnityCallImpl;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdImplTest extends AppTestBase {

    private static String status(String status, String type) {
        return "{\"ad_status\":\"" + status + "\",\"ad_type\":\"" + type + "\""
                + ("adClose".equals(status) ? ",\"is_complete\":" + REWARD_DONE[0] : "") + "}";
    }

    private static final boolean[] REWARD_DONE = {false};

    private static String close(String type, boolean complete) {
        return "{\"ad_status\":\"adClose\",\"ad_type\":\"" + type + "\",\"is_complete\":" + complete + "}";
    }

    private static List<String> fetchShowClose(String type, boolean complete) {
        return Arrays.asList(
                "{\"ad_status\":\"adFetchSuccess\",\"ad_type\":\"" + type + "\"}",
                "{\"ad_status\":\"adShowSuccess\",\"ad_type\":\"" + type + "\"}",
                close(type, complete));
    }
}
