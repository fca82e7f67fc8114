/*
 * Mutable holder for one entry of the other-apps grid: a shown name, a thumbnail address and a
 * store address, each null until its setter runs.
 */
package com.dorvivio.android.font.royale.hand.adapter;

public class AppItem {

    private String appName;
    private String thumbUrl;
    private String playUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
