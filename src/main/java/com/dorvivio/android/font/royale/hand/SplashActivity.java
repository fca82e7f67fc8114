/*
 * Shows a progress bar while SplashLoadTask runs, then opens MainActivity and closes itself. The
 * task gets the progress bar and this activity as its callback, and onLoadComplete leads to
 * openMainActivity.
 */
package com.dorvivio.android.font.royale.hand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.dorvivio.android.font.royale.hand.common.SplashLoadTask;
import com.dorvivio.android.font.royale.hand.util.AdHelper;

public class SplashActivity extends AppCompatActivity implements SplashLoadTask.SplashLoadCallback {

    private void finishWithMain() {
        openMainActivity();

        // Finishing takes the splash out of the back stack, so Back from the main screen does not
        // return here.
        finish();
    }



    @Override
    public void onLoadComplete() {
        finishWithMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ProgressBar progressBar = findViewById(R.id.activity_splash_progress_bar);

        SplashLoadTask splashLoadTask = new SplashLoadTask(progressBar, this, this);
        splashLoadTask.execute();


    }

    private void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.init();
        AdHelper.showAd(this);
    }

}
