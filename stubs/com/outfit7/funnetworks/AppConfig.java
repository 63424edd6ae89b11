// Stand-in for the O7 SDK's build flags, set by the app at start.
package com.outfit7.funnetworks;

public class AppConfig {

    public static boolean RC;
    public static boolean DEVEL;
    public static String BUILD_TYPE;
    public static String BUILD_VENDOR;
}
