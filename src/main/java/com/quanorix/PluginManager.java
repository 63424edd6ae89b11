package com.quanorix;

import android.content.Context;

import com.quanorix.internal.PluginHandle;
import com.quanorix.util.PluginConfig;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens plugin files and keeps their class loaders by plugin name.
 */
public class PluginManager {
    private static volatile PluginManager instance = null;
    private final Context context;
    private final Map<String, PluginHandle> plugins = new HashMap<String, PluginHandle>();

    private PluginManager(Context context) {
        this.context = context;
    }

    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Called on the loader thread. The plugin's classes load through a DexClassLoader whose parent
     * is the app's class loader; the handle replaces any earlier one of the same name.
     */
    public void loadPlugin(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException("plugin file missing: " + file.getPath());
        }
        // Android 14 refuses to load a dex file that is still writable.
        file.setReadOnly();
        DexClassLoader classLoader = new DexClassLoader(file.getPath(), context.getCodeCacheDir().getPath(), null, context.getClassLoader());
        synchronized (plugins) {
            plugins.put(PluginConfig.PLUGIN_NAME, new PluginHandle(classLoader));
        }
    }

    /**
     * Returns null while no plugin of that name is loaded.
     */
    public PluginHandle getPlugin(String name) {
        synchronized (plugins) {
            return plugins.get(name);
        }
    }
}
