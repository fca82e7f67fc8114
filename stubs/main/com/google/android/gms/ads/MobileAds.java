// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network, no ads.
// It only lets the app's ad code run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static boolean started;

    /** Starts the SDK for the given app id; interstitials are ready only after this. */
    public static void initialize(Context context, String appId) {
        started = true;
    }
}
