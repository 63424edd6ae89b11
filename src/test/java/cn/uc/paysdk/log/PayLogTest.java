/*
 * Checks the pay SDK's log settings and log paths under Robolectric. LogConfig2 is expected to
 * keep every value that is set, so a fresh instance built on the same application reads it back.
 * Debug is expected to come from its own setting or from a "logconfig" file in the external files
 * dir. LogContext is expected to build its log folders from the context that its system proxy
 * returns. The tests that change shared state put it back in finally blocks: the static debug flag
 * on CommonVars, and the LogContext singleton's folder name and proxy.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.content.ContextWrapper;

import com.braletor.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import cn.uc.paysdk.common.CommonVars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayLogTest extends AppTestBase {

    @Test
    public void theSettingsKeepWhatIsSetAndStartFromTheDefaults() {
        // A fresh instance, with nothing stored yet, must report the upload level default and the
        // file number default.
        LogConfig2 config = new LogConfig2(app());
        assertEquals(LogConfig2.DEFAULT_UPLOAD_LEVEL, config.getUploadLevel());
        assertEquals(LogConfig2.DEFAULT_MAX_LOG_FILE_NUMBER, config.getMaxLogFileNumber());
        // Each setter gets its own value, 11 to 17, so a getter that read another key's value
        // would fail its matching assert.
        config.setExternalStorageLimit(11);
        config.setInternalStorageLimit(12);
        config.setUploadLevel(13);
        config.setMaxLogFileSize(14);
        config.setMaxStorageDays(15);
        config.setMaxLogCountOfActionLogFile(16);
        config.setMaxLogFileNumber(17);
        // A new instance shows that the values were stored through the application and were not
        // only held in the old object's fields.
        config = new LogConfig2(app());
        assertEquals(11, config.getExternalStorageLimit());
        assertEquals(12, config.getInternalStorageLimit());
        assertEquals(13, config.getUploadLevel());
        assertEquals(14, config.getMaxLogFileSize());
        assertEquals(15, config.getMaxStorageDays());
        assertEquals(16, config.getMaxLogCountOfActionLogFile());
        assertEquals(17, config.getMaxLogFileNumber());
    }

    /**
     * Writes the flag file that the debug check reads into the external files dir under the name
     * "logconfig", replacing whatever was written before.
     */
    private void writeFlagFile(String text) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(app().getExternalFilesDir(null), "logconfig"));
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void debugIsOnBySettingOrByTheFlagFile() throws Exception {
        LogConfig2 config = new LogConfig2(app());
        try {
            // With no setting and no flag file, debug starts off.
            assertFalse(config.isDebugEnabled());
            config.setDebugEnabled(true);
            assertTrue(config.isDebugEnabled());
            // The setting is turned off again so the next asserts depend on the file alone:
            // debug=false keeps debug off and debug=true turns it on.
            config.setDebugEnabled(false);
            writeFlagFile("level=3\ndebug=false\n");
            assertFalse(config.isDebugEnabled());
            writeFlagFile("level=3\ndebug=true\n");
            assertTrue(config.isDebugEnabled());
            // Once found, the flag holds for the process even when the file is gone.
            assertTrue(new File(app().getExternalFilesDir(null), "logconfig").delete());
            assertTrue(new LogConfig2(app()).isDebugEnabled());
        } finally {
            // Robolectric keeps static fields from test to test, so the process-wide debug flag is
            // cleared here whatever the outcome.
            CommonVars.debugMode = false;
        }
    }

    /** Hands LogContext a system proxy, as the pay SDK's caller does; it answers getContext() only. */
    private static LogContext.SystemProxy proxy(final Context context) {
        // The dynamic proxy returns the given context for getContext() and null for every other
        // method of SystemProxy.
        return (LogContext.SystemProxy) Proxy.newProxyInstance(LogContext.SystemProxy.class.getClassLoader(),
                new Class<?>[]{LogContext.SystemProxy.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object p, Method method, Object[] args) {
                        return method.getName().equals("getContext") ? context : null;
                    }
                });
    }

    @Test
    public void theLogPathsLieInTheAppsFilesDirs() {
        LogContext log = LogContext.getInstance();
        log.setSystemProxy(proxy(app()));
        try {
            // The shell folder name is set and then an empty name; the asserts below expect the
            // empty name to leave "shell_logs" in place.
            log.setLogFolderName(LogContext.SHELL_LOGS_FOLDER_NAME);
            log.setLogFolderName("");
            assertEquals(new File(app().getExternalFilesDir(null), "shell_logs").getAbsolutePath(), log.getExternalLogPath());
            assertEquals(new File(app().getFilesDir(), "shell_logs").getAbsolutePath(), log.getInternalLogPath());

            // Without external storage there is no external path.
            log.setSystemProxy(proxy(new ContextWrapper(app()) {
                @Override
                public File getExternalFilesDir(String type) {
                    return null;
                }
            }));
            // LogContext reads the context again through the proxy on each call, so swapping the
            // proxy is enough to change the result.
            assertNull(log.getExternalLogPath());
        } finally {
            // The singleton outlives this test, so its folder name goes back to the core folder
            // and its proxy is dropped.
            log.setLogFolderName(LogContext.CORE_LOGS_FOLDER_NAME);
            log.setSystemProxy(null);
        }
    }
}
