package cn.uc.paysdk.common;

/**
 * Process-wide flags of the pay SDK.
 */
public class CommonVars {
    /**
     * Set once a debug flag file has been found; it then stays on for the rest of the process.
     */
    public static boolean debugMode = false;
}
