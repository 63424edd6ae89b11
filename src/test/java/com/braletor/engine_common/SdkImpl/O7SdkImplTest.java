/*
 * Calls O7SdkImpl as an Application and an activity would, and compares the log lines written
 * under the O7SDK tag with the expected forwarding sequence. callAll runs initApplication first,
 * then the lifecycle calls in activity order, and replaces the activity name with A so the
 * expected strings stay fixed; the open_o7 setting decides whether anything is forwarded.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;

import com.braletor.AppTestBase;
import com.braletor.engine_common.utils.SdkConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Nothing in the program calls O7SdkImpl, so these tests call it as an activity and an Application would. */
public class O7SdkImplTest extends AppTestBase {

    /** Runs initApplication and each lifecycle call; returns what reached the O7 SDK. */
    private List<String> callAll() {
        // initApplication sets a top exception handler, so the previous default handler is saved
        // and restored in finally, keeping it out of later tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        O7SdkImpl o7 = O7SdkImpl.getInstance();
        try {
            o7.initApplication(app());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        o7.onCreate(activity, null);
        o7.onResume(activity);
        o7.onPause(activity);
        o7.onActivityResult(activity, 3, Activity.RESULT_OK, null);
        assertFalse(o7.onBackPressed());
        o7.onDestroy();
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("O7SDK")) {
            lines.add(item.msg.replace(activity.getLocalClassName(), "A"));
        }
        return lines;
    }

    @Test
    public void switchedOnReachesO7Sdk() {
        // In "onActivityResult 3 -1", 3 is the request code and -1 is Activity.RESULT_OK, both as
        // passed in callAll.
        assertEquals(Arrays.asList("NonFatalReporting.setContext " + app().getPackageName(),
                "NonFatalReporting.setTopExceptionHandler", "onCreate A", "onResume A", "onPause A",
                "onActivityResult 3 -1", "onBackPressed", "onDestroy"), callAll());
    }

    @Test
    public void switchedOffReachesNothing() throws Exception {
        // With open_o7 set to "1" not one call is logged, initApplication included.
        setting(SdkConfig.getInstance(), "open_o7", "1");
        assertTrue(callAll().isEmpty());
    }
}
