// Stand-in for the Google Mobile Ads SDK's interstitial: no ad network, nothing is drawn.
package com.google.android.gms.ads;

public class InterstitialAd {

    private boolean shown;

    /** Ready: the SDK is started and this interstitial has not been shown yet. */
    public boolean isLoaded() {
        return MobileAds.started && !shown;
    }

    public void show() {
        shown = true;
    }
}
