// Stand-in for the WebViewSuite library, which no registry here serves: a view around Android's
// WebView that loads the address its layout gives it (android:tag).
package com.asksira.webviewsuite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewSuite extends FrameLayout {

    /** Called after a PDF link was handed to a viewer app. */
    public interface WebViewOpenPDFCallback {
        void onOpenPDF();
    }

    private final WebView webView;
    private WebViewOpenPDFCallback openPDFCallback;

    public WebViewSuite(final Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.toLowerCase().endsWith(".pdf")) {
                    return false;
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                if (openPDFCallback != null) {
                    openPDFCallback.onOpenPDF();
                }
                return true;
            }
        });
        webView.loadUrl((String) getTag());
    }

    /** Goes back one page; false when there is none. */
    public boolean goBackIfPossible() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public void setOpenPDFCallback(WebViewOpenPDFCallback callback) {
        openPDFCallback = callback;
    }
}
