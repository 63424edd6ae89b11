/*
 * Holds process-wide logging state in one lazily created instance: the log folder name, the
 * SystemProxy that supplies the Context, and the LogConfig2. The path builders join the app's
 * internal or external files dir with the folder name. setSystemProxy must therefore be called
 * before either path method, and getConfig returns null until setLogConfig runs. Static members
 * add a shared encoder and two single-thread executors.
 */
package cn.uc.paysdk.log;

import android.content.Context;
import android.text.TextUtils;

import cn.uc.paysdk.log.encoder.DefaultLogEncoder;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogContext {
    /**
     * Created once in the static block when the class is first loaded, and shared by every caller.
     */
    public static final LogEncoder M9_LOG_ENCODER;
    /**
     * Whether the log content was uploaded successfully; true means success.
     */
    public static boolean sIsUploadSuccess = false;

    static {
        M9_LOG_ENCODER = new DefaultLogEncoder();
    }

    /**
     * Each executor runs its tasks one at a time on its own thread, in submission order, so work
     * within one queue never overlaps but network and file tasks can run alongside each other.
     */
    public static final Executor NETWORK_EXECUTOR = Executors
            .newSingleThreadExecutor();
    public static final Executor FILE_EXECUTOR = Executors
            .newSingleThreadExecutor();

    public static final String CORE_LOGS_FOLDER_NAME = "logs";
    public static final String SHELL_LOGS_FOLDER_NAME = "shell_logs";

    /**
     * Starts as "logs"; only a non-empty name passed to setLogFolderName replaces it.
     */
    private String logFolderName = CORE_LOGS_FOLDER_NAME;
    private SystemProxy systemProxy;
    private LogConfig2 logConfig;

    private LogContext() {
    }

    public static final LogContext getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialisation makes that creation happen once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final LogContext instance = new LogContext();
    }

    /**
     * Sets the name of the log folder; empty names are ignored.
     */
    public void setLogFolderName(String name) {
        // TextUtils.isEmpty treats null and "" alike, so both keep the current folder name.
        if (!TextUtils.isEmpty(name)) {
            logFolderName = name;
        }
    }

    /**
     * Builds the log path on external storage.
     */
    public String getExternalLogPath() {
        File file = systemProxy.getContext().getExternalFilesDir(null);
        // getExternalFilesDir(null) returns null when shared storage is unavailable, and callers
        // then get null instead of a path.
        if (file == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(file.getAbsolutePath());
        sb.append(File.separator);
        sb.append(logFolderName);
        // For example, an external files dir of /x/files with the default name gives
        // /x/files/logs; the directory itself is not created here.
        return sb.toString();
    }

    /**
     * Builds the log path on internal storage.
     */
    public String getInternalLogPath() {
        File file = systemProxy.getContext().getFilesDir();
        if (file == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(file.getAbsolutePath());
        sb.append(File.separator);
        sb.append(logFolderName);
        return sb.toString();
    }

    /**
     * @return SystemProxy return the systemProxy
     */
    public SystemProxy getSystemProxy() {
        return systemProxy;
    }

    /**
     * @param systemProxy the systemProxy to set
     */
    public void setSystemProxy(SystemProxy systemProxy) {
        this.systemProxy = systemProxy;
    }

    /**
     * @return getConfig return the config
     */
    public LogConfig2 getConfig() {
        return logConfig;
    }

    /**
     * @param logConfig the config to set
     */
    public void setLogConfig(LogConfig2 logConfig) {
        this.logConfig = logConfig;
    }

    /**
     * Supplies the Context that both path builders reach through getContext.
     */
    public interface SystemProxy {
        long getTimestampA();

        long getTimestampB();

        Context getContext();

        String getDeviceIdD();

        String getDeviceIdE();

        String getDeviceIdF();

        String getDeviceIdG();

        String getDeviceIdH();

        String getDeviceIdI();

        String getDeviceIdJ();

        String getDeviceIdK();

        String getDeviceIdL();

        String getDeviceIdM();

        String getDeviceIdN();

        String getDeviceIdO();

        String getDeviceIdP();

        String getDeviceIdQ();

        String getDeviceIdR();

        String getDeviceIdS();

        String getDeviceIdT();

        String getDeviceIdU();

        String getDeviceIdV();
    }
}
