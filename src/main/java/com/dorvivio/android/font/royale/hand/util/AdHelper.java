package com.dorvivio.android.font.royale.hand.util;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's interstitial and shows it over a screen when it is ready.
 */
public class AdHelper {

    private static InterstitialAd interstitialAd;

    public static void init() {
        if (interstitialAd == null) {
            interstitialAd = loadInterstitial();
        }
    }

    public static InterstitialAd loadInterstitial() {
        return new InterstitialAd();
    }

    public static void showAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
