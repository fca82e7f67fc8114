/*
 * Shows a WebViewSuite page under a toolbar with an up button. Back steps through the web view's
 * history before leaving, and opening a PDF closes the activity through the callback.
 */
package com.dorvivio.android.font.royale.hand;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.asksira.webviewsuite.WebViewSuite;

public class PrivacyActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Back goes to the default handling only when webView.goBackIfPossible() returns false.
     */
    @Override
    public void onBackPressed() {
        if (!webView.goBackIfPossible()) {
            super.onBackPressed();
        }

    }

    /**
     * Set in onCreate; onBackPressed relies on it, which holds because Back can only arrive after
     * creation.
     */
    WebViewSuite webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        webView = findViewById(R.id.webViewSuite);
        webView.setOpenPDFCallback(new WebViewSuite.WebViewOpenPDFCallback() {
            @Override
            public void onOpenPDF() {
                finish();
            }
        });
    }
}
