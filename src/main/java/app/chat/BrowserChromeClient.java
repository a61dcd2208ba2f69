/*
 * Feeds WebView page events into shared state holders and opens popup windows. Progress updates
 * write a clamped fraction to the progress holder, but only while the loading flag reads true, and
 * also copy the WebView's current URL into the URL holder. Title updates overwrite the title
 * holder only when the title is non-blank. Window requests are answered with a new WebView wired
 * to UrlInterceptingWebViewClient.
 */
package app.chat;

import android.content.Context;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class BrowserChromeClient extends WebChromeClient {

    public final x2.c1_2 loading;

    public final x2.h1_2 progress;

    public final x2.c1_2 currentUrl;

    public final x2.c1_2 pageTitle;

    public final Context context;

    public BrowserChromeClient(x2.c1_2 loading, x2.h1_2 progress, x2.c1_2 currentUrl, x2.c1_2 pageTitle, Context context) {
        this.loading = loading;
        this.progress = progress;
        this.currentUrl = currentUrl;
        this.pageTitle = pageTitle;
        this.context = context;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        WebView.WebViewTransport webViewTransport;
        if (webView != null) {
            if (message != null) {
                Object obj = message.obj;
                webViewTransport = obj instanceof WebView.WebViewTransport ? (WebView.WebViewTransport) obj : null;
            } else {
                webViewTransport = null;
            }
            if (webViewTransport != null) {
                WebView popupView = new WebView(webView.getContext());
                WebSettings settings = popupView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                // Copies the parent's user agent string so the popup sends the same one.
                settings.setUserAgentString(webView.getSettings().getUserAgentString());
                popupView.setWebViewClient(new UrlInterceptingWebViewClient(webView, popupView, this.context));
                webViewTransport.setWebView(popupView);
                message.sendToTarget();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        if (((Boolean) this.loading.getValue()).booleanValue()) {
            // Maps 0..100 to a fraction clamped to 0.025..0.9; for example, 50 gives 0.5, 100
            // gives 0.9 and 1 gives 0.025.
            BrowserProgress.setProgress(this.progress, RangesKt.coerceIn(((float) newProgress) / 100.0f, 0.025f, 0.9f));
        }
        x2.c1_2 urlState = this.currentUrl;
        String url;
        if (webView == null || (url = webView.getUrl()) == null) {
            // With no view or no URL, the holder is written back with its own current value, so
            // the previous URL stays.
            url = (String) urlState.getValue();
        }
        urlState.setValue(url);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        if (title != null && !StringsKt.isBlank(title)) {
            this.pageTitle.setValue(title);
        }
    }
}
