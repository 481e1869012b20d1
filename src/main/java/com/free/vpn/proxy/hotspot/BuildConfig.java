package com.free.vpn.proxy.hotspot;

/**
 * Build settings. The web-payment switches are off, so the in-app paths run. The server addresses
 * point at this machine, where the stand-ins of stubs/ answer; a system property of the same name
 * overrides each.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.free.vpn.proxy.hotspot";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;

    public static final boolean ADMOB_ONLY = false;
    public static final boolean USE_WEB_TRIAL = false;
    public static final boolean USE_WEB_BILLING = false;
    public static final boolean USE_WEB_PAYMENT = false;

    /** The config server: VPN config and server list. */
    public static final String CONFIG_URL = System.getProperty("CONFIG_URL", "http://127.0.0.1:18081/");
    /** The account server. */
    public static final String ACCOUNT_URL = System.getProperty("ACCOUNT_URL", "http://127.0.0.1:18082/");
    /** The ad-report server (offers and shown ads). */
    public static final String AD_REPORT_URL = System.getProperty("AD_REPORT_URL", "http://127.0.0.1:18083/");
    /** The ad server that serves campaigns and video models and records trackers. */
    public static final String AD_SERVER_URL = System.getProperty("AD_SERVER_URL", "http://127.0.0.1:18084/");
    /** The video ad server of the video interstitial: video models and their trackers. */
    public static final String VIDEO_AD_SERVER_URL = System.getProperty("VIDEO_AD_SERVER_URL", "http://127.0.0.1:18085/");
}
