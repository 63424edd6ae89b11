/*
 * Checks that GdtImpl passes each call on to the "GdtAction" log only while open_gdt is "0". The
 * Application has already called init once, so the first line is there before the test acts. The
 * switched-off check uses a new GdtImpl made after the setting changes, not the singleton.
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

public class GdtImplTest extends AppTestBase {

    private static List<String> gdtLog() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GdtAction")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static void callAll(GdtImpl gdt, Activity activity) {
        gdt.init(activity);
        gdt.startApp(activity);
        // Request code 7 with one permission and result 0 is expected in the log as "7 [p] [0]".
        gdt.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        gdt.register();
        gdt.clickViewContext();
        gdt.click();
    }

    /** The Application inits GdtImpl at start; with open_gdt "0" every call reaches GdtAction, otherwise none. */
    @Test
    public void callsReachGdtActionOnlyWhenSwitchedOn() throws Exception {
        String init = "init " + app().getPackageName();
        assertEquals(Arrays.asList(init), gdtLog());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        callAll(GdtImpl.getInstance(), activity);
        // init appears twice, once from the Application and once from callAll.
        List<String> expected = Arrays.asList(init, init, "startApp " + activity.getLocalClassName(),
                "onRequestPermissionsResult 7 [p] [0]", "register", "clickViewContext", "click");
        assertEquals(expected, gdtLog());

        setting(SdkConfig.getInstance(), "open_gdt", "1");
        // A new instance made after open_gdt became "1" adds no line, so the log still equals the
        // earlier list.
        callAll(new GdtImpl(), activity);
        assertEquals(expected, gdtLog());
    }
}
