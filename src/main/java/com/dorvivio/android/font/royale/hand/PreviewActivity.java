/*
 * Shows PreviewFragment under a toolbar with an up button and, on first creation only, tries to
 * show an interstitial ad. The number of ads shown is kept in MyApp, so it carries across previews
 * within one process.
 */
package com.dorvivio.android.font.royale.hand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.InterstitialAd;
import com.dorvivio.android.font.royale.hand.fragment.PreviewFragment;
import com.dorvivio.android.font.royale.hand.util.AdHelper;

import java.io.InputStream;

public class PreviewActivity extends AppCompatActivity {

    InputStream inputStream = null;
    private Toolbar toolbar;

    private void showFragmentAndAd() {
        //Set up first fragment
        Fragment fragment = new PreviewFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_activity_content_frame, fragment, "fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();

        AdHelper.init();
        int showCount = ((MyApp)getApplication()).getShowCount();
        // Counts 0 through 6 pass, so at most seven interstitials show per process. The count
        // rises only when the ad was already loaded and shown; for example, 6 becomes 7, and later
        // previews skip the ad.
        if (showCount <= 6) {
            InterstitialAd interstitialAd = AdHelper.loadInterstitial();

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                ((MyApp)getApplication()).setShowCount(++showCount);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.include_list_viewpager);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // A rotation restores the fragment; no second ad.
        if (savedInstanceState == null) {
            showFragmentAndAd();
        }
    }
}
