package com.quanorix.util;

/**
 * Names of the plugin file, where it is kept and which of its classes and methods the loader uses.
 */
public class PluginConfig {
    public static final String PLUGIN_NAME = "evlato_sdk";
    /** Folder under the app's files dir that holds the plugin files. */
    public static final String PLUGIN_DIR = "plugin";
    /** The plugin file bundled in assets, copied out when no saved plugin is found. */
    public static final String DEFAULT_PLUGIN = "sdk_plugin.apk";
    /** Preference key of the file name of the plugin in use. */
    public static final String KEY_CURRENT_PLUGIN = "current_plugin";
    public static final String CLASS_LOADER_CLASS = "java.lang.ClassLoader";
    public static final String LOAD_CLASS_METHOD = "loadClass";
    public static final String TRACK_CLASS = "com.evlato.sdk.Track";
    public static final String TRACK_GA_CLASS = "com.evlato.sdk.TrackGA";
    /** Static init(Context, Handler) of TRACK_CLASS. */
    public static final String INIT_METHOD = "init";
}
