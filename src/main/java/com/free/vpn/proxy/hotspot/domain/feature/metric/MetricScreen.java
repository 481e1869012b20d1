/*
 * Each constant's name is sent verbatim by MetricManager, so renaming a constant changes the
 * reported event text.
 */
package com.free.vpn.proxy.hotspot.domain.feature.metric;

/**
 * The screens that report to MetricManager, under the names the analytics events carry.
 */
public enum MetricScreen {
    Splash, Carousel, MainActivity, MainVpn, MainShare, MainHelp, MainSettings, MainLogin, MainProfile,
    ChangePass, ServersList, BuyPremium, OverlayPremiumDialog
}
