/*
 * Returns the app's label from its application info, as the package manager resolves it.
 */
package com.dorvivio.android.font.royale.hand.util;

import android.content.Context;

public class AppInfo {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
