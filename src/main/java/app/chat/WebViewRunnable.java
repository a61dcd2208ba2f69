/*
 * Passes position, the WebView and the state to ChatComposables.captureTopSnapshot. Variant 0 does
 * this at the current scroll, while any other variant first scrolls the view to 0, 0.
 */
package app.chat;

import android.webkit.WebView;

public final class WebViewRunnable implements Runnable {

    // Selects which of the bodies in run() runs.
    public final int variant;
    public final WebView webView;
    public final int position;
    public final x2.c1_2 state;

    public WebViewRunnable(WebView webView, int position, x2.c1_2 state, int variant) {
        this.variant = variant;
        this.webView = webView;
        this.position = position;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                ChatComposables.captureTopSnapshot(position, webView, state);
                return;
            }
        }
        WebView view = webView;
        view.scrollTo(0, 0);
        ChatComposables.captureTopSnapshot(position, view, state);
    }
}
