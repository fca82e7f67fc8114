/*
 * Five 200 ms sleeps on a worker thread take about one second, each publishing a further fifth of
 * the bar's maximum for onProgressUpdate to apply; the Context argument isn't kept.
 */
package com.dorvivio.android.font.royale.hand.common;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

/**
 * Advances the splash's progress bar in a few background steps, then calls back on the main
 * thread.
 */
public class SplashLoadTask extends AsyncTask<Void, Integer, Void> {

    public interface SplashLoadCallback {
        void onLoadComplete();
    }

    private final ProgressBar progressBar;
    private final SplashLoadCallback callback;

    public SplashLoadTask(ProgressBar progressBar, Context context, SplashLoadCallback callback) {
        this.progressBar = progressBar;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int step = 1; step <= 5; step++) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt ends the loop early, leaving the bar below its maximum.
                break;
            }
            // Multiplying before dividing makes step 5 land exactly on the maximum; with a maximum
            // of 100, step 3 gives 300 / 5 = 60.
            publishProgress(step * progressBar.getMax() / 5);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onLoadComplete();
    }
}
