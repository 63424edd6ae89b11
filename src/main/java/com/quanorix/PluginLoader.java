/*
 * Loads the plugin file on a background thread, once per process, and reports the outcome on the
 * main thread. The file to load is chosen from a saved preference; when that is empty or its file
 * is missing, the bundled asset is copied in and made current. A load failure deletes the chosen
 * file, so the next start falls back to the asset. On success the main-thread handler runs
 * LoadClass.getObject and then calls the listener.
 */
package com.quanorix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quanorix.util.AssetCopier;
import com.quanorix.util.PluginConfig;
import com.quanorix.util.PrefsHelper;

import java.io.File;

public class PluginLoader {
    /**
     * Static, and set only by the first getInstance call; contexts passed in later calls are
     * ignored.
     */
    private static Context context;
    private static volatile PluginLoader instance = null;
    /**
     * Bound to the main looper, so getObject and both listener callbacks run on the main thread
     * even though loading runs elsewhere.
     */
    private Handler handler = new MessageHandler(Looper.getMainLooper());
    private LoaderListener loaderListener;
    private boolean started = false;
    private PluginLoader(Context context) {
        PluginLoader.context = context;
    }

    /**
     * Double-checked locking, which relies on instance being volatile so that other threads never
     * see a partly built loader.
     */
    public static PluginLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginLoader.class) {
                if (instance == null) {
                    instance = new PluginLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Wraps the listener so that exceptions it throws are logged rather than crashing the handler.
     * It must be set before the load finishes, because handleMessage uses loaderListener without a
     * null check.
     */
    public void setLoaderListener(final LoaderListener listener) {
        loaderListener = new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                try {
                    listener.onLoadSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("LogUtils", "error occur onLoadSuccess :" + e);
                }
            }

            @Override
            public void onLoadFail() {
                try {
                    listener.onLoadFail();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("LogUtils", "error occur onLoadFail :" + e);
                }
            }
        };
    }

    /**
     * Synchronized, so concurrent callers cannot both start a load. started is never reset, so
     * after a failure a second start only logs.
     */
    public synchronized void start() {
        if (started) {
            Log.e("LogUtils", "plugin has already been inited!!!");
            return;
        }
        Log.e("LogUtils", "start loading plugin");
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadPlugin();
            }
        }).start();
    }

    /**
     * 加载插件
     */
    private void loadPlugin() {
        String path = context.getFilesDir().getPath() + File.separator + PluginConfig.PLUGIN_DIR;
        /* fall back to the bundled default plugin if the saved one is missing */
        String currentName = PrefsHelper.getString(context, PluginConfig.KEY_CURRENT_PLUGIN);
        File currentFile = new File(path + File.separator + currentName);
        // Falls back when the saved name is empty or its file is gone. For example, after a failed
        // load deleted "p2", the next run finds it missing, stores DEFAULT_PLUGIN and copies it
        // from assets.
        if (TextUtils.isEmpty(currentName) || (!currentFile.exists())) {
            PrefsHelper.putString(context, PluginConfig.KEY_CURRENT_PLUGIN, PluginConfig.DEFAULT_PLUGIN);
            AssetCopier.copy(context, PluginConfig.DEFAULT_PLUGIN, path + File.separator + PluginConfig.DEFAULT_PLUGIN);
        }
        // Re-read so the load uses the fallback name just stored, not the stale one.
        currentName = PrefsHelper.getString(context, PluginConfig.KEY_CURRENT_PLUGIN);
        try {
            /* load the plugin file */
            PluginManager.getInstance(context).loadPlugin(new File(path, currentName));
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LogUtils", "load plugin fail, cause:" + e);
            // The failure message is posted before the file is deleted, so the main-thread
            // callback may run while deletion is still in progress.
            handler.sendEmptyMessage(2);
            /* delete current */
            try {
                File file = new File(path, currentName);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e1) {
                Log.i("LogUtils", "try delete current plugin, but error : " + e1.getCause());
                e1.printStackTrace();
            }
        }
    }

    private class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // 1 is posted after a successful file load and 2 after a failed one. Even on 1, a
            // failed getObject still reports onLoadFail.
            switch (msg.what) {
                case 1:
                    try {
                        LoadClass.getObject(context);
                        loaderListener.onLoadSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("LogUtils", "init tracksdk fail, cause:" + e);
                        loaderListener.onLoadFail();
                    }
                    break;
                case 2:
                    loaderListener.onLoadFail();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
