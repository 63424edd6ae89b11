/*
 * Gate screen that makes sure the permissions wanted by billing and by the game are granted before
 * handing off to the game activity. onCreate reads the target class name from manifest meta-data
 * and merges both permission lists. onResume then either launches the target directly or requests
 * what is missing through reflected API 23 calls. The result callback either launches the target
 * or shows a dialog, and isNeedCheck keeps onResume from asking again until the user picks the
 * settings button.
 */
package com.braletor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.unityCall.GamePermissionProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 权限检测
 */
public class CheckPermissionsActivity extends Activity {
    private static final int PERMISSON_REQUESTCODE = 0;// 权限请求的请求码
    private String[] channelPermissions;//渠道需要的权限
    private List<String> gamePermissions;//游戏需要的权限
    protected String[] needPermissions;// 所需的全部权限
    /**
     * Fully qualified class name loaded by the no-argument startActivity; it stays null if the
     * meta-data lookup throws.
     */
    private String targetActivityName;
    private boolean isNeedCheck = true;// 检测标记，如果权限被拒绝，意味着App无法正常使用，需要弹出提示。这时候不需要检测权限，否则每次回来都会弹出提示，非常烦人。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("CheckPermissionsActivity--onCreate");
        try {
            // Billing is initialized with the Application object before BillStartUp.getPermissions
            // is called below.
            BillStartUp.initApplication(this.getApplication());
            ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            targetActivityName = bundle == null ? null : bundle.getString("game_activity");//获取需要跳转的Activity
            // No meta-data, or a missing or empty "game_activity" value, falls back to this fixed class
            // name.
            if (TextUtils.isEmpty(targetActivityName)) {
                targetActivityName = "com.braletor.activity.MainActivity";
            }
            LogUtils.d("CheckPermissionsActivity--要跳转的Activity：" + targetActivityName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Channel permissions come first and game permissions are appended, with duplicates kept:
        // channel {A, B} plus game [B, C] gives {A, B, B, C}. When both lists are null or empty,
        // needPermissions stays null.
        channelPermissions = BillStartUp.getPermissions();
        gamePermissions = GamePermissionProvider.getNeedPermission();
        if (channelPermissions != null && channelPermissions.length > 0) {
            List<String> temps = new ArrayList<String>(Arrays.asList(channelPermissions));
            if (gamePermissions != null && gamePermissions.size() > 0) {
                for (String permission : gamePermissions) {
                    temps.add(permission);
                }
            }
            needPermissions = temps.toArray(new String[temps.size()]);
        } else if (gamePermissions != null && gamePermissions.size() > 0) {
            needPermissions = gamePermissions.toArray(new String[gamePermissions.size()]);
        }
        // A plain white full-screen layout stays visible while permissions are requested or the
        // dialog is shown.
        FrameLayout layout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        LogUtils.d("CheckPermissionsActivity--onResume isNeedCheck : " + isNeedCheck);
        super.onResume();
        // 如果SDK小于6.0则不检测权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            startActivity();
            return;
        }
        // 如果无需申请的权限,则不需检测
        if (needPermissions == null || needPermissions.length == 0) {
            startActivity();
            return;
        }
        // isNeedCheck is false after a denial, so the onResume that follows the system permission
        // dialog doesn't ask again while the missing-permission dialog is up.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        LogUtils.d("CheckPermissionsActivity--checkPermissions");
        try {
            List<String> needRequestPermissionList = findDeniedPermissions(permissions);
            if (null != needRequestPermissionList
                    && needRequestPermissionList.size() > 0) {
                String[] array = needRequestPermissionList
                        .toArray(new String[needRequestPermissionList.size()]);
                // requestPermissions is looked up by reflection rather than called directly.
                // onResume only gets here on API 23 or later. The answer comes back through
                // onRequestPermissionsResult with PERMISSON_REQUESTCODE.
                Method method = getClass().getMethod("requestPermissions",
                        new Class[]{String[].class, int.class});

                method.invoke(this, array, PERMISSON_REQUESTCODE);
            } else {
                // 全部权限都已经有了，进入下一个Activity
                startActivity();
            }
        } catch (Throwable e) {
            // A failure is only logged and no navigation follows, so the white screen stays until
            // a later onResume checks again.
            LogUtils.d("CheckPermissionsActivity--checkPermissions exception:" + e.getMessage());
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        LogUtils.d("CheckPermissionsActivity--findDeniedPermissions ");
        List<String> needRequestPermissionList = new ArrayList<String>();
        try {
            for (String perm : permissions) {
                // A permission is listed when it isn't granted or when the rationale check returns
                // true. Both methods are looked up again on every pass of the loop.
                Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                        || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                    needRequestPermissionList.add(perm);
                }
            }
        } catch (Throwable e) {

        }
        // If a reflective call throws, the loop stops and the permissions gathered so far are
        // returned. An empty list makes checkPermissions launch the target.
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        LogUtils.d("CheckPermissionsActivity--verifyPermissions");
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, passes this check, so the target is launched.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        LogUtils.d("CheckPermissionsActivity---onRequestPermissionsResult");
        // Results for any other request code are ignored.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            } else {
                startActivity();
            }
        }
    }

    /**
     * 显示提示对话框
     */
    private void showMissingPermissionDialog() {
        LogUtils.d("CheckPermissionsActivity---showMissingPermissionDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        // 拒绝，直接进入下一个Activity
        builder.setNegativeButton("取消授权",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues to the target without the missing permissions.
                        startActivity();
                    }
                });
        builder.setPositiveButton("打开权限",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-arms the check so the onResume that runs on return from settings
                        // verifies the permissions again.
                        isNeedCheck = true;
                        startAppSettings();
                    }
                });
        // Back or an outside tap can't dismiss it, so one of the two buttons must be chosen.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        LogUtils.d("CheckPermissionsActivity---startAppSettings");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in system settings.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键直接关闭页面
            // Leaves without launching the target.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Private no-argument overload, separate from Activity.startActivity(Intent), which it calls
     * below.
     */
    private void startActivity() {
        try {
            // A null or unknown class name makes loadClass throw. The exception is then logged and
            // this screen stays open.
            Class<?> activityClass = getClassLoader().loadClass(targetActivityName);  //用户Activity
            LogUtils.d("CheckPermissionsActivity---startActivity 类名: " + activityClass.getName());
            Intent intent = new Intent(CheckPermissionsActivity.this, activityClass);
            startActivity(intent);//启动
            // Finishing removes this screen from the back stack, so back from the target doesn't
            // return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("CheckPermissionsActivity---startActivity Exception: " + e.getMessage());
        }
    }
}
