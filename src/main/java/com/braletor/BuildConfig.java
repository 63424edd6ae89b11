package com.braletor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.braletor.dessertchain.uc";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ucsingleSweetchainUnity3d";
    public static final String FLAVOR_channel = "ucsingle";
    public static final String FLAVOR_game = "sweetchain";
    public static final String FLAVOR_gametype = "unity3d";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.1.0";
    public static final String VENDOR = "google";
    public static final boolean RC = false;
}
