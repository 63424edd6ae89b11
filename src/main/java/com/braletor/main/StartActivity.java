/*
 * Launcher that picks the next screen from the tracking config's "target_action" value, starts it
 * and finishes at once. "1" goes to the permission gate, "2" to LogoActivity, "3" and any unknown
 * value to MainActivity, and "4" to a class named in manifest meta-data.
 */
package com.braletor.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.braletor.activity.MainActivity;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.utils.TrackSdkConfig;

/*
 * 启动Activity
 */
public class StartActivity extends Activity {
    private String targetAction;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetAction = TrackSdkConfig.getInstance().get("target_action");
        // A missing value is treated as "3", so MainActivity is the default.
        if (targetAction == null) {
            targetAction = "3"; //默认跳转MainActivity
        }
        // A String switch compares with equals and would throw on null, which the check above
        // rules out.
        switch (targetAction) {
            case "1"://CP标准模板
                intent = new Intent(StartActivity.this, CheckPermissionsActivity.class);
                break;
            case "2"://SDK标准模板
                intent = new Intent(StartActivity.this, LogoActivity.class);
                break;
            case "3"://免渲染启动
                intent = new Intent(StartActivity.this, MainActivity.class);
                break;
            case "4"://CP自定义开屏
                // Takes the activity class name from the "game_activity" manifest meta-data and
                // loads it by name. Without it, or when the class can't be loaded, it goes to
                // MainActivity as "3" does.
                try {
                    ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = ai.metaData;
                    String className = bundle.getString("game_activity");//获取配置的游戏Activity
                    Class<?> activityClass = getClassLoader().loadClass(className);  //用户Activity
                    LogUtils.d("StartActivity---startActivity 类名: " + activityClass.getName());
                    intent = new Intent(StartActivity.this, activityClass);
                } catch (Exception e) {
                    e.printStackTrace();
                    intent = new Intent(StartActivity.this, MainActivity.class);
                }
                break;
            default:
                LogUtils.d("StartActivity---未支持的Action，跳到首页");
                intent = new Intent(StartActivity.this, MainActivity.class);
                break;
        }
        // finish runs right after the launch so this screen isn't kept behind the target. The zero
        // animations make the switch show no transition.
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);//跳过转场动画
    }
}
