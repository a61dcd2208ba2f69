/*
 * A disposal callback with two modes over one state holder. Variant 0 reads a k9.a1_2 value and
 * calls its a() if it is present. Any other variant tears down the WebView held in the state, then
 * clears the state.
 */
package app.chat;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewDisposable implements x2.j0_2 {

    // Selects which of the bodies in dispose() runs.
    public final int variant;
    public final x2.c1_2 state;

    public WebViewDisposable(x2.c1_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0: {
                k9.a1_2 subscription = (k9.a1_2)state.getValue();
                if (subscription == null) return;
                subscription.a();
                return;
            }
        }
        // Teardown order: stop loading, drop the chrome client, install a plain WebViewClient,
        // then destroy. The state is set to null even when it held no WebView.
        x2.c1_2 state = this.state;
        WebView webView = (WebView)state.getValue();
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(new WebViewClient());
            webView.destroy();
        }
        state.setValue(null);
    }
}
