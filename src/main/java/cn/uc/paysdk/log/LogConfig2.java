/*
 * Keeps the logging settings (storage limits, debug switch, upload level, file size, storage days,
 * per-file log count and file count) in the private SharedPreferences file "logconfig", with one
 * key per setting. Each getter reads its key on every call and falls back to the matching DEFAULT_
 * constant when the key has never been written. Nothing is cached in this object, so a setter's
 * value is seen by the next getter. Setters write with commit(), which stores the value on the
 * calling thread before returning. Debug mode is the one setting that can also be switched on from
 * outside the preferences, by a flag file or a shared static flag.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.uc.paysdk.config.SdkDefaults;
import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.security.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class LogConfig2 {
    /**
     * 1024 * 1024 = 1,048,576 bytes, returned by getInternalStorageLimit while
     * internalStorageLimit has never been stored.
     */
    public static final int DEFAULT_INTERNAL_STORAGE_LIMIT = 1024 * 1024;
    /**
     * Same 1,048,576-byte value, returned by getExternalStorageLimit until a setter stores
     * another.
     */
    public static final int DEFAULT_EXTERNAL_STORAGE_LIMIT = 1024 * 1024;
    public static final int DEFAULT_UPLOAD_LEVEL = 3;
    /**
     * 2 * 1024 = 2048, returned by getMaxLogFileSize until a value is stored.
     */
    public static final int DEFAULT_MAX_LOG_FILE_SIZE = 2 * 1024;
    public static final int DEFAULT_MAX_STORAGE_DAYS = 7;
    /**
     * Zero is what getMaxLogCountOfActionLogFile returns until a setter stores another value.
     */
    public static final int DEFAULT_MAX_LOG_COUNT_OF_ACTION_LOG_FILE = 0;
    public static final int DEFAULT_MAX_LOG_FILE_NUMBER = 200;

    /**
     * Name of the preferences file; hasDebugFlagFile also gets it as the file name of the debug
     * flag file under the external files dir.
     */
    private static final String PREFS_NAME = "logconfig";
    private static final String KEY_EXTERNAL_STORAGE_LIMIT = "externalStorageLimit";
    private static final String KEY_INTERNAL_STORAGE_LIMIT = "internalStorageLimit";
    private static final String KEY_IS_DEBUG = "isDebug";
    private static final String KEY_UPLOAD_LEVEL = "uploadLevel";
    private static final String KEY_MAX_LOG_FILE_SIZE = "maxLogFileSize";
    private static final String KEY_MAX_STORAGE_DAYS = "maxStorageDays";
    private static final String KEY_MAX_LOG_COUNT_OF_ACTION_LOG_FILE = "maxLogCountOfActionLogFile";
    private static final String KEY_MAX_LOG_FILE_NUMBER = "maxLogFileNumber";

    /**
     * Fallback for the isDebug key, taken from SdkDefaults.DEBUG when this class is loaded.
     */
    public static final boolean DEFAULT_DEBUG = SdkDefaults.DEBUG;

    /**
     * Used to open the preferences and to find the external files dir on every call, so it must
     * stay valid for the life of this object.
     */
    private final Context context;

    public LogConfig2(Context context) {
        this.context = context;
    }

    /**
     * External storage limit in bytes.
     */
    public int getExternalStorageLimit() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs
                .getInt(KEY_EXTERNAL_STORAGE_LIMIT, DEFAULT_EXTERNAL_STORAGE_LIMIT);
    }

    /**
     * Stores the value without checks: zero or negative limits are kept as given and handed back
     * by getExternalStorageLimit.
     */
    public void setExternalStorageLimit(int limit) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_EXTERNAL_STORAGE_LIMIT, limit);
        editor.commit();
    }

    public int getInternalStorageLimit() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs
                .getInt(KEY_INTERNAL_STORAGE_LIMIT, DEFAULT_INTERNAL_STORAGE_LIMIT);
    }

    public void setInternalStorageLimit(int limit) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_INTERNAL_STORAGE_LIMIT, limit);
        editor.commit();
    }

    /**
     * Whether debug logging is switched on.
     */
    public boolean isDebugEnabled() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Three sources are ORed left to right and short-circuit: the static CommonVars.debugMode,
        // then the stored isDebug value, then the flag file. The file is read only when both
        // earlier checks are false, and setDebugEnabled(false) cannot turn debug off while either
        // of the other two is true.
        return CommonVars.debugMode || prefs.getBoolean(KEY_IS_DEBUG, DEFAULT_DEBUG) || hasDebugFlagFile(context,
                PREFS_NAME);
    }

    /**
     * Checks whether the given file under the external files dir contains
     * "debug=true" in its first 100 bytes; if so, debug mode is switched on.
     */
    private boolean hasDebugFlagFile(Context context, String filePath) {
        // getExternalFilesDir(null) can return null when shared storage is unavailable; the flag
        // file is then treated as absent.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (null == externalFilesDir || !externalFilesDir.exists()) {
            return false;
        }
        // Because the caller passes PREFS_NAME, the file read is <external files dir>/logconfig.
        filePath = externalFilesDir.getPath() + File.separator + filePath;
        boolean enabled = false;
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            // available() is taken as the file length; an empty file skips reading and leaves
            // debug off.
            int length = is.available();
            if (length > 0) {
                // At most 100 bytes are read: a 250-byte file gives a 100-byte buffer and a
                // 40-byte file a 40-byte buffer, so the marker has to sit near the start.
                byte[] buffer = new byte[length > 100 ? 100 : length];
                is.read(buffer);
                String str = new String(buffer, "UTF-8");
                if (str.contains("debug=true")) {
                    // Setting the static flag makes the result stick: later isDebugEnabled calls
                    // return true at the first operand without opening the file again.
                    CommonVars.debugMode = true;
                    enabled = true;
                }
            }
        } catch (Exception e) {
            // missing or unreadable file: debug stays off
        } finally {
            // Runs on success and failure alike; is is still null here if opening the file threw.
            StreamUtil.close(is);
        }
        return enabled;
    }

    /**
     * Only the isDebug key changes; the flag file and CommonVars.debugMode are left as they are.
     */
    public void setDebugEnabled(boolean debug) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_DEBUG, debug);
        editor.commit();
    }

    public int getUploadLevel() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_UPLOAD_LEVEL, DEFAULT_UPLOAD_LEVEL);
    }

    public void setUploadLevel(int uploadLevel) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_UPLOAD_LEVEL, uploadLevel);
        editor.commit();
    }

    public int getMaxLogFileSize() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_MAX_LOG_FILE_SIZE, DEFAULT_MAX_LOG_FILE_SIZE);
    }

    public void setMaxLogFileSize(int maxLogFileSize) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_MAX_LOG_FILE_SIZE, maxLogFileSize);
        editor.commit();
    }

    public int getMaxStorageDays() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_MAX_STORAGE_DAYS, DEFAULT_MAX_STORAGE_DAYS);
    }

    public void setMaxStorageDays(int maxStorageDays) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_MAX_STORAGE_DAYS, maxStorageDays);
        editor.commit();
    }

    public int getMaxLogCountOfActionLogFile() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_MAX_LOG_COUNT_OF_ACTION_LOG_FILE,
                DEFAULT_MAX_LOG_COUNT_OF_ACTION_LOG_FILE);
    }

    public void setMaxLogCountOfActionLogFile(int maxLogCountOfActionLogFile) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_MAX_LOG_COUNT_OF_ACTION_LOG_FILE,
                maxLogCountOfActionLogFile);
        editor.commit();
    }

    public int getMaxLogFileNumber() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_MAX_LOG_FILE_NUMBER, DEFAULT_MAX_LOG_FILE_NUMBER);
    }

    public void setMaxLogFileNumber(int maxLogFileNumber) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(KEY_MAX_LOG_FILE_NUMBER, maxLogFileNumber);
        editor.commit();
    }
}
