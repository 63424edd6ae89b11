/*
 * Shows the logo layout, then after LOGO_TIME starts CheckPermissionsActivity and finishes itself,
 * so the back key does not return to the logo.
 */
package com.braletor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.braletor.R;
import com.braletor.engine_common.utils.LogUtils;

/*
 * SDK标准模板：先显示Logo，再进入权限检测
 */
public class LogoActivity extends Activity {
    /**
     * In milliseconds, as postDelayed takes it, so the logo stays 1.5 seconds.
     */
    private static final long LOGO_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("LogoActivity--onCreate");
        setContentView(R.layout.activity_logo);
        // A Handler made in onCreate uses the main thread's looper, so the runnable runs where it
        // may start an activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return; // left before its time: the route ends here
                startActivity(new Intent(LogoActivity.this, CheckPermissionsActivity.class));
                finish();
            }
        }, LOGO_TIME);
    }
}
