/*
 * Finishes the activity it was built with on any click, whichever view reports it.
 */
package com.dorvivio.android.font.royale.hand.common;

import android.app.Activity;
import android.view.View;

public class NavigationClickListener implements View.OnClickListener {

    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
