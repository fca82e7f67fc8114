/*
 * Process-wide setup: installs itself as the default handler for uncaught exceptions and
 * initializes Mobile Ads with the app id from resources. On a crash it opens CrashLogActivity with
 * the throwable and ends the process. It also holds the interstitial show counter that
 * PreviewActivity reads and updates.
 */
package com.dorvivio.android.font.royale.hand;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

public class MyApp extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Kept only in memory, so it starts again at 0 in each new process.
     */
    private int showCount;

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(this);
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {// 当程序崩溃的时候回调
        Intent intent = new Intent(this, CrashLogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("e", e);
        intent.putExtras(bundle);
        startActivity(intent);
        System.exit(1);
    }
}
